/*
 * Abstract BaseBinder base for IReviewService implementations, with a zero constant.
 */
package app.review.internal;

public abstract class ReviewServiceStub extends BaseBinder implements IReviewService {
  public static final int STUB_FLAGS;

  static {
    STUB_FLAGS = 0;
  }
}
