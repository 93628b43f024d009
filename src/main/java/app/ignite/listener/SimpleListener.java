package app.ignite.listener;

/**
 * Listener used for situations where simple callbacks are required
 */
public interface SimpleListener {
    /**
     * Fires with no payload; onEventWithData carries a single string instead.
     */
    void onEvent();

    void onEventWithData(String data);
}
