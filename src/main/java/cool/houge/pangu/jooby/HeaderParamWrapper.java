/*
 * Wraps Jooby's HeaderParam annotation for use in an annotation processor, giving typed access to
 * its one String attribute, value. wrap(Element) resolves the mirror from an annotated element.
 * The other wrap overloads accept a mirror directly, with or without an element. Reads always go
 * through the stored mirror. Message helpers attach diagnostics either to the whole annotation or
 * to the value attribute.
 */
package cool.houge.pangu.jooby;

import io.jooby.annotation.HeaderParam;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

public class HeaderParamWrapper {

  private final Element annotatedElement;
  private final AnnotationMirror annotationMirror;

  /**
   * Reached only through wrap(Element) once isAnnotated has passed, so HeaderParam is known to be
   * on the element.
   */
  private HeaderParamWrapper(Element annotatedElement) {
    this.annotatedElement = annotatedElement;
    annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, HeaderParam.class);
  }

  private HeaderParamWrapper(Element element, AnnotationMirror annotationMirror) {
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
   * Falls back to the declared default when value is omitted, which is what value() and the
   * attribute wrapper rely on.
   */
  public AnnotationValue valueAsAnnotationValue() {
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(
        annotationMirror, "value");
  }

  /**
   * An inner class bound to its enclosing wrapper; it adds no state of its own and delegates both
   * calls to that wrapper.
   */
  public class HeaderParamAttributevalueWrapper {
    public String getValue() {
      return HeaderParamWrapper.this.value();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      return CompileMessageWriter.at(HeaderParamWrapper.this.annotatedElement,
          HeaderParamWrapper.this.annotationMirror, HeaderParamWrapper.this.valueAsAnnotationValue());
    }
  }

  public HeaderParamAttributevalueWrapper valueAsAttributeWrapper() {
    return new HeaderParamAttributevalueWrapper();
  }

  public String value() {
    // String member, so getValue yields a String and the cast succeeds.
    return (String) valueAsAnnotationValue().getValue();
  }

  /**
   * True only when a lookup that ignores defaults finds no value entry on the mirror.
   */
  public boolean valueIsDefaultValue() {
    return AnnotationUtils.getAnnotationValueOfAttribute(
        annotationMirror, "value") == null;
  }

  public static boolean isAnnotated(Element element) {
    // A null element returns false before getAnnotation is reached.
    return element != null && element.getAnnotation(HeaderParam.class) != null;
  }

  public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
    return CompileMessageWriter.at(annotatedElement, annotationMirror);
  }

  public static HeaderParamWrapper wrap(Element element) {
    // Null is the result for an element without HeaderParam, so check it before calling any
    // accessor.
    return isAnnotated(element) ? new HeaderParamWrapper(element) : null;
  }

  public static HeaderParamWrapper wrap(AnnotationMirror annotationMirror) {
    // The element is left null; only the mirror is available to the accessors.
    return new HeaderParamWrapper(null, annotationMirror);
  }

  public static HeaderParamWrapper wrap(Element element,
      AnnotationMirror annotationMirror) {
    return new HeaderParamWrapper(element, annotationMirror);
  }

}
