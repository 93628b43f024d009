package app.billing.threads;

import androidx.annotation.NonNull;

/**
 * Holds a single token string.
 */
public final class StringHolder {
    public String token;

    @NonNull
    public final String getToken() {
        // Returns the public token field as is, with no check.
        return this.token;
    }
}
