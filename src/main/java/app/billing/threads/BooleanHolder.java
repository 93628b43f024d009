/*
 * Immutable holder for a single boolean flag, fixed when constructed.
 */
package app.billing.threads;

public final class BooleanHolder {

    public final boolean enabled;

    public BooleanHolder(final boolean enabled0) {
        this.enabled = enabled0;
    }
}
