/*
 * Gives an annotation processor typed read access to one @Tag occurrence on a program element
 * through its compile-time AnnotationMirror. Each attribute is read with declared defaults filled
 * in, and some attributes can also be checked for an explicit value. Each attribute can be wrapped
 * with a compiler message anchored at that attribute value. Instances come from the static wrap
 * methods, one per occurrence when @Tag is repeated, and the nested externalDocs annotation is
 * handed on to ExternalDocumentationWrapper with the same element.
 */
package cool.houge.pangu.jooby;

import io.swagger.v3.oas.annotations.tags.Tag;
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

public class TagWrapper {

	private final Element annotatedElement;
	private final AnnotationMirror annotationMirror;

	private TagWrapper(Element annotatedElement) {
		this.annotatedElement = annotatedElement;
		this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, Tag.class);
	}

	private TagWrapper(Element element, AnnotationMirror annotationMirror) {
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
	 * Defaults-aware lookup: an attribute omitted in source yields its declared default instead of
	 * null, which the typed getters then cast.
	 */
	public AnnotationValue nameAsAnnotationValue() {
		return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "name");
	}

	public class TagAttributenameWrapper {
		public String getValue() {
			return name();
		}

		public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
			return CompileMessageWriter.at(annotatedElement, annotationMirror, nameAsAnnotationValue());
		}
	}

	public TagAttributenameWrapper nameAsAttributeWrapper() {
		return new TagAttributenameWrapper();
	}

	public String name() {
		return (String) nameAsAnnotationValue().getValue();
	}

	public AnnotationValue descriptionAsAnnotationValue() {
		return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "description");
	}

	public class TagAttributedescriptionWrapper {
		public String getValue() {
			return description();
		}

		public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
			return CompileMessageWriter.at(annotatedElement, annotationMirror, descriptionAsAnnotationValue());
		}
	}

	public TagAttributedescriptionWrapper descriptionAsAttributeWrapper() {
		return new TagAttributedescriptionWrapper();
	}

	public String description() {
		return (String) descriptionAsAnnotationValue().getValue();
	}

	/**
	 * True when the attribute carries no explicit value, since the lookup here skips declared
	 * defaults and returns null for an omitted attribute.
	 */
	public boolean descriptionIsDefaultValue() {
		return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "description") == null;
	}

	public AnnotationValue externalDocsAsAnnotationValue() {
		return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "externalDocs");
	}

	public class TagAttributeexternalDocsWrapper {
		public AnnotationMirror externalDocsAsAnnotationMirror() {
			return TagWrapper.this.externalDocsAsAnnotationMirror();
		}

		public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
			return CompileMessageWriter.at(annotatedElement, annotationMirror, externalDocsAsAnnotationValue());
		}
	}

	public TagAttributeexternalDocsWrapper externalDocsAsAttributeWrapper() {
		return new TagAttributeexternalDocsWrapper();
	}

	public AnnotationMirror externalDocsAsAnnotationMirror() {
		return (AnnotationMirror) externalDocsAsAnnotationValue().getValue();
	}

	/**
	 * Wraps the nested mirror and passes this element along, so the nested wrapper reports at the
	 * same place; externalDocsAsAnnotationMirror returns the bare mirror instead.
	 */
	public ExternalDocumentationWrapper externalDocs() {
		return ExternalDocumentationWrapper.wrap(annotatedElement,
				(AnnotationMirror) externalDocsAsAnnotationValue().getValue());
	}

	public boolean externalDocsIsDefaultValue() {
		return AnnotationUtils.getAnnotationValueOfAttribute(annotationMirror, "externalDocs") == null;
	}

	public AnnotationValue extensionsAsAnnotationValue() {
		return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(annotationMirror, "extensions");
	}

	public class TagAttributeextensionsWrapper {
		public AnnotationMirror[] extensionsAsAnnotationMirrorArray() {
			return TagWrapper.this.extensionsAsAnnotationMirrorArray();
		}

		public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
			return CompileMessageWriter.at(annotatedElement, annotationMirror, extensionsAsAnnotationValue());
		}
	}

	public TagAttributeextensionsWrapper extensionsAsAttributeWrapper() {
		return new TagAttributeextensionsWrapper();
	}

	/**
	 * Unwraps the array attribute's List of AnnotationValue into AnnotationMirror entries in
	 * source order; an empty list gives a zero-length array.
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

	/**
	 * Returns false for null. getAnnotationsByType also looks inside the repeatable container.
	 */
	public static boolean isAnnotated(Element element) {
		return element != null && element.getAnnotationsByType(Tag.class).length > 0;
	}

	/**
	 * Targets the whole annotation; an attribute wrapper's compilerMessage narrows the location to
	 * one attribute value.
	 */
	public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
		return CompileMessageWriter.at(annotatedElement, annotationMirror);
	}

	/**
	 * One wrapper per mirror from getRepeatableAnnotation, all sharing the element; an empty
	 * Optional yields the immutable Collections.EMPTY_LIST, so the result must not be modified in
	 * that case.
	 */
	public static List<TagWrapper> wrap(Element element) {
		Optional<List<AnnotationMirror>> repeatableAnnotations = AnnotationUtils.getRepeatableAnnotation(element,
				Tag.class);
		return repeatableAnnotations.isPresent()
				? repeatableAnnotations.get().stream().map(e -> wrap(element, e)).collect(Collectors.toList())
				: Collections.EMPTY_LIST;
	}

	public static TagWrapper wrap(Element element, AnnotationMirror annotationMirror) {
		return new TagWrapper(element, annotationMirror);
	}
}
