/*
 * Declares a second empty final class with no fields or methods.
 */
package app.audio.util;

public final class ReservedHolderTwo {
}
