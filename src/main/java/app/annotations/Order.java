/*
 * Runtime annotation with two optional string arrays, elements and attributes, empty by default.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Order {
  String[] elements() default {};
  String[] attributes() default {};
}
