package cool.houge.pangu.jooby.validator;

import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.TypeMirrorWrapper;
import io.toolisticon.aptk.tools.TypeUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import jakarta.validation.constraints.Email;
import jakarta.validation.constraints.Pattern;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;
import javax.lang.model.element.VariableElement;

/**
 * Read-only view of one Email annotation on one element. Attribute values come from the annotation
 * mirror, not from a reflective Email instance, so the Email class itself is only used as a lookup
 * key.
 */
public class EmailWrapper{

    /**
     * The annotated element.
     */
    private final Element annotatedElement;

    /**
     * The annotation mirror this wrapper unwraps.
     */
    private final AnnotationMirror annotationMirror;


    /**
     * Constructor that stores the annotated element and looks up its {@link Email} annotation mirror.
     *
     * @param annotatedElement consumed constructor parameter
     */
    private EmailWrapper(Element annotatedElement) {
        this.annotatedElement = annotatedElement;
        // Every attribute accessor reads this mirror, so it must be the Email annotation found on
        // this element.
        this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, Email.class);

    }

    /**
     * Private constructor for repeatable annotation wrapping.
     * @param annotatedElement annotated element
     * @param annotationMirror annotation mirror
     */
    private EmailWrapper(Element annotatedElement, AnnotationMirror annotationMirror) {
        // The caller supplies the mirror, so several wrappers can share one element when Email is
        // repeated on it.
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
        // The "WithDefaults" lookup returns the value written in source or, if the attribute was
        // omitted, the default declared by Email. So this never depends on whether the user wrote
        // the attribute.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "message");
    }

    /**
     * Wrapper for attribute 'message'
     */
    public class EmailAttributemessageWrapper {

        /**
         * Get the attributes value as default type;
         *
         * @return the attribute value
         */
        public String getValue(){
            // Inner classes are non-static; each instance reads through its enclosing wrapper and
            // sees the same mirror.
            return EmailWrapper.this.message();
        }

        /**
         * Starts CompilerMessage for this attribute for error and warning messages. Chose one of the provided target method on the builder to select the target of the message.
         *
         * @return builder to define the target of the message
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // The message is anchored to this attribute's value, so tools can point at the
            // attribute rather than the whole annotation.
            return CompileMessageWriter.at(EmailWrapper.this.annotatedElement,  EmailWrapper.this.annotationMirror, EmailWrapper.this.messageAsAnnotationValue());
        }



    }

    /**
     * Gets attribute message wrapper to provide further access to attribute related APIs.
     *
     * @return The EmailAttributemessageWrapper
     */
    public EmailAttributemessageWrapper messageAsAttributeWrapper() {
        return new EmailAttributemessageWrapper();
    }

    /**
    * Gets attribute 'message' as java String.
    *
    * @return The attribute value
    */
    public String message() {
        // A String attribute's AnnotationValue holds a java.lang.String, so this cast holds for
        // both explicit and default values.
        return (String) this.messageAsAnnotationValue().getValue();
    }

    /**
     * Checks if attribute 'message' is not set explicitly.
     *
     * @return true if the default value is used
     */
    public boolean messageIsDefaultValue() {
        // The plain lookup only sees attributes written in source, so null here means the declared
        // default is in effect. An explicit value equal to the default still counts as set.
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
    public class EmailAttributegroupsWrapper {

        /**
         * Get the attributes value as TypeMirror array.
         *
         * @return the attribute value
         */
        public javax.lang.model.type.TypeMirror[] groupsAsTypeMirror(){
            return EmailWrapper.this.groupsAsTypeMirror();
        }

        /**
         * Get the attributes value as TypeMirrorWrapper array.
         *
         * @return the attribute value
         */
        public TypeMirrorWrapper[] groupsAsTypeMirrorWrapper(){
            return EmailWrapper.this.groupsAsTypeMirrorWrapper();
        }

        /**
         * Get the attributes value as fully qualified names.
         *
         * @return the attribute value
         */
        public String[] groupsAsFqn(){
            return EmailWrapper.this.groupsAsFqn();
        }

        /**
         * Starts CompilerMessage for this attribute for error and warning messages. Chose one of the provided target method on the builder to select the target of the message.
         *
         * @return builder to define the target of the message
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Anchored on the groups value, whether it was written explicitly or falls back to the
            // default.
            return CompileMessageWriter.at(EmailWrapper.this.annotatedElement,  EmailWrapper.this.annotationMirror, EmailWrapper.this.groupsAsAnnotationValue());
        }



    }

    /**
     * Gets attribute groups wrapper to provide further access to attribute related APIs.
     *
     * @return The EmailAttributegroupsWrapper
     */
    public EmailAttributegroupsWrapper groupsAsAttributeWrapper() {
        return new EmailAttributegroupsWrapper();
    }

    /**
    * Gets attribute 'groups' as javax.lang.model.type.TypeMirror array.
    *
    * @return The attribute value
    */
    public javax.lang.model.type.TypeMirror[] groupsAsTypeMirror() {
        List<javax.lang.model.type.TypeMirror> result = new ArrayList<>();

        // An array-typed attribute comes back as a List of AnnotationValue, one per element. An
        // empty array such as the default for groups gives an empty list and an empty result.
        for (AnnotationValue value : (List<AnnotationValue>) this.groupsAsAnnotationValue().getValue()) {
            // A class literal inside an annotation is exposed as a TypeMirror, not a Class,
            // because the class may not be loadable while processing.
            result.add((javax.lang.model.type.TypeMirror) value.getValue());
        }

        // Order follows the source order of the array elements; duplicates are kept.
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
            // Same values as groupsAsTypeMirror, each wrapped for the toolkit's type helpers.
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
            // Yields names such as "com.example.Default", usable without loading the class.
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
        // False as soon as groups is written, even as an empty array.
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
    public class EmailAttributepayloadWrapper {

        /**
         * Get the attributes value as TypeMirror array.
         *
         * @return the attribute value
         */
        public javax.lang.model.type.TypeMirror[] payloadAsTypeMirror(){
            return EmailWrapper.this.payloadAsTypeMirror();
        }

        /**
         * Get the attributes value as TypeMirrorWrapper array.
         *
         * @return the attribute value
         */
        public TypeMirrorWrapper[] payloadAsTypeMirrorWrapper(){
            return EmailWrapper.this.payloadAsTypeMirrorWrapper();
        }

        /**
         * Get the attributes value as fully qualified names.
         *
         * @return the attribute value
         */
        public String[] payloadAsFqn(){
            return EmailWrapper.this.payloadAsFqn();
        }

        /**
         * Starts CompilerMessage for this attribute for error and warning messages. Chose one of the provided target method on the builder to select the target of the message.
         *
         * @return builder to define the target of the message
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            // Anchored on the payload value, whether written explicitly or taken from the default.
            return CompileMessageWriter.at(EmailWrapper.this.annotatedElement,  EmailWrapper.this.annotationMirror, EmailWrapper.this.payloadAsAnnotationValue());
        }



    }

    /**
     * Gets attribute payload wrapper to provide further access to attribute related APIs.
     *
     * @return The EmailAttributepayloadWrapper
     */
    public EmailAttributepayloadWrapper payloadAsAttributeWrapper() {
        return new EmailAttributepayloadWrapper();
    }

    /**
    * Gets attribute 'payload' as javax.lang.model.type.TypeMirror array.
    *
    * @return The attribute value
    */
    public javax.lang.model.type.TypeMirror[] payloadAsTypeMirror() {
        List<javax.lang.model.type.TypeMirror> result = new ArrayList<>();

        // Same List-of-AnnotationValue shape as groups; an omitted payload yields an empty array.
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
     * Gets attribute 'regexp' value as AnnotationValue.
     *
     * @return the annotation value
     */
    public AnnotationValue regexpAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "regexp");
    }

    /**
     * Wrapper for attribute 'regexp'
     */
    public class EmailAttributeregexpWrapper {

        /**
         * Get the attributes value as default type;
         *
         * @return the attribute value
         */
        public String getValue(){
            return EmailWrapper.this.regexp();
        }

        /**
         * Starts CompilerMessage for this attribute for error and warning messages. Chose one of the provided target method on the builder to select the target of the message.
         *
         * @return builder to define the target of the message
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(EmailWrapper.this.annotatedElement,  EmailWrapper.this.annotationMirror, EmailWrapper.this.regexpAsAnnotationValue());
        }



    }

    /**
     * Gets attribute regexp wrapper to provide further access to attribute related APIs.
     *
     * @return The EmailAttributeregexpWrapper
     */
    public EmailAttributeregexpWrapper regexpAsAttributeWrapper() {
        return new EmailAttributeregexpWrapper();
    }

    /**
    * Gets attribute 'regexp' as java String.
    *
    * @return The attribute value
    */
    public String regexp() {
        // Returns the declared default pattern when regexp is omitted, so callers need no null
        // handling here.
        return (String) this.regexpAsAnnotationValue().getValue();
    }

    /**
     * Checks if attribute 'regexp' is not set explicitly.
     *
     * @return true if the default value is used
     */
    public boolean regexpIsDefaultValue() {
        // A regexp written explicitly as the default string still reports false.
        return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "regexp") == null;
    }

    /**
     * Gets attribute 'flags' value as AnnotationValue.
     *
     * @return the annotation value
     */
    public AnnotationValue flagsAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "flags");
    }

    /**
     * Wrapper for attribute 'flags'
     */
    public class EmailAttributeflagsWrapper {

        /**
         * Get the attributes value as default type;
         *
         * @return the attribute value
         */
        public Pattern.Flag[] getValue(){
            return EmailWrapper.this.flags();
        }

        /**
         * Starts CompilerMessage for this attribute for error and warning messages. Chose one of the provided target method on the builder to select the target of the message.
         *
         * @return builder to define the target of the message
         */
        public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(EmailWrapper.this.annotatedElement,  EmailWrapper.this.annotationMirror, EmailWrapper.this.flagsAsAnnotationValue());
        }



    }

    /**
     * Gets attribute flags wrapper to provide further access to attribute related APIs.
     *
     * @return The EmailAttributeflagsWrapper
     */
    public EmailAttributeflagsWrapper flagsAsAttributeWrapper() {
        return new EmailAttributeflagsWrapper();
    }

    /**
    * Gets attribute 'flags' as jakarta.validation.constraints.Pattern.Flag array.
    *
    * @return The attribute value
    */
    public Pattern.Flag[] flags() {
        List<jakarta.validation.constraints.Pattern.Flag> result = new ArrayList<>();

        // Each enum constant in the array is exposed as a VariableElement, not as the enum value.
        for (AnnotationValue value : (List<AnnotationValue>) this.flagsAsAnnotationValue().getValue()) {
            VariableElement enumValue = (VariableElement) value.getValue();
            // Maps by constant name, e.g. CASE_INSENSITIVE becomes Pattern.Flag.CASE_INSENSITIVE.
            // This needs Pattern.Flag loadable by the processor. A name it lacks makes valueOf
            // throw IllegalArgumentException.
            result.add(jakarta.validation.constraints.Pattern.Flag.valueOf(enumValue.getSimpleName().toString()));
        }

        // An omitted flags attribute falls back to its empty default and gives a zero-length
        // array.
        return result.toArray(new jakarta.validation.constraints.Pattern.Flag[result.size()]);
    }

    /**
     * Checks if attribute 'flags' is not set explicitly.
     *
     * @return true if the default value is used
     */
    public boolean flagsIsDefaultValue() {
        return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "flags") == null;
    }

    /**
     * Checks if annotated element is annotated with {@link Email}.
     *
     * @param element element to check
     * @return flag indicating, if {@link Email} is present on element
     */
    public static boolean isAnnotated(Element element) {
        // getAnnotationsByType also finds repeated Email copies inside their container annotation.
        // A null element is treated as not annotated.
        return element != null && element.getAnnotationsByType(Email.class).length > 0;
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
    public static List<EmailWrapper> wrap(Element element) {
        // Looks for Email both directly and inside its repeatable container Email.List, so
        // repeated uses yield one wrapper each, in source order.
        List<EmailWrapper> result = new ArrayList<>();
        if (element == null) {
            return result;
        }
        AnnotationMirror single = AnnotationUtils.getAnnotationMirror(element, Email.class);
        if (single != null) {
            result.add(wrap(element, single));
        }
        AnnotationMirror container = AnnotationUtils.getAnnotationMirror(element, Email.List.class);
        if (container != null) {
            for (AnnotationValue value : (List<AnnotationValue>) AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(container, "value").getValue()) {
                result.add(wrap(element, (AnnotationMirror) value.getValue()));
            }
        }
        // Gives an empty list, never null, when the element carries no Email.
        return result;
    }

    /**
     * Wraps the given annotation mirror.
     *
     * @param element elements whose annotation should be wrapped
     * @param annotationMirror annotation to wrap
     * @return wrapped annotation mirror
     */
    public static EmailWrapper wrap(Element element, AnnotationMirror annotationMirror) {
        // Does not check that the mirror is an Email annotation; the accessors assume Email's
        // attribute names.
        return new EmailWrapper(element,annotationMirror);
    }



}
