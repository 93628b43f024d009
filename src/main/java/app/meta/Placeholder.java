/*
 * Declares an empty final class that cannot be subclassed and has only the implicit constructor.
 */
package app.meta;

final public class Placeholder {
}
