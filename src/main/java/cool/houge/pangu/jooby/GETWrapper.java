/*
 * Reads Jooby's GET annotation while sources are processed and exposes its four String-array
 * attributes: value, path, produces and consumes. Each attribute has the same set of members: a
 * raw AnnotationValue getter that falls back to declared defaults, a converter to String[], a
 * check for whether the attribute was written explicitly, and a bound inner wrapper that places
 * compiler messages on that attribute. Instances come from the static wrap methods. All reads go
 * through the stored mirror each time, with no caching.
 */
package cool.houge.pangu.jooby;

import io.jooby.annotation.GET;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

public class GETWrapper {

  private final Element annotatedElement;
  private final AnnotationMirror annotationMirror;

  /**
   * Called only from wrap(Element), after isAnnotated has confirmed GET is present, so the lookup
   * has a mirror to find.
   */
  private GETWrapper(Element annotatedElement) {
    this.annotatedElement = annotatedElement;
    annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, GET.class);
  }

  private GETWrapper(Element element, AnnotationMirror annotationMirror) {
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
   * With defaults applied, an omitted value yields the annotation's declared default array instead
   * of nothing.
   */
  public AnnotationValue valueAsAnnotationValue() {
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(
        annotationMirror, "value");
  }

  /**
   * Inner, not static: getValue and compilerMessage reach the enclosing wrapper's element and
   * mirror.
   */
  public class GETAttributevalueWrapper {
    public String[] getValue() {
      return GETWrapper.this.value();
    }

    /**
     * Passing the attribute value as well as the mirror lets the message point at the value
     * attribute itself, not only at the annotation.
     */
    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      return CompileMessageWriter.at(GETWrapper.this.annotatedElement, GETWrapper.this.annotationMirror,
          GETWrapper.this.valueAsAnnotationValue());
    }
  }

  public GETAttributevalueWrapper valueAsAttributeWrapper() {
    return new GETAttributevalueWrapper();
  }

  public String[] value() {
    // For an array member, getValue returns a list holding one AnnotationValue per entry, and each
    // entry's getValue is a String. For @GET({"/a", "/b"}) this yields {"/a", "/b"}, and an empty
    // array yields an empty String[].
    List<String> result = new ArrayList<String>();
    for (AnnotationValue value : (List<AnnotationValue>) valueAsAnnotationValue().getValue()) {
      result.add((String) value.getValue());
    }
    return result.toArray(new String[result.size()]);
  }

  /**
   * Queries without defaults, so null means value was left out at the usage site.
   */
  public boolean valueIsDefaultValue() {
    return AnnotationUtils.getAnnotationValueOfAttribute(
        annotationMirror, "value") == null;
  }

  public AnnotationValue pathAsAnnotationValue() {
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(
        annotationMirror, "path");
  }

  public class GETAttributepathWrapper {
    public String[] getValue() {
      return GETWrapper.this.path();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      return CompileMessageWriter.at(GETWrapper.this.annotatedElement, GETWrapper.this.annotationMirror,
          GETWrapper.this.pathAsAnnotationValue());
    }
  }

  public GETAttributepathWrapper pathAsAttributeWrapper() {
    return new GETAttributepathWrapper();
  }

  /**
   * Same list-to-array conversion as value(), applied to the path member.
   */
  public String[] path() {
    List<String> result = new ArrayList<String>();
    for (AnnotationValue value : (List<AnnotationValue>) pathAsAnnotationValue().getValue()) {
      result.add((String) value.getValue());
    }
    return result.toArray(new String[result.size()]);
  }

  public boolean pathIsDefaultValue() {
    return AnnotationUtils.getAnnotationValueOfAttribute(
        annotationMirror, "path") == null;
  }

  public AnnotationValue producesAsAnnotationValue() {
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(
        annotationMirror, "produces");
  }

  public class GETAttributeproducesWrapper {
    public String[] getValue() {
      return GETWrapper.this.produces();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      return CompileMessageWriter.at(GETWrapper.this.annotatedElement, GETWrapper.this.annotationMirror,
          GETWrapper.this.producesAsAnnotationValue());
    }
  }

  public GETAttributeproducesWrapper producesAsAttributeWrapper() {
    return new GETAttributeproducesWrapper();
  }

  /**
   * Same conversion again; produces is read with defaults, so an omitted attribute gives its
   * declared default.
   */
  public String[] produces() {
    List<String> result = new ArrayList<String>();
    for (AnnotationValue value : (List<AnnotationValue>) producesAsAnnotationValue().getValue()) {
      result.add((String) value.getValue());
    }
    return result.toArray(new String[result.size()]);
  }

  public boolean producesIsDefaultValue() {
    return AnnotationUtils.getAnnotationValueOfAttribute(
        annotationMirror, "produces") == null;
  }

  public AnnotationValue consumesAsAnnotationValue() {
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(
        annotationMirror, "consumes");
  }

  public class GETAttributeconsumesWrapper {
    public String[] getValue() {
      return GETWrapper.this.consumes();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      return CompileMessageWriter.at(GETWrapper.this.annotatedElement, GETWrapper.this.annotationMirror,
          GETWrapper.this.consumesAsAnnotationValue());
    }
  }

  public GETAttributeconsumesWrapper consumesAsAttributeWrapper() {
    return new GETAttributeconsumesWrapper();
  }

  /**
   * Same conversion for consumes; each call builds a new array from the mirror.
   */
  public String[] consumes() {
    List<String> result = new ArrayList<String>();
    for (AnnotationValue value : (List<AnnotationValue>) consumesAsAnnotationValue().getValue()) {
      result.add((String) value.getValue());
    }
    return result.toArray(new String[result.size()]);
  }

  public boolean consumesIsDefaultValue() {
    return AnnotationUtils.getAnnotationValueOfAttribute(
        annotationMirror, "consumes") == null;
  }

  public static boolean isAnnotated(Element element) {
    // getAnnotation returns null when GET is absent, and the null guard makes a null element count
    // as not annotated.
    return element != null && element.getAnnotation(GET.class) != null;
  }

  public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
    return CompileMessageWriter.at(annotatedElement, annotationMirror);
  }

  public static GETWrapper wrap(Element element) {
    // Returns null rather than throwing for unannotated input, so callers test the result before
    // use.
    return isAnnotated(element) ? new GETWrapper(element) : null;
  }

  public static GETWrapper wrap(AnnotationMirror annotationMirror) {
    // No element is stored, so _annotatedElement returns null for wrappers made from a bare
    // mirror.
    return new GETWrapper(null, annotationMirror);
  }

  public static GETWrapper wrap(Element element,
      AnnotationMirror annotationMirror) {
    // Both arguments are kept as given; nothing checks that the mirror is a GET mirror or belongs
    // to the element.
    return new GETWrapper(element, annotationMirror);
  }

}
