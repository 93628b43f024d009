/*
 * Static debug and warn calls forward format strings and arguments to the logger on the shared
 * instance, silently dropping messages while that logger is null.
 */
package dt.ignite.log;

public final class LogRouter {
    public static final LogRouter shared = new LogRouter();

    public LogRouter() {}

    public static void debug(String message, Object... args) {
        IgniteLogger logger = shared.logger;
        if (logger != null) logger.d(message, args);
    }

    public static void warn(String message, Object... args) {
        IgniteLogger logger = shared.logger;
        if (logger != null) logger.w(message, args);
    }

    public IgniteLogger logger;
}
