/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package dramerex;

public final class Placeholder {
}
