package app.ignite.log;

/**
 * Logger interface that {@link LogHelper} forwards its calls to.
 */
public interface IgniteLogger {
    /**
     * Each method takes a template plus the arguments filled into it.
     */
    void i(String msg, Object... vargs);

    void e(String msg, Object... vargs);

    void d(String msg, Object... vargs);

    void w(String msg, Object... vargs);
}
