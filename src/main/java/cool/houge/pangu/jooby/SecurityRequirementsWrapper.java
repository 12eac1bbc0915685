package cool.houge.pangu.jooby;

import io.swagger.v3.oas.annotations.security.SecurityRequirements;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

/**
 * Wraps the SecurityRequirements container annotation. Its 'value' holds nested
 * SecurityRequirement annotations, exposed either as raw mirrors or as SecurityRequirementWrapper
 * instances.
 */
public class SecurityRequirementsWrapper {

    /**
     * The element that is used by this wrapper.
     */
    private final Element annotatedElement;

    /**
     * The AnnotationMirror of the Annotation that is wrapped by this wrapper.
     */
    private final AnnotationMirror annotationMirror;

    /**
     * Constructor.
     * @param annotatedElement the annotated element
     */
    private SecurityRequirementsWrapper(Element annotatedElement) {
        this.annotatedElement = annotatedElement;
        // This constructor is only reached from wrap(Element) after isAnnotated has passed, so the
        // mirror is expected to be present.
        this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, SecurityRequirements.class);
    }

    /**
     * Constructor.
     * @param annotatedElement the underlying annotated element
     * @param annotationMirror the underlying annotation mirror
     */
    private SecurityRequirementsWrapper(Element annotatedElement, AnnotationMirror annotationMirror) {
        this.annotatedElement = annotatedElement;
        this.annotationMirror = annotationMirror;
    }

    /**
     * This method returns the underlying element.
     * Use with caution when using both wrapping and wrapped annotation API can lead to a mess up.
     *
     * @return the annotated element
     */
    public Element _annotatedElement() {
        return annotatedElement;
    }

    /**
     * This method returns the underlying annotationMirror.
     * Use with caution when using both wrapping and wrapped annotation API can lead to a mess up.
     *
     * @return the annotationMirror of the wrapped annotation
     */
    public AnnotationMirror _annotationMirror() {
        return annotationMirror;
    }


    /**
     * Gets the value of the attribute 'value' as AnnotationValue.
     *
     * @return the AnnotationValue
     */
    public AnnotationValue valueAsAnnotationValue() {
        // Falls back to the declared default when 'value' is not written in the source.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "value" );
    }


    /**
     * AttributeWrapper for attribute 'value'.
     */
    public class SecurityRequirementsAttributevalueWrapper {

        /**
         * Gets the raw value of the attribute as AnnotationMirror array.
         * @return the value
         */
        public AnnotationMirror[] valueAsAnnotationMirrorArray() {

            // The explicit outer qualifier is required: an unqualified call would resolve to this
            // same inner method and recurse without end.
            return SecurityRequirementsWrapper.this.valueAsAnnotationMirrorArray();
        }

        public io.toolisticon.aptk.tools.wrapper.CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(annotatedElement, annotationMirror, valueAsAnnotationValue());
        }

    }

    /**
     * Converts the attribute of this wrapper to an instance of  {@link SecurityRequirementsAttributevalueWrapper}.
     *
     * @return the attribute wrapper
     */
    public SecurityRequirementsAttributevalueWrapper valueAsAttributeWrapper() {
        return new SecurityRequirementsAttributevalueWrapper();
    }


    /**
     * Gets the raw value of the attribute 'value' as AnnotationMirror array (unwrapped).
     * @return the attribute value
     */
    public AnnotationMirror[] valueAsAnnotationMirrorArray() {
        List<AnnotationMirror> result = new ArrayList<AnnotationMirror>();
        for (AnnotationValue value : (List<AnnotationValue>) (List<?>) valueAsAnnotationValue().getValue()) {
             // Each entry of an annotation-array attribute holds a nested AnnotationMirror. An
             // empty array yields an empty result.
             result.add((AnnotationMirror)value.getValue());
        }
        return result.toArray(new AnnotationMirror[result.size()]);
    }


    /**
     * Gets the value of the attribute 'value'.
     * @return the attribute value
     */
    public SecurityRequirementWrapper[] value() {
        List<SecurityRequirementWrapper> result = new ArrayList<SecurityRequirementWrapper>();
        for (AnnotationValue value : (List<AnnotationValue>) (List<?>) valueAsAnnotationValue().getValue()) {
             // Nested mirrors are wrapped with this wrapper's element, so their compiler messages
             // land on the same element. The two-argument wrap does no presence check.
             result.add(SecurityRequirementWrapper.wrap(annotatedElement, (AnnotationMirror)value.getValue()));
        }
        return result.toArray(new SecurityRequirementWrapper[result.size()]);
    }


    /**
     * Checks if the value of attribute 'value' will be returned as default value (because the annotation won't contain it explicitly).
     * @return true if value will be returned as default, otherwise false;
     */
    public boolean valueIsDefaultValue() {

        // This lookup omits defaults, so it gives null exactly when the source leaves 'value' out.
        return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "value" ) == null;
    }


    /**
     * Checks if the wrapped annotation is present on the wrapped element.
     *
     * @param annotatedElement the element to check
     * @return true if annotation is present on element, otherwise false
     */
    public static boolean isAnnotated(Element annotatedElement) {
        // A null element yields false instead of throwing.
        return annotatedElement != null && annotatedElement.getAnnotation(SecurityRequirements.class) != null;
    }

    /**
     * Gets the compiler message writer for writing compiler messages.
     *
     * @return the CompileMessageWriterStart instance
     */
    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
        return CompileMessageWriter.at(annotatedElement, annotationMirror);

    }


    /**
     * Wraps the provided element.
     * <p>
     *     This method checks if element is annotated and wraps the element if this is the case, otherwise null will be returned.
     * </p>
     * @param annotatedElement the annotated element
     * @return the wrapper if method is annotated, otherwise null
     */
    public static SecurityRequirementsWrapper wrap(Element annotatedElement) {
        // Returns null when the annotation is absent, so callers must check the result.
        return SecurityRequirementsWrapper.isAnnotated(annotatedElement) ? new SecurityRequirementsWrapper(annotatedElement) : null;

    }

    /**
     * Wraps the provided annotationMirror.
     *
     * @param annotationMirror the underlying annotationMirror
     * @return the wrapper
     */
    public static SecurityRequirementsWrapper wrap(AnnotationMirror annotationMirror) {
        // No element is kept, so _annotatedElement() returns null here. Wrappers from value() also
        // get a null element in this case.
        return new SecurityRequirementsWrapper(null, annotationMirror);

    }

    /**
     * Wraps the provided element and AnnotationMirror.
     *
     * @param annotatedElement the element
     * @param annotationMirror the annotationMirror
     * @return the wrapper
     */
    public static SecurityRequirementsWrapper wrap(Element annotatedElement, AnnotationMirror annotationMirror) {
        return new SecurityRequirementsWrapper(annotatedElement, annotationMirror);

    }
}
