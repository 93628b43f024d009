/*
 * Runnable that passes its ub target and two strings, in stored order, to ub.a when kind is 0 or
 * to ub.d for any other kind.
 */
package app.util.lambda;

import com.inmobi.media.ub;

public final class UbTask implements Runnable {
  public final ub target;
  public final String first;
  public final String second;
  public final int kind;

  public UbTask(ub target, String first, String second, int kind) {
    this.kind = kind;
    this.target = target;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        String firstValue = this.first;
        String secondValue = this.second;
        ub.a(target, firstValue, secondValue);
        break;
      default:
        // These reuse the locals declared under case 0, which stay in scope for the whole switch.
        firstValue = this.first;
        secondValue = this.second;
        ub.d(target, firstValue, secondValue);
    }

  }
}
