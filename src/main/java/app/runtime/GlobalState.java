package app.runtime;

/**
 * Shared process-wide state.
 */
public final class GlobalState {

    /** Shared lock object. */
    public static final Object lock = new Object();

    /**
     * Running flag. Marked volatile so the value is always read fresh across threads.
     */
    public static volatile boolean running;
}
