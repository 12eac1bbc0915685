package cool.houge.pangu.jooby;

import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import javax.lang.model.element.AnnotationValue;

/**
 * Typed view of an io.jooby.annotation.PathParam mirror. Its value is a single string, not an
 * array.
 */
public class PathParamWrapper {

    private final javax.lang.model.element.Element annotatedElement;
    private final javax.lang.model.element.AnnotationMirror annotationMirror;


    /**
     * Reached only from wrap(Element) after isAnnotated has confirmed PathParam, so the mirror is
     * expected to exist.
     */
    private PathParamWrapper(javax.lang.model.element.Element annotatedElement) {
        this.annotatedElement = annotatedElement;
        this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, io.jooby.annotation.PathParam.class);
    }

    /**
     * No type check on the mirror. annotatedElement is null when reached via
     * wrap(AnnotationMirror).
     */
    private PathParamWrapper(javax.lang.model.element.Element annotatedElement, javax.lang.model.element.AnnotationMirror annotationMirror) {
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
        // Falls back to the declared default when value is not written on the parameter.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "value");
    }

    /**
     * Gets the value attribute as attribute wrapper.
     *
     * @return the value attribute as attribute wrapper
     */
    public PathParamAttributevalueWrapper valueAsAttributeWrapper() {
        return new PathParamAttributevalueWrapper();
    }

    /**
     * Gets the value attribute value.
     * If value is not available, try to take the default value.
     *
     * @return the value attribute
     */
    public String value() {
        // Precondition: value resolves to a string. A non-string value throws ClassCastException.
        return (String) valueAsAnnotationValue().getValue();
    }


    /**
     * Checks if the value attribute has default value.
     *
     * @return true, if value attribute has default value
     */
    public boolean valueIsDefaultValue() {
        // Looked up without defaults, so true means value was not written at the use site.
        return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "value") == null;
    }


    /**
     * Checks if the wrapped annotation is annotated at given element.
     *
     * @param element element to check annotation against
     * @return true, if wrapped annotation is annotated at given element
     */
    public static boolean isAnnotated(javax.lang.model.element.Element element) {
        // A null element counts as not annotated.
        return element != null && element.getAnnotation(io.jooby.annotation.PathParam.class) != null;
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
     * Wraps the PathParam annotation from given element.
     *
     * @param element element to wrap annotation from
     * @return the wrapped annotation (null, if no annotation present on element)
     */
    public static PathParamWrapper wrap(javax.lang.model.element.Element element) {
        // Null for a null or unannotated element; check before use.
        return isAnnotated(element) ? new PathParamWrapper(element) : null;
    }

    /**
     * Wraps the PathParam annotation mirror.
     *
     * @param annotationMirror the annotation mirror to wrap
     * @return the wrapped annotation mirror
     */
    public static PathParamWrapper wrap(javax.lang.model.element.AnnotationMirror annotationMirror) {
        // Leaves annotatedElement null.
        return new PathParamWrapper(null, annotationMirror);
    }

    /**
     * Wraps the PathParam annotation mirror.
     *
     * @param annotatedElement the element the annotation mirror belongs to
     * @param annotationMirror the annotation mirror to wrap
     * @return the wrapped annotation mirror
     */
    public static PathParamWrapper wrap(javax.lang.model.element.Element annotatedElement, javax.lang.model.element.AnnotationMirror annotationMirror) {
        return new PathParamWrapper(annotatedElement, annotationMirror);
    }


    /**
     * Non-static inner class, bound to the PathParamWrapper that created it.
     */
    public class PathParamAttributevalueWrapper {


        public String getValue() {
            return PathParamWrapper.this.value();
        }

        /**
         * Gets the message writer to write messages attached to the annotated element with wrapped annotation mirror and the value attribute.
         *
         * @return the message writer to write messages
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Points the diagnostic at the resolved value, which may be the default.
            return CompileMessageWriter.at(annotatedElement, annotationMirror, PathParamWrapper.this.valueAsAnnotationValue());
        }

    }

}
