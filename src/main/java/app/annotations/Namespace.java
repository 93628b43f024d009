/*
 * Runtime annotation carrying two optional strings, reference and prefix, readable by reflection.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Namespace {
  String reference() default "";
  String prefix() default "";
}
