/*
 * Wraps the Swagger Hidden annotation for annotation processing and uses it only as a presence
 * marker, since no attribute accessors exist. isAnnotated answers the presence question directly.
 * wrap(Element) builds a wrapper only when the annotation is present, and the mirror-based
 * overloads take a mirror as given. compilerMessage reports against the stored element and mirror.
 */
package cool.houge.pangu.jooby;

import io.swagger.v3.oas.annotations.Hidden;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.Element;

public class HiddenWrapper {

  private final Element annotatedElement;
  private final AnnotationMirror annotationMirror;

  /**
   * Called only after isAnnotated has confirmed Hidden is on the element.
   */
  private HiddenWrapper(Element annotatedElement) {
    this.annotatedElement = annotatedElement;
    annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, Hidden.class);
  }

  private HiddenWrapper(Element element, AnnotationMirror annotationMirror) {
    annotatedElement = element;
    this.annotationMirror = annotationMirror;
  }

  public Element _annotatedElement() {
    return annotatedElement;
  }

  public AnnotationMirror _annotationMirror() {
    return annotationMirror;
  }

  public static boolean isAnnotated(Element element) {
    // A null element is treated as not hidden.
    return element != null && element.getAnnotation(Hidden.class) != null;
  }

  public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
    return CompileMessageWriter.at(annotatedElement, annotationMirror);
  }

  public static HiddenWrapper wrap(Element element) {
    // Returns null for elements without Hidden, so a non-null result itself signals the marker.
    return isAnnotated(element) ? new HiddenWrapper(element) : null;
  }

  public static HiddenWrapper wrap(AnnotationMirror annotationMirror) {
    // Leaves the element null; only the mirror is kept.
    return new HiddenWrapper(null, annotationMirror);
  }

  public static HiddenWrapper wrap(Element element,
      AnnotationMirror annotationMirror) {
    return new HiddenWrapper(element, annotationMirror);
  }

}
