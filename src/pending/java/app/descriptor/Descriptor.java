/*
 * Describes a named item that gives annotation information, answers key lookups and redeclares
 * toString.
 */
package app.descriptor;

public interface Descriptor {
    AnnotationInfo getAnnotationInfo();
    boolean containsKey(String key);
    String getName();
    @Override
    String toString();
}
