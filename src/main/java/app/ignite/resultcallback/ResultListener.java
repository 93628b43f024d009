package app.ignite.resultcallback;

/**
 * Listener used to inform or get result from other entities.
 */
public interface ResultListener {
    /**
     * onResult passes back a string; onComplete signals the end without data.
     */
    void onResult(String result);
    void onComplete();
}
