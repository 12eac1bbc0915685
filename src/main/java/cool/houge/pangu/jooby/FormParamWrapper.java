/*
 * Reads Jooby's FormParam annotation during annotation processing and exposes its single String
 * attribute, value. Instances come only from the static wrap methods: wrap(Element) looks the
 * mirror up on the element, while the mirror-based overloads store the given mirror as is. Every
 * accessor reads through the stored mirror on each call and caches nothing. The element is kept so
 * compiler messages can be placed on it.
 */
package cool.houge.pangu.jooby;

import io.jooby.annotation.FormParam;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

public class FormParamWrapper {

  private final Element annotatedElement;
  private final AnnotationMirror annotationMirror;

  /**
   * Called only from wrap(Element), after isAnnotated has confirmed that FormParam is present on
   * the element.
   */
  private FormParamWrapper(Element annotatedElement) {
    this.annotatedElement = annotatedElement;
    annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, FormParam.class);
  }

  private FormParamWrapper(Element element, AnnotationMirror annotationMirror) {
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
   * Uses the lookup that falls back to declared defaults, so an omitted value still yields the
   * annotation's default.
   */
  public AnnotationValue valueAsAnnotationValue() {
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(
        annotationMirror, "value");
  }

  /**
   * Not static, so each instance is bound to the wrapper that created it and reads that wrapper's
   * mirror live.
   */
  public class FormParamAttributevalueWrapper {
    public String getValue() {
      return FormParamWrapper.this.value();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      return CompileMessageWriter.at(FormParamWrapper.this.annotatedElement,
          FormParamWrapper.this.annotationMirror, FormParamWrapper.this.valueAsAnnotationValue());
    }
  }

  public FormParamAttributevalueWrapper valueAsAttributeWrapper() {
    return new FormParamAttributevalueWrapper();
  }

  public String value() {
    // The cast holds because value is a String member, and getValue on a string attribute returns
    // the String itself.
    return (String) valueAsAnnotationValue().getValue();
  }

  public boolean valueIsDefaultValue() {
    // Looks the attribute up without defaults, so null means value was not written at the usage
    // site.
    return AnnotationUtils.getAnnotationValueOfAttribute(
        annotationMirror, "value") == null;
  }

  public static boolean isAnnotated(Element element) {
    return element != null && element.getAnnotation(FormParam.class) != null;
  }

  public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
    return CompileMessageWriter.at(annotatedElement, annotationMirror);
  }

  public static FormParamWrapper wrap(Element element) {
    // A null or unannotated element gives null rather than an exception, so callers must test the
    // result.
    return isAnnotated(element) ? new FormParamWrapper(element) : null;
  }

  public static FormParamWrapper wrap(AnnotationMirror annotationMirror) {
    // No element is stored here, so _annotatedElement returns null for wrappers built this way.
    return new FormParamWrapper(null, annotationMirror);
  }

  public static FormParamWrapper wrap(Element element,
      AnnotationMirror annotationMirror) {
    return new FormParamWrapper(element, annotationMirror);
  }

}
