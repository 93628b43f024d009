/*
 * Final unchecked exception that only forwards a nullable message, so callers need not declare it.
 */
package app.exception;

import androidx.annotation.Nullable;

public final class StateException extends RuntimeException {
    public StateException(@Nullable String message) {
        super(message);
    }
}
