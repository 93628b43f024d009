/*
 * Runtime annotation holding a numeric revision, which is 1.0 unless set.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Version {
  double revision() default 1.0;
}
