/*
 * A final class that declares no state and no methods.
 */
package webkit.support;

public final class EmptyStub {
}
