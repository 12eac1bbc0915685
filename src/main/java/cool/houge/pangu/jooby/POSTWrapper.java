package cool.houge.pangu.jooby;

import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationValue;

/**
 * Typed view of an io.jooby.annotation.POST mirror. The attributes are read from the mirror on
 * every call, and nothing is stored besides the element and the mirror.
 */
public class POSTWrapper {

    private final javax.lang.model.element.Element annotatedElement;
    private final javax.lang.model.element.AnnotationMirror annotationMirror;


    /**
     * Used only by wrap(Element) once isAnnotated has confirmed POST, so the mirror lookup is
     * expected to find it.
     */
    private POSTWrapper(javax.lang.model.element.Element annotatedElement) {
        this.annotatedElement = annotatedElement;
        this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, io.jooby.annotation.POST.class);
    }

    /**
     * Takes the mirror as given, with no check that it is a POST mirror. annotatedElement is null
     * when reached through wrap(AnnotationMirror).
     */
    private POSTWrapper(javax.lang.model.element.Element annotatedElement, javax.lang.model.element.AnnotationMirror annotationMirror) {
        this.annotatedElement = annotatedElement;
        this.annotationMirror = annotationMirror;
    }

    /**
     * Gets the annotated element.
     *
     * @return the annotated element
     */
    public javax.lang.model.element.Element _annotatedElement() {
        // Null for wrappers built from a mirror alone.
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
        // Uses the declared default when value was not written, so omitting it does not yield null
        // here.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "value");
    }

    /**
     * Gets the value attribute as attribute wrapper.
     *
     * @return the value attribute as attribute wrapper
     */
    public POSTAttributevalueWrapper valueAsAttributeWrapper() {
        // The returned wrapper shares this instance's element and mirror and reads the attribute
        // afresh each time.
        return new POSTAttributevalueWrapper();
    }

    /**
     * Gets the value attribute value.
     * If value is not available, try to take the default value.
     *
     * @return the value attribute
     */
    public String[] value() {
        // Precondition: value resolves to a string array. Order and duplicates are kept, an empty
        // array yields an empty result, and a non-string entry throws ClassCastException.
        List<String> result = new ArrayList<>();
        for (AnnotationValue value : ((List<AnnotationValue>) valueAsAnnotationValue().getValue())) {
            result.add((String) value.getValue());
        }
        // An exactly sized target array is filled in place; for example, three entries give a
        // length-3 array.
        return result.toArray(new String[result.size()]);
    }


    /**
     * Checks if the value attribute has default value.
     *
     * @return true, if value attribute has default value
     */
    public boolean valueIsDefaultValue() {
        // Queried without defaults, so true only means value is absent from the use site. A
        // written value equal to the default still gives false.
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
    public POSTAttributepathWrapper pathAsAttributeWrapper() {
        return new POSTAttributepathWrapper();
    }

    /**
     * Gets the path attribute value.
     * If path is not available, try to take the default value.
     *
     * @return the path attribute
     */
    public String[] path() {
        List<String> result = new ArrayList<>();
        // Same unwrapping and precondition as value(); an unwritten path falls back to its
        // default.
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
    public POSTAttributeproducesWrapper producesAsAttributeWrapper() {
        return new POSTAttributeproducesWrapper();
    }

    /**
     * Gets the produces attribute value.
     * If produces is not available, try to take the default value.
     *
     * @return the produces attribute
     */
    public String[] produces() {
        List<String> result = new ArrayList<>();
        // Same string-array unwrapping as value(), with order and duplicates preserved.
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
    public POSTAttributeconsumesWrapper consumesAsAttributeWrapper() {
        return new POSTAttributeconsumesWrapper();
    }

    /**
     * Gets the consumes attribute value.
     * If consumes is not available, try to take the default value.
     *
     * @return the consumes attribute
     */
    public String[] consumes() {
        List<String> result = new ArrayList<>();
        // Same string-array unwrapping as value(), with the default used when consumes is
        // unwritten.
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
        // Null-safe: a null element is reported as not annotated.
        return element != null && element.getAnnotation(io.jooby.annotation.POST.class) != null;
    }

    /**
     * Gets the message writer to write messages attached to the annotated element with the wrapped annotation mirror.
     *
     * @return the message writer to write messages
     */
    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
        // Attaches the message to the whole annotation. The attribute wrappers narrow it to one
        // attribute.
        return CompileMessageWriter.at(annotatedElement, annotationMirror);
    }


    /**
     * Wraps the POST annotation from given element.
     *
     * @param element element to wrap annotation from
     * @return the wrapped annotation (null, if no annotation present on element)
     */
    public static POSTWrapper wrap(javax.lang.model.element.Element element) {
        // Null for a null element or one without POST, so the result must be checked.
        return isAnnotated(element) ? new POSTWrapper(element) : null;
    }

    /**
     * Wraps the POST annotation mirror.
     *
     * @param annotationMirror the annotation mirror to wrap
     * @return the wrapped annotation mirror
     */
    public static POSTWrapper wrap(javax.lang.model.element.AnnotationMirror annotationMirror) {
        // No element is known here, so annotatedElement is null.
        return new POSTWrapper(null, annotationMirror);
    }

    /**
     * Wraps the POST annotation mirror.
     *
     * @param annotatedElement the element the annotation mirror belongs to
     * @param annotationMirror the annotation mirror to wrap
     * @return the wrapped annotation mirror
     */
    public static POSTWrapper wrap(javax.lang.model.element.Element annotatedElement, javax.lang.model.element.AnnotationMirror annotationMirror) {
        return new POSTWrapper(annotatedElement, annotationMirror);
    }


    /**
     * Non-static inner class, reachable only via valueAsAttributeWrapper on an existing
     * POSTWrapper.
     */
    public class POSTAttributevalueWrapper {


        public String[] getValue() {
            return POSTWrapper.this.value();
        }

        /**
         * Gets the message writer to write messages attached to the annotated element with wrapped annotation mirror and the value attribute.
         *
         * @return the message writer to write messages
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Supplies the resolved value attribute so the diagnostic points at it. That value is
            // the default when value was not written.
            return CompileMessageWriter.at(annotatedElement, annotationMirror, POSTWrapper.this.valueAsAnnotationValue());
        }

    }

    public class POSTAttributepathWrapper {


        public String[] getValue() {
            return POSTWrapper.this.path();
        }

        /**
         * Gets the message writer to write messages attached to the annotated element with wrapped annotation mirror and the path attribute.
         *
         * @return the message writer to write messages
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Same as for value, but targeting path; the resolved value may be the default.
            return CompileMessageWriter.at(annotatedElement, annotationMirror, POSTWrapper.this.pathAsAnnotationValue());
        }

    }

    public class POSTAttributeproducesWrapper {


        public String[] getValue() {
            return POSTWrapper.this.produces();
        }

        /**
         * Gets the message writer to write messages attached to the annotated element with wrapped annotation mirror and the produces attribute.
         *
         * @return the message writer to write messages
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(annotatedElement, annotationMirror, POSTWrapper.this.producesAsAnnotationValue());
        }

    }

    public class POSTAttributeconsumesWrapper {


        public String[] getValue() {
            return POSTWrapper.this.consumes();
        }

        /**
         * Gets the message writer to write messages attached to the annotated element with wrapped annotation mirror and the consumes attribute.
         *
         * @return the message writer to write messages
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(annotatedElement, annotationMirror, POSTWrapper.this.consumesAsAnnotationValue());
        }

    }

}
