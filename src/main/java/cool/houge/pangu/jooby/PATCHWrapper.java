package cool.houge.pangu.jooby;

import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationValue;

/**
 * Typed view of an io.jooby.annotation.PATCH mirror. Every accessor reads the mirror again on each
 * call, so nothing is cached.
 */
public class PATCHWrapper {

    private final javax.lang.model.element.Element annotatedElement;
    private final javax.lang.model.element.AnnotationMirror annotationMirror;


    /**
     * Reached only through wrap(Element) after isAnnotated has found PATCH, so the mirror lookup
     * is expected to succeed.
     */
    private PATCHWrapper(javax.lang.model.element.Element annotatedElement) {
        this.annotatedElement = annotatedElement;
        this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, io.jooby.annotation.PATCH.class);
    }

    /**
     * Does no lookup and no type check, so the caller must make sure the mirror is a PATCH mirror.
     * annotatedElement is null when built through wrap(AnnotationMirror).
     */
    private PATCHWrapper(javax.lang.model.element.Element annotatedElement, javax.lang.model.element.AnnotationMirror annotationMirror) {
        this.annotatedElement = annotatedElement;
        this.annotationMirror = annotationMirror;
    }

    /**
     * Gets the annotated element.
     *
     * @return the annotated element
     */
    public javax.lang.model.element.Element _annotatedElement() {
        // Null when the wrapper was built from a mirror alone.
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
        // Falls back to the declared default, so a PATCH that omits value still yields a value
        // here.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "value");
    }

    /**
     * Gets the value attribute as attribute wrapper.
     *
     * @return the value attribute as attribute wrapper
     */
    public PATCHAttributevalueWrapper valueAsAttributeWrapper() {
        // The inner wrapper is bound to this instance and re-reads the attribute whenever it is
        // asked.
        return new PATCHAttributevalueWrapper();
    }

    /**
     * Gets the value attribute value.
     * If value is not available, try to take the default value.
     *
     * @return the value attribute
     */
    public String[] value() {
        // Precondition: value resolves to a string array. Entries are unwrapped in source order
        // with duplicates kept, an empty array gives a zero-length result, and any other attribute
        // type fails the casts with ClassCastException.
        List<String> result = new ArrayList<>();
        for (AnnotationValue value : ((List<AnnotationValue>) valueAsAnnotationValue().getValue())) {
            result.add((String) value.getValue());
        }
        // The array is sized exactly, so toArray fills it in place; for example, two entries "/a"
        // and "/b" give a length-2 array.
        return result.toArray(new String[result.size()]);
    }


    /**
     * Checks if the value attribute has default value.
     *
     * @return true, if value attribute has default value
     */
    public boolean valueIsDefaultValue() {
        // Looks the attribute up without defaults, so true means value was not written at the use
        // site. It does not compare the written value with the default.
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
    public PATCHAttributepathWrapper pathAsAttributeWrapper() {
        return new PATCHAttributepathWrapper();
    }

    /**
     * Gets the path attribute value.
     * If path is not available, try to take the default value.
     *
     * @return the path attribute
     */
    public String[] path() {
        List<String> result = new ArrayList<>();
        // Same conversion and precondition as value(); an unwritten path yields its default.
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
    public PATCHAttributeproducesWrapper producesAsAttributeWrapper() {
        return new PATCHAttributeproducesWrapper();
    }

    /**
     * Gets the produces attribute value.
     * If produces is not available, try to take the default value.
     *
     * @return the produces attribute
     */
    public String[] produces() {
        List<String> result = new ArrayList<>();
        // Same unwrapping as value(): string entries only, in order, with an empty array giving an
        // empty result.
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
    public PATCHAttributeconsumesWrapper consumesAsAttributeWrapper() {
        return new PATCHAttributeconsumesWrapper();
    }

    /**
     * Gets the consumes attribute value.
     * If consumes is not available, try to take the default value.
     *
     * @return the consumes attribute
     */
    public String[] consumes() {
        List<String> result = new ArrayList<>();
        // Same unwrapping as value(); an unwritten consumes yields its declared default.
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
        // A null element counts as not annotated instead of throwing.
        return element != null && element.getAnnotation(io.jooby.annotation.PATCH.class) != null;
    }

    /**
     * Gets the message writer to write messages attached to the annotated element with the wrapped annotation mirror.
     *
     * @return the message writer to write messages
     */
    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
        // Anchors the message to the annotation as a whole. Use an attribute wrapper's
        // compilerMessage to point at a single attribute.
        return CompileMessageWriter.at(annotatedElement, annotationMirror);
    }


    /**
     * Wraps the PATCH annotation from given element.
     *
     * @param element element to wrap annotation from
     * @return the wrapped annotation (null, if no annotation present on element)
     */
    public static PATCHWrapper wrap(javax.lang.model.element.Element element) {
        // Returns null for a null or unannotated element, so callers must check the result before
        // use.
        return isAnnotated(element) ? new PATCHWrapper(element) : null;
    }

    /**
     * Wraps the PATCH annotation mirror.
     *
     * @param annotationMirror the annotation mirror to wrap
     * @return the wrapped annotation mirror
     */
    public static PATCHWrapper wrap(javax.lang.model.element.AnnotationMirror annotationMirror) {
        // annotatedElement stays null here; only the mirror is kept.
        return new PATCHWrapper(null, annotationMirror);
    }

    /**
     * Wraps the PATCH annotation mirror.
     *
     * @param annotatedElement the element the annotation mirror belongs to
     * @param annotationMirror the annotation mirror to wrap
     * @return the wrapped annotation mirror
     */
    public static PATCHWrapper wrap(javax.lang.model.element.Element annotatedElement, javax.lang.model.element.AnnotationMirror annotationMirror) {
        return new PATCHWrapper(annotatedElement, annotationMirror);
    }


    /**
     * Non-static inner class, so it exists only through valueAsAttributeWrapper on a live
     * PATCHWrapper.
     */
    public class PATCHAttributevalueWrapper {


        public String[] getValue() {
            return PATCHWrapper.this.value();
        }

        /**
         * Gets the message writer to write messages attached to the annotated element with wrapped annotation mirror and the value attribute.
         *
         * @return the message writer to write messages
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Passes the resolved attribute value so the diagnostic points at value. When value is
            // unwritten, that is the default value.
            return CompileMessageWriter.at(annotatedElement, annotationMirror, PATCHWrapper.this.valueAsAnnotationValue());
        }

    }

    public class PATCHAttributepathWrapper {


        public String[] getValue() {
            return PATCHWrapper.this.path();
        }

        /**
         * Gets the message writer to write messages attached to the annotated element with wrapped annotation mirror and the path attribute.
         *
         * @return the message writer to write messages
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Same as for value, but for path; the resolved value includes the default fallback.
            return CompileMessageWriter.at(annotatedElement, annotationMirror, PATCHWrapper.this.pathAsAnnotationValue());
        }

    }

    public class PATCHAttributeproducesWrapper {


        public String[] getValue() {
            return PATCHWrapper.this.produces();
        }

        /**
         * Gets the message writer to write messages attached to the annotated element with wrapped annotation mirror and the produces attribute.
         *
         * @return the message writer to write messages
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(annotatedElement, annotationMirror, PATCHWrapper.this.producesAsAnnotationValue());
        }

    }

    public class PATCHAttributeconsumesWrapper {


        public String[] getValue() {
            return PATCHWrapper.this.consumes();
        }

        /**
         * Gets the message writer to write messages attached to the annotated element with wrapped annotation mirror and the consumes attribute.
         *
         * @return the message writer to write messages
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(annotatedElement, annotationMirror, PATCHWrapper.this.consumesAsAnnotationValue());
        }

    }

}
