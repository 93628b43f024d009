/*
 * Exposes one value with its raw Class type, read and write access, and an editable flag.
 */
package app.meta;

public interface MutableProperty {

    boolean isEditable();
    Class getType();
    Object getValue();
    void setValue(Object value);
}
