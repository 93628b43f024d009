/*
 * Thread-local that yields a boxed Long zero in each thread until set.
 */
package app.loader;

public final class LongThreadLocal extends ThreadLocal<Object> {

    @Override
    public final Object initialValue() {
        return Long.valueOf(0);
    }
}
