package cool.houge.pangu.jooby;

import io.swagger.v3.oas.annotations.security.OAuthFlows;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

/**
 * Wraps the <code>io.swagger.v3.oas.annotations.security.OAuthFlows</code> annotation for convenient access
 * of attributes.
 */
public class OAuthFlowsWrapper {

    /**
     * The element which is annotated with <code>OAuthFlows</code>.
     */
    private final javax.lang.model.element.Element annotatedElement;
    /**
     * The wrapped annotation mirror
     */
    private final javax.lang.model.element.AnnotationMirror annotationMirror;

    /**
     * Creates new wrapper instance.
     *
     * @param annotatedElement the element hosting the <code>OAuthFlows</code> annotation
     */
    private OAuthFlowsWrapper(javax.lang.model.element.Element annotatedElement) {
        this.annotatedElement = annotatedElement;
        // Looks the mirror up on the element itself; wrap(Element) calls this only after
        // isAnnotated has returned true.
        this.annotationMirror = io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationMirror(annotatedElement, io.swagger.v3.oas.annotations.security.OAuthFlows.class);
    }

    /**
     * Stores the mirror as given, with no check that it belongs to the element or is an OAuthFlows
     * mirror. The element is null when reached through wrap(AnnotationMirror).
     */
    private OAuthFlowsWrapper(javax.lang.model.element.Element annotatedElement, AnnotationMirror annotationMirror) {
        this.annotatedElement = annotatedElement;
        this.annotationMirror = annotationMirror;
    }

    /**
     * Gets the element which is annotated with <code>OAuthFlows</code>.
     *
     * @return the annotated element
     */
    public javax.lang.model.element.Element _annotatedElement() {
        return this.annotatedElement;
    }

    /**
     * Gets the wrapped annotation mirror.
     *
     * @return the annotation mirror
     */
    public AnnotationMirror _annotationMirror() {
        return this.annotationMirror;
    }

    /**
     * Gets implicit as annotation value.
     *
     * @return the annotation value.
     */
    public AnnotationValue implicitAsAnnotationValue() {
        // Every call repeats the lookup; nothing is cached.
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "implicit");
    }

    /**
     * Non-static inner class: each instance is bound to the outer wrapper and reads its element
     * and mirror on every call.
     */
    public class OAuthFlowsAttributeimplicitWrapper {

        /**
         * Gets the attribute <em>implicit</em> of annotation <code>OAuthFlows</code> as annotationMirror.
         *
         * @return The attribute value, if the annotation does not explicitly define this annotation the default value is returned.
         */
        public javax.lang.model.element.AnnotationMirror implicitAsAnnotationMirror() {
            return OAuthFlowsWrapper.this.implicitAsAnnotationMirror();
        }

        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Passing the attribute value as well places the message at the implicit attribute
            // rather than at the whole annotation.
            return CompileMessageWriter.at(OAuthFlowsWrapper.this.annotatedElement, OAuthFlowsWrapper.this.annotationMirror, OAuthFlowsWrapper.this.implicitAsAnnotationValue());
        }

    }

    /**
     * Gets the attribute <em>implicit</em> of annotation <code>OAuthFlows</code> wrapped in an attribute wrapper providing access to more
     * specific methods.
     *
     * @return a attribute wrapper for easy attribute handling
     */
    public OAuthFlowsAttributeimplicitWrapper implicitAsAttributeWrapper() {
        return new OAuthFlowsAttributeimplicitWrapper();
    }

    /**
     * Returns the wrapped <em>implicit</em> attribute as javax.lang.model.element.AnnotationMirror.
     *
     * @return the attribute value
     */
    public javax.lang.model.element.AnnotationMirror implicitAsAnnotationMirror() {
        return (AnnotationMirror) this.implicitAsAnnotationValue().getValue();
    }

    /**
     * Returns the wrapped <em>implicit</em> attribute as <code>OAuthFlowWrapper</code>.
     *
     * @return the attribute value
     */
    public OAuthFlowWrapper implicit() {
        // The cast holds because implicit is a nested annotation attribute, whose value is an
        // AnnotationMirror. The nested wrapper gets this wrapper's element, not an element of its
        // own.
        return OAuthFlowWrapper.wrap(this.annotatedElement, (AnnotationMirror) this.implicitAsAnnotationValue().getValue());
    }

    /**
     * Returns true if the <em>implicit</em> value is assigned to default value. An attribute is also treated as default value when it is not defined
     * explicitly within the annotation.
     *
     * @return <em>true</em> if the <em>implicit</em> attribute is assigned to default value
     */
    public boolean implicitIsDefaultValue() {
        // Uses the lookup without defaults, so this is true only when implicit is not written in
        // the annotation. The accessor above uses the lookup with defaults and still returns a
        // value in that case.
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "implicit") == null;
    }

    /**
     * Gets password as annotation value.
     *
     * @return the annotation value.
     */
    public AnnotationValue passwordAsAnnotationValue() {
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "password");
    }

    public class OAuthFlowsAttributepasswordWrapper {

        /**
         * Gets the attribute <em>password</em> of annotation <code>OAuthFlows</code> as annotationMirror.
         *
         * @return The attribute value, if the annotation does not explicitly define this annotation the default value is returned.
         */
        public javax.lang.model.element.AnnotationMirror passwordAsAnnotationMirror() {
            return OAuthFlowsWrapper.this.passwordAsAnnotationMirror();
        }

        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Places the message at the password attribute.
            return CompileMessageWriter.at(OAuthFlowsWrapper.this.annotatedElement, OAuthFlowsWrapper.this.annotationMirror, OAuthFlowsWrapper.this.passwordAsAnnotationValue());
        }

    }

    /**
     * Gets the attribute <em>password</em> of annotation <code>OAuthFlows</code> wrapped in an attribute wrapper providing access to more
     * specific methods.
     *
     * @return a attribute wrapper for easy attribute handling
     */
    public OAuthFlowsAttributepasswordWrapper passwordAsAttributeWrapper() {
        return new OAuthFlowsAttributepasswordWrapper();
    }

    /**
     * Returns the wrapped <em>password</em> attribute as javax.lang.model.element.AnnotationMirror.
     *
     * @return the attribute value
     */
    public javax.lang.model.element.AnnotationMirror passwordAsAnnotationMirror() {
        return (AnnotationMirror) this.passwordAsAnnotationValue().getValue();
    }

    /**
     * Returns the wrapped <em>password</em> attribute as <code>OAuthFlowWrapper</code>.
     *
     * @return the attribute value
     */
    public OAuthFlowWrapper password() {
        // Same cast and element rule as implicit().
        return OAuthFlowWrapper.wrap(this.annotatedElement, (AnnotationMirror) this.passwordAsAnnotationValue().getValue());
    }

    /**
     * Returns true if the <em>password</em> value is assigned to default value. An attribute is also treated as default value when it is not defined
     * explicitly within the annotation.
     *
     * @return <em>true</em> if the <em>password</em> attribute is assigned to default value
     */
    public boolean passwordIsDefaultValue() {
        // True only when password is left out of the annotation, as for implicit.
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "password") == null;
    }

    /**
     * Gets clientCredentials as annotation value.
     *
     * @return the annotation value.
     */
    public AnnotationValue clientCredentialsAsAnnotationValue() {
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "clientCredentials");
    }

    public class OAuthFlowsAttributeclientCredentialsWrapper {

        /**
         * Gets the attribute <em>clientCredentials</em> of annotation <code>OAuthFlows</code> as annotationMirror.
         *
         * @return The attribute value, if the annotation does not explicitly define this annotation the default value is returned.
         */
        public javax.lang.model.element.AnnotationMirror clientCredentialsAsAnnotationMirror() {
            return OAuthFlowsWrapper.this.clientCredentialsAsAnnotationMirror();
        }

        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Places the message at the clientCredentials attribute.
            return CompileMessageWriter.at(OAuthFlowsWrapper.this.annotatedElement, OAuthFlowsWrapper.this.annotationMirror, OAuthFlowsWrapper.this.clientCredentialsAsAnnotationValue());
        }

    }

    /**
     * Gets the attribute <em>clientCredentials</em> of annotation <code>OAuthFlows</code> wrapped in an attribute wrapper providing access to more
     * specific methods.
     *
     * @return a attribute wrapper for easy attribute handling
     */
    public OAuthFlowsAttributeclientCredentialsWrapper clientCredentialsAsAttributeWrapper() {
        return new OAuthFlowsAttributeclientCredentialsWrapper();
    }

    /**
     * Returns the wrapped <em>clientCredentials</em> attribute as javax.lang.model.element.AnnotationMirror.
     *
     * @return the attribute value
     */
    public javax.lang.model.element.AnnotationMirror clientCredentialsAsAnnotationMirror() {
        return (AnnotationMirror) this.clientCredentialsAsAnnotationValue().getValue();
    }

    /**
     * Returns the wrapped <em>clientCredentials</em> attribute as <code>OAuthFlowWrapper</code>.
     *
     * @return the attribute value
     */
    public OAuthFlowWrapper clientCredentials() {
        // Same cast and element rule as implicit().
        return OAuthFlowWrapper.wrap(this.annotatedElement, (AnnotationMirror) this.clientCredentialsAsAnnotationValue().getValue());
    }

    /**
     * Returns true if the <em>clientCredentials</em> value is assigned to default value. An attribute is also treated as default value when it is not defined
     * explicitly within the annotation.
     *
     * @return <em>true</em> if the <em>clientCredentials</em> attribute is assigned to default value
     */
    public boolean clientCredentialsIsDefaultValue() {
        // True only when clientCredentials is left out of the annotation.
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "clientCredentials") == null;
    }

    /**
     * Gets authorizationCode as annotation value.
     *
     * @return the annotation value.
     */
    public AnnotationValue authorizationCodeAsAnnotationValue() {
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "authorizationCode");
    }

    public class OAuthFlowsAttributeauthorizationCodeWrapper {

        /**
         * Gets the attribute <em>authorizationCode</em> of annotation <code>OAuthFlows</code> as annotationMirror.
         *
         * @return The attribute value, if the annotation does not explicitly define this annotation the default value is returned.
         */
        public javax.lang.model.element.AnnotationMirror authorizationCodeAsAnnotationMirror() {
            return OAuthFlowsWrapper.this.authorizationCodeAsAnnotationMirror();
        }

        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Places the message at the authorizationCode attribute.
            return CompileMessageWriter.at(OAuthFlowsWrapper.this.annotatedElement, OAuthFlowsWrapper.this.annotationMirror, OAuthFlowsWrapper.this.authorizationCodeAsAnnotationValue());
        }

    }

    /**
     * Gets the attribute <em>authorizationCode</em> of annotation <code>OAuthFlows</code> wrapped in an attribute wrapper providing access to more
     * specific methods.
     *
     * @return a attribute wrapper for easy attribute handling
     */
    public OAuthFlowsAttributeauthorizationCodeWrapper authorizationCodeAsAttributeWrapper() {
        return new OAuthFlowsAttributeauthorizationCodeWrapper();
    }

    /**
     * Returns the wrapped <em>authorizationCode</em> attribute as javax.lang.model.element.AnnotationMirror.
     *
     * @return the attribute value
     */
    public javax.lang.model.element.AnnotationMirror authorizationCodeAsAnnotationMirror() {
        return (AnnotationMirror) this.authorizationCodeAsAnnotationValue().getValue();
    }

    /**
     * Returns the wrapped <em>authorizationCode</em> attribute as <code>OAuthFlowWrapper</code>.
     *
     * @return the attribute value
     */
    public OAuthFlowWrapper authorizationCode() {
        // Same cast and element rule as implicit().
        return OAuthFlowWrapper.wrap(this.annotatedElement, (AnnotationMirror) this.authorizationCodeAsAnnotationValue().getValue());
    }

    /**
     * Returns true if the <em>authorizationCode</em> value is assigned to default value. An attribute is also treated as default value when it is not defined
     * explicitly within the annotation.
     *
     * @return <em>true</em> if the <em>authorizationCode</em> attribute is assigned to default value
     */
    public boolean authorizationCodeIsDefaultValue() {
        // True only when authorizationCode is left out of the annotation.
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "authorizationCode") == null;
    }

    /**
     * Gets extensions as annotation value.
     *
     * @return the annotation value.
     */
    public AnnotationValue extensionsAsAnnotationValue() {
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "extensions");
    }

    public class OAuthFlowsAttributeextensionsWrapper {

        /**
         * Gets the attribute <em>extensions</em> of annotation <code>OAuthFlows</code> as annotationMirror array.
         *
         * @return The attribute value, if the annotation does not explicitly define this annotation the default value is returned.
         */
        public javax.lang.model.element.AnnotationMirror[] extensionsAsAnnotationMirrorArray() {
            return OAuthFlowsWrapper.this.extensionsAsAnnotationMirrorArray();
        }

        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Places the message at the extensions attribute as a whole, not at a single entry.
            return CompileMessageWriter.at(OAuthFlowsWrapper.this.annotatedElement, OAuthFlowsWrapper.this.annotationMirror, OAuthFlowsWrapper.this.extensionsAsAnnotationValue());
        }

    }

    /**
     * Gets the attribute <em>extensions</em> of annotation <code>OAuthFlows</code> wrapped in an attribute wrapper providing access to more
     * specific methods.
     *
     * @return a attribute wrapper for easy attribute handling
     */
    public OAuthFlowsAttributeextensionsWrapper extensionsAsAttributeWrapper() {
        return new OAuthFlowsAttributeextensionsWrapper();
    }

    /**
     * Returns the wrapped <em>extensions</em> attribute as javax.lang.model.element.AnnotationMirror[].
     *
     * @return the attribute value
     */
    public javax.lang.model.element.AnnotationMirror[] extensionsAsAnnotationMirrorArray() {
        List<AnnotationMirror> result = new ArrayList<>();
        // An array attribute's value is a list of AnnotationValue entries; this cast is unchecked.
        // An empty list gives a zero-length array, never null, and the order follows the list.
        for (AnnotationValue annotationValue : (List<AnnotationValue>) this.extensionsAsAnnotationValue().getValue()) {
            // Each entry holds a nested annotation, so its value is cast to AnnotationMirror.
            result.add((AnnotationMirror) annotationValue.getValue());
        }
        return result.toArray(new AnnotationMirror[result.size()]);
    }

    /**
     * Returns true if the <em>extensions</em> value is assigned to default value. An attribute is also treated as default value when it is not defined
     * explicitly within the annotation.
     *
     * @return <em>true</em> if the <em>extensions</em> attribute is assigned to default value
     */
    public boolean extensionsIsDefaultValue() {
        // True only when extensions is left out; an explicit empty array still gives false here.
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "extensions") == null;
    }

    /**
     * Checks if annotation is placed on given element.
     *
     * @param element The element to check
     * @return true if annotation is placed on given element, otherwise false
     */
    public static boolean isAnnotated(Element element) {
        // Checks for null first so any element may be passed; getAnnotation returns null when the
        // annotation is absent, which gives false.
        return element != null && element.getAnnotation(io.swagger.v3.oas.annotations.security.OAuthFlows.class) != null;
    }

    /**
     * Gets a Compiler message builder for compiler messages with reference to the wrapped annotated element.
     *
     * @return the compiler message builder.
     */
    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
        // With no attribute value given, the message is placed at the annotation as a whole.
        return CompileMessageWriter.at(this.annotatedElement, this.annotationMirror);
    }

    /**
     * Helper method to create wrapper from element.
     * If no appropriate annotation is found, null is returned.
     *
     * @param element The element hosting the annotation
     * @return The wrapper instance or null if element is not annotated with appropriate annotation
     */
    public static OAuthFlowsWrapper wrap(Element element) {
        // Returns null, not an empty wrapper, when the element is null or lacks OAuthFlows, so
        // callers must check the result before use. The guard also means the one-argument
        // constructor is only reached for an element that carries the annotation.
        return isAnnotated(element) ? new OAuthFlowsWrapper(element) : null;
    }

    /**
     * Helper method to create wrapper from an annotation mirror.
     *
     * @param annotationMirror the annotation reflection to wrap
     * @return The wrapper instance
     */
    public static OAuthFlowsWrapper wrap(AnnotationMirror annotationMirror) {
        // No element is kept here, so _annotatedElement returns null, and every compilerMessage
        // and nested OAuthFlowWrapper built from this wrapper carries a null element.
        return new OAuthFlowsWrapper(null, annotationMirror);
    }

    public static OAuthFlowsWrapper wrap(Element element, AnnotationMirror annotationMirror) {
        // Lets an enclosing wrapper pass a nested mirror along with its own element, so messages
        // about the nested annotation still point at that element.
        return new OAuthFlowsWrapper(element, annotationMirror);
    }

}
