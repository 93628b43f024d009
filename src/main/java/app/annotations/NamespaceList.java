/*
 * Runtime annotation grouping several Namespace annotations in one array, empty by default.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamespaceList {
  Namespace[] value() default {};
}
