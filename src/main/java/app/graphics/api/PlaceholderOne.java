/*
 * Empty final class with no fields or methods, holding no state.
 */
package app.graphics.api;

public final class PlaceholderOne {
}
