package app.trace;

import androidx.annotation.Nullable;

/**
 * Contains a copy of the throwable raw-data without storing any reference to the original
 * throwable.
 * <p>
 * <b>note</b> : This class is essentially immutable.
 */
public final class ThrowableInfo {
    /**
     * The fully qualified class name of the throwable.
     */
    public final String className;

    /**
     * The detailed message, this throwable contains
     */
    public final String message;

    /**
     * Stack trace of this throwable.
     */
    public final StackTraceElement[] stackTrace;

    /**
     * The cause of this throwable.
     */
    @Nullable
    public final ThrowableInfo cause;

    /**
     * Stores each argument as given, so the stack trace array is not copied here. A null cause
     * ends the chain.
     */
    public ThrowableInfo(String className, String message,
                         StackTraceElement[] stackTrace, @Nullable ThrowableInfo cause) {
        this.className = className;
        this.message = message;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }
}
