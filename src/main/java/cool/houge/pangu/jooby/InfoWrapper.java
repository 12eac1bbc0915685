/*
 * Gives typed, read-only access to the attributes of an OpenAPI Info annotation while annotation
 * processing runs. Each instance pairs the element the annotation sits on with its
 * AnnotationMirror, and every getter reads the mirror afresh through AnnotationUtils. For each
 * attribute, the AsAnnotationValue method is the single lookup that the typed getter, the
 * attribute wrapper and the attribute-level compilerMessage all build on. Nested contact and
 * license annotations are handed on to ContactWrapper and LicenseWrapper, so a caller can walk
 * from Info down into them. Outside code can create instances only through the static wrap
 * methods, because both constructors are private.
 */
package cool.houge.pangu.jooby;

import io.swagger.v3.oas.annotations.info.Info;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter.CompileMessageWriterStart;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

public class InfoWrapper {
  /**
   * Element the Info annotation was found on, and the anchor every compilerMessage call reports
   * against; it is null when the wrapper was built with wrap(AnnotationMirror).
   */
  private final Element annotatedElement;
  /**
   * Mirror that all getters read; it is set once in the constructor and never looked up again, so
   * the wrapper always reflects one fixed annotation occurrence.
   */
  private final AnnotationMirror annotationMirror;

  /**
   * Finds the mirror on the element itself; wrap(Element) calls this only after isAnnotated has
   * confirmed that Info is present, so the lookup has something to find.
   */
  private InfoWrapper(Element annotatedElement){
    this.annotatedElement = annotatedElement;
    this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, Info.class);
  }

  /**
   * Takes a mirror obtained elsewhere as it is, so an annotation can be wrapped without searching
   * the element for it.
   */
  private InfoWrapper(Element annotatedElement, AnnotationMirror annotationMirror){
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
   * Returns the value written in the source, or the default declared on Info when the source
   * leaves title out, so title() gets a value in both cases.
   */
  public AnnotationValue titleAsAnnotationValue(){
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "title");
  }

  /**
   * Non-static inner class tied to its enclosing wrapper, so it reads the outer annotation each
   * time it is called; it bundles the attribute's value with a message writer aimed at that
   * attribute.
   */
  public class InfoAttributetitleWrapper {

    public String getValue(){
      return InfoWrapper.this.title();
    }

    /**
     * Places the diagnostic at the title value inside the annotation, which is narrower than the
     * outer compilerMessage, since that one points only at the annotation as a whole.
     */
    public CompileMessageWriterStart compilerMessage(){
      return CompileMessageWriter.at(InfoWrapper.this.annotatedElement, InfoWrapper.this.annotationMirror, InfoWrapper.this.titleAsAnnotationValue());
    }
  }

  public InfoAttributetitleWrapper titleAsAttributeWrapper(){
    return new InfoAttributetitleWrapper();
  }

  /**
   * The cast to String holds because Info declares title as a String attribute, so its
   * AnnotationValue carries a String.
   */
  public java.lang.String title(){
    return (java.lang.String) titleAsAnnotationValue().getValue();
  }

  /**
   * The lookup without defaults yields null only when title is not written in the source, so
   * writing the default value by hand still makes this return false.
   */
  public boolean titleIsDefaultValue(){
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "title") == null;
  }

  public AnnotationValue descriptionAsAnnotationValue(){
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "description");
  }

  public class InfoAttributedescriptionWrapper {

    public String getValue(){
      return InfoWrapper.this.description();
    }

    public CompileMessageWriterStart compilerMessage(){
      return CompileMessageWriter.at(InfoWrapper.this.annotatedElement, InfoWrapper.this.annotationMirror, InfoWrapper.this.descriptionAsAnnotationValue());
    }
  }

  public InfoAttributedescriptionWrapper descriptionAsAttributeWrapper(){
    return new InfoAttributedescriptionWrapper();
  }

  public java.lang.String description(){
    return (java.lang.String) descriptionAsAnnotationValue().getValue();
  }

  public boolean descriptionIsDefaultValue(){
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "description") == null;
  }

  public AnnotationValue termsOfServiceAsAnnotationValue(){
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "termsOfService");
  }

  public class InfoAttributetermsOfServiceWrapper {

    public String getValue(){
      return InfoWrapper.this.termsOfService();
    }

    public CompileMessageWriterStart compilerMessage(){
      return CompileMessageWriter.at(InfoWrapper.this.annotatedElement, InfoWrapper.this.annotationMirror, InfoWrapper.this.termsOfServiceAsAnnotationValue());
    }
  }

  public InfoAttributetermsOfServiceWrapper termsOfServiceAsAttributeWrapper(){
    return new InfoAttributetermsOfServiceWrapper();
  }

  public java.lang.String termsOfService(){
    return (java.lang.String) termsOfServiceAsAnnotationValue().getValue();
  }

  public boolean termsOfServiceIsDefaultValue(){
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "termsOfService") == null;
  }

  public AnnotationValue contactAsAnnotationValue(){
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "contact");
  }

  public class InfoAttributecontactWrapper {

    public AnnotationMirror contactAsAnnotationMirror(){
      return InfoWrapper.this.contactAsAnnotationMirror();
    }

    public CompileMessageWriterStart compilerMessage(){
      return CompileMessageWriter.at(InfoWrapper.this.annotatedElement, InfoWrapper.this.annotationMirror, InfoWrapper.this.contactAsAnnotationValue());
    }
  }

  public InfoAttributecontactWrapper contactAsAttributeWrapper(){
    return new InfoAttributecontactWrapper();
  }

  /**
   * Unlike the String attributes, contact is itself an annotation, so its value is a nested
   * AnnotationMirror rather than a plain Java value.
   */
  public  AnnotationMirror contactAsAnnotationMirror(){
    return (AnnotationMirror) contactAsAnnotationValue().getValue();
  }

  /**
   * Passes this wrapper's element along with the nested mirror, so messages raised from the
   * contact wrapper still point at the element that carries Info.
   */
  public ContactWrapper contact(){
    return ContactWrapper.wrap(this.annotatedElement, (AnnotationMirror) contactAsAnnotationValue().getValue());
  }

  public boolean contactIsDefaultValue(){
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "contact") == null;
  }

  public AnnotationValue licenseAsAnnotationValue(){
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "license");
  }

  public class InfoAttributelicenseWrapper {

    public AnnotationMirror licenseAsAnnotationMirror(){
      return InfoWrapper.this.licenseAsAnnotationMirror();
    }

    public CompileMessageWriterStart compilerMessage(){
      return CompileMessageWriter.at(InfoWrapper.this.annotatedElement, InfoWrapper.this.annotationMirror, InfoWrapper.this.licenseAsAnnotationValue());
    }
  }

  public InfoAttributelicenseWrapper licenseAsAttributeWrapper(){
    return new InfoAttributelicenseWrapper();
  }

  public  AnnotationMirror licenseAsAnnotationMirror(){
    return (AnnotationMirror) licenseAsAnnotationValue().getValue();
  }

  public LicenseWrapper license(){
    return LicenseWrapper.wrap(this.annotatedElement, (AnnotationMirror) licenseAsAnnotationValue().getValue());
  }

  public boolean licenseIsDefaultValue(){
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "license") == null;
  }

  public AnnotationValue versionAsAnnotationValue(){
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "version");
  }

  public class InfoAttributeversionWrapper {

    public String getValue(){
      return InfoWrapper.this.version();
    }

    public CompileMessageWriterStart compilerMessage(){
      return CompileMessageWriter.at(InfoWrapper.this.annotatedElement, InfoWrapper.this.annotationMirror, InfoWrapper.this.versionAsAnnotationValue());
    }
  }

  public InfoAttributeversionWrapper versionAsAttributeWrapper(){
    return new InfoAttributeversionWrapper();
  }

  public java.lang.String version(){
    return (java.lang.String) versionAsAnnotationValue().getValue();
  }

  public boolean versionIsDefaultValue(){
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "version") == null;
  }

  public AnnotationValue extensionsAsAnnotationValue(){
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "extensions");
  }

  public class InfoAttributeextensionsWrapper {

    public AnnotationMirror[] extensionsAsAnnotationMirrorArray(){
      return InfoWrapper.this.extensionsAsAnnotationMirrorArray();
    }

    public CompileMessageWriterStart compilerMessage(){
      return CompileMessageWriter.at(InfoWrapper.this.annotatedElement, InfoWrapper.this.annotationMirror, InfoWrapper.this.extensionsAsAnnotationValue());
    }
  }

  public InfoAttributeextensionsWrapper extensionsAsAttributeWrapper(){
    return new InfoAttributeextensionsWrapper();
  }

  /**
   * Array attributes arrive as a List holding one AnnotationValue per entry, each wrapping an
   * AnnotationMirror, and the loop unwraps them into a plain array. For example, two extensions
   * give a two-item list and an array of length 2, while an empty list gives an empty array.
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
   * A null element returns false before getAnnotation is reached, so this check never dereferences
   * null.
   */
  public static boolean isAnnotated(Element element) {
    return element != null && element.getAnnotation(Info.class) != null;
  }

  /**
   * Reports against the annotation as a whole; the attribute wrappers' compilerMessage methods
   * also pass the attribute value to get a narrower position.
   */
  public CompileMessageWriterStart compilerMessage(){
    return CompileMessageWriter.at(this.annotatedElement, this.annotationMirror);
  }

  /**
   * Returns null rather than a wrapper when the element is null or lacks Info, so callers must
   * check the result before using it.
   */
  public static InfoWrapper wrap(javax.lang.model.element.Element element){
    return isAnnotated(element)?new InfoWrapper(element):null;
  }

  /**
   * The element is left null, so every compilerMessage method on this wrapper passes a null
   * element to CompileMessageWriter.
   */
  public static InfoWrapper wrap(AnnotationMirror annotationMirror){
    return new InfoWrapper(null, annotationMirror);
  }

  /**
   * Does not check that the mirror is actually present on the element, so the caller must supply a
   * matching pair; license() does the same with LicenseWrapper's counterpart when it passes its
   * own element with the nested mirror.
   */
  public static InfoWrapper wrap(Element annotatedElement, AnnotationMirror annotationMirror){
    return new InfoWrapper(annotatedElement, annotationMirror);
  }
}
