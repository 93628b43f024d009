/*
 * Empty final class with no fields or methods, holding no state.
 */
package app.frame;

public final class EmptyHolder {
}
