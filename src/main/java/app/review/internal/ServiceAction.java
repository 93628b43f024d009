/*
 * Declares a single no-argument action, invoked through perform.
 */
package app.review.internal;

public interface ServiceAction {
  void perform();
}
