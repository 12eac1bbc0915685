/*
 * Exposes the Jooby DELETE annotation's four String-array attributes, value, path, produces and
 * consumes, to annotation processing code. Each attribute follows one pattern: a defaults-aware
 * AnnotationValue getter, a typed getter that unwraps the array into String[], an explicit-only
 * IsDefaultValue check, and a non-static inner wrapper for attribute-level compiler messages. The
 * wrap factories build instances; wrap(Element) returns null when DELETE is missing, and a
 * mirror-only wrap keeps no element.
 */
package cool.houge.pangu.jooby;

import io.jooby.annotation.DELETE;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

/**
 * Wrapper for annotation type {@link DELETE}.
 */

public class DELETEWrapper {
  /**
   * Null when the instance was built by wrap(AnnotationMirror).
   */
  private final Element annotatedElement;
  private final AnnotationMirror annotationMirror;

  private DELETEWrapper(Element annotatedElement) {
    this.annotatedElement = annotatedElement;
    // Reached only from wrap(Element) after isAnnotated succeeds, so the lookup runs on an element
    // known to carry DELETE.
    this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, DELETE.class);
  }

  private DELETEWrapper(Element annotatedElement, AnnotationMirror annotationMirror) {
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
    // Falls back to the declared default when the source omits value, so value() always has an
    // attribute to unwrap.
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "value");
  }

  /**
   * Attribute wrapper for annotation attribute {@code value}
   * with type {@code String[]}
   */
  public class DELETEAttributevalueWrapper {

    public String[] getValue() {
      return DELETEWrapper.this.value();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      // Anchors the message at the value attribute rather than the whole annotation.
      return CompileMessageWriter.at(DELETEWrapper.this.annotatedElement, DELETEWrapper.this.annotationMirror, DELETEWrapper.this.valueAsAnnotationValue());
    }

  }

  public DELETEAttributevalueWrapper valueAsAttributeWrapper() {
    return new DELETEAttributevalueWrapper();
  }

  public String[] value() {
    java.util.List<String> result = new ArrayList<>();

    // Each entry is an AnnotationValue holding a String, so @DELETE({"/a", "/b"}) gives ["/a",
    // "/b"] in source order and an empty array gives length zero.
    for (AnnotationValue value : (List<AnnotationValue>) this.valueAsAnnotationValue().getValue()) {
      result.add((String) value.getValue());
    }

    return result.toArray(new String[result.size()]);
  }

  public boolean valueIsDefaultValue() {
    // Explicit-only lookup: true when value is absent from the source, whatever its default.
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "value") == null;
  }

  public AnnotationValue pathAsAnnotationValue() {
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "path");
  }

  /**
   * Attribute wrapper for annotation attribute {@code path}
   * with type {@code String[]}
   */
  public class DELETEAttributepathWrapper {

    public String[] getValue() {
      return DELETEWrapper.this.path();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      return CompileMessageWriter.at(DELETEWrapper.this.annotatedElement, DELETEWrapper.this.annotationMirror, DELETEWrapper.this.pathAsAnnotationValue());
    }

  }

  public DELETEAttributepathWrapper pathAsAttributeWrapper() {
    return new DELETEAttributepathWrapper();
  }

  public String[] path() {
    java.util.List<String> result = new ArrayList<>();

    // Unwrapped the same way as value(); path and value are read independently and nothing here
    // merges them.
    for (AnnotationValue value : (List<AnnotationValue>) this.pathAsAnnotationValue().getValue()) {
      result.add((String) value.getValue());
    }

    return result.toArray(new String[result.size()]);
  }

  public boolean pathIsDefaultValue() {
    // True only when the source does not write path, even if value was written.
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "path") == null;
  }

  public AnnotationValue producesAsAnnotationValue() {
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "produces");
  }

  /**
   * Attribute wrapper for annotation attribute {@code produces}
   * with type {@code String[]}
   */
  public class DELETEAttributeproducesWrapper {

    public String[] getValue() {
      return DELETEWrapper.this.produces();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      return CompileMessageWriter.at(DELETEWrapper.this.annotatedElement, DELETEWrapper.this.annotationMirror, DELETEWrapper.this.producesAsAnnotationValue());
    }

  }

  public DELETEAttributeproducesWrapper producesAsAttributeWrapper() {
    return new DELETEAttributeproducesWrapper();
  }

  public String[] produces() {
    java.util.List<String> result = new ArrayList<>();

    for (AnnotationValue value : (List<AnnotationValue>) this.producesAsAnnotationValue().getValue()) {
      // Same unwrapping, e.g. produces = {"application/json"} gives a one-element array.
      result.add((String) value.getValue());
    }

    return result.toArray(new String[result.size()]);
  }

  public boolean producesIsDefaultValue() {
    // Explicit-only check for produces, separate from the other attributes.
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "produces") == null;
  }

  public AnnotationValue consumesAsAnnotationValue() {
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "consumes");
  }

  /**
   * Attribute wrapper for annotation attribute {@code consumes}
   * with type {@code String[]}
   */
  public class DELETEAttributeconsumesWrapper {

    public String[] getValue() {
      return DELETEWrapper.this.consumes();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      return CompileMessageWriter.at(DELETEWrapper.this.annotatedElement, DELETEWrapper.this.annotationMirror, DELETEWrapper.this.consumesAsAnnotationValue());
    }

  }

  public DELETEAttributeconsumesWrapper consumesAsAttributeWrapper() {
    return new DELETEAttributeconsumesWrapper();
  }

  public String[] consumes() {
    java.util.List<String> result = new ArrayList<>();

    for (AnnotationValue value : (List<AnnotationValue>) this.consumesAsAnnotationValue().getValue()) {
      // Same unwrapping for consumes; each call builds a new array from the mirror.
      result.add((String) value.getValue());
    }

    return result.toArray(new String[result.size()]);
  }

  public boolean consumesIsDefaultValue() {
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "consumes") == null;
  }

  public static boolean isAnnotated(Element element) {
    // False for a null element, which lets wrap(Element) accept null and return null.
    return element == null ? false : element.getAnnotation(DELETE.class) != null;
  }

  public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
    return CompileMessageWriter.at(this.annotatedElement, this.annotationMirror);
  }

  public static DELETEWrapper wrap(Element annotatedElement) {
    // Returns null when the element is null or lacks DELETE.
    return isAnnotated(annotatedElement) ? new DELETEWrapper(annotatedElement) : null;
  }

  public static DELETEWrapper wrap(AnnotationMirror annotationMirror) {
    // No element is kept, so compiler messages from this instance are built with a null element.
    return new DELETEWrapper(null, annotationMirror);
  }

  public static DELETEWrapper wrap(Element annotatedElement, AnnotationMirror annotationMirror) {
    // Stores both arguments as given; no lookup or check runs.
    return new DELETEWrapper(annotatedElement, annotationMirror);
  }

}
