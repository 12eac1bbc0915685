package cool.houge.pangu.jooby;

import io.swagger.v3.oas.annotations.OpenAPIDefinition;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

/**
 * Wraps the <code>io.swagger.v3.oas.annotations.OpenAPIDefinition</code> annotation for convenient access
 * of attributes.
 */
public class OpenAPIDefinitionWrapper {

    /**
     * The element which is annotated with <code>OpenAPIDefinition</code>.
     */
    private final javax.lang.model.element.Element annotatedElement;
    /**
     * The wrapped annotation mirror
     */
    private final javax.lang.model.element.AnnotationMirror annotationMirror;

    /**
     * Creates new wrapper instance.
     *
     * @param annotatedElement the element hosting the <code>OpenAPIDefinition</code> annotation
     */
    private OpenAPIDefinitionWrapper(javax.lang.model.element.Element annotatedElement) {
        this.annotatedElement = annotatedElement;
        // Looks the mirror up on the element itself; wrap(Element) calls this only after
        // isAnnotated has returned true.
        this.annotationMirror = io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationMirror(annotatedElement, io.swagger.v3.oas.annotations.OpenAPIDefinition.class);
    }

    /**
     * Stores the mirror as given, with no check that it belongs to the element or is an
     * OpenAPIDefinition mirror. The element is null when reached through wrap(AnnotationMirror).
     */
    private OpenAPIDefinitionWrapper(javax.lang.model.element.Element annotatedElement, AnnotationMirror annotationMirror) {
        this.annotatedElement = annotatedElement;
        this.annotationMirror = annotationMirror;
    }

    /**
     * Gets the element which is annotated with <code>OpenAPIDefinition</code>.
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
     * Gets info as annotation value.
     *
     * @return the annotation value.
     */
    public AnnotationValue infoAsAnnotationValue() {
        // Every call repeats the lookup; nothing is cached.
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "info");
    }

    /**
     * Non-static inner class: each instance is bound to the outer wrapper and reads its element
     * and mirror on every call.
     */
    public class OpenAPIDefinitionAttributeinfoWrapper {

        /**
         * Gets the attribute <em>info</em> of annotation <code>OpenAPIDefinition</code> as annotationMirror.
         *
         * @return The attribute value, if the annotation does not explicitly define this annotation the default value is returned.
         */
        public javax.lang.model.element.AnnotationMirror infoAsAnnotationMirror() {
            return OpenAPIDefinitionWrapper.this.infoAsAnnotationMirror();
        }

        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Passing the attribute value as well places the message at the info attribute rather
            // than at the whole annotation.
            return CompileMessageWriter.at(OpenAPIDefinitionWrapper.this.annotatedElement, OpenAPIDefinitionWrapper.this.annotationMirror, OpenAPIDefinitionWrapper.this.infoAsAnnotationValue());
        }

    }

    /**
     * Gets the attribute <em>info</em> of annotation <code>OpenAPIDefinition</code> wrapped in an attribute wrapper providing access to more
     * specific methods.
     *
     * @return a attribute wrapper for easy attribute handling
     */
    public OpenAPIDefinitionAttributeinfoWrapper infoAsAttributeWrapper() {
        return new OpenAPIDefinitionAttributeinfoWrapper();
    }

    /**
     * Returns the wrapped <em>info</em> attribute as javax.lang.model.element.AnnotationMirror.
     *
     * @return the attribute value
     */
    public javax.lang.model.element.AnnotationMirror infoAsAnnotationMirror() {
        return (AnnotationMirror) this.infoAsAnnotationValue().getValue();
    }

    /**
     * Returns the wrapped <em>info</em> attribute as <code>InfoWrapper</code>.
     *
     * @return the attribute value
     */
    public InfoWrapper info() {
        // The cast holds because info is a nested annotation attribute, whose value is an
        // AnnotationMirror. InfoWrapper gets this wrapper's element, not one of its own.
        return InfoWrapper.wrap(this.annotatedElement, (AnnotationMirror) this.infoAsAnnotationValue().getValue());
    }

    /**
     * Returns true if the <em>info</em> value is assigned to default value. An attribute is also treated as default value when it is not defined
     * explicitly within the annotation.
     *
     * @return <em>true</em> if the <em>info</em> attribute is assigned to default value
     */
    public boolean infoIsDefaultValue() {
        // Uses the lookup without defaults, so this is true only when info is not written in the
        // annotation. infoAsAnnotationValue still returns a value in that case.
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "info") == null;
    }

    /**
     * Gets tags as annotation value.
     *
     * @return the annotation value.
     */
    public AnnotationValue tagsAsAnnotationValue() {
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "tags");
    }

    public class OpenAPIDefinitionAttributetagsWrapper {

        /**
         * Gets the attribute <em>tags</em> of annotation <code>OpenAPIDefinition</code> as annotationMirror array.
         *
         * @return The attribute value, if the annotation does not explicitly define this annotation the default value is returned.
         */
        public javax.lang.model.element.AnnotationMirror[] tagsAsAnnotationMirrorArray() {
            return OpenAPIDefinitionWrapper.this.tagsAsAnnotationMirrorArray();
        }

        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Places the message at the tags attribute as a whole, not at a single tag.
            return CompileMessageWriter.at(OpenAPIDefinitionWrapper.this.annotatedElement, OpenAPIDefinitionWrapper.this.annotationMirror, OpenAPIDefinitionWrapper.this.tagsAsAnnotationValue());
        }

    }

    /**
     * Gets the attribute <em>tags</em> of annotation <code>OpenAPIDefinition</code> wrapped in an attribute wrapper providing access to more
     * specific methods.
     *
     * @return a attribute wrapper for easy attribute handling
     */
    public OpenAPIDefinitionAttributetagsWrapper tagsAsAttributeWrapper() {
        return new OpenAPIDefinitionAttributetagsWrapper();
    }

    /**
     * Returns the wrapped <em>tags</em> attribute as javax.lang.model.element.AnnotationMirror[].
     *
     * @return the attribute value
     */
    public javax.lang.model.element.AnnotationMirror[] tagsAsAnnotationMirrorArray() {
        List<AnnotationMirror> result = new ArrayList<>();
        // Returns the raw mirrors; tags() below walks the same list and wraps each one.
        for (AnnotationValue annotationValue : (List<AnnotationValue>) this.tagsAsAnnotationValue().getValue()) {
            result.add((AnnotationMirror) annotationValue.getValue());
        }
        return result.toArray(new AnnotationMirror[result.size()]);
    }

    /**
     * Returns the wrapped <em>tags</em> attribute as <code>TagWrapper</code> array.
     *
     * @return the attribute value
     */
    public TagWrapper[] tags() {
        List<TagWrapper> result = new ArrayList<>();
        // An array attribute's value is a list of AnnotationValue entries; this cast is unchecked.
        // With no tags the result is a zero-length array, never null, and the order follows the
        // list.
        for (AnnotationValue annotationValue : (List<AnnotationValue>) this.tagsAsAnnotationValue().getValue()) {
            // Each tag is wrapped with this wrapper's element, so messages from a tag wrapper
            // point at the element carrying OpenAPIDefinition.
            result.add(TagWrapper.wrap(this.annotatedElement, (AnnotationMirror) annotationValue.getValue()));
        }
        return result.toArray(new TagWrapper[result.size()]);
    }

    /**
     * Returns true if the <em>tags</em> value is assigned to default value. An attribute is also treated as default value when it is not defined
     * explicitly within the annotation.
     *
     * @return <em>true</em> if the <em>tags</em> attribute is assigned to default value
     */
    public boolean tagsIsDefaultValue() {
        // True only when tags is left out; an explicit empty array still gives false here.
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "tags") == null;
    }

    /**
     * Gets servers as annotation value.
     *
     * @return the annotation value.
     */
    public AnnotationValue serversAsAnnotationValue() {
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "servers");
    }

    public class OpenAPIDefinitionAttributeserversWrapper {

        /**
         * Gets the attribute <em>servers</em> of annotation <code>OpenAPIDefinition</code> as annotationMirror array.
         *
         * @return The attribute value, if the annotation does not explicitly define this annotation the default value is returned.
         */
        public javax.lang.model.element.AnnotationMirror[] serversAsAnnotationMirrorArray() {
            return OpenAPIDefinitionWrapper.this.serversAsAnnotationMirrorArray();
        }

        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Places the message at the servers attribute.
            return CompileMessageWriter.at(OpenAPIDefinitionWrapper.this.annotatedElement, OpenAPIDefinitionWrapper.this.annotationMirror, OpenAPIDefinitionWrapper.this.serversAsAnnotationValue());
        }

    }

    /**
     * Gets the attribute <em>servers</em> of annotation <code>OpenAPIDefinition</code> wrapped in an attribute wrapper providing access to more
     * specific methods.
     *
     * @return a attribute wrapper for easy attribute handling
     */
    public OpenAPIDefinitionAttributeserversWrapper serversAsAttributeWrapper() {
        return new OpenAPIDefinitionAttributeserversWrapper();
    }

    /**
     * Returns the wrapped <em>servers</em> attribute as javax.lang.model.element.AnnotationMirror[].
     *
     * @return the attribute value
     */
    public javax.lang.model.element.AnnotationMirror[] serversAsAnnotationMirrorArray() {
        List<AnnotationMirror> result = new ArrayList<>();
        // Only the raw mirrors are offered for servers; each entry is cast to AnnotationMirror.
        for (AnnotationValue annotationValue : (List<AnnotationValue>) this.serversAsAnnotationValue().getValue()) {
            result.add((AnnotationMirror) annotationValue.getValue());
        }
        return result.toArray(new AnnotationMirror[result.size()]);
    }

    /**
     * Returns true if the <em>servers</em> value is assigned to default value. An attribute is also treated as default value when it is not defined
     * explicitly within the annotation.
     *
     * @return <em>true</em> if the <em>servers</em> attribute is assigned to default value
     */
    public boolean serversIsDefaultValue() {
        // True only when servers is left out of the annotation.
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "servers") == null;
    }

    /**
     * Gets security as annotation value.
     *
     * @return the annotation value.
     */
    public AnnotationValue securityAsAnnotationValue() {
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "security");
    }

    public class OpenAPIDefinitionAttributesecurityWrapper {

        /**
         * Gets the attribute <em>security</em> of annotation <code>OpenAPIDefinition</code> as annotationMirror array.
         *
         * @return The attribute value, if the annotation does not explicitly define this annotation the default value is returned.
         */
        public javax.lang.model.element.AnnotationMirror[] securityAsAnnotationMirrorArray() {
            return OpenAPIDefinitionWrapper.this.securityAsAnnotationMirrorArray();
        }

        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Places the message at the security attribute.
            return CompileMessageWriter.at(OpenAPIDefinitionWrapper.this.annotatedElement, OpenAPIDefinitionWrapper.this.annotationMirror, OpenAPIDefinitionWrapper.this.securityAsAnnotationValue());
        }

    }

    /**
     * Gets the attribute <em>security</em> of annotation <code>OpenAPIDefinition</code> wrapped in an attribute wrapper providing access to more
     * specific methods.
     *
     * @return a attribute wrapper for easy attribute handling
     */
    public OpenAPIDefinitionAttributesecurityWrapper securityAsAttributeWrapper() {
        return new OpenAPIDefinitionAttributesecurityWrapper();
    }

    /**
     * Returns the wrapped <em>security</em> attribute as javax.lang.model.element.AnnotationMirror[].
     *
     * @return the attribute value
     */
    public javax.lang.model.element.AnnotationMirror[] securityAsAnnotationMirrorArray() {
        List<AnnotationMirror> result = new ArrayList<>();
        // Unwraps the same list that security() wraps.
        for (AnnotationValue annotationValue : (List<AnnotationValue>) this.securityAsAnnotationValue().getValue()) {
            result.add((AnnotationMirror) annotationValue.getValue());
        }
        return result.toArray(new AnnotationMirror[result.size()]);
    }

    /**
     * Returns the wrapped <em>security</em> attribute as <code>SecurityRequirementWrapper</code> array.
     *
     * @return the attribute value
     */
    public SecurityRequirementWrapper[] security() {
        List<SecurityRequirementWrapper> result = new ArrayList<>();
        // Same list handling as tags(): an empty security list gives a zero-length array, in list
        // order.
        for (AnnotationValue annotationValue : (List<AnnotationValue>) this.securityAsAnnotationValue().getValue()) {
            // Each requirement gets this wrapper's element, as in tags().
            result.add(SecurityRequirementWrapper.wrap(this.annotatedElement, (AnnotationMirror) annotationValue.getValue()));
        }
        return result.toArray(new SecurityRequirementWrapper[result.size()]);
    }

    /**
     * Returns true if the <em>security</em> value is assigned to default value. An attribute is also treated as default value when it is not defined
     * explicitly within the annotation.
     *
     * @return <em>true</em> if the <em>security</em> attribute is assigned to default value
     */
    public boolean securityIsDefaultValue() {
        // True only when security is left out of the annotation.
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "security") == null;
    }

    /**
     * Gets externalDocs as annotation value.
     *
     * @return the annotation value.
     */
    public AnnotationValue externalDocsAsAnnotationValue() {
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "externalDocs");
    }

    public class OpenAPIDefinitionAttributeexternalDocsWrapper {

        /**
         * Gets the attribute <em>externalDocs</em> of annotation <code>OpenAPIDefinition</code> as annotationMirror.
         *
         * @return The attribute value, if the annotation does not explicitly define this annotation the default value is returned.
         */
        public javax.lang.model.element.AnnotationMirror externalDocsAsAnnotationMirror() {
            return OpenAPIDefinitionWrapper.this.externalDocsAsAnnotationMirror();
        }

        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Places the message at the externalDocs attribute.
            return CompileMessageWriter.at(OpenAPIDefinitionWrapper.this.annotatedElement, OpenAPIDefinitionWrapper.this.annotationMirror, OpenAPIDefinitionWrapper.this.externalDocsAsAnnotationValue());
        }

    }

    /**
     * Gets the attribute <em>externalDocs</em> of annotation <code>OpenAPIDefinition</code> wrapped in an attribute wrapper providing access to more
     * specific methods.
     *
     * @return a attribute wrapper for easy attribute handling
     */
    public OpenAPIDefinitionAttributeexternalDocsWrapper externalDocsAsAttributeWrapper() {
        return new OpenAPIDefinitionAttributeexternalDocsWrapper();
    }

    /**
     * Returns the wrapped <em>externalDocs</em> attribute as javax.lang.model.element.AnnotationMirror.
     *
     * @return the attribute value
     */
    public javax.lang.model.element.AnnotationMirror externalDocsAsAnnotationMirror() {
        return (AnnotationMirror) this.externalDocsAsAnnotationValue().getValue();
    }

    /**
     * Returns the wrapped <em>externalDocs</em> attribute as <code>ExternalDocumentationWrapper</code>.
     *
     * @return the attribute value
     */
    public ExternalDocumentationWrapper externalDocs() {
        // Same cast and element rule as info().
        return ExternalDocumentationWrapper.wrap(this.annotatedElement, (AnnotationMirror) this.externalDocsAsAnnotationValue().getValue());
    }

    /**
     * Returns true if the <em>externalDocs</em> value is assigned to default value. An attribute is also treated as default value when it is not defined
     * explicitly within the annotation.
     *
     * @return <em>true</em> if the <em>externalDocs</em> attribute is assigned to default value
     */
    public boolean externalDocsIsDefaultValue() {
        // True only when externalDocs is left out of the annotation.
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "externalDocs") == null;
    }

    /**
     * Gets extensions as annotation value.
     *
     * @return the annotation value.
     */
    public AnnotationValue extensionsAsAnnotationValue() {
        return io.toolisticon.aptk.tools.AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "extensions");
    }

    public class OpenAPIDefinitionAttributeextensionsWrapper {

        /**
         * Gets the attribute <em>extensions</em> of annotation <code>OpenAPIDefinition</code> as annotationMirror array.
         *
         * @return The attribute value, if the annotation does not explicitly define this annotation the default value is returned.
         */
        public javax.lang.model.element.AnnotationMirror[] extensionsAsAnnotationMirrorArray() {
            return OpenAPIDefinitionWrapper.this.extensionsAsAnnotationMirrorArray();
        }

        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Places the message at the extensions attribute.
            return CompileMessageWriter.at(OpenAPIDefinitionWrapper.this.annotatedElement, OpenAPIDefinitionWrapper.this.annotationMirror, OpenAPIDefinitionWrapper.this.extensionsAsAnnotationValue());
        }

    }

    /**
     * Gets the attribute <em>extensions</em> of annotation <code>OpenAPIDefinition</code> wrapped in an attribute wrapper providing access to more
     * specific methods.
     *
     * @return a attribute wrapper for easy attribute handling
     */
    public OpenAPIDefinitionAttributeextensionsWrapper extensionsAsAttributeWrapper() {
        return new OpenAPIDefinitionAttributeextensionsWrapper();
    }

    /**
     * Returns the wrapped <em>extensions</em> attribute as javax.lang.model.element.AnnotationMirror[].
     *
     * @return the attribute value
     */
    public javax.lang.model.element.AnnotationMirror[] extensionsAsAnnotationMirrorArray() {
        List<AnnotationMirror> result = new ArrayList<>();
        // Each extensions entry holds a nested annotation; an empty list gives a zero-length
        // array.
        for (AnnotationValue annotationValue : (List<AnnotationValue>) this.extensionsAsAnnotationValue().getValue()) {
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
        // True only when extensions is left out of the annotation.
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
        return element != null && element.getAnnotation(io.swagger.v3.oas.annotations.OpenAPIDefinition.class) != null;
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
    public static OpenAPIDefinitionWrapper wrap(Element element) {
        // Returns null, not an empty wrapper, when the element is null or lacks OpenAPIDefinition,
        // so callers must check the result. The guard also means the one-argument constructor is
        // only reached for an element that carries the annotation.
        return isAnnotated(element) ? new OpenAPIDefinitionWrapper(element) : null;
    }

    /**
     * Helper method to create wrapper from an annotation mirror.
     *
     * @param annotationMirror the annotation reflection to wrap
     * @return The wrapper instance
     */
    public static OpenAPIDefinitionWrapper wrap(AnnotationMirror annotationMirror) {
        // No element is kept here, so _annotatedElement returns null, and compilerMessage plus
        // every InfoWrapper, TagWrapper, SecurityRequirementWrapper or
        // ExternalDocumentationWrapper built from this wrapper carries a null element.
        return new OpenAPIDefinitionWrapper(null, annotationMirror);
    }

    public static OpenAPIDefinitionWrapper wrap(Element element, AnnotationMirror annotationMirror) {
        // Lets an enclosing wrapper pass a nested mirror along with its own element, so messages
        // about the nested annotation still point at that element.
        return new OpenAPIDefinitionWrapper(element, annotationMirror);
    }

}
