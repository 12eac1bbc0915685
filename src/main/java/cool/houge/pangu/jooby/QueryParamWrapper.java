package cool.houge.pangu.jooby;

import io.jooby.annotation.QueryParam;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

/**
 * Wraps one QueryParam annotation on an element and reads its attributes through the
 * AnnotationMirror, not through a loaded annotation instance.
 */
public class QueryParamWrapper {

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
    private QueryParamWrapper(Element annotatedElement) {
        this.annotatedElement = annotatedElement;
        // This constructor is only reached from wrap(Element) after isAnnotated has passed, so the
        // mirror is expected to be present.
        this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, QueryParam.class);
    }

    /**
     * Constructor.
     * @param annotatedElement the underlying annotated element
     * @param annotationMirror the underlying annotation mirror
     */
    private QueryParamWrapper(Element annotatedElement, AnnotationMirror annotationMirror) {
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
        // Falls back to the declared default when 'value' is not written in the source, so value()
        // always has something to read.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "value" );
    }


    /**
     * AttributeWrapper for attribute 'value'.
     */
    public class QueryParamAttributevalueWrapper {

        /**
         * Gets the value of the attribute.
         * @return the value
         */
        public String getValue() {

            // Delegates to the outer value(), so both report the same String, default included.
            return value();
        }

        public io.toolisticon.aptk.tools.wrapper.CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(annotatedElement, annotationMirror, valueAsAnnotationValue());
        }

    }

    /**
     * Converts the attribute of this wrapper to an instance of  {@link QueryParamAttributevalueWrapper}.
     *
     * @return the attribute wrapper
     */
    public QueryParamAttributevalueWrapper valueAsAttributeWrapper() {
        return new QueryParamAttributevalueWrapper();
    }


    /**
     * Gets the value of the attribute 'value'.
     * @return the attribute value
     */
    public String value() {
        // A single-valued String attribute: getValue() on its AnnotationValue is the String
        // constant itself.
        return (String) valueAsAnnotationValue().getValue();
    }


    /**
     * Checks if the value of attribute 'value' will be returned as default value (because the annotation won't contain it explicitly).
     * @return true if value will be returned as default, otherwise false;
     */
    public boolean valueIsDefaultValue() {

        // This lookup omits defaults, so it gives null exactly when the source leaves 'value' out.
        // value() still returns the default in that case.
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
        return annotatedElement != null && annotatedElement.getAnnotation(QueryParam.class) != null;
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
    public static QueryParamWrapper wrap(Element annotatedElement) {
        // Returns null when the annotation is absent, so callers must check the result.
        return QueryParamWrapper.isAnnotated(annotatedElement) ? new QueryParamWrapper(annotatedElement) : null;

    }

    /**
     * Wraps the provided annotationMirror.
     *
     * @param annotationMirror the underlying annotationMirror
     * @return the wrapper
     */
    public static QueryParamWrapper wrap(AnnotationMirror annotationMirror) {
        // No element is kept, so _annotatedElement() returns null for wrappers built this way.
        return new QueryParamWrapper(null, annotationMirror);

    }

    /**
     * Wraps the provided element and AnnotationMirror.
     *
     * @param annotatedElement the element
     * @param annotationMirror the annotationMirror
     * @return the wrapper
     */
    public static QueryParamWrapper wrap(Element annotatedElement, AnnotationMirror annotationMirror) {
        return new QueryParamWrapper(annotatedElement, annotationMirror);

    }
}
