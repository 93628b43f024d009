/*
 * Ad request callback that ignores every completion result it receives.
 */
package dramerex;

public final class NoOpCallback implements AdRequestCallbacks.AdRequestCallback {
  @Override
  public final void onRequestComplete(AdRequestCallbacks.RequestResult result) {}
}
