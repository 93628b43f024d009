/*
 * Declares an empty final class with no members or behavior.
 */
package app.crypto.serialization2;

public final class Unused {
}
