/*
 * No-argument function returning Rk.l of the held Rk when kind is 0, and Rk.i for any other kind,
 * negatives included.
 */
package app.util.lambda;

import com.inmobi.media.Rk;

import kotlin.jvm.functions.Function0;

public final class RkValueTaskC implements Function0 {
  public final Rk rk;
  public final int kind;

  public RkValueTaskC(Rk rk, int kind) {
    this.kind = kind;
    this.rk = rk;
  }

  @Override
  public final Object invoke() {
    Object result;
    switch (this.kind) {
      case 0:
        result = Rk.l(this.rk);
        break;
      default:
        result = Rk.i(this.rk);
    }

    return result;
  }
}
