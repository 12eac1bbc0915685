/*
 * Gives typed access to Jooby's Header annotation while annotation processing runs, centred on its
 * String attribute, value. A wrapper is built either by checking an element and fetching its
 * mirror, or by taking a mirror, optionally with an element, exactly as supplied. Attribute reads
 * consult the stored mirror on every call. compilerMessage and the attribute wrapper send
 * diagnostics to the element, mirror and value.
 */
package cool.houge.pangu.jooby;

import io.jooby.annotation.Header;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

public class HeaderWrapper {

  private final Element annotatedElement;
  private final AnnotationMirror annotationMirror;

  /**
   * Only wrap(Element) calls this, and only after isAnnotated returned true.
   */
  private HeaderWrapper(Element annotatedElement) {
    this.annotatedElement = annotatedElement;
    annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, Header.class);
  }

  private HeaderWrapper(Element element, AnnotationMirror annotationMirror) {
    annotatedElement = element;
    this.annotationMirror = annotationMirror;
  }

  public Element _annotatedElement() {
    return annotatedElement;
  }

  public AnnotationMirror _annotationMirror() {
    return annotationMirror;
  }

  /**
   * Applies declared defaults, so callers see the default when value is absent from the usage
   * site.
   */
  public AnnotationValue valueAsAnnotationValue() {
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(
        annotationMirror, "value");
  }

  /**
   * Not static; it reaches the outer wrapper's element and mirror for both its value and its
   * message position.
   */
  public class HeaderAttributevalueWrapper {
    public String getValue() {
      return HeaderWrapper.this.value();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      return CompileMessageWriter.at(HeaderWrapper.this.annotatedElement, HeaderWrapper.this.annotationMirror,
          HeaderWrapper.this.valueAsAnnotationValue());
    }
  }

  public HeaderAttributevalueWrapper valueAsAttributeWrapper() {
    return new HeaderAttributevalueWrapper();
  }

  public String value() {
    // The cast relies on value being a String member of Header.
    return (String) valueAsAnnotationValue().getValue();
  }

  /**
   * Null from the lookup without defaults means value was not set explicitly.
   */
  public boolean valueIsDefaultValue() {
    return AnnotationUtils.getAnnotationValueOfAttribute(
        annotationMirror, "value") == null;
  }

  public static boolean isAnnotated(Element element) {
    // False for null input; otherwise getAnnotation's null result marks a missing Header.
    return element != null && element.getAnnotation(Header.class) != null;
  }

  public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
    return CompileMessageWriter.at(annotatedElement, annotationMirror);
  }

  public static HeaderWrapper wrap(Element element) {
    // Yields null when the element lacks Header.
    return isAnnotated(element) ? new HeaderWrapper(element) : null;
  }

  public static HeaderWrapper wrap(AnnotationMirror annotationMirror) {
    // Stores a null element alongside the given mirror.
    return new HeaderWrapper(null, annotationMirror);
  }

  public static HeaderWrapper wrap(Element element,
      AnnotationMirror annotationMirror) {
    return new HeaderWrapper(element, annotationMirror);
  }

}
