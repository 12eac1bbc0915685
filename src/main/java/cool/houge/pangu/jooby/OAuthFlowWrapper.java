/*
 * Exposes the attributes of an OpenAPI OAuthFlow annotation as typed values for an annotation
 * processor. An instance holds one element and one AnnotationMirror, and all reads go through
 * AnnotationUtils on each call, falling back to the annotation's declared defaults. The three URL
 * attributes come back as Strings, while scopes and extensions are arrays of nested annotations
 * that are unwrapped into AnnotationMirror arrays. For each attribute, an inner wrapper couples
 * its value with a compiler-message writer positioned at that attribute. Outside code obtains
 * instances through the static wrap methods.
 */
package cool.houge.pangu.jooby;

import io.swagger.v3.oas.annotations.security.OAuthFlow;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter.CompileMessageWriterStart;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

public class OAuthFlowWrapper {
  /**
   * Anchor element for diagnostics; it stays null when the wrapper comes from
   * wrap(AnnotationMirror).
   */
  private final Element annotatedElement;
  /**
   * Fixed at construction; every attribute getter reads from this mirror rather than looking it up
   * from the element again.
   */
  private final AnnotationMirror annotationMirror;

  private OAuthFlowWrapper(Element annotatedElement){
    this.annotatedElement = annotatedElement;
    // Relies on wrap(Element) having already checked that OAuthFlow is present on the element.
    this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, OAuthFlow.class);
  }

  private OAuthFlowWrapper(Element annotatedElement, AnnotationMirror annotationMirror){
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
   * Returns the written value, or the declared default when the attribute is omitted, so
   * authorizationUrl() can always cast it to String.
   */
  public AnnotationValue authorizationUrlAsAnnotationValue(){
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "authorizationUrl");
  }

  /**
   * Non-static inner class, so each instance reads through the OAuthFlowWrapper that created it.
   */
  public class OAuthFlowAttributeauthorizationUrlWrapper {

    public String getValue(){
      return OAuthFlowWrapper.this.authorizationUrl();
    }

    public CompileMessageWriterStart compilerMessage(){
      return CompileMessageWriter.at(OAuthFlowWrapper.this.annotatedElement, OAuthFlowWrapper.this.annotationMirror, OAuthFlowWrapper.this.authorizationUrlAsAnnotationValue());
    }
  }

  public OAuthFlowAttributeauthorizationUrlWrapper authorizationUrlAsAttributeWrapper(){
    return new OAuthFlowAttributeauthorizationUrlWrapper();
  }

  /**
   * The cast to String matches the attribute's declared type on OAuthFlow.
   */
  public java.lang.String authorizationUrl(){
    return (java.lang.String) authorizationUrlAsAnnotationValue().getValue();
  }

  /**
   * The lookup without defaults is null only for an attribute not written in the source, which is
   * what distinguishes it from an explicit value.
   */
  public boolean authorizationUrlIsDefaultValue(){
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "authorizationUrl") == null;
  }

  public AnnotationValue tokenUrlAsAnnotationValue(){
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "tokenUrl");
  }

  public class OAuthFlowAttributetokenUrlWrapper {

    public String getValue(){
      return OAuthFlowWrapper.this.tokenUrl();
    }

    public CompileMessageWriterStart compilerMessage(){
      return CompileMessageWriter.at(OAuthFlowWrapper.this.annotatedElement, OAuthFlowWrapper.this.annotationMirror, OAuthFlowWrapper.this.tokenUrlAsAnnotationValue());
    }
  }

  public OAuthFlowAttributetokenUrlWrapper tokenUrlAsAttributeWrapper(){
    return new OAuthFlowAttributetokenUrlWrapper();
  }

  public java.lang.String tokenUrl(){
    return (java.lang.String) tokenUrlAsAnnotationValue().getValue();
  }

  public boolean tokenUrlIsDefaultValue(){
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "tokenUrl") == null;
  }

  public AnnotationValue refreshUrlAsAnnotationValue(){
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "refreshUrl");
  }

  public class OAuthFlowAttributerefreshUrlWrapper {

    public String getValue(){
      return OAuthFlowWrapper.this.refreshUrl();
    }

    public CompileMessageWriterStart compilerMessage(){
      return CompileMessageWriter.at(OAuthFlowWrapper.this.annotatedElement, OAuthFlowWrapper.this.annotationMirror, OAuthFlowWrapper.this.refreshUrlAsAnnotationValue());
    }
  }

  public OAuthFlowAttributerefreshUrlWrapper refreshUrlAsAttributeWrapper(){
    return new OAuthFlowAttributerefreshUrlWrapper();
  }

  public java.lang.String refreshUrl(){
    return (java.lang.String) refreshUrlAsAnnotationValue().getValue();
  }

  public boolean refreshUrlIsDefaultValue(){
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "refreshUrl") == null;
  }

  public AnnotationValue scopesAsAnnotationValue(){
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "scopes");
  }

  public class OAuthFlowAttributescopesWrapper {

    public AnnotationMirror[] scopesAsAnnotationMirrorArray(){
      return OAuthFlowWrapper.this.scopesAsAnnotationMirrorArray();
    }

    public CompileMessageWriterStart compilerMessage(){
      return CompileMessageWriter.at(OAuthFlowWrapper.this.annotatedElement, OAuthFlowWrapper.this.annotationMirror, OAuthFlowWrapper.this.scopesAsAnnotationValue());
    }
  }

  public OAuthFlowAttributescopesWrapper scopesAsAttributeWrapper(){
    return new OAuthFlowAttributescopesWrapper();
  }

  /**
   * Each scope is a nested annotation, so the List of AnnotationValue is unwrapped into its
   * mirrors; for example, scopes holding two entries gives an array of length 2, and no entries
   * gives an empty array.
   */
  public  AnnotationMirror[] scopesAsAnnotationMirrorArray(){
    List<AnnotationMirror> result = new ArrayList<>();
    // Unchecked cast: an array-valued attribute's AnnotationValue holds a List of AnnotationValue,
    // and each entry here holds an AnnotationMirror.
    for (AnnotationValue value : (List<AnnotationValue>) scopesAsAnnotationValue().getValue()) {
      result.add((AnnotationMirror) value.getValue());
    }
    // Passing a presized array means toArray fills that array rather than allocating a new one.
    return result.toArray(new AnnotationMirror[result.size()]);
  }

  public boolean scopesIsDefaultValue(){
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "scopes") == null;
  }

  public AnnotationValue extensionsAsAnnotationValue(){
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "extensions");
  }

  public class OAuthFlowAttributeextensionsWrapper {

    public AnnotationMirror[] extensionsAsAnnotationMirrorArray(){
      return OAuthFlowWrapper.this.extensionsAsAnnotationMirrorArray();
    }

    public CompileMessageWriterStart compilerMessage(){
      return CompileMessageWriter.at(OAuthFlowWrapper.this.annotatedElement, OAuthFlowWrapper.this.annotationMirror, OAuthFlowWrapper.this.extensionsAsAnnotationValue());
    }
  }

  public OAuthFlowAttributeextensionsWrapper extensionsAsAttributeWrapper(){
    return new OAuthFlowAttributeextensionsWrapper();
  }

  /**
   * Same unwrapping as scopes, applied to the extensions attribute.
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

  public static boolean isAnnotated(Element element) {
    // A null element returns false before getAnnotation is called.
    return element != null && element.getAnnotation(OAuthFlow.class) != null;
  }

  public CompileMessageWriterStart compilerMessage(){
    return CompileMessageWriter.at(this.annotatedElement, this.annotationMirror);
  }

  /**
   * Yields null when the element is null or lacks OAuthFlow, so the result needs a null check.
   */
  public static OAuthFlowWrapper wrap(javax.lang.model.element.Element element){
    return isAnnotated(element)?new OAuthFlowWrapper(element):null;
  }

  /**
   * Builds a wrapper with no element, so only the mirror is available to these methods.
   */
  public static OAuthFlowWrapper wrap(AnnotationMirror annotationMirror){
    return new OAuthFlowWrapper(null, annotationMirror);
  }

  /**
   * Pairs the two arguments without verifying that the mirror belongs to the element.
   */
  public static OAuthFlowWrapper wrap(Element annotatedElement, AnnotationMirror annotationMirror){
    return new OAuthFlowWrapper(annotatedElement, annotationMirror);
  }
}
