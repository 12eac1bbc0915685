/*
 * Gives an annotation processor typed read access to one @SecurityScheme occurrence on a program
 * element. It works on the compile-time AnnotationMirror rather than a loaded annotation instance.
 * Each attribute has a raw AnnotationValue getter that fills in declared defaults, a typed getter
 * built on it, and in most cases an IsDefaultValue check that looks only at explicitly written
 * values. Each attribute also has an inner wrapper that pairs the value with a compiler message
 * anchored at that attribute. The static wrap methods build one instance per occurrence, and every
 * read goes through the two final fields set at construction.
 */
package cool.houge.pangu.jooby;

import io.swagger.v3.oas.annotations.enums.SecuritySchemeIn;
import io.swagger.v3.oas.annotations.enums.SecuritySchemeType;
import io.swagger.v3.oas.annotations.security.SecurityScheme;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;
import javax.lang.model.element.VariableElement;

public class SecuritySchemeWrapper {

	/**
	 * Element the annotation sits on; every compilerMessage uses it as the report location, and
	 * the nested flows wrapper receives this same element.
	 */
	private final Element annotatedElement;
	/**
	 * The single occurrence being read; when an element carries repeated annotations, each wrapper
	 * holds a different mirror while sharing the element.
	 */
	private final AnnotationMirror annotationMirror;

	private SecuritySchemeWrapper(Element annotatedElement) {
		this.annotatedElement = annotatedElement;
		this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, SecurityScheme.class);
	}

	private SecuritySchemeWrapper(Element element, AnnotationMirror annotationMirror) {
		this.annotatedElement = element;
		this.annotationMirror = annotationMirror;
	}

	public Element _annotatedElement() {
		return annotatedElement;
	}

	public AnnotationMirror _annotationMirror() {
		return annotationMirror;
	}

	/**
	 * Goes through the defaults-aware lookup, so an attribute left out in source still yields the
	 * value declared in the annotation type instead of null; every typed getter below builds on
	 * these AsAnnotationValue methods.
	 */
	public AnnotationValue typeAsAnnotationValue() {
		return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "type");
	}

	/**
	 * Non-static inner class: it reaches the outer instance's element and mirror, so it can only
	 * be created from an existing wrapper via typeAsAttributeWrapper; the same shape repeats for
	 * every attribute below.
	 */
	public class SecuritySchemeAttributetypeWrapper {
		public SecuritySchemeType getValue() {
			return type();
		}

		public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
			// Passing the attribute's AnnotationValue as the third argument anchors the message at
			// that attribute rather than at the annotation as a whole.
			return CompileMessageWriter.at(annotatedElement, annotationMirror, typeAsAnnotationValue());
		}
	}

	public SecuritySchemeAttributetypeWrapper typeAsAttributeWrapper() {
		return new SecuritySchemeAttributetypeWrapper();
	}

	/**
	 * An enum constant in an annotation mirror arrives as the VariableElement of that constant,
	 * not as an enum instance, so its simple name is mapped back with valueOf; for example a
	 * written HTTP constant gives the name "HTTP" and then SecuritySchemeType.HTTP. valueOf throws
	 * IllegalArgumentException when the name matches no constant of the enum on the processor's
	 * classpath.
	 */
	public SecuritySchemeType type() {
		VariableElement enumValue = (VariableElement) typeAsAnnotationValue().getValue();
		return SecuritySchemeType.valueOf(enumValue.getSimpleName().toString());
	}

	public AnnotationValue nameAsAnnotationValue() {
		return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "name");
	}

	public class SecuritySchemeAttributenameWrapper {
		public String getValue() {
			return name();
		}

		public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
			return CompileMessageWriter.at(annotatedElement, annotationMirror, nameAsAnnotationValue());
		}
	}

	public SecuritySchemeAttributenameWrapper nameAsAttributeWrapper() {
		return new SecuritySchemeAttributenameWrapper();
	}

	public String name() {
		return (String) nameAsAnnotationValue().getValue();
	}

	/**
	 * The lookup here skips declared defaults and returns null when the attribute has no explicit
	 * value in source, so this is true for an omitted name.
	 */
	public boolean nameIsDefaultValue() {
		return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "name") == null;
	}

	public AnnotationValue descriptionAsAnnotationValue() {
		return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "description");
	}

	public class SecuritySchemeAttributedescriptionWrapper {
		public String getValue() {
			return description();
		}

		public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
			return CompileMessageWriter.at(annotatedElement, annotationMirror, descriptionAsAnnotationValue());
		}
	}

	public SecuritySchemeAttributedescriptionWrapper descriptionAsAttributeWrapper() {
		return new SecuritySchemeAttributedescriptionWrapper();
	}

	public String description() {
		return (String) descriptionAsAnnotationValue().getValue();
	}

	public boolean descriptionIsDefaultValue() {
		return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "description") == null;
	}

	public AnnotationValue paramNameAsAnnotationValue() {
		return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "paramName");
	}

	public class SecuritySchemeAttributeparamNameWrapper {
		public String getValue() {
			return paramName();
		}

		public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
			return CompileMessageWriter.at(annotatedElement, annotationMirror, paramNameAsAnnotationValue());
		}
	}

	public SecuritySchemeAttributeparamNameWrapper paramNameAsAttributeWrapper() {
		return new SecuritySchemeAttributeparamNameWrapper();
	}

	public String paramName() {
		return (String) paramNameAsAnnotationValue().getValue();
	}

	public boolean paramNameIsDefaultValue() {
		return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "paramName") == null;
	}

	public AnnotationValue inAsAnnotationValue() {
		return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "in");
	}

	public class SecuritySchemeAttributeinWrapper {
		public SecuritySchemeIn getValue() {
			return in();
		}

		public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
			return CompileMessageWriter.at(annotatedElement, annotationMirror, inAsAnnotationValue());
		}
	}

	public SecuritySchemeAttributeinWrapper inAsAttributeWrapper() {
		return new SecuritySchemeAttributeinWrapper();
	}

	/**
	 * Same constant-name mapping as type(), here into SecuritySchemeIn.
	 */
	public SecuritySchemeIn in() {
		VariableElement enumValue = (VariableElement) inAsAnnotationValue().getValue();
		return SecuritySchemeIn.valueOf(enumValue.getSimpleName().toString());
	}

	public boolean inIsDefaultValue() {
		return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "in") == null;
	}

	public AnnotationValue schemeAsAnnotationValue() {
		return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "scheme");
	}

	public class SecuritySchemeAttributeschemeWrapper {
		public String getValue() {
			return scheme();
		}

		public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
			return CompileMessageWriter.at(annotatedElement, annotationMirror, schemeAsAnnotationValue());
		}
	}

	public SecuritySchemeAttributeschemeWrapper schemeAsAttributeWrapper() {
		return new SecuritySchemeAttributeschemeWrapper();
	}

	public String scheme() {
		return (String) schemeAsAnnotationValue().getValue();
	}

	public boolean schemeIsDefaultValue() {
		return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "scheme") == null;
	}

	public AnnotationValue bearerFormatAsAnnotationValue() {
		return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "bearerFormat");
	}

	public class SecuritySchemeAttributebearerFormatWrapper {
		public String getValue() {
			return bearerFormat();
		}

		public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
			return CompileMessageWriter.at(annotatedElement, annotationMirror, bearerFormatAsAnnotationValue());
		}
	}

	public SecuritySchemeAttributebearerFormatWrapper bearerFormatAsAttributeWrapper() {
		return new SecuritySchemeAttributebearerFormatWrapper();
	}

	public String bearerFormat() {
		return (String) bearerFormatAsAnnotationValue().getValue();
	}

	public boolean bearerFormatIsDefaultValue() {
		return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "bearerFormat") == null;
	}

	public AnnotationValue flowsAsAnnotationValue() {
		return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "flows");
	}

	public class SecuritySchemeAttributeflowsWrapper {
		public AnnotationMirror flowsAsAnnotationMirror() {
			return SecuritySchemeWrapper.this.flowsAsAnnotationMirror();
		}

		public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
			return CompileMessageWriter.at(annotatedElement, annotationMirror, flowsAsAnnotationValue());
		}
	}

	public SecuritySchemeAttributeflowsWrapper flowsAsAttributeWrapper() {
		return new SecuritySchemeAttributeflowsWrapper();
	}

	public AnnotationMirror flowsAsAnnotationMirror() {
		return (AnnotationMirror) flowsAsAnnotationValue().getValue();
	}

	/**
	 * Unlike flowsAsAnnotationMirror, this wraps the nested annotation in OAuthFlowsWrapper and
	 * hands it the same annotated element, so the nested wrapper's compiler messages also point at
	 * this element.
	 */
	public OAuthFlowsWrapper flows() {
		return OAuthFlowsWrapper.wrap(annotatedElement,
				(AnnotationMirror) flowsAsAnnotationValue().getValue());
	}

	public boolean flowsIsDefaultValue() {
		return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "flows") == null;
	}

	public AnnotationValue openIdConnectUrlAsAnnotationValue() {
		return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "openIdConnectUrl");
	}

	public class SecuritySchemeAttributeopenIdConnectUrlWrapper {
		public String getValue() {
			return openIdConnectUrl();
		}

		public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
			return CompileMessageWriter.at(annotatedElement, annotationMirror,
					openIdConnectUrlAsAnnotationValue());
		}
	}

	public SecuritySchemeAttributeopenIdConnectUrlWrapper openIdConnectUrlAsAttributeWrapper() {
		return new SecuritySchemeAttributeopenIdConnectUrlWrapper();
	}

	public String openIdConnectUrl() {
		return (String) openIdConnectUrlAsAnnotationValue().getValue();
	}

	public boolean openIdConnectUrlIsDefaultValue() {
		return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "openIdConnectUrl") == null;
	}

	public AnnotationValue extensionsAsAnnotationValue() {
		return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "extensions");
	}

	public class SecuritySchemeAttributeextensionsWrapper {
		public AnnotationMirror[] extensionsAsAnnotationMirrorArray() {
			return SecuritySchemeWrapper.this.extensionsAsAnnotationMirrorArray();
		}

		public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
			return CompileMessageWriter.at(annotatedElement, annotationMirror, extensionsAsAnnotationValue());
		}
	}

	public SecuritySchemeAttributeextensionsWrapper extensionsAsAttributeWrapper() {
		return new SecuritySchemeAttributeextensionsWrapper();
	}

	/**
	 * An array attribute's value is a List of AnnotationValue, one per entry, each holding an
	 * AnnotationMirror here because the entries are annotations; the unchecked cast relies on that
	 * shape. The loop unwraps them in source order, and an empty list gives a zero-length array,
	 * not null.
	 */
	public AnnotationMirror[] extensionsAsAnnotationMirrorArray() {
		List<AnnotationMirror> result = new ArrayList<>();
		for (AnnotationValue value : (List<AnnotationValue>) extensionsAsAnnotationValue().getValue()) {
			result.add((AnnotationMirror) value.getValue());
		}
		return result.toArray(new AnnotationMirror[result.size()]);
	}

	public boolean extensionsIsDefaultValue() {
		return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "extensions") == null;
	}

	public AnnotationValue refAsAnnotationValue() {
		return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "ref");
	}

	public class SecuritySchemeAttributerefWrapper {
		public String getValue() {
			return ref();
		}

		public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
			return CompileMessageWriter.at(annotatedElement, annotationMirror, refAsAnnotationValue());
		}
	}

	public SecuritySchemeAttributerefWrapper refAsAttributeWrapper() {
		return new SecuritySchemeAttributerefWrapper();
	}

	public String ref() {
		return (String) refAsAnnotationValue().getValue();
	}

	public boolean refIsDefaultValue() {
		return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "ref") == null;
	}

	/**
	 * Returns false for a null element. getAnnotationsByType also looks inside a repeatable
	 * container.
	 */
	public static boolean isAnnotated(Element element) {
		return element != null && element.getAnnotationsByType(SecurityScheme.class).length > 0;
	}

	/**
	 * Without an attribute value the message points at the whole annotation; an attribute
	 * wrapper's compilerMessage narrows it to one attribute.
	 */
	public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
		return CompileMessageWriter.at(annotatedElement, annotationMirror);
	}

	/**
	 * Wraps every mirror getRepeatableAnnotation returns for the element, all sharing that
	 * element. When the Optional is empty the result is the raw, immutable Collections.EMPTY_LIST,
	 * so callers must not add to the returned list in that case.
	 */
	public static List<SecuritySchemeWrapper> wrap(Element element) {
		Optional<List<AnnotationMirror>> repeatableAnnotations = AnnotationUtils.getRepeatableAnnotation(element,
				SecurityScheme.class);
		return repeatableAnnotations.isPresent()
				? repeatableAnnotations.get().stream().map(e -> wrap(element, e)).collect(Collectors.toList())
				: Collections.EMPTY_LIST;
	}

	public static SecuritySchemeWrapper wrap(Element element, AnnotationMirror annotationMirror) {
		return new SecuritySchemeWrapper(element, annotationMirror);
	}
}
