/*
 * Mutable int box whose public value field callers change directly.
 */
package app.model;

public final class IntHolder {
    public int value;

    public IntHolder() {}

    public IntHolder(int value) {
        this.value = value;
    }
}
