/*
 * Declares an empty final class with no fields or methods.
 */
package ads.status;

public final class AdStatusHolder {
}
