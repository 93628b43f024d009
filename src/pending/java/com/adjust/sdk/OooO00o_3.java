/*
 * Defers a call on an ActivityHandler as a Runnable, storing a handler, a boolean and a selector
 * until run executes.
 */
package com.adjust.sdk;

public final class OooO00o_3 implements Runnable {
  public final ActivityHandler Oooo0OO;
  public final boolean Oooo0o0;
  public final int Oooo0O0;

  public OooO00o_3(ActivityHandler handler, boolean value, int kind) {
    this.Oooo0O0 = kind;
    this.Oooo0OO = handler;
    this.Oooo0o0 = value;
  }

  @Override
  public final void run() {
    // Selector 0 goes to OooOO0O; 1 and any other value fall through to OooOOOo, both receiving
    // the boolean before the handler.
    switch (Oooo0O0) {
      case 0:
        {
          ActivityHandler.OooOO0O(this.Oooo0o0, this.Oooo0OO);
          break;
        }
      case 1:
      default:
        {
          ActivityHandler.OooOOOo(this.Oooo0o0, this.Oooo0OO);
          break;
        }
    }
    return;
  }
}
