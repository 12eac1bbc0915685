package cool.houge.pangu.jooby;

import io.swagger.v3.oas.annotations.security.SecurityRequirement;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

/**
 * Wraps one SecurityRequirement annotation. Because the annotation is repeatable, an element can
 * carry several, and wrap(Element) returns one wrapper per occurrence, not a single instance or
 * null.
 */
public class SecurityRequirementWrapper {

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
    private SecurityRequirementWrapper(Element annotatedElement) {
        this.annotatedElement = annotatedElement;
        // Looks up only one mirror of the annotation type, so it cannot represent the repeated
        // case. wrap(Element) goes through the two-argument constructor instead.
        this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, SecurityRequirement.class);
    }

    /**
     * Constructor.
     * @param annotatedElement the underlying annotated element
     * @param annotationMirror the underlying annotation mirror
     */
    private SecurityRequirementWrapper(Element annotatedElement, AnnotationMirror annotationMirror) {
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
     * Gets the value of the attribute 'name' as AnnotationValue.
     *
     * @return the AnnotationValue
     */
    public AnnotationValue nameAsAnnotationValue() {
        // Falls back to the declared default when 'name' is not written in the source.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "name" );
    }


    /**
     * AttributeWrapper for attribute 'name'.
     */
    public class SecurityRequirementAttributenameWrapper {

        /**
         * Gets the value of the attribute.
         * @return the value
         */
        public String getValue() {

            // Delegates to the outer name(), so both report the same value.
            return name();
        }

        public io.toolisticon.aptk.tools.wrapper.CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(annotatedElement, annotationMirror, nameAsAnnotationValue());
        }

    }

    /**
     * Converts the attribute of this wrapper to an instance of  {@link SecurityRequirementAttributenameWrapper}.
     *
     * @return the attribute wrapper
     */
    public SecurityRequirementAttributenameWrapper nameAsAttributeWrapper() {
        return new SecurityRequirementAttributenameWrapper();
    }


    /**
     * Gets the value of the attribute 'name'.
     * @return the attribute value
     */
    public String name() {
        // A single-valued String attribute: getValue() on its AnnotationValue is the String
        // constant itself.
        return (String) nameAsAnnotationValue().getValue();
    }


    /**
     * Gets the value of the attribute 'scopes' as AnnotationValue.
     *
     * @return the AnnotationValue
     */
    public AnnotationValue scopesAsAnnotationValue() {
        // Falls back to the declared default when 'scopes' is not written, so scopes() can always
        // iterate the result.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "scopes" );
    }


    /**
     * AttributeWrapper for attribute 'scopes'.
     */
    public class SecurityRequirementAttributescopesWrapper {

        /**
         * Gets the value of the attribute.
         * @return the value
         */
        public String[] getValue() {

            return scopes();
        }

        public io.toolisticon.aptk.tools.wrapper.CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(annotatedElement, annotationMirror, scopesAsAnnotationValue());
        }

    }

    /**
     * Converts the attribute of this wrapper to an instance of  {@link SecurityRequirementAttributescopesWrapper}.
     *
     * @return the attribute wrapper
     */
    public SecurityRequirementAttributescopesWrapper scopesAsAttributeWrapper() {
        return new SecurityRequirementAttributescopesWrapper();
    }


    /**
     * Gets the value of the attribute 'scopes'.
     * @return the attribute value
     */
    public String[] scopes() {
        List<String> result = new ArrayList<String>();
        // An array attribute arrives as a List of AnnotationValue, each holding one String. For
        // example, scopes = {"read", "write"} gives a two-element list and the array ["read",
        // "write"].
        for (AnnotationValue value : (List<AnnotationValue>) (List<?>) scopesAsAnnotationValue().getValue()) {
             result.add((String)value.getValue());
        }
        return result.toArray(new String[result.size()]);
    }


    /**
     * Checks if the value of attribute 'scopes' will be returned as default value (because the annotation won't contain it explicitly).
     * @return true if value will be returned as default, otherwise false;
     */
    public boolean scopesIsDefaultValue() {

        // This lookup omits defaults, so it gives null exactly when the source leaves 'scopes'
        // out, even though scopes() still returns the default.
        return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "scopes" ) == null;
    }


    /**
     * Checks if the wrapped annotation is present on the wrapped element.
     *
     * @param annotatedElement the element to check
     * @return true if annotation is present on element, otherwise false
     */
    public static boolean isAnnotated(Element annotatedElement) {
        return annotatedElement != null && annotatedElement.getAnnotationsByType(SecurityRequirement.class).length > 0;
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
     *     This method wraps every (repeatable) annotation found on the element; if there is none, an empty list will be returned.
     * </p>
     * @param annotatedElement the annotated element
     * @return the wrapper list for all matching annotations of the annotated element, otherwise an empty list
     */
    public static List<SecurityRequirementWrapper> wrap(Element annotatedElement) {
        // Collects every SecurityRequirement mirror on the element. Each one is wrapped with the
        // same element, so compiler messages from any of them point at that element.
        Optional<List<AnnotationMirror>> annotations = AnnotationUtils.getRepeatableAnnotation(annotatedElement, SecurityRequirement.class);
        // With no matches the result is Collections.EMPTY_LIST, which is immutable, so callers
        // must not add to the returned list.
        return annotations.isPresent() ? annotations.get().stream()
            .map(mirror -> wrap(annotatedElement, mirror))
            .collect(Collectors.toList())
            : Collections.EMPTY_LIST;
    }


    /**
     * Wraps the provided element and AnnotationMirror.
     *
     * @param annotatedElement the element
     * @param annotationMirror the annotationMirror
     * @return the wrapper
     */
    public static SecurityRequirementWrapper wrap(Element annotatedElement, AnnotationMirror annotationMirror) {
        return new SecurityRequirementWrapper(annotatedElement, annotationMirror);

    }
}
