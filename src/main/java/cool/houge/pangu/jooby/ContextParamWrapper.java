/*
 * Wraps the Jooby ContextParam annotation for annotation processing and exposes its single String
 * value attribute. value() reads through the defaults-aware lookup, valueIsDefaultValue() checks
 * whether the source wrote value explicitly, and the compilerMessage methods anchor diagnostics at
 * the annotation or at the value attribute. wrap(Element) returns null when the annotation is
 * absent, while the mirror-based factories skip that check.
 */
package cool.houge.pangu.jooby;

import io.jooby.annotation.ContextParam;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

/**
 * Wrapper for annotation type {@link ContextParam}.
 */

public class ContextParamWrapper {
  /**
   * Null when the instance was built by wrap(AnnotationMirror).
   */
  private final Element annotatedElement;
  private final AnnotationMirror annotationMirror;

  private ContextParamWrapper(Element annotatedElement) {
    this.annotatedElement = annotatedElement;
    // Reached only from wrap(Element) after isAnnotated succeeds, so the element is known to carry
    // ContextParam.
    this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, ContextParam.class);
  }

  private ContextParamWrapper(Element annotatedElement, AnnotationMirror annotationMirror) {
    this.annotatedElement = annotatedElement;
    this.annotationMirror = annotationMirror;
  }

  public Element _annotatedElement() {
    return this.annotatedElement;
  }

  public AnnotationMirror _annotationMirror() {
    return this.annotationMirror;
  }

  public AnnotationValue valueAsAnnotationValue() {
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "value");
  }

  /**
   * Attribute wrapper for annotation attribute {@code value}
   * with type {@code String}
   */
  public class ContextParamAttributevalueWrapper {

    public String getValue() {
      return ContextParamWrapper.this.value();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      // Anchors the message at the value attribute rather than at the whole annotation.
      return CompileMessageWriter.at(ContextParamWrapper.this.annotatedElement, ContextParamWrapper.this.annotationMirror, ContextParamWrapper.this.valueAsAnnotationValue());
    }

  }

  public ContextParamAttributevalueWrapper valueAsAttributeWrapper() {
    return new ContextParamAttributevalueWrapper();
  }

  public String value() {
    // The cast holds because value is declared String; if the source omits value, the declared
    // default is returned.
    return (String) this.valueAsAnnotationValue().getValue();
  }

  public boolean valueIsDefaultValue() {
    // Uses the lookup without defaults, so null means value was not written in the source even
    // though value() still returns the default.
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "value") == null;
  }

  public static boolean isAnnotated(Element element) {
    // False for a null element, which lets wrap(Element) accept null and return null.
    return element == null ? false : element.getAnnotation(ContextParam.class) != null;
  }

  public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
    return CompileMessageWriter.at(this.annotatedElement, this.annotationMirror);
  }

  public static ContextParamWrapper wrap(Element annotatedElement) {
    return isAnnotated(annotatedElement) ? new ContextParamWrapper(annotatedElement) : null;
  }

  public static ContextParamWrapper wrap(AnnotationMirror annotationMirror) {
    // No element is kept, so _annotatedElement() returns null for this instance.
    return new ContextParamWrapper(null, annotationMirror);
  }

  public static ContextParamWrapper wrap(Element annotatedElement, AnnotationMirror annotationMirror) {
    return new ContextParamWrapper(annotatedElement, annotationMirror);
  }

}
