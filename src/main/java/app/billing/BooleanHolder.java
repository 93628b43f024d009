/*
 * Immutable wrapper carrying one boolean value fixed at construction.
 */
package app.billing;

public final class BooleanHolder {
    public final boolean value;

    public BooleanHolder(boolean z) {
        this.value = z;
    }
}
