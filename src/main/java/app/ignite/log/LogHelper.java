package app.ignite.log;

/**
 * Central logging facility that proxies the logger implemented by the app.
 */
final public class LogHelper {
    public static final LogHelper instance = new LogHelper();

    /**
     * Stays null until the app assigns a logger; until then every call is dropped.
     */
    public IgniteLogger logger;

    /**
     * Uses the provided string and other variables in string interpolation to produce a debug log.
     * {@link IgniteLogger#d(String, Object...)}
     *
     * @param debug string template for debug log
     * @param vargs other variables used in the string template match box
     */
    public static void debug(String debug, Object... vargs) {
        // Checked on each call, so logging before setup is a silent no-op.
        if (null != instance.logger) {
            instance.logger.d(debug, vargs);
        }
    }

    /**
     * Uses the provided string and other variables in string interpolation to produce a warning log.
     * {@link IgniteLogger#w(String, Object...)}
     *
     * @param warning string template for warning log
     * @param vargs   other variables used in the string template match box
     */
    public static void warn(String warning, Object... vargs) {
        if (null != instance.logger) {
            instance.logger.w(warning, vargs);
        }
    }

}
