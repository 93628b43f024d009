/*
 * Runtime annotation holding an ElementKind value, FIELD by default, and a required flag that
 * defaults to true.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultElements {
  ElementKind value() default ElementKind.FIELD;
  boolean required() default true;
}
