/*
 * Shared Runnable instance whose run method does nothing when executed.
 */
package app.api.client;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
