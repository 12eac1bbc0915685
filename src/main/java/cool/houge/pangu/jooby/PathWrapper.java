package cool.houge.pangu.jooby;

import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationValue;

/**
 * Typed view of an io.jooby.annotation.Path mirror. Its only attribute, value, is read as a string
 * array.
 */
public class PathWrapper {

    private final javax.lang.model.element.Element annotatedElement;
    private final javax.lang.model.element.AnnotationMirror annotationMirror;


    /**
     * Called only after isAnnotated confirmed Path, so the mirror lookup is expected to succeed.
     */
    private PathWrapper(javax.lang.model.element.Element annotatedElement) {
        this.annotatedElement = annotatedElement;
        this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, io.jooby.annotation.Path.class);
    }

    /**
     * Takes the mirror unchecked; annotatedElement is null when built via wrap(AnnotationMirror).
     */
    private PathWrapper(javax.lang.model.element.Element annotatedElement, javax.lang.model.element.AnnotationMirror annotationMirror) {
        this.annotatedElement = annotatedElement;
        this.annotationMirror = annotationMirror;
    }

    /**
     * Gets the annotated element.
     *
     * @return the annotated element
     */
    public javax.lang.model.element.Element _annotatedElement() {
        return annotatedElement;
    }

    /**
     * Gets the annotationMirror.
     *
     * @return the annotationMirror
     */

    public javax.lang.model.element.AnnotationMirror _annotationMirror() {
        return annotationMirror;
    }


    /**
     * Gets the value attribute in general {@link AnnotationValue} representation.
     * If value is not available, try to take the default value.
     *
     * @return the value attribute in general {@link AnnotationValue} representation
     */
    public AnnotationValue valueAsAnnotationValue() {
        // Uses the declared default when value is not written on the element.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "value");
    }

    /**
     * Gets the value attribute as attribute wrapper.
     *
     * @return the value attribute as attribute wrapper
     */
    public PathAttributevalueWrapper valueAsAttributeWrapper() {
        return new PathAttributevalueWrapper();
    }

    /**
     * Gets the value attribute value.
     * If value is not available, try to take the default value.
     *
     * @return the value attribute
     */
    public String[] value() {
        List<String> result = new ArrayList<>();
        // Precondition: value resolves to a string array. Order and duplicates are kept, an empty
        // array gives an empty result, and other types throw ClassCastException.
        for (AnnotationValue value : ((List<AnnotationValue>) valueAsAnnotationValue().getValue())) {
            result.add((String) value.getValue());
        }
        return result.toArray(new String[result.size()]);
    }


    /**
     * Checks if the wrapped annotation is annotated at given element.
     *
     * @param element element to check annotation against
     * @return true, if wrapped annotation is annotated at given element
     */
    public static boolean isAnnotated(javax.lang.model.element.Element element) {
        // Null-safe: a null element yields false.
        return element != null && element.getAnnotation(io.jooby.annotation.Path.class) != null;
    }

    /**
     * Gets the message writer to write messages attached to the annotated element with the wrapped annotation mirror.
     *
     * @return the message writer to write messages
     */
    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
        return CompileMessageWriter.at(annotatedElement, annotationMirror);
    }


    /**
     * Wraps the Path annotation from given element.
     *
     * @param element element to wrap annotation from
     * @return the wrapped annotation (null, if no annotation present on element)
     */
    public static PathWrapper wrap(javax.lang.model.element.Element element) {
        // Null for a null element or one without Path, so callers must check.
        return isAnnotated(element) ? new PathWrapper(element) : null;
    }

    /**
     * Wraps the Path annotation mirror.
     *
     * @param annotationMirror the annotation mirror to wrap
     * @return the wrapped annotation mirror
     */
    public static PathWrapper wrap(javax.lang.model.element.AnnotationMirror annotationMirror) {
        // annotatedElement stays null; only the mirror is wrapped.
        return new PathWrapper(null, annotationMirror);
    }

    /**
     * Wraps the Path annotation mirror.
     *
     * @param annotatedElement the element the annotation mirror belongs to
     * @param annotationMirror the annotation mirror to wrap
     * @return the wrapped annotation mirror
     */
    public static PathWrapper wrap(javax.lang.model.element.Element annotatedElement, javax.lang.model.element.AnnotationMirror annotationMirror) {
        return new PathWrapper(annotatedElement, annotationMirror);
    }


    /**
     * Non-static inner class, reachable only through valueAsAttributeWrapper.
     */
    public class PathAttributevalueWrapper {


        public String[] getValue() {
            return PathWrapper.this.value();
        }

        /**
         * Gets the message writer to write messages attached to the annotated element with wrapped annotation mirror and the value attribute.
         *
         * @return the message writer to write messages
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Targets the diagnostic at the resolved value attribute, which may be the default.
            return CompileMessageWriter.at(annotatedElement, annotationMirror, PathWrapper.this.valueAsAnnotationValue());
        }

    }

}
