/*
 * Reads the Jooby Consumes annotation during annotation processing, turning its String-array value
 * attribute into a plain Java array and placing compiler messages on the annotated element or on
 * that attribute. Instances come from the wrap factories, built from an element, a mirror, or
 * both. The element-only factory returns null when the annotation is absent, so callers must
 * null-check its result. Every accessor resolves the attribute through the stored mirror on each
 * call rather than caching it.
 */
package cool.houge.pangu.jooby;

import io.jooby.annotation.Consumes;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

/**
 * Wrapper for annotation type {@link Consumes}.
 */

public class ConsumesWrapper {
  /**
   * Null when the instance was built by wrap(AnnotationMirror).
   */
  private final Element annotatedElement;
  private final AnnotationMirror annotationMirror;

  private ConsumesWrapper(Element annotatedElement) {
    this.annotatedElement = annotatedElement;
    // Only the element-only constructor looks the mirror up, and wrap(Element) calls it only after
    // isAnnotated has confirmed the annotation is present.
    this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, Consumes.class);
  }

  private ConsumesWrapper(Element annotatedElement, AnnotationMirror annotationMirror) {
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
   * with type {@code String[]}
   */
  public class ConsumesAttributevalueWrapper {

    public String[] getValue() {
      return ConsumesWrapper.this.value();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      // Passing the attribute value lets the message point at value itself rather than at the
      // whole annotation.
      return CompileMessageWriter.at(ConsumesWrapper.this.annotatedElement, ConsumesWrapper.this.annotationMirror, ConsumesWrapper.this.valueAsAnnotationValue());
    }

  }

  public ConsumesAttributevalueWrapper valueAsAttributeWrapper() {
    return new ConsumesAttributevalueWrapper();
  }

  public String[] value() {
    java.util.List<String> result = new ArrayList<>();

    // An array attribute's value is a list of AnnotationValue entries, each unwrapped and cast to
    // String, so @Consumes({"application/json", "text/xml"}) yields a two-element array and an
    // empty array yields length zero.
    for (AnnotationValue value : (List<AnnotationValue>) this.valueAsAnnotationValue().getValue()) {
      result.add((String) value.getValue());
    }

    return result.toArray(new String[result.size()]);
  }

  public static boolean isAnnotated(Element element) {
    return element == null ? false : element.getAnnotation(Consumes.class) != null;
  }

  public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
    return CompileMessageWriter.at(this.annotatedElement, this.annotationMirror);
  }

  public static ConsumesWrapper wrap(Element annotatedElement) {
    // Returns null instead of a wrapper when the element is null or lacks the annotation.
    return isAnnotated(annotatedElement) ? new ConsumesWrapper(annotatedElement) : null;
  }

  public static ConsumesWrapper wrap(AnnotationMirror annotationMirror) {
    return new ConsumesWrapper(null, annotationMirror);
  }

  public static ConsumesWrapper wrap(Element annotatedElement, AnnotationMirror annotationMirror) {
    return new ConsumesWrapper(annotatedElement, annotationMirror);
  }

}
