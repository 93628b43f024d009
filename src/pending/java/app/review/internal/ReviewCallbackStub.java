/*
 * Abstract BaseBinder subclass that adds no members of its own.
 */
package app.review.internal;

public abstract class ReviewCallbackStub extends BaseBinder {
}
