/*
 * Runtime annotation with an optional name string and a strict flag defaulting to true.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Root {
  String name() default "";
  boolean strict() default true;
}
