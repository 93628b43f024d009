/*
 * Provides a static method with an empty body that does nothing.
 */
package app.loader;

public final class EmptyHelper {

    public static void doNothing() {
    }
}
