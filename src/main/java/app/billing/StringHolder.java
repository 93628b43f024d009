/*
 * Mutable holder for a single string, read back through getValue.
 */
package app.billing;

import androidx.annotation.NonNull;

public final class StringHolder {
    public String value;

    @NonNull
    public final String getValue() {
        return this.value;
    }
}
