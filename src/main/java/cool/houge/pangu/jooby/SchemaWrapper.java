/*
 * Gives an annotation processor typed, read-only access to the attributes of a Swagger @Schema
 * annotation on a source element during compilation. Each attribute gets the same group of
 * methods: an AnnotationValue lookup that falls back to the declared default, a typed getter that
 * casts or converts that value, a check for whether the attribute was written in source, and a
 * small inner wrapper whose compilerMessage places a diagnostic at that attribute. Every method
 * reads from the two final fields set once by the static wrap factories, and each getter repeats
 * its lookup, so nothing is cached. Call wrap(Element) when only the element is known; it returns
 * null when @Schema is absent, so check for null before calling any getter.
 */
package cool.houge.pangu.jooby;

import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.media.Schema.AccessMode;
import io.swagger.v3.oas.annotations.media.Schema.AdditionalPropertiesValue;
import io.swagger.v3.oas.annotations.media.Schema.RequiredMode;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.TypeMirrorWrapper;
import io.toolisticon.aptk.tools.TypeUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter.CompileMessageWriterStart;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.TypeMirror;

/**
 * Both constructors are private, so instances come only from the static wrap methods at the end.
 * Nothing is changed after construction, so repeated calls on one instance always see the same
 * element and mirror.
 */
public class SchemaWrapper {

    /**
     * The source element the annotation sits on. It is null for instances built by
     * wrap(AnnotationMirror), and it is passed on as is to every compilerMessage and to
     * externalDocs().
     */
    private final Element annotatedElement;
    private final AnnotationMirror annotationMirror;

    private SchemaWrapper(Element annotatedElement) {
        this.annotatedElement = annotatedElement;
        this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, Schema.class);
    }

    /**
     * Stores both arguments as given, with no lookup and no check. The caller therefore decides
     * which element and mirror the diagnostics refer to.
     */
    private SchemaWrapper(Element annotatedElement, AnnotationMirror annotationMirror) {
        this.annotatedElement = annotatedElement;
        this.annotationMirror = annotationMirror;
    }

    /**
     * Returns the element exactly as stored, which is null for instances created through
     * wrap(AnnotationMirror).
     */
    public Element _annotatedElement() {
        return annotatedElement;
    }

    /**
     * Returns the stored mirror unchanged, so callers can read it directly through the language
     * model when they need more than the typed getters give.
     */
    public AnnotationMirror _annotationMirror() {
        return annotationMirror;
    }

    // begin implementation attribute

    public AnnotationValue implementationAsAnnotationValue() {
        // Uses the lookup that includes defaults, so a value comes back even when the annotation
        // in source omits implementation. All the typed implementation getters below start from
        // this value. implementationIsDefaultValue instead uses the lookup without defaults, which
        // is how it can tell an omitted attribute from a written one.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "implementation");
    }

    /**
     * A non-static inner class, so each instance is bound to the SchemaWrapper that created it and
     * forwards every call to the outer getters. It adds only an attribute-specific
     * compilerMessage, which lets a caller report a problem with implementation without rebuilding
     * the lookup.
     */
    public class SchemaAttributeimplementationWrapper {

        public TypeMirror implementationAsTypeMirror() {
            return SchemaWrapper.this.implementationAsTypeMirror();
        }

        public TypeMirrorWrapper implementationAsTypeMirrorWrapper() {
            return SchemaWrapper.this.implementationAsTypeMirrorWrapper();
        }

        public String implementationAsFqn() {
            return SchemaWrapper.this.implementationAsFqn();
        }

        public CompileMessageWriterStart compilerMessage() {
            // Passes the attribute's own AnnotationValue as the third argument. The diagnostic can
            // then point at this attribute's value rather than only at the annotation as a whole,
            // which is what the outer compilerMessage does.
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, implementationAsAnnotationValue());
        }

    }

    public SchemaAttributeimplementationWrapper implementationAsAttributeWrapper() {
        // Creates a fresh wrapper on every call. The wrapper holds no state of its own, so
        // creating several for the same attribute gives equivalent objects.
        return new SchemaAttributeimplementationWrapper();
    }

    public TypeMirror implementationAsTypeMirror() {
        // In the language model a class-literal attribute is represented as a TypeMirror, not a
        // java.lang.Class, so the raw value is cast to TypeMirror instead of being loaded as a
        // class.
        return (TypeMirror) implementationAsAnnotationValue().getValue();
    }

    public TypeMirrorWrapper implementationAsTypeMirrorWrapper() {
        // Repeats the lookup and the cast instead of calling implementationAsTypeMirror, then
        // wraps the mirror in the aptk TypeMirrorWrapper so callers can use that library's type
        // helpers.
        return TypeMirrorWrapper.wrap((TypeMirror) implementationAsAnnotationValue().getValue());
    }

    public String implementationAsFqn() {
        // Builds on implementationAsTypeMirror and converts the mirror to its fully qualified name
        // as text. This is useful when generated code or messages need the type name rather than
        // the model object.
        return TypeUtils.TypeConversion.convertToFqn(implementationAsTypeMirror());
    }

    public boolean implementationIsDefaultValue() {
        // Uses the lookup without defaults. A null result means the annotation in source has no
        // implementation entry, so the method returns true. When implementation is written out,
        // the lookup returns its value and the method returns false.
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "implementation");

    }

    // end

    // begin not attribute

    public AnnotationValue notAsAnnotationValue() {
        // The not attribute follows the implementation pattern exactly. It holds a single class
        // literal, read as a TypeMirror, and this lookup supplies the default when the source
        // omits it.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "not");
    }

    /**
     * Like every attribute wrapper here, it reads nothing itself. Each call goes back to the outer
     * instance, so it reflects the same mirror as the SchemaWrapper that made it.
     */
    public class SchemaAttributenotWrapper {

        public TypeMirror notAsTypeMirror() {
            return SchemaWrapper.this.notAsTypeMirror();
        }

        public TypeMirrorWrapper notAsTypeMirrorWrapper() {
            return SchemaWrapper.this.notAsTypeMirrorWrapper();
        }

        public String notAsFqn() {
            return SchemaWrapper.this.notAsFqn();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, notAsAnnotationValue());
        }

    }

    public SchemaAttributenotWrapper notAsAttributeWrapper() {
        return new SchemaAttributenotWrapper();
    }

    public TypeMirror notAsTypeMirror() {
        // Casts directly to TypeMirror. If the mirror held something other than a class literal
        // under this name, the cast would throw ClassCastException.
        return (TypeMirror) notAsAnnotationValue().getValue();
    }

    public TypeMirrorWrapper notAsTypeMirrorWrapper() {
        return TypeMirrorWrapper.wrap((TypeMirror) notAsAnnotationValue().getValue());
    }

    public String notAsFqn() {
        return TypeUtils.TypeConversion.convertToFqn(notAsTypeMirror());
    }

    public boolean notIsDefaultValue() {
        // Returns true only when the lookup without defaults finds no not entry in the source
        // annotation.
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "not");

    }

    // end

    // begin oneOf attribute

    public AnnotationValue oneOfAsAnnotationValue() {
        // For an array attribute, the lookup returns one AnnotationValue whose own value is the
        // list of entries. The three oneOf array getters below each unpack that list separately,
        // and none of them shares work with the others.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "oneOf");
    }

    public class SchemaAttributeoneOfWrapper {

        public TypeMirror[] oneOfAsTypeMirror() {
            return SchemaWrapper.this.oneOfAsTypeMirror();
        }

        public TypeMirrorWrapper[] oneOfAsTypeMirrorWrapper() {
            return SchemaWrapper.this.oneOfAsTypeMirrorWrapper();
        }

        public String[] oneOfAsFqn() {
            return SchemaWrapper.this.oneOfAsFqn();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, oneOfAsAnnotationValue());
        }

    }

    public SchemaAttributeoneOfWrapper oneOfAsAttributeWrapper() {
        return new SchemaAttributeoneOfWrapper();
    }

    public TypeMirror[] oneOfAsTypeMirror() {
        List<TypeMirror> result = new ArrayList<TypeMirror>();
        // Following the language model's rule, an array attribute's value is a list of
        // AnnotationValue, one per entry. Each entry is unwrapped to its TypeMirror in declaration
        // order. For oneOf = {A.class, B.class} the loop runs twice and produces A then B. An
        // omitted oneOf yields the declared default, and an empty default gives a zero-length
        // array.
        for (AnnotationValue value : (List<AnnotationValue>) oneOfAsAnnotationValue().getValue()) {
            result.add((TypeMirror) value.getValue());
        }
        // Copies the entries into a new array on every call. A caller that changes the returned
        // array affects neither the mirror nor the result of later calls.
        return result.toArray(new TypeMirror[result.size()]);
    }

    public TypeMirrorWrapper[] oneOfAsTypeMirrorWrapper() {
        List<TypeMirrorWrapper> result = new ArrayList<TypeMirrorWrapper>();
        for (AnnotationValue value : (List<AnnotationValue>) oneOfAsAnnotationValue().getValue()) {
            // Wraps each entry separately, so the result array has one TypeMirrorWrapper per class
            // literal, in the same order as oneOfAsTypeMirror.
            result.add(TypeMirrorWrapper.wrap((TypeMirror) value.getValue()));
        }
        return result.toArray(new TypeMirrorWrapper[result.size()]);
    }

    public String[] oneOfAsFqn() {
        List<String> result = new ArrayList<String>();
        for (AnnotationValue value : (List<AnnotationValue>) oneOfAsAnnotationValue().getValue()) {
            // Converts each entry to its qualified name as text. For oneOf = {A.class, B.class}
            // the result has two strings in that order, and its length always matches the array
            // returned by oneOfAsTypeMirror.
            result.add(TypeUtils.TypeConversion.convertToFqn((TypeMirror) value.getValue()));
        }
        return result.toArray(new String[result.size()]);
    }

    public boolean oneOfIsDefaultValue() {
        // Lets a caller tell an omitted oneOf from a written one, even when both lead to the same
        // array from the getters above.
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "oneOf");

    }

    // end

    // begin anyOf attribute

    public AnnotationValue anyOfAsAnnotationValue() {
        // anyOf is handled the same way as oneOf: a list of class literals. The default is
        // supplied by this lookup when the source leaves anyOf out.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "anyOf");
    }

    public class SchemaAttributeanyOfWrapper {

        public TypeMirror[] anyOfAsTypeMirror() {
            return SchemaWrapper.this.anyOfAsTypeMirror();
        }

        public TypeMirrorWrapper[] anyOfAsTypeMirrorWrapper() {
            return SchemaWrapper.this.anyOfAsTypeMirrorWrapper();
        }

        public String[] anyOfAsFqn() {
            return SchemaWrapper.this.anyOfAsFqn();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, anyOfAsAnnotationValue());
        }

    }

    public SchemaAttributeanyOfWrapper anyOfAsAttributeWrapper() {
        return new SchemaAttributeanyOfWrapper();
    }

    public TypeMirror[] anyOfAsTypeMirror() {
        List<TypeMirror> result = new ArrayList<TypeMirror>();
        // The cast to List<AnnotationValue> relies on the model's rule for array attributes. Each
        // entry is cast again to TypeMirror because anyOf holds class literals, so an entry of any
        // other kind would fail with ClassCastException.
        for (AnnotationValue value : (List<AnnotationValue>) anyOfAsAnnotationValue().getValue()) {
            result.add((TypeMirror) value.getValue());
        }
        return result.toArray(new TypeMirror[result.size()]);
    }

    public TypeMirrorWrapper[] anyOfAsTypeMirrorWrapper() {
        List<TypeMirrorWrapper> result = new ArrayList<TypeMirrorWrapper>();
        for (AnnotationValue value : (List<AnnotationValue>) anyOfAsAnnotationValue().getValue()) {
            result.add(TypeMirrorWrapper.wrap((TypeMirror) value.getValue()));
        }
        return result.toArray(new TypeMirrorWrapper[result.size()]);
    }

    public String[] anyOfAsFqn() {
        List<String> result = new ArrayList<String>();
        for (AnnotationValue value : (List<AnnotationValue>) anyOfAsAnnotationValue().getValue()) {
            result.add(TypeUtils.TypeConversion.convertToFqn((TypeMirror) value.getValue()));
        }
        return result.toArray(new String[result.size()]);
    }

    public boolean anyOfIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "anyOf");

    }

    // end

    // begin allOf attribute

    public AnnotationValue allOfAsAnnotationValue() {
        // allOf again holds a list of class literals. Its three array getters follow the same
        // unpack-and-copy pattern as oneOf and anyOf, each reading the list anew.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "allOf");
    }

    public class SchemaAttributeallOfWrapper {

        public TypeMirror[] allOfAsTypeMirror() {
            return SchemaWrapper.this.allOfAsTypeMirror();
        }

        public TypeMirrorWrapper[] allOfAsTypeMirrorWrapper() {
            return SchemaWrapper.this.allOfAsTypeMirrorWrapper();
        }

        public String[] allOfAsFqn() {
            return SchemaWrapper.this.allOfAsFqn();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, allOfAsAnnotationValue());
        }

    }

    public SchemaAttributeallOfWrapper allOfAsAttributeWrapper() {
        return new SchemaAttributeallOfWrapper();
    }

    public TypeMirror[] allOfAsTypeMirror() {
        List<TypeMirror> result = new ArrayList<TypeMirror>();
        // Keeps source order, so allOf = {Base.class, Extra.class} produces an array with Base at
        // index 0 and Extra at index 1.
        for (AnnotationValue value : (List<AnnotationValue>) allOfAsAnnotationValue().getValue()) {
            result.add((TypeMirror) value.getValue());
        }
        return result.toArray(new TypeMirror[result.size()]);
    }

    public TypeMirrorWrapper[] allOfAsTypeMirrorWrapper() {
        List<TypeMirrorWrapper> result = new ArrayList<TypeMirrorWrapper>();
        for (AnnotationValue value : (List<AnnotationValue>) allOfAsAnnotationValue().getValue()) {
            result.add(TypeMirrorWrapper.wrap((TypeMirror) value.getValue()));
        }
        return result.toArray(new TypeMirrorWrapper[result.size()]);
    }

    public String[] allOfAsFqn() {
        List<String> result = new ArrayList<String>();
        for (AnnotationValue value : (List<AnnotationValue>) allOfAsAnnotationValue().getValue()) {
            result.add(TypeUtils.TypeConversion.convertToFqn((TypeMirror) value.getValue()));
        }
        return result.toArray(new String[result.size()]);
    }

    public boolean allOfIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "allOf");

    }

    // end

    // begin name attribute

    public AnnotationValue nameAsAnnotationValue() {
        // name is a plain String attribute. This lookup fills in the declared default when it is
        // omitted, so the getter below never depends on the attribute being written.
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "name");
    }

    public class SchemaAttributenameWrapper {

        public String getValue() {
            // Forwards to the outer name(), so the wrapper and the outer getter always return the
            // same text.
            return SchemaWrapper.this.name();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, nameAsAnnotationValue());
        }

    }

    public SchemaAttributenameWrapper nameAsAttributeWrapper() {
        return new SchemaAttributenameWrapper();
    }

    public String name() {
        // A String attribute's model value is a java.lang.String, so the cast only narrows Object.
        // When name is omitted, this returns the annotation's declared default rather than null.
        return (java.lang.String) nameAsAnnotationValue().getValue();
    }

    public boolean nameIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "name");

    }

    // end

    // begin title attribute

    public AnnotationValue titleAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "title");
    }

    public class SchemaAttributetitleWrapper {

        public String getValue() {
            return SchemaWrapper.this.title();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, titleAsAnnotationValue());
        }

    }

    public SchemaAttributetitleWrapper titleAsAttributeWrapper() {
        return new SchemaAttributetitleWrapper();
    }

    public String title() {
        // title is read the same way as name. Use titleIsDefaultValue to find out whether the
        // returned text was actually written in source.
        return (java.lang.String) titleAsAnnotationValue().getValue();
    }

    public boolean titleIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "title");

    }

    // end

    // begin multipleOf attribute

    public AnnotationValue multipleOfAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "multipleOf");
    }

    public class SchemaAttributemultipleOfWrapper {

        public double getValue() {
            // The primitive return type means the outer getter's unboxed double is returned
            // directly. No null can reach the caller.
            return SchemaWrapper.this.multipleOf();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, multipleOfAsAnnotationValue());
        }

    }

    public SchemaAttributemultipleOfWrapper multipleOfAsAttributeWrapper() {
        return new SchemaAttributemultipleOfWrapper();
    }

    public double multipleOf() {
        // The model gives this numeric value boxed as a Double. The cast from Object to double
        // unboxes it in one step, so multipleOf = 0.5 returns 0.5. A value of any other boxed type
        // would throw ClassCastException.
        return (double) multipleOfAsAnnotationValue().getValue();
    }

    public boolean multipleOfIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "multipleOf");

    }

    // end

    // begin maximum attribute

    public AnnotationValue maximumAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "maximum");
    }

    public class SchemaAttributemaximumWrapper {

        public String getValue() {
            return SchemaWrapper.this.maximum();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, maximumAsAnnotationValue());
        }

    }

    public SchemaAttributemaximumWrapper maximumAsAttributeWrapper() {
        return new SchemaAttributemaximumWrapper();
    }

    public String maximum() {
        // maximum is a String attribute of this annotation. The bound is returned as text, exactly
        // as written, and this method does no numeric parsing.
        return (java.lang.String) maximumAsAnnotationValue().getValue();
    }

    public boolean maximumIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "maximum");

    }

    // end

    // begin exclusiveMaximum attribute

    public AnnotationValue exclusiveMaximumAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "exclusiveMaximum");
    }

    public class SchemaAttributeexclusiveMaximumWrapper {

        public boolean getValue() {
            return SchemaWrapper.this.exclusiveMaximum();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, exclusiveMaximumAsAnnotationValue());
        }

    }

    public SchemaAttributeexclusiveMaximumWrapper exclusiveMaximumAsAttributeWrapper() {
        return new SchemaAttributeexclusiveMaximumWrapper();
    }

    public boolean exclusiveMaximum() {
        // Boolean attributes are unboxed from Boolean in the same single cast. This returns only
        // the flag, so it has to be combined with maximum() to form an actual bound.
        return (boolean) exclusiveMaximumAsAnnotationValue().getValue();
    }

    public boolean exclusiveMaximumIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "exclusiveMaximum");

    }

    // end

    // begin minimum attribute

    public AnnotationValue minimumAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "minimum");
    }

    public class SchemaAttributeminimumWrapper {

        public String getValue() {
            return SchemaWrapper.this.minimum();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, minimumAsAnnotationValue());
        }

    }

    public SchemaAttributeminimumWrapper minimumAsAttributeWrapper() {
        return new SchemaAttributeminimumWrapper();
    }

    public String minimum() {
        // Like maximum, the lower bound stays as unparsed text. Parsing and range checks happen
        // outside this class, if at all.
        return (java.lang.String) minimumAsAnnotationValue().getValue();
    }

    public boolean minimumIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "minimum");

    }

    // end

    // begin exclusiveMinimum attribute

    public AnnotationValue exclusiveMinimumAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "exclusiveMinimum");
    }

    public class SchemaAttributeexclusiveMinimumWrapper {

        public boolean getValue() {
            return SchemaWrapper.this.exclusiveMinimum();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, exclusiveMinimumAsAnnotationValue());
        }

    }

    public SchemaAttributeexclusiveMinimumWrapper exclusiveMinimumAsAttributeWrapper() {
        return new SchemaAttributeexclusiveMinimumWrapper();
    }

    public boolean exclusiveMinimum() {
        return (boolean) exclusiveMinimumAsAnnotationValue().getValue();
    }

    public boolean exclusiveMinimumIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "exclusiveMinimum");

    }

    // end

    // begin maxLength attribute

    public AnnotationValue maxLengthAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "maxLength");
    }

    public class SchemaAttributemaxLengthWrapper {

        public int getValue() {
            return SchemaWrapper.this.maxLength();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, maxLengthAsAnnotationValue());
        }

    }

    public SchemaAttributemaxLengthWrapper maxLengthAsAttributeWrapper() {
        return new SchemaAttributemaxLengthWrapper();
    }

    public int maxLength() {
        // The model gives int attributes boxed as Integer, and the cast unboxes them, so maxLength
        // = 10 returns 10. An omitted maxLength still returns the declared default, so check
        // maxLengthIsDefaultValue to tell an unset limit from a written one.
        return (int) maxLengthAsAnnotationValue().getValue();
    }

    public boolean maxLengthIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "maxLength");

    }

    // end

    // begin minLength attribute

    public AnnotationValue minLengthAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "minLength");
    }

    public class SchemaAttributeminLengthWrapper {

        public int getValue() {
            return SchemaWrapper.this.minLength();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, minLengthAsAnnotationValue());
        }

    }

    public SchemaAttributeminLengthWrapper minLengthAsAttributeWrapper() {
        return new SchemaAttributeminLengthWrapper();
    }

    public int minLength() {
        // minLength is read on its own. Nothing in this class compares it with maxLength or
        // rejects a minimum larger than the maximum.
        return (int) minLengthAsAnnotationValue().getValue();
    }

    public boolean minLengthIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "minLength");

    }

    // end

    // begin pattern attribute

    public AnnotationValue patternAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "pattern");
    }

    public class SchemaAttributepatternWrapper {

        public String getValue() {
            return SchemaWrapper.this.pattern();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, patternAsAnnotationValue());
        }

    }

    public SchemaAttributepatternWrapper patternAsAttributeWrapper() {
        return new SchemaAttributepatternWrapper();
    }

    public String pattern() {
        // The pattern text is returned as written and is not compiled. This method does not detect
        // an invalid regular expression.
        return (java.lang.String) patternAsAnnotationValue().getValue();
    }

    public boolean patternIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "pattern");

    }

    // end

    // begin maxProperties attribute

    public AnnotationValue maxPropertiesAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "maxProperties");
    }

    public class SchemaAttributemaxPropertiesWrapper {

        public int getValue() {
            return SchemaWrapper.this.maxProperties();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, maxPropertiesAsAnnotationValue());
        }

    }

    public SchemaAttributemaxPropertiesWrapper maxPropertiesAsAttributeWrapper() {
        return new SchemaAttributemaxPropertiesWrapper();
    }

    public int maxProperties() {
        // Unboxed from Integer like maxLength. maxProperties and minProperties are read
        // independently, with no check between them.
        return (int) maxPropertiesAsAnnotationValue().getValue();
    }

    public boolean maxPropertiesIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "maxProperties");

    }

    // end

    // begin minProperties attribute

    public AnnotationValue minPropertiesAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "minProperties");
    }

    public class SchemaAttributeminPropertiesWrapper {

        public int getValue() {
            return SchemaWrapper.this.minProperties();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, minPropertiesAsAnnotationValue());
        }

    }

    public SchemaAttributeminPropertiesWrapper minPropertiesAsAttributeWrapper() {
        return new SchemaAttributeminPropertiesWrapper();
    }

    public int minProperties() {
        return (int) minPropertiesAsAnnotationValue().getValue();
    }

    public boolean minPropertiesIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "minProperties");

    }

    // end

    // begin requiredProperties attribute

    public AnnotationValue requiredPropertiesAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "requiredProperties");
    }

    public class SchemaAttributerequiredPropertiesWrapper {

        public String[] getValue() {
            return SchemaWrapper.this.requiredProperties();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, requiredPropertiesAsAnnotationValue());
        }

    }

    public SchemaAttributerequiredPropertiesWrapper requiredPropertiesAsAttributeWrapper() {
        return new SchemaAttributerequiredPropertiesWrapper();
    }

    public String[] requiredProperties() {
        List<String> result = new ArrayList<String>();
        // Unpacks a list of String entries into a new array in declaration order.
        // requiredProperties = {"a", "b"} returns an array of length two, holding a then b.
        for (AnnotationValue value : (List<AnnotationValue>) requiredPropertiesAsAnnotationValue().getValue()) {
            result.add((java.lang.String) value.getValue());
        }
        return result.toArray(new String[result.size()]);
    }

    public boolean requiredPropertiesIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "requiredProperties");

    }

    // end

    // begin required attribute

    public AnnotationValue requiredAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "required");
    }

    public class SchemaAttributerequiredWrapper {

        public boolean getValue() {
            return SchemaWrapper.this.required();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, requiredAsAnnotationValue());
        }

    }

    public SchemaAttributerequiredWrapper requiredAsAttributeWrapper() {
        return new SchemaAttributerequiredWrapper();
    }

    public boolean required() {
        // required and requiredMode are separate attributes. This getter reads only the boolean
        // one and does not consult requiredMode.
        return (boolean) requiredAsAnnotationValue().getValue();
    }

    public boolean requiredIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "required");

    }

    // end

    // begin requiredMode attribute

    public AnnotationValue requiredModeAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "requiredMode");
    }

    public class SchemaAttributerequiredModeWrapper {

        public RequiredMode getValue() {
            return SchemaWrapper.this.requiredMode();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, requiredModeAsAnnotationValue());
        }

    }

    public SchemaAttributerequiredModeWrapper requiredModeAsAttributeWrapper() {
        return new SchemaAttributerequiredModeWrapper();
    }

    public RequiredMode requiredMode() {
        // In the model an enum attribute is the VariableElement of the enum constant, not the
        // runtime enum value. The constant's simple name is therefore mapped back through valueOf:
        // a written RequiredMode.REQUIRED gives the name REQUIRED and then the runtime constant.
        // valueOf throws IllegalArgumentException if the enum on the processor's classpath lacks
        // that name.
        VariableElement enumValue = (VariableElement) requiredModeAsAnnotationValue().getValue();
        return RequiredMode.valueOf(enumValue.getSimpleName().toString());
    }

    public boolean requiredModeIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "requiredMode");

    }

    // end

    // begin description attribute

    public AnnotationValue descriptionAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "description");
    }

    public class SchemaAttributedescriptionWrapper {

        public String getValue() {
            return SchemaWrapper.this.description();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, descriptionAsAnnotationValue());
        }

    }

    public SchemaAttributedescriptionWrapper descriptionAsAttributeWrapper() {
        return new SchemaAttributedescriptionWrapper();
    }

    public String description() {
        // Returns the description text verbatim, with the declared default when it is omitted.
        // Nothing here trims or otherwise changes the text.
        return (java.lang.String) descriptionAsAnnotationValue().getValue();
    }

    public boolean descriptionIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "description");

    }

    // end

    // begin format attribute

    public AnnotationValue formatAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "format");
    }

    public class SchemaAttributeformatWrapper {

        public String getValue() {
            return SchemaWrapper.this.format();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, formatAsAnnotationValue());
        }

    }

    public SchemaAttributeformatWrapper formatAsAttributeWrapper() {
        return new SchemaAttributeformatWrapper();
    }

    public String format() {
        return (java.lang.String) formatAsAnnotationValue().getValue();
    }

    public boolean formatIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "format");

    }

    // end

    // begin ref attribute

    public AnnotationValue refAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "ref");
    }

    public class SchemaAttributerefWrapper {

        public String getValue() {
            return SchemaWrapper.this.ref();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, refAsAnnotationValue());
        }

    }

    public SchemaAttributerefWrapper refAsAttributeWrapper() {
        return new SchemaAttributerefWrapper();
    }

    public String ref() {
        // ref is returned as plain text. This class does not check it against any other schema or
        // type.
        return (java.lang.String) refAsAnnotationValue().getValue();
    }

    public boolean refIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "ref");

    }

    // end

    // begin nullable attribute

    public AnnotationValue nullableAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "nullable");
    }

    public class SchemaAttributenullableWrapper {

        public boolean getValue() {
            return SchemaWrapper.this.nullable();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, nullableAsAnnotationValue());
        }

    }

    public SchemaAttributenullableWrapper nullableAsAttributeWrapper() {
        return new SchemaAttributenullableWrapper();
    }

    public boolean nullable() {
        // Unboxed like the other boolean flags. The result is the written value or the
        // annotation's declared default.
        return (boolean) nullableAsAnnotationValue().getValue();
    }

    public boolean nullableIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "nullable");

    }

    // end

    // begin readOnly attribute

    public AnnotationValue readOnlyAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "readOnly");
    }

    public class SchemaAttributereadOnlyWrapper {

        public boolean getValue() {
            return SchemaWrapper.this.readOnly();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, readOnlyAsAnnotationValue());
        }

    }

    public SchemaAttributereadOnlyWrapper readOnlyAsAttributeWrapper() {
        return new SchemaAttributereadOnlyWrapper();
    }

    public boolean readOnly() {
        // readOnly, writeOnly and accessMode are each read on their own. Nothing here reconciles a
        // combination such as readOnly and writeOnly both being true.
        return (boolean) readOnlyAsAnnotationValue().getValue();
    }

    public boolean readOnlyIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "readOnly");

    }

    // end

    // begin writeOnly attribute

    public AnnotationValue writeOnlyAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "writeOnly");
    }

    public class SchemaAttributewriteOnlyWrapper {

        public boolean getValue() {
            return SchemaWrapper.this.writeOnly();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, writeOnlyAsAnnotationValue());
        }

    }

    public SchemaAttributewriteOnlyWrapper writeOnlyAsAttributeWrapper() {
        return new SchemaAttributewriteOnlyWrapper();
    }

    public boolean writeOnly() {
        // Same single-cast unboxing as readOnly, from a separate attribute lookup.
        return (boolean) writeOnlyAsAnnotationValue().getValue();
    }

    public boolean writeOnlyIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "writeOnly");

    }

    // end

    // begin accessMode attribute

    public AnnotationValue accessModeAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "accessMode");
    }

    public class SchemaAttributeaccessModeWrapper {

        public AccessMode getValue() {
            return SchemaWrapper.this.accessMode();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, accessModeAsAnnotationValue());
        }

    }

    public SchemaAttributeaccessModeWrapper accessModeAsAttributeWrapper() {
        return new SchemaAttributeaccessModeWrapper();
    }

    public AccessMode accessMode() {
        // Resolved through the constant's simple name, the same way as requiredMode. For
        // AccessMode.READ_ONLY the VariableElement's name READ_ONLY is passed to valueOf.
        VariableElement enumValue = (VariableElement) accessModeAsAnnotationValue().getValue();
        return AccessMode.valueOf(enumValue.getSimpleName().toString());
    }

    public boolean accessModeIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "accessMode");

    }

    // end

    // begin example attribute

    public AnnotationValue exampleAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "example");
    }

    public class SchemaAttributeexampleWrapper {

        public String getValue() {
            return SchemaWrapper.this.example();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, exampleAsAnnotationValue());
        }

    }

    public SchemaAttributeexampleWrapper exampleAsAttributeWrapper() {
        return new SchemaAttributeexampleWrapper();
    }

    public String example() {
        // The example is kept as raw text. Any interpretation of its contents, such as JSON, is
        // not done here.
        return (java.lang.String) exampleAsAnnotationValue().getValue();
    }

    public boolean exampleIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "example");

    }

    // end

    // begin externalDocs attribute

    public AnnotationValue externalDocsAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "externalDocs");
    }

    public class SchemaAttributeexternalDocsWrapper {

        /**
         * Offers only the raw nested mirror. For a typed view, call the outer externalDocs()
         * method instead.
         */
        public AnnotationMirror externalDocsAsAnnotationMirror() {
            return SchemaWrapper.this.externalDocsAsAnnotationMirror();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, externalDocsAsAnnotationValue());
        }

    }

    public SchemaAttributeexternalDocsWrapper externalDocsAsAttributeWrapper() {
        return new SchemaAttributeexternalDocsWrapper();
    }

    public AnnotationMirror externalDocsAsAnnotationMirror() {
        // A nested annotation attribute's model value is an AnnotationMirror. The cast exposes it
        // directly, without wrapping.
        return (javax.lang.model.element.AnnotationMirror) externalDocsAsAnnotationValue().getValue();
    }

    public ExternalDocumentationWrapper externalDocs() {
        // Wraps the nested mirror with this instance's annotatedElement so that diagnostics from
        // the nested wrapper refer to the same source element. For a wrapper made from a mirror
        // alone, that element is null.
        return ExternalDocumentationWrapper.wrap(annotatedElement, (javax.lang.model.element.AnnotationMirror) externalDocsAsAnnotationValue().getValue());
    }

    public boolean externalDocsIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "externalDocs");

    }

    // end

    // begin deprecated attribute

    public AnnotationValue deprecatedAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "deprecated");
    }

    public class SchemaAttributedeprecatedWrapper {

        public boolean getValue() {
            return SchemaWrapper.this.deprecated();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, deprecatedAsAnnotationValue());
        }

    }

    public SchemaAttributedeprecatedWrapper deprecatedAsAttributeWrapper() {
        return new SchemaAttributedeprecatedWrapper();
    }

    public boolean deprecated() {
        // Unboxed from Boolean. The result reflects the attribute on the annotation only, not any
        // @Deprecated on the element itself.
        return (boolean) deprecatedAsAnnotationValue().getValue();
    }

    public boolean deprecatedIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "deprecated");

    }

    // end

    // begin type attribute

    public AnnotationValue typeAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "type");
    }

    public class SchemaAttributetypeWrapper {

        public String getValue() {
            return SchemaWrapper.this.type();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, typeAsAnnotationValue());
        }

    }

    public SchemaAttributetypeWrapper typeAsAttributeWrapper() {
        return new SchemaAttributetypeWrapper();
    }

    public String type() {
        // type is a String attribute, unrelated to the Class-valued implementation. It is returned
        // as the written text or the declared default.
        return (java.lang.String) typeAsAnnotationValue().getValue();
    }

    public boolean typeIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "type");

    }

    // end

    // begin allowableValues attribute

    public AnnotationValue allowableValuesAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "allowableValues");
    }

    public class SchemaAttributeallowableValuesWrapper {

        public String[] getValue() {
            return SchemaWrapper.this.allowableValues();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, allowableValuesAsAnnotationValue());
        }

    }

    public SchemaAttributeallowableValuesWrapper allowableValuesAsAttributeWrapper() {
        return new SchemaAttributeallowableValuesWrapper();
    }

    public String[] allowableValues() {
        List<String> result = new ArrayList<String>();
        // Converts a String array attribute to a new array, preserving source order, so
        // allowableValues = {"x", "y"} returns x then y. An omitted attribute returns whatever the
        // declared default holds.
        for (AnnotationValue value : (List<AnnotationValue>) allowableValuesAsAnnotationValue().getValue()) {
            result.add((java.lang.String) value.getValue());
        }
        return result.toArray(new String[result.size()]);
    }

    public boolean allowableValuesIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "allowableValues");

    }

    // end

    // begin defaultValue attribute

    public AnnotationValue defaultValueAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "defaultValue");
    }

    public class SchemaAttributedefaultValueWrapper {

        public String getValue() {
            return SchemaWrapper.this.defaultValue();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, defaultValueAsAnnotationValue());
        }

    }

    public SchemaAttributedefaultValueWrapper defaultValueAsAttributeWrapper() {
        return new SchemaAttributedefaultValueWrapper();
    }

    public String defaultValue() {
        // Reads the annotation attribute called defaultValue and returns its text. This is
        // separate from defaultValueIsDefaultValue below, which reports only whether that
        // attribute was written in source.
        return (java.lang.String) defaultValueAsAnnotationValue().getValue();
    }

    public boolean defaultValueIsDefaultValue() {
        // Despite the doubled wording, this checks only whether a defaultValue entry is present in
        // the source annotation, like every other IsDefaultValue method here.
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "defaultValue");

    }

    // end

    // begin discriminatorProperty attribute

    public AnnotationValue discriminatorPropertyAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "discriminatorProperty");
    }

    public class SchemaAttributediscriminatorPropertyWrapper {

        public String getValue() {
            return SchemaWrapper.this.discriminatorProperty();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, discriminatorPropertyAsAnnotationValue());
        }

    }

    public SchemaAttributediscriminatorPropertyWrapper discriminatorPropertyAsAttributeWrapper() {
        return new SchemaAttributediscriminatorPropertyWrapper();
    }

    public String discriminatorProperty() {
        // Returned as the written text. It is not linked to discriminatorMapping, which is read
        // separately.
        return (java.lang.String) discriminatorPropertyAsAnnotationValue().getValue();
    }

    public boolean discriminatorPropertyIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "discriminatorProperty");

    }

    // end

    // begin discriminatorMapping attribute

    public AnnotationValue discriminatorMappingAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "discriminatorMapping");
    }

    public class SchemaAttributediscriminatorMappingWrapper {

        public AnnotationMirror[] discriminatorMappingAsAnnotationMirrorArray() {
            return SchemaWrapper.this.discriminatorMappingAsAnnotationMirrorArray();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, discriminatorMappingAsAnnotationValue());
        }

    }

    public SchemaAttributediscriminatorMappingWrapper discriminatorMappingAsAttributeWrapper() {
        return new SchemaAttributediscriminatorMappingWrapper();
    }

    public AnnotationMirror[] discriminatorMappingAsAnnotationMirrorArray() {
        List<AnnotationMirror> result = new ArrayList<AnnotationMirror>();
        // Each entry of this array attribute is itself a nested annotation. The entries are
        // returned as raw AnnotationMirrors in declaration order, without wrapping.
        for (AnnotationValue value : (List<AnnotationValue>) discriminatorMappingAsAnnotationValue().getValue()) {
            result.add((javax.lang.model.element.AnnotationMirror) value.getValue());
        }
        return result.toArray(new AnnotationMirror[result.size()]);
    }

    public boolean discriminatorMappingIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "discriminatorMapping");

    }

    // end

    // begin hidden attribute

    public AnnotationValue hiddenAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "hidden");
    }

    public class SchemaAttributehiddenWrapper {

        public boolean getValue() {
            return SchemaWrapper.this.hidden();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, hiddenAsAnnotationValue());
        }

    }

    public SchemaAttributehiddenWrapper hiddenAsAttributeWrapper() {
        return new SchemaAttributehiddenWrapper();
    }

    public boolean hidden() {
        // Unboxed from Boolean. Whether a hidden schema is skipped is up to the code that reads
        // this flag.
        return (boolean) hiddenAsAnnotationValue().getValue();
    }

    public boolean hiddenIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "hidden");

    }

    // end

    // begin enumAsRef attribute

    public AnnotationValue enumAsRefAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "enumAsRef");
    }

    public class SchemaAttributeenumAsRefWrapper {

        public boolean getValue() {
            return SchemaWrapper.this.enumAsRef();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, enumAsRefAsAnnotationValue());
        }

    }

    public SchemaAttributeenumAsRefWrapper enumAsRefAsAttributeWrapper() {
        return new SchemaAttributeenumAsRefWrapper();
    }

    public boolean enumAsRef() {
        // Another boolean flag, read the same way as hidden.
        return (boolean) enumAsRefAsAnnotationValue().getValue();
    }

    public boolean enumAsRefIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "enumAsRef");

    }

    // end

    // begin subTypes attribute

    public AnnotationValue subTypesAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "subTypes");
    }

    public class SchemaAttributesubTypesWrapper {

        public TypeMirror[] subTypesAsTypeMirror() {
            return SchemaWrapper.this.subTypesAsTypeMirror();
        }

        public TypeMirrorWrapper[] subTypesAsTypeMirrorWrapper() {
            return SchemaWrapper.this.subTypesAsTypeMirrorWrapper();
        }

        public String[] subTypesAsFqn() {
            return SchemaWrapper.this.subTypesAsFqn();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, subTypesAsAnnotationValue());
        }

    }

    public SchemaAttributesubTypesWrapper subTypesAsAttributeWrapper() {
        return new SchemaAttributesubTypesWrapper();
    }

    public TypeMirror[] subTypesAsTypeMirror() {
        List<TypeMirror> result = new ArrayList<TypeMirror>();
        // Unpacked like oneOf, giving one TypeMirror per class literal in declaration order.
        // subTypes = {Cat.class, Dog.class} gives Cat then Dog.
        for (AnnotationValue value : (List<AnnotationValue>) subTypesAsAnnotationValue().getValue()) {
            result.add((TypeMirror) value.getValue());
        }
        return result.toArray(new TypeMirror[result.size()]);
    }

    public TypeMirrorWrapper[] subTypesAsTypeMirrorWrapper() {
        List<TypeMirrorWrapper> result = new ArrayList<TypeMirrorWrapper>();
        for (AnnotationValue value : (List<AnnotationValue>) subTypesAsAnnotationValue().getValue()) {
            result.add(TypeMirrorWrapper.wrap((TypeMirror) value.getValue()));
        }
        return result.toArray(new TypeMirrorWrapper[result.size()]);
    }

    public String[] subTypesAsFqn() {
        List<String> result = new ArrayList<String>();
        for (AnnotationValue value : (List<AnnotationValue>) subTypesAsAnnotationValue().getValue()) {
            // Gives the qualified name of each subtype as text, with the same order and length as
            // subTypesAsTypeMirror.
            result.add(TypeUtils.TypeConversion.convertToFqn((TypeMirror) value.getValue()));
        }
        return result.toArray(new String[result.size()]);
    }

    public boolean subTypesIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "subTypes");

    }

    // end

    // begin extensions attribute

    public AnnotationValue extensionsAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "extensions");
    }

    public class SchemaAttributeextensionsWrapper {

        public AnnotationMirror[] extensionsAsAnnotationMirrorArray() {
            return SchemaWrapper.this.extensionsAsAnnotationMirrorArray();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, extensionsAsAnnotationValue());
        }

    }

    public SchemaAttributeextensionsWrapper extensionsAsAttributeWrapper() {
        return new SchemaAttributeextensionsWrapper();
    }

    public AnnotationMirror[] extensionsAsAnnotationMirrorArray() {
        List<AnnotationMirror> result = new ArrayList<AnnotationMirror>();
        // The entries are nested annotation mirrors, copied into a new array in declaration order,
        // without further wrapping.
        for (AnnotationValue value : (List<AnnotationValue>) extensionsAsAnnotationValue().getValue()) {
            result.add((javax.lang.model.element.AnnotationMirror) value.getValue());
        }
        return result.toArray(new AnnotationMirror[result.size()]);
    }

    public boolean extensionsIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "extensions");

    }

    // end

    // begin additionalProperties attribute

    public AnnotationValue additionalPropertiesAsAnnotationValue() {
        return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "additionalProperties");
    }

    public class SchemaAttributeadditionalPropertiesWrapper {

        public AdditionalPropertiesValue getValue() {
            return SchemaWrapper.this.additionalProperties();
        }

        public CompileMessageWriterStart compilerMessage() {
            return CompileMessageWriter.at(SchemaWrapper.this.annotatedElement, SchemaWrapper.this.annotationMirror, additionalPropertiesAsAnnotationValue());
        }

    }

    public SchemaAttributeadditionalPropertiesWrapper additionalPropertiesAsAttributeWrapper() {
        return new SchemaAttributeadditionalPropertiesWrapper();
    }

    public AdditionalPropertiesValue additionalProperties() {
        // An enum attribute, resolved from its constant's simple name like requiredMode and
        // accessMode. valueOf throws IllegalArgumentException if the name is not a constant of
        // AdditionalPropertiesValue.
        VariableElement enumValue = (VariableElement) additionalPropertiesAsAnnotationValue().getValue();
        return AdditionalPropertiesValue.valueOf(enumValue.getSimpleName().toString());
    }

    public boolean additionalPropertiesIsDefaultValue() {
        return null == AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "additionalProperties");

    }

    // end

    public static boolean isAnnotated(Element element) {
        // Checks for null first, so wrap(null) returns null instead of throwing.
        // Element.getAnnotation is used only as a presence test here; the proxy it returns is
        // discarded.
        return null != element && null != element.getAnnotation(Schema.class);
    }

    public CompileMessageWriterStart compilerMessage() {
        // Without an AnnotationValue, the diagnostic is tied to the annotation as a whole. The
        // per-attribute wrappers pass their value as well, so their diagnostics can point at a
        // specific attribute.
        return CompileMessageWriter.at(this.annotatedElement, this.annotationMirror);
    }

    public static SchemaWrapper wrap(Element element) {
        // Returns null rather than a wrapper when the element lacks @Schema.
        return isAnnotated(element) ? new SchemaWrapper(element) : null;
    }

    public static SchemaWrapper wrap(AnnotationMirror annotationMirror) {
        // For callers that hold only a mirror. The stored element is null, so _annotatedElement(),
        // every compilerMessage and externalDocs() pass on a null element.
        return new SchemaWrapper(null, annotationMirror);
    }

    public static SchemaWrapper wrap(Element element, AnnotationMirror annotationMirror) {
        // Stores the pair without checking that the mirror is a @Schema or that it belongs to the
        // given element.
        return new SchemaWrapper(element, annotationMirror);
    }

}
