/*
 * Provides one shared Runnable whose run does nothing, for callers that need a placeholder task.
 */
package app.playservices.core;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();
    @Override public final void run() { /* nop */ }
}
