package cool.houge.pangu.jooby;

import io.jooby.annotation.Produces;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

/**
 * Wraps one Produces annotation on an element and reads its attributes through the
 * AnnotationMirror. The annotation class itself is never instantiated, so values come from the
 * compiler's model of the source.
 */
public class ProducesWrapper {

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
    private ProducesWrapper(Element annotatedElement) {
        this.annotatedElement = annotatedElement;
        // This constructor is only reached from wrap(Element) after isAnnotated has passed, so the
        // mirror is expected to be present.
        this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, Produces.class);
    }

    /**
     * Constructor.
     * @param annotatedElement the underlying annotated element
     * @param annotationMirror the underlying annotation mirror
     */
    private ProducesWrapper(Element annotatedElement, AnnotationMirror annotationMirror) {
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
        // The "WithDefaults" lookup falls back to the attribute's declared default when the source
        // does not set 'value'.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "value" );
    }


    /**
     * AttributeWrapper for attribute 'value'.
     */
    public class ProducesAttributevalueWrapper {

        /**
         * Gets the value of the attribute.
         * @return the value
         */
        public String[] getValue() {

            return value();
        }

        public io.toolisticon.aptk.tools.wrapper.CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // The message is anchored at the 'value' attribute itself, not just at the annotation.
            return CompileMessageWriter.at(annotatedElement, annotationMirror, valueAsAnnotationValue());
        }

    }

    /**
     * Converts the attribute of this wrapper to an instance of  {@link ProducesAttributevalueWrapper}.
     *
     * @return the attribute wrapper
     */
    public ProducesAttributevalueWrapper valueAsAttributeWrapper() {
        return new ProducesAttributevalueWrapper();
    }


    /**
     * Gets the value of the attribute 'value'.
     * @return the attribute value
     */
    public String[] value() {
        List<String> result = new ArrayList<String>();
        // An array attribute arrives as a List of AnnotationValue, one per entry. The cast through
        // List<?> turns the Object from getValue() into that list. An empty array yields an empty
        // result.
        for (AnnotationValue value : (List<AnnotationValue>) (List<?>) valueAsAnnotationValue().getValue()) {
             result.add((String)value.getValue());
        }
        return result.toArray(new String[result.size()]);
    }



    /**
     * Checks if the wrapped annotation is present on the wrapped element.
     *
     * @param annotatedElement the element to check
     * @return true if annotation is present on element, otherwise false
     */
    public static boolean isAnnotated(Element annotatedElement) {
        // A null element yields false instead of throwing.
        return annotatedElement != null && annotatedElement.getAnnotation(Produces.class) != null;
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
    public static ProducesWrapper wrap(Element annotatedElement) {
        // Returns null when the annotation is absent, so callers must check the result.
        return ProducesWrapper.isAnnotated(annotatedElement) ? new ProducesWrapper(annotatedElement) : null;

    }

    /**
     * Wraps the provided annotationMirror.
     *
     * @param annotationMirror the underlying annotationMirror
     * @return the wrapper
     */
    public static ProducesWrapper wrap(AnnotationMirror annotationMirror) {
        // No element is kept, so _annotatedElement() returns null for wrappers built this way.
        return new ProducesWrapper(null, annotationMirror);

    }

    /**
     * Wraps the provided element and AnnotationMirror.
     *
     * @param annotatedElement the element
     * @param annotationMirror the annotationMirror
     * @return the wrapper
     */
    public static ProducesWrapper wrap(Element annotatedElement, AnnotationMirror annotationMirror) {
        return new ProducesWrapper(annotatedElement, annotationMirror);

    }
}
