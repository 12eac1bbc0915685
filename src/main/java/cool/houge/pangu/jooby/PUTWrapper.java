package cool.houge.pangu.jooby;

import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationValue;

/**
 * Typed view of an io.jooby.annotation.PUT mirror. Each accessor reads from the mirror when
 * called, so results always reflect the wrapped mirror.
 */
public class PUTWrapper {

    private final javax.lang.model.element.Element annotatedElement;
    private final javax.lang.model.element.AnnotationMirror annotationMirror;


    /**
     * Called only from wrap(Element) after isAnnotated found PUT, so the looked-up mirror is
     * expected to be present.
     */
    private PUTWrapper(javax.lang.model.element.Element annotatedElement) {
        this.annotatedElement = annotatedElement;
        this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, io.jooby.annotation.PUT.class);
    }

    /**
     * Accepts the mirror unchecked, so the caller must pass a PUT mirror. annotatedElement is null
     * for wrap(AnnotationMirror).
     */
    private PUTWrapper(javax.lang.model.element.Element annotatedElement, javax.lang.model.element.AnnotationMirror annotationMirror) {
        this.annotatedElement = annotatedElement;
        this.annotationMirror = annotationMirror;
    }

    /**
     * Gets the annotated element.
     *
     * @return the annotated element
     */
    public javax.lang.model.element.Element _annotatedElement() {
        // Null if only a mirror was wrapped.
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
        // Returns the declared default when value was not written, rather than null.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "value");
    }

    /**
     * Gets the value attribute as attribute wrapper.
     *
     * @return the value attribute as attribute wrapper
     */
    public PUTAttributevalueWrapper valueAsAttributeWrapper() {
        // Inner wrapper bound to this instance; it does not snapshot the attribute.
        return new PUTAttributevalueWrapper();
    }

    /**
     * Gets the value attribute value.
     * If value is not available, try to take the default value.
     *
     * @return the value attribute
     */
    public String[] value() {
        // Precondition: value resolves to a string array. Entries keep source order and
        // duplicates, an empty array gives an empty result, and other types throw
        // ClassCastException in the casts.
        List<String> result = new ArrayList<>();
        for (AnnotationValue value : ((List<AnnotationValue>) valueAsAnnotationValue().getValue())) {
            result.add((String) value.getValue());
        }
        // The target array is sized exactly, so it is filled directly; for example, one entry
        // gives a length-1 array.
        return result.toArray(new String[result.size()]);
    }


    /**
     * Checks if the value attribute has default value.
     *
     * @return true, if value attribute has default value
     */
    public boolean valueIsDefaultValue() {
        // Queried without defaults, so true means value was not written at the use site, whatever
        // value the default has.
        return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "value") == null;
    }


    /**
     * Gets the path attribute in general {@link AnnotationValue} representation.
     * If path is not available, try to take the default value.
     *
     * @return the path attribute in general {@link AnnotationValue} representation
     */
    public AnnotationValue pathAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "path");
    }

    /**
     * Gets the path attribute as attribute wrapper.
     *
     * @return the path attribute as attribute wrapper
     */
    public PUTAttributepathWrapper pathAsAttributeWrapper() {
        return new PUTAttributepathWrapper();
    }

    /**
     * Gets the path attribute value.
     * If path is not available, try to take the default value.
     *
     * @return the path attribute
     */
    public String[] path() {
        List<String> result = new ArrayList<>();
        // Same unwrapping as value(); path falls back to its declared default when omitted.
        for (AnnotationValue value : ((List<AnnotationValue>) pathAsAnnotationValue().getValue())) {
            result.add((String) value.getValue());
        }
        return result.toArray(new String[result.size()]);
    }


    /**
     * Checks if the path attribute has default value.
     *
     * @return true, if path attribute has default value
     */
    public boolean pathIsDefaultValue() {
        return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "path") == null;
    }


    /**
     * Gets the produces attribute in general {@link AnnotationValue} representation.
     * If produces is not available, try to take the default value.
     *
     * @return the produces attribute in general {@link AnnotationValue} representation
     */
    public AnnotationValue producesAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "produces");
    }

    /**
     * Gets the produces attribute as attribute wrapper.
     *
     * @return the produces attribute as attribute wrapper
     */
    public PUTAttributeproducesWrapper producesAsAttributeWrapper() {
        return new PUTAttributeproducesWrapper();
    }

    /**
     * Gets the produces attribute value.
     * If produces is not available, try to take the default value.
     *
     * @return the produces attribute
     */
    public String[] produces() {
        List<String> result = new ArrayList<>();
        // Same unwrapping as value(), keeping order and duplicates of the string entries.
        for (AnnotationValue value : ((List<AnnotationValue>) producesAsAnnotationValue().getValue())) {
            result.add((String) value.getValue());
        }
        return result.toArray(new String[result.size()]);
    }


    /**
     * Checks if the produces attribute has default value.
     *
     * @return true, if produces attribute has default value
     */
    public boolean producesIsDefaultValue() {
        return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "produces") == null;
    }


    /**
     * Gets the consumes attribute in general {@link AnnotationValue} representation.
     * If consumes is not available, try to take the default value.
     *
     * @return the consumes attribute in general {@link AnnotationValue} representation
     */
    public AnnotationValue consumesAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "consumes");
    }

    /**
     * Gets the consumes attribute as attribute wrapper.
     *
     * @return the consumes attribute as attribute wrapper
     */
    public PUTAttributeconsumesWrapper consumesAsAttributeWrapper() {
        return new PUTAttributeconsumesWrapper();
    }

    /**
     * Gets the consumes attribute value.
     * If consumes is not available, try to take the default value.
     *
     * @return the consumes attribute
     */
    public String[] consumes() {
        List<String> result = new ArrayList<>();
        // Same unwrapping as value(); consumes uses its default when unwritten.
        for (AnnotationValue value : ((List<AnnotationValue>) consumesAsAnnotationValue().getValue())) {
            result.add((String) value.getValue());
        }
        return result.toArray(new String[result.size()]);
    }


    /**
     * Checks if the consumes attribute has default value.
     *
     * @return true, if consumes attribute has default value
     */
    public boolean consumesIsDefaultValue() {
        return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "consumes") == null;
    }


    /**
     * Checks if the wrapped annotation is annotated at given element.
     *
     * @param element element to check annotation against
     * @return true, if wrapped annotation is annotated at given element
     */
    public static boolean isAnnotated(javax.lang.model.element.Element element) {
        // Treats a null element as not annotated instead of throwing.
        return element != null && element.getAnnotation(io.jooby.annotation.PUT.class) != null;
    }

    /**
     * Gets the message writer to write messages attached to the annotated element with the wrapped annotation mirror.
     *
     * @return the message writer to write messages
     */
    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
        // The message targets the annotation as a whole, not one attribute.
        return CompileMessageWriter.at(annotatedElement, annotationMirror);
    }


    /**
     * Wraps the PUT annotation from given element.
     *
     * @param element element to wrap annotation from
     * @return the wrapped annotation (null, if no annotation present on element)
     */
    public static PUTWrapper wrap(javax.lang.model.element.Element element) {
        // Yields null when the element is null or lacks PUT, so callers must check.
        return isAnnotated(element) ? new PUTWrapper(element) : null;
    }

    /**
     * Wraps the PUT annotation mirror.
     *
     * @param annotationMirror the annotation mirror to wrap
     * @return the wrapped annotation mirror
     */
    public static PUTWrapper wrap(javax.lang.model.element.AnnotationMirror annotationMirror) {
        // annotatedElement is left null; only the mirror is held.
        return new PUTWrapper(null, annotationMirror);
    }

    /**
     * Wraps the PUT annotation mirror.
     *
     * @param annotatedElement the element the annotation mirror belongs to
     * @param annotationMirror the annotation mirror to wrap
     * @return the wrapped annotation mirror
     */
    public static PUTWrapper wrap(javax.lang.model.element.Element annotatedElement, javax.lang.model.element.AnnotationMirror annotationMirror) {
        return new PUTWrapper(annotatedElement, annotationMirror);
    }


    /**
     * Non-static inner class, created only through valueAsAttributeWrapper of a PUTWrapper.
     */
    public class PUTAttributevalueWrapper {


        public String[] getValue() {
            return PUTWrapper.this.value();
        }

        /**
         * Gets the message writer to write messages attached to the annotated element with wrapped annotation mirror and the value attribute.
         *
         * @return the message writer to write messages
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Points the diagnostic at the resolved value attribute, which is the default when
            // value was unwritten.
            return CompileMessageWriter.at(annotatedElement, annotationMirror, PUTWrapper.this.valueAsAnnotationValue());
        }

    }

    public class PUTAttributepathWrapper {


        public String[] getValue() {
            return PUTWrapper.this.path();
        }

        /**
         * Gets the message writer to write messages attached to the annotated element with wrapped annotation mirror and the path attribute.
         *
         * @return the message writer to write messages
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(annotatedElement, annotationMirror, PUTWrapper.this.pathAsAnnotationValue());
        }

    }

    public class PUTAttributeproducesWrapper {


        public String[] getValue() {
            return PUTWrapper.this.produces();
        }

        /**
         * Gets the message writer to write messages attached to the annotated element with wrapped annotation mirror and the produces attribute.
         *
         * @return the message writer to write messages
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(annotatedElement, annotationMirror, PUTWrapper.this.producesAsAnnotationValue());
        }

    }

    public class PUTAttributeconsumesWrapper {


        public String[] getValue() {
            return PUTWrapper.this.consumes();
        }

        /**
         * Gets the message writer to write messages attached to the annotated element with wrapped annotation mirror and the consumes attribute.
         *
         * @return the message writer to write messages
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(annotatedElement, annotationMirror, PUTWrapper.this.consumesAsAnnotationValue());
        }

    }

}
