package app.config;

/**
 * Callback interface for receiving configuration lifecycle events.
 */
public interface ConfigurationListener {

    /**
     * Called when configuration is modified.
     *
     * @param token new configuration token
     */
    void onConfigurationModified(ConfigurationToken token);

    /**
     * Called when configuration has not changed.
     *
     * @param token current configuration token
     */
    void onConfigurationUnmodified(ConfigurationToken token);

    /**
     * Called when a configuration error occurs.
     *
     * @param exception error details
     */
    void onFailure(final Exception exception);

    /**
     * Called when configuration fetch is being throttled.
     *
     * @param timestamp throttle value
     */
    void onThrottle(final long timestamp);

}
