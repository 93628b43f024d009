/*
 * Defers an ActivityHandler call as a Runnable, holding a handler, an AdjustDeeplink and a long;
 * run passes all three, handler first, to one of two static ActivityHandler methods.
 */
package com.adjust.sdk;

public final class OooOOo0_2 implements Runnable {
  public final ActivityHandler Oooo0OO;
  public final AdjustDeeplink Oooo0o0;
  public final long Oooo0o;
  public final int Oooo0O0;

  public OooOOo0_2(
      ActivityHandler handler, AdjustDeeplink deeplink, long clickTime, int kind) {
    this.Oooo0O0 = kind;
    this.Oooo0OO = handler;
    this.Oooo0o0 = deeplink;
    this.Oooo0o = clickTime;
  }

  @Override
  public final void run() {
    // Kind 0 calls Oooo0; every other value, including 1, reaches OooOo.
    switch (this.Oooo0O0) {
      case 0:
        ActivityHandler.Oooo0(this.Oooo0OO, this.Oooo0o0, this.Oooo0o);
        break;
      default:
        ActivityHandler.OooOo(this.Oooo0OO, this.Oooo0o0, this.Oooo0o);
        break;
    }
    return;
  }
}
