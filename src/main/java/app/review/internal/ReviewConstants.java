/*
 * Holds a zero default flag value, which ReviewServiceProxy reads.
 */
package app.review.internal;

public final class ReviewConstants {
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
    ReviewConstants.class.getClassLoader();
  }
}
