package cool.houge.pangu.jooby.validator;

import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.TypeMirrorWrapper;
import io.toolisticon.aptk.tools.TypeUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import jakarta.validation.constraints.Size;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

/**
 * Read-only view of one Size annotation on one element. Values are taken from the annotation
 * mirror, so Size is used only as a lookup key.
 */
public class SizeWrapper{

    /**
     * The annotated element.
     */
    private final Element annotatedElement;

    /**
     * The annotation mirror this wrapper unwraps.
     */
    private final AnnotationMirror annotationMirror;


    /**
     * Constructor that stores the annotated element and looks up its {@link Size} annotation mirror.
     *
     * @param annotatedElement consumed constructor parameter
     */
    private SizeWrapper(Element annotatedElement) {
        this.annotatedElement = annotatedElement;
        // All accessors read this mirror, so it must be the Size annotation found on this element.
        this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, Size.class);

    }

    /**
     * Private constructor for repeatable annotation wrapping.
     * @param annotatedElement annotated element
     * @param annotationMirror annotation mirror
     */
    private SizeWrapper(Element annotatedElement, AnnotationMirror annotationMirror) {
        // The caller supplies the mirror, so repeated Size annotations on one element each get
        // their own wrapper.
        this.annotatedElement = annotatedElement;
        this.annotationMirror = annotationMirror;
    }

    // Getter methods
    /**
     * Gets the annotated element of the wrapped annotation mirror.
     *
     * @return The annotated element
     */
    public Element _annotatedElement() {
        return annotatedElement;
    }

    /**
     * Gets the wrapped annotation mirror.
     *
     * @return The annotation mirror
     */
    public AnnotationMirror _annotationMirror() {
        return annotationMirror;
    }

    /**
     * Gets attribute 'message' value as AnnotationValue.
     *
     * @return the annotation value
     */
    public AnnotationValue messageAsAnnotationValue() {
        // Returns the value written in source or, if omitted, the default declared by Size.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "message");
    }

    /**
     * Wrapper for attribute 'message'
     */
    public class SizeAttributemessageWrapper {

        /**
         * Get the attributes value as default type;
         *
         * @return the attribute value
         */
        public String getValue(){
            // Non-static inner class; it reads through the enclosing wrapper's mirror.
            return SizeWrapper.this.message();
        }

        /**
         * Starts CompilerMessage for this attribute for error and warning messages. Chose one of the provided target method on the builder to select the target of the message.
         *
         * @return builder to define the target of the message
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // The message is anchored to the message attribute's value rather than the whole
            // annotation.
            return CompileMessageWriter.at(SizeWrapper.this.annotatedElement,  SizeWrapper.this.annotationMirror, SizeWrapper.this.messageAsAnnotationValue());
        }



    }

    /**
     * Gets attribute message wrapper to provide further access to attribute related APIs.
     *
     * @return The SizeAttributemessageWrapper
     */
    public SizeAttributemessageWrapper messageAsAttributeWrapper() {
        return new SizeAttributemessageWrapper();
    }

    /**
    * Gets attribute 'message' as java String.
    *
    * @return The attribute value
    */
    public String message() {
        // String attributes are held as java.lang.String, so the cast holds for explicit and
        // default values.
        return (String) this.messageAsAnnotationValue().getValue();
    }

    /**
     * Checks if attribute 'message' is not set explicitly.
     *
     * @return true if the default value is used
     */
    public boolean messageIsDefaultValue() {
        // Null means the attribute was not written in source. An explicit value equal to the
        // default still counts as set.
        return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "message") == null;
    }

    /**
     * Gets attribute 'groups' value as AnnotationValue.
     *
     * @return the annotation value
     */
    public AnnotationValue groupsAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "groups");
    }

    /**
     * Wrapper for attribute 'groups'
     */
    public class SizeAttributegroupsWrapper {

        /**
         * Get the attributes value as TypeMirror array.
         *
         * @return the attribute value
         */
        public javax.lang.model.type.TypeMirror[] groupsAsTypeMirror(){
            return SizeWrapper.this.groupsAsTypeMirror();
        }

        /**
         * Get the attributes value as TypeMirrorWrapper array.
         *
         * @return the attribute value
         */
        public TypeMirrorWrapper[] groupsAsTypeMirrorWrapper(){
            return SizeWrapper.this.groupsAsTypeMirrorWrapper();
        }

        /**
         * Get the attributes value as fully qualified names.
         *
         * @return the attribute value
         */
        public String[] groupsAsFqn(){
            return SizeWrapper.this.groupsAsFqn();
        }

        /**
         * Starts CompilerMessage for this attribute for error and warning messages. Chose one of the provided target method on the builder to select the target of the message.
         *
         * @return builder to define the target of the message
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SizeWrapper.this.annotatedElement,  SizeWrapper.this.annotationMirror, SizeWrapper.this.groupsAsAnnotationValue());
        }



    }

    /**
     * Gets attribute groups wrapper to provide further access to attribute related APIs.
     *
     * @return The SizeAttributegroupsWrapper
     */
    public SizeAttributegroupsWrapper groupsAsAttributeWrapper() {
        return new SizeAttributegroupsWrapper();
    }

    /**
    * Gets attribute 'groups' as javax.lang.model.type.TypeMirror array.
    *
    * @return The attribute value
    */
    public javax.lang.model.type.TypeMirror[] groupsAsTypeMirror() {
        List<javax.lang.model.type.TypeMirror> result = new ArrayList<>();

        // Array attributes arrive as a List of AnnotationValue. The empty default for groups
        // yields an empty array.
        for (AnnotationValue value : (List<AnnotationValue>) this.groupsAsAnnotationValue().getValue()) {
            // Class literals are exposed as TypeMirror because the class may not be loadable while
            // processing.
            result.add((javax.lang.model.type.TypeMirror) value.getValue());
        }

        // Keeps source order and any duplicates.
        return result.toArray(new javax.lang.model.type.TypeMirror[result.size()]);
    }

    /**
    * Gets attribute 'groups' as TypeMirrorWrapper array.
    *
    * @return The attribute value
    */
    public TypeMirrorWrapper[] groupsAsTypeMirrorWrapper() {
        List<TypeMirrorWrapper> result = new ArrayList<>();

        for (AnnotationValue value : (List<AnnotationValue>) this.groupsAsAnnotationValue().getValue()) {
            result.add(TypeMirrorWrapper.wrap((javax.lang.model.type.TypeMirror) value.getValue()));
        }

        return result.toArray(new TypeMirrorWrapper[result.size()]);
    }

    /**
    * Gets attribute 'groups' as fully qualified name.
    *
    * @return The attribute value
    */
    public String[] groupsAsFqn() {
        List<String> result = new ArrayList<>();

        for (AnnotationValue value : (List<AnnotationValue>) this.groupsAsAnnotationValue().getValue()) {
            // Converts each type to its qualified name without loading the class.
            result.add(TypeUtils.TypeConversion.convertToFqn((javax.lang.model.type.TypeMirror) value.getValue()));
        }

        return result.toArray(new String[result.size()]);
    }

    /**
     * Checks if attribute 'groups' is not set explicitly.
     *
     * @return true if the default value is used
     */
    public boolean groupsIsDefaultValue() {
        // False once groups is written, even as an empty array.
        return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "groups") == null;
    }

    /**
     * Gets attribute 'payload' value as AnnotationValue.
     *
     * @return the annotation value
     */
    public AnnotationValue payloadAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "payload");
    }

    /**
     * Wrapper for attribute 'payload'
     */
    public class SizeAttributepayloadWrapper {

        /**
         * Get the attributes value as TypeMirror array.
         *
         * @return the attribute value
         */
        public javax.lang.model.type.TypeMirror[] payloadAsTypeMirror(){
            return SizeWrapper.this.payloadAsTypeMirror();
        }

        /**
         * Get the attributes value as TypeMirrorWrapper array.
         *
         * @return the attribute value
         */
        public TypeMirrorWrapper[] payloadAsTypeMirrorWrapper(){
            return SizeWrapper.this.payloadAsTypeMirrorWrapper();
        }

        /**
         * Get the attributes value as fully qualified names.
         *
         * @return the attribute value
         */
        public String[] payloadAsFqn(){
            return SizeWrapper.this.payloadAsFqn();
        }

        /**
         * Starts CompilerMessage for this attribute for error and warning messages. Chose one of the provided target method on the builder to select the target of the message.
         *
         * @return builder to define the target of the message
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SizeWrapper.this.annotatedElement,  SizeWrapper.this.annotationMirror, SizeWrapper.this.payloadAsAnnotationValue());
        }



    }

    /**
     * Gets attribute payload wrapper to provide further access to attribute related APIs.
     *
     * @return The SizeAttributepayloadWrapper
     */
    public SizeAttributepayloadWrapper payloadAsAttributeWrapper() {
        return new SizeAttributepayloadWrapper();
    }

    /**
    * Gets attribute 'payload' as javax.lang.model.type.TypeMirror array.
    *
    * @return The attribute value
    */
    public javax.lang.model.type.TypeMirror[] payloadAsTypeMirror() {
        List<javax.lang.model.type.TypeMirror> result = new ArrayList<>();

        // Same List-of-AnnotationValue shape as groups; an omitted payload gives a zero-length
        // array.
        for (AnnotationValue value : (List<AnnotationValue>) this.payloadAsAnnotationValue().getValue()) {
            result.add((javax.lang.model.type.TypeMirror) value.getValue());
        }

        return result.toArray(new javax.lang.model.type.TypeMirror[result.size()]);
    }

    /**
    * Gets attribute 'payload' as TypeMirrorWrapper array.
    *
    * @return The attribute value
    */
    public TypeMirrorWrapper[] payloadAsTypeMirrorWrapper() {
        List<TypeMirrorWrapper> result = new ArrayList<>();

        for (AnnotationValue value : (List<AnnotationValue>) this.payloadAsAnnotationValue().getValue()) {
            result.add(TypeMirrorWrapper.wrap((javax.lang.model.type.TypeMirror) value.getValue()));
        }

        return result.toArray(new TypeMirrorWrapper[result.size()]);
    }

    /**
    * Gets attribute 'payload' as fully qualified name.
    *
    * @return The attribute value
    */
    public String[] payloadAsFqn() {
        List<String> result = new ArrayList<>();

        for (AnnotationValue value : (List<AnnotationValue>) this.payloadAsAnnotationValue().getValue()) {
            result.add(TypeUtils.TypeConversion.convertToFqn((javax.lang.model.type.TypeMirror) value.getValue()));
        }

        return result.toArray(new String[result.size()]);
    }

    /**
     * Checks if attribute 'payload' is not set explicitly.
     *
     * @return true if the default value is used
     */
    public boolean payloadIsDefaultValue() {
        return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "payload") == null;
    }

    /**
     * Gets attribute 'min' value as AnnotationValue.
     *
     * @return the annotation value
     */
    public AnnotationValue minAsAnnotationValue() {
        // Falls back to Size's declared default when min is not written.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "min");
    }

    /**
     * Wrapper for attribute 'min'
     */
    public class SizeAttributeminWrapper {

        /**
         * Get the attributes value as default type;
         *
         * @return the attribute value
         */
        public int getValue(){
            // Unboxes through min(), so it has the same cast rules.
            return SizeWrapper.this.min();
        }

        /**
         * Starts CompilerMessage for this attribute for error and warning messages. Chose one of the provided target method on the builder to select the target of the message.
         *
         * @return builder to define the target of the message
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SizeWrapper.this.annotatedElement,  SizeWrapper.this.annotationMirror, SizeWrapper.this.minAsAnnotationValue());
        }



    }

    /**
     * Gets attribute min wrapper to provide further access to attribute related APIs.
     *
     * @return The SizeAttributeminWrapper
     */
    public SizeAttributeminWrapper minAsAttributeWrapper() {
        return new SizeAttributeminWrapper();
    }

    /**
    * Gets attribute 'min' as int.
    *
    * @return The attribute value
    */
    public int min() {
        // The AnnotationValue holds a boxed Integer. The cast unboxes it and would throw
        // ClassCastException for any other boxed type.
        return (int) this.minAsAnnotationValue().getValue();
    }

    /**
     * Checks if attribute 'min' is not set explicitly.
     *
     * @return true if the default value is used
     */
    public boolean minIsDefaultValue() {
        // False whenever min is written, even if it equals the default.
        return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "min") == null;
    }

    /**
     * Gets attribute 'max' value as AnnotationValue.
     *
     * @return the annotation value
     */
    public AnnotationValue maxAsAnnotationValue() {
        // Falls back to Size's declared default when max is not written.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "max");
    }

    /**
     * Wrapper for attribute 'max'
     */
    public class SizeAttributemaxWrapper {

        /**
         * Get the attributes value as default type;
         *
         * @return the attribute value
         */
        public int getValue(){
            return SizeWrapper.this.max();
        }

        /**
         * Starts CompilerMessage for this attribute for error and warning messages. Chose one of the provided target method on the builder to select the target of the message.
         *
         * @return builder to define the target of the message
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SizeWrapper.this.annotatedElement,  SizeWrapper.this.annotationMirror, SizeWrapper.this.maxAsAnnotationValue());
        }



    }

    /**
     * Gets attribute max wrapper to provide further access to attribute related APIs.
     *
     * @return The SizeAttributemaxWrapper
     */
    public SizeAttributemaxWrapper maxAsAttributeWrapper() {
        return new SizeAttributemaxWrapper();
    }

    /**
    * Gets attribute 'max' as int.
    *
    * @return The attribute value
    */
    public int max() {
        // Unboxes an Integer in the same way as min(). No ordering between min and max is checked
        // here.
        return (int) this.maxAsAnnotationValue().getValue();
    }

    /**
     * Checks if attribute 'max' is not set explicitly.
     *
     * @return true if the default value is used
     */
    public boolean maxIsDefaultValue() {
        // False whenever max is written, even if it equals the default.
        return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "max") == null;
    }

    /**
     * Checks if annotated element is annotated with {@link Size}.
     *
     * @param element element to check
     * @return flag indicating, if {@link Size} is present on element
     */
    public static boolean isAnnotated(Element element) {
        // getAnnotationsByType also finds repeated Size annotations inside their container. A null
        // element gives false.
        return element != null && element.getAnnotationsByType(Size.class).length > 0;
    }


    /**
     * Starts CompilerMessage for this annotation for error and warning messages. Chose one of the provided target method on the builder to select the target of the message.
     *
     * @return builder to define the target of the message
     */
    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
        // Anchored on the whole annotation rather than one attribute.
        return CompileMessageWriter.at(annotatedElement, annotationMirror);
    }

    /**
     * Wraps annotated element.
     *
     * @return list of annotation wrappers. Can include repeated annotations
     */
    public static List<SizeWrapper> wrap(Element element) {
        // Looks for Size both directly and inside its repeatable container Size.List, so
        // repeated uses yield one wrapper each, in source order.
        List<SizeWrapper> result = new ArrayList<>();
        if (element == null) {
            return result;
        }
        AnnotationMirror single = AnnotationUtils.getAnnotationMirror(element, Size.class);
        if (single != null) {
            result.add(wrap(element, single));
        }
        AnnotationMirror container = AnnotationUtils.getAnnotationMirror(element, Size.List.class);
        if (container != null) {
            for (AnnotationValue value : (List<AnnotationValue>) AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(container, "value").getValue()) {
                result.add(wrap(element, (AnnotationMirror) value.getValue()));
            }
        }
        // Gives an empty list, never null, when the element carries no Size.
        return result;
    }

    /**
     * Wraps the given annotation mirror.
     *
     * @param element elements whose annotation should be wrapped
     * @param annotationMirror annotation to wrap
     * @return wrapped annotation mirror
     */
    public static SizeWrapper wrap(Element element, AnnotationMirror annotationMirror) {
        // The mirror's type is not checked; the accessors assume Size's attribute names.
        return new SizeWrapper(element,annotationMirror);
    }

}
