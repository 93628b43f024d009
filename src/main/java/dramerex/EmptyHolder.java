/*
 * Final class with no fields or methods beyond its default constructor.
 */
package dramerex;

public final class EmptyHolder {
}
