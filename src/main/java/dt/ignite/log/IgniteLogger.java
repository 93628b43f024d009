/*
 * Declares an interface of four methods, each taking a message string plus variable arguments.
 */
package dt.ignite.log;

public interface IgniteLogger {
    void d(String message, Object... args);
    void i(String message, Object... args);
    void w(String message, Object... args);
    void e(String message, Object... args);
}
