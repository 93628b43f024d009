/*
 * Final checked IOException subtype that only forwards a nullable message to its parent.
 */
package app.exception;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class IoStateException extends java.io.IOException {
    public IoStateException(@Nullable String message) {
        super(message);
    }
}
