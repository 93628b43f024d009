/*
 * Describes an element by one annotation and the raw Class type it carries.
 */
package app.meta;

import java.lang.annotation.Annotation;

public interface AnnotatedElementInfo {

    Annotation getAnnotation();
    Class getType();
}
