/*
 * No-argument function returning Rk.n of the held Rk when kind is 0, and Rk.k for any other kind,
 * negatives included.
 */
package app.util.lambda;

import com.inmobi.media.Rk;

import kotlin.jvm.functions.Function0;

public final class RkValueTaskE implements Function0 {
  public final Rk rk;
  public final int kind;

  public RkValueTaskE(Rk rk, int kind) {
    this.kind = kind;
    this.rk = rk;
  }

  @Override
  public final Object invoke() {
    Object result;
    switch (this.kind) {
      case 0:
        result = Rk.n(this.rk);
        break;
      default:
        result = Rk.k(this.rk);
    }

    return result;
  }
}
