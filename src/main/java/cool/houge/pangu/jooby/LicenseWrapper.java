/*
 * Reads the name, url and extensions attributes of an OpenAPI License annotation while annotation
 * processing runs. Each instance holds one annotated element and one AnnotationMirror, and every
 * getter queries the mirror afresh through AnnotationUtils. The per-attribute inner wrappers and
 * the compilerMessage methods reuse those same lookups to place compiler diagnostics.
 * InfoWrapper.license() builds instances of this class for the license nested inside Info and
 * passes its own element along with it.
 */
package cool.houge.pangu.jooby;

import io.swagger.v3.oas.annotations.info.License;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter.CompileMessageWriterStart;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

public class LicenseWrapper {
  /**
   * Element that diagnostics are attached to; when the wrapper is built from InfoWrapper, this is
   * the element carrying Info, not one annotated with License directly.
   */
  private final Element annotatedElement;
  private final AnnotationMirror annotationMirror;

  private LicenseWrapper(Element annotatedElement){
    this.annotatedElement = annotatedElement;
    // Only wrap(Element) reaches this constructor, and only after isAnnotated has found License on
    // the element.
    this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, License.class);
  }

  private LicenseWrapper(Element annotatedElement, AnnotationMirror annotationMirror){
    this.annotatedElement = annotatedElement;
    this.annotationMirror = annotationMirror;
  }

  public Element _annotatedElement(){
    return this.annotatedElement;
  }

  public AnnotationMirror _annotationMirror(){
    return this.annotationMirror;
  }

  /**
   * Falls back to the default declared on License when name is not written, so name() still
   * returns a String in that case.
   */
  public AnnotationValue nameAsAnnotationValue(){
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "name");
  }

  /**
   * Inner instance bound to this wrapper; getValue and compilerMessage both delegate to the outer
   * lookups rather than holding copies.
   */
  public class LicenseAttributenameWrapper {

    public String getValue(){
      return LicenseWrapper.this.name();
    }

    public CompileMessageWriterStart compilerMessage(){
      return CompileMessageWriter.at(LicenseWrapper.this.annotatedElement, LicenseWrapper.this.annotationMirror, LicenseWrapper.this.nameAsAnnotationValue());
    }
  }

  public LicenseAttributenameWrapper nameAsAttributeWrapper(){
    return new LicenseAttributenameWrapper();
  }

  public java.lang.String name(){
    return (java.lang.String) nameAsAnnotationValue().getValue();
  }

  /**
   * True only when name is absent from the source; an explicitly written value equal to the
   * default still counts as set.
   */
  public boolean nameIsDefaultValue(){
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "name") == null;
  }

  public AnnotationValue urlAsAnnotationValue(){
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "url");
  }

  public class LicenseAttributeurlWrapper {

    public String getValue(){
      return LicenseWrapper.this.url();
    }

    public CompileMessageWriterStart compilerMessage(){
      return CompileMessageWriter.at(LicenseWrapper.this.annotatedElement, LicenseWrapper.this.annotationMirror, LicenseWrapper.this.urlAsAnnotationValue());
    }
  }

  public LicenseAttributeurlWrapper urlAsAttributeWrapper(){
    return new LicenseAttributeurlWrapper();
  }

  public java.lang.String url(){
    return (java.lang.String) urlAsAnnotationValue().getValue();
  }

  public boolean urlIsDefaultValue(){
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "url") == null;
  }

  public AnnotationValue extensionsAsAnnotationValue(){
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "extensions");
  }

  public class LicenseAttributeextensionsWrapper {

    public AnnotationMirror[] extensionsAsAnnotationMirrorArray(){
      return LicenseWrapper.this.extensionsAsAnnotationMirrorArray();
    }

    public CompileMessageWriterStart compilerMessage(){
      return CompileMessageWriter.at(LicenseWrapper.this.annotatedElement, LicenseWrapper.this.annotationMirror, LicenseWrapper.this.extensionsAsAnnotationValue());
    }
  }

  public LicenseAttributeextensionsWrapper extensionsAsAttributeWrapper(){
    return new LicenseAttributeextensionsWrapper();
  }

  /**
   * Unwraps each list entry's AnnotationMirror in order; for example, a license with three
   * extensions yields an array of length 3 in source order.
   */
  public  AnnotationMirror[] extensionsAsAnnotationMirrorArray(){
    List<AnnotationMirror> result = new ArrayList<>();
    for (AnnotationValue value : (List<AnnotationValue>) extensionsAsAnnotationValue().getValue()) {
      result.add((AnnotationMirror) value.getValue());
    }
    return result.toArray(new AnnotationMirror[result.size()]);
  }

  public boolean extensionsIsDefaultValue(){
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "extensions") == null;
  }

  /**
   * Short-circuits on null, so passing null yields false instead of a call on a null element.
   */
  public static boolean isAnnotated(Element element) {
    return element != null && element.getAnnotation(License.class) != null;
  }

  public CompileMessageWriterStart compilerMessage(){
    return CompileMessageWriter.at(this.annotatedElement, this.annotationMirror);
  }

  /**
   * Returns null when License is absent, which lets callers test the result instead of calling
   * isAnnotated first.
   */
  public static LicenseWrapper wrap(javax.lang.model.element.Element element){
    return isAnnotated(element)?new LicenseWrapper(element):null;
  }

  /**
   * With no element, the compilerMessage methods here have only the mirror and value to locate a
   * message.
   */
  public static LicenseWrapper wrap(AnnotationMirror annotationMirror){
    return new LicenseWrapper(null, annotationMirror);
  }

  public static LicenseWrapper wrap(Element annotatedElement, AnnotationMirror annotationMirror){
    return new LicenseWrapper(annotatedElement, annotationMirror);
  }
}
