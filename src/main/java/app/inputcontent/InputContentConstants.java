/*
 * Declares an empty final class in this package, with no fields or methods.
 */
package app.inputcontent;

public final class InputContentConstants {
}
