/*
 * Gives annotation processing code typed access to the Swagger ExternalDocumentation annotation's
 * description, url and extensions attributes. Typed getters read through defaults-aware lookups,
 * the IsDefaultValue checks look only at values written in the source, and non-static inner
 * wrappers direct compiler messages at a single attribute. Instances come from the wrap factories:
 * wrap(Element) returns null if the annotation is absent, and wrap(AnnotationMirror) leaves the
 * element null.
 */
package cool.houge.pangu.jooby;

import io.swagger.v3.oas.annotations.ExternalDocumentation;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

/**
 * Wrapper for annotation type {@link ExternalDocumentation}.
 */

public class ExternalDocumentationWrapper {
  /**
   * Null when the instance was built by wrap(AnnotationMirror).
   */
  private final Element annotatedElement;
  private final AnnotationMirror annotationMirror;

  private ExternalDocumentationWrapper(Element annotatedElement) {
    this.annotatedElement = annotatedElement;
    // Reached only from wrap(Element) after isAnnotated succeeds, so the element is known to carry
    // the annotation.
    this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, ExternalDocumentation.class);
  }

  private ExternalDocumentationWrapper(Element annotatedElement, AnnotationMirror annotationMirror) {
    this.annotatedElement = annotatedElement;
    this.annotationMirror = annotationMirror;
  }

  public Element _annotatedElement() {
    return this.annotatedElement;
  }

  public AnnotationMirror _annotationMirror() {
    return this.annotationMirror;
  }

  public AnnotationValue descriptionAsAnnotationValue() {
    // Defaults-aware lookup: an omitted description still yields its declared default rather than
    // null.
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "description");
  }

  /**
   * Attribute wrapper for annotation attribute {@code description}
   * with type {@code String}
   */
  public class ExternalDocumentationAttributedescriptionWrapper {

    public String getValue() {
      return ExternalDocumentationWrapper.this.description();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      // Passing the attribute value anchors the message at description instead of the whole
      // annotation.
      return CompileMessageWriter.at(ExternalDocumentationWrapper.this.annotatedElement, ExternalDocumentationWrapper.this.annotationMirror, ExternalDocumentationWrapper.this.descriptionAsAnnotationValue());
    }

  }

  public ExternalDocumentationAttributedescriptionWrapper descriptionAsAttributeWrapper() {
    return new ExternalDocumentationAttributedescriptionWrapper();
  }

  public String description() {
    // The cast holds because description is a String attribute.
    return (String) this.descriptionAsAnnotationValue().getValue();
  }

  public boolean descriptionIsDefaultValue() {
    // Uses the lookup without defaults, so null means the source did not write description even
    // though description() still returns the default.
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "description") == null;
  }

  public AnnotationValue urlAsAnnotationValue() {
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "url");
  }

  /**
   * Attribute wrapper for annotation attribute {@code url}
   * with type {@code String}
   */
  public class ExternalDocumentationAttributeurlWrapper {

    public String getValue() {
      return ExternalDocumentationWrapper.this.url();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      return CompileMessageWriter.at(ExternalDocumentationWrapper.this.annotatedElement, ExternalDocumentationWrapper.this.annotationMirror, ExternalDocumentationWrapper.this.urlAsAnnotationValue());
    }

  }

  public ExternalDocumentationAttributeurlWrapper urlAsAttributeWrapper() {
    return new ExternalDocumentationAttributeurlWrapper();
  }

  public String url() {
    return (String) this.urlAsAnnotationValue().getValue();
  }

  public boolean urlIsDefaultValue() {
    // Same explicit-only test, applied to url.
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "url") == null;
  }

  public AnnotationValue extensionsAsAnnotationValue() {
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "extensions");
  }

  /**
   * Attribute wrapper for annotation attribute {@code extensions}
   * with an annotation array type
   */
  public class ExternalDocumentationAttributeextensionsWrapper {

    public AnnotationMirror[] extensionsAsAnnotationMirrorArray() {
      // Delegates to the outer method, so the array is rebuilt from the mirror on every call.
      return ExternalDocumentationWrapper.this.extensionsAsAnnotationMirrorArray();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      return CompileMessageWriter.at(ExternalDocumentationWrapper.this.annotatedElement, ExternalDocumentationWrapper.this.annotationMirror, ExternalDocumentationWrapper.this.extensionsAsAnnotationValue());
    }

  }

  public ExternalDocumentationAttributeextensionsWrapper extensionsAsAttributeWrapper() {
    return new ExternalDocumentationAttributeextensionsWrapper();
  }

  public AnnotationMirror[] extensionsAsAnnotationMirrorArray() {
    java.util.List<AnnotationMirror> result = new ArrayList<>();

    // Each AnnotationValue entry in the extensions list wraps a nested annotation and is cast to
    // AnnotationMirror, so two extensions give a two-element array and none gives length zero.
    for (AnnotationValue value : (List<AnnotationValue>) this.extensionsAsAnnotationValue().getValue()) {
      result.add((AnnotationMirror) value.getValue());
    }

    return result.toArray(new AnnotationMirror[result.size()]);
  }

  public boolean extensionsIsDefaultValue() {
    // True only when extensions is not written in the source.
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "extensions") == null;
  }

  public static boolean isAnnotated(Element element) {
    // Uses the element's getAnnotation check, which needs no mirror; a null element counts as not
    // annotated.
    return element == null ? false : element.getAnnotation(ExternalDocumentation.class) != null;
  }

  public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
    return CompileMessageWriter.at(this.annotatedElement, this.annotationMirror);
  }

  public static ExternalDocumentationWrapper wrap(Element annotatedElement) {
    // Returns null when the element is null or lacks the annotation.
    return isAnnotated(annotatedElement) ? new ExternalDocumentationWrapper(annotatedElement) : null;
  }

  public static ExternalDocumentationWrapper wrap(AnnotationMirror annotationMirror) {
    // No element is kept, so _annotatedElement() returns null for this instance.
    return new ExternalDocumentationWrapper(null, annotationMirror);
  }

  public static ExternalDocumentationWrapper wrap(Element annotatedElement, AnnotationMirror annotationMirror) {
    // Stores both arguments as given; no lookup or check runs.
    return new ExternalDocumentationWrapper(annotatedElement, annotationMirror);
  }

}
