/*
 * No-argument function returning Rk.m of the held Rk when kind is 0, and Rk.j for any other kind,
 * negatives included.
 */
package app.util.lambda;

import com.inmobi.media.Rk;

import kotlin.jvm.functions.Function0;

public final class RkValueTaskD implements Function0 {
  public final Rk rk;
  public final int kind;

  public RkValueTaskD(Rk rk, int kind) {
    this.kind = kind;
    this.rk = rk;
  }

  @Override
  public final Object invoke() {
    Object result;
    switch (this.kind) {
      case 0:
        result = Rk.m(this.rk);
        break;
      default:
        result = Rk.j(this.rk);
    }

    return result;
  }
}
