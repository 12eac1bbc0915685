/*
 * Gives typed access to the Swagger Contact annotation's name, url, email and extensions
 * attributes during annotation processing. Each attribute has a raw AnnotationValue getter that
 * falls back to the declared default, a typed getter built on that getter, an IsDefaultValue check
 * that looks only at values written in the source, and a non-static inner wrapper whose
 * compilerMessage points at that attribute. Instances come from the wrap factories: wrap(Element)
 * yields null when Contact is missing, and a mirror-only wrap keeps no element.
 */
package cool.houge.pangu.jooby;

import io.swagger.v3.oas.annotations.info.Contact;
import io.toolisticon.aptk.tools.AnnotationUtils;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;

/**
 * Wrapper for annotation type {@link Contact}.
 */

public class ContactWrapper {
  /**
   * Null when the instance was built by wrap(AnnotationMirror), so _annotatedElement() then
   * returns null.
   */
  private final Element annotatedElement;
  private final AnnotationMirror annotationMirror;

  private ContactWrapper(Element annotatedElement) {
    this.annotatedElement = annotatedElement;
    // Reached only from wrap(Element) after isAnnotated succeeds, so the lookup runs on an element
    // known to carry Contact.
    this.annotationMirror = AnnotationUtils.getAnnotationMirror(annotatedElement, Contact.class);
  }

  private ContactWrapper(Element annotatedElement, AnnotationMirror annotationMirror) {
    this.annotatedElement = annotatedElement;
    this.annotationMirror = annotationMirror;
  }

  public Element _annotatedElement() {
    return this.annotatedElement;
  }

  public AnnotationMirror _annotationMirror() {
    return this.annotationMirror;
  }

  public AnnotationValue nameAsAnnotationValue() {
    // Uses the defaults-aware lookup, so an attribute left out of the source still yields its
    // declared default.
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "name");
  }

  /**
   * Attribute wrapper for annotation attribute {@code name}
   * with type {@code String}
   */
  public class ContactAttributenameWrapper {

    public String getValue() {
      // The inner class is non-static, so it reads the enclosing wrapper's mirror and element
      // rather than holding copies of its own.
      return ContactWrapper.this.name();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      // Passing the attribute value lets the message point at name itself instead of the whole
      // annotation.
      return CompileMessageWriter.at(ContactWrapper.this.annotatedElement, ContactWrapper.this.annotationMirror, ContactWrapper.this.nameAsAnnotationValue());
    }

  }

  public ContactAttributenameWrapper nameAsAttributeWrapper() {
    return new ContactAttributenameWrapper();
  }

  public String name() {
    // The cast holds because name is a String attribute; if the source omits name, the declared
    // default is returned.
    return (String) this.nameAsAnnotationValue().getValue();
  }

  public boolean nameIsDefaultValue() {
    // Uses the lookup without defaults, so null here means the source did not write name, even
    // though name() would still return the default.
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "name") == null;
  }

  public AnnotationValue urlAsAnnotationValue() {
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "url");
  }

  /**
   * Attribute wrapper for annotation attribute {@code url}
   * with type {@code String}
   */
  public class ContactAttributeurlWrapper {

    public String getValue() {
      return ContactWrapper.this.url();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      return CompileMessageWriter.at(ContactWrapper.this.annotatedElement, ContactWrapper.this.annotationMirror, ContactWrapper.this.urlAsAnnotationValue());
    }

  }

  public ContactAttributeurlWrapper urlAsAttributeWrapper() {
    return new ContactAttributeurlWrapper();
  }

  public String url() {
    return (String) this.urlAsAnnotationValue().getValue();
  }

  public boolean urlIsDefaultValue() {
    // Same explicit-only test as nameIsDefaultValue, applied to url; email and extensions below
    // follow it too.
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "url") == null;
  }

  public AnnotationValue emailAsAnnotationValue() {
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "email");
  }

  /**
   * Attribute wrapper for annotation attribute {@code email}
   * with type {@code String}
   */
  public class ContactAttributeemailWrapper {

    public String getValue() {
      return ContactWrapper.this.email();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      return CompileMessageWriter.at(ContactWrapper.this.annotatedElement, ContactWrapper.this.annotationMirror, ContactWrapper.this.emailAsAnnotationValue());
    }

  }

  public ContactAttributeemailWrapper emailAsAttributeWrapper() {
    return new ContactAttributeemailWrapper();
  }

  public String email() {
    return (String) this.emailAsAnnotationValue().getValue();
  }

  public boolean emailIsDefaultValue() {
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "email") == null;
  }

  public AnnotationValue extensionsAsAnnotationValue() {
    return AnnotationUtils.getAnnotationValueOfAttributeWithDefaults(this.annotationMirror, "extensions");
  }

  /**
   * Attribute wrapper for annotation attribute {@code extensions}
   * with an annotation array type
   */
  public class ContactAttributeextensionsWrapper {

    public AnnotationMirror[] extensionsAsAnnotationMirrorArray() {
      // Delegates to the outer method, so the array is rebuilt from the mirror on every call.
      return ContactWrapper.this.extensionsAsAnnotationMirrorArray();
    }

    public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
      return CompileMessageWriter.at(ContactWrapper.this.annotatedElement, ContactWrapper.this.annotationMirror, ContactWrapper.this.extensionsAsAnnotationValue());
    }

  }

  public ContactAttributeextensionsWrapper extensionsAsAttributeWrapper() {
    return new ContactAttributeextensionsWrapper();
  }

  public AnnotationMirror[] extensionsAsAnnotationMirrorArray() {
    java.util.List<AnnotationMirror> result = new ArrayList<>();

    // extensions is an annotation array: each AnnotationValue entry is unwrapped and cast to
    // AnnotationMirror, so two nested extension annotations give a two-element array and none
    // gives length zero.
    for (AnnotationValue value : (List<AnnotationValue>) this.extensionsAsAnnotationValue().getValue()) {
      result.add((AnnotationMirror) value.getValue());
    }

    return result.toArray(new AnnotationMirror[result.size()]);
  }

  public boolean extensionsIsDefaultValue() {
    return AnnotationUtils.getAnnotationValueOfAttribute(this.annotationMirror, "extensions") == null;
  }

  public static boolean isAnnotated(Element element) {
    // Uses the element's getAnnotation check, which needs no mirror; a null element counts as not
    // annotated.
    return element == null ? false : element.getAnnotation(Contact.class) != null;
  }

  public CompileMessageWriter.CompileMessageWriterStart compilerMessage() {
    return CompileMessageWriter.at(this.annotatedElement, this.annotationMirror);
  }

  public static ContactWrapper wrap(Element annotatedElement) {
    // Returns null when the element is null or lacks Contact.
    return isAnnotated(annotatedElement) ? new ContactWrapper(annotatedElement) : null;
  }

  public static ContactWrapper wrap(AnnotationMirror annotationMirror) {
    // No element is kept, so element-level and attribute-level messages are built with a null
    // element.
    return new ContactWrapper(null, annotationMirror);
  }

  public static ContactWrapper wrap(Element annotatedElement, AnnotationMirror annotationMirror) {
    // Stores both arguments as given; no lookup or check runs.
    return new ContactWrapper(annotatedElement, annotationMirror);
  }

}
