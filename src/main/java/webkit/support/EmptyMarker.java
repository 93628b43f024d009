/*
 * An empty final class with no fields, methods or behaviour.
 */
package webkit.support;

public final class EmptyMarker {
}
