/*
 * Stand-in for io.toolisticon.aptk:aptk-annotationwrapper-api, which Maven Central does not serve
 * here. It holds only the two members that validator/package-info.java uses. No annotation
 * processor reads it: the committed wrappers in cool.houge.pangu.jooby.validator are the output.
 */
package io.toolisticon.aptk.annotationwrapper.api;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the annotation types to generate wrappers for, on a package. */
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PACKAGE)
public @interface AnnotationWrapper {

  /** The annotation types to wrap. */
  Class<?>[] value();

  /** Whether the wrappers and their members are public. */
  boolean usePublicVisibility() default false;
}
