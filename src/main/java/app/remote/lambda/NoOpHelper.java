/*
 * Holds one static method whose body is empty.
 */
package app.remote.lambda;

public final class NoOpHelper {
    public static void doNothing() {
    }
}
