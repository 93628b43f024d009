/*
 * No-argument function returning Xn.e of the held Xn when kind is 0, and Xn.h for any other kind.
 */
package app.util.lambda;

import com.inmobi.media.Xn;

import kotlin.jvm.functions.Function0;

public final class XnValueTask implements Function0 {
  public final Xn xn;
  public final int kind;

  public XnValueTask(Xn xn, int kind) {
    this.kind = kind;
    this.xn = xn;
  }

  @Override
  public final Object invoke() {
    Object result;
    switch (this.kind) {
      case 0:
        result = Xn.e(this.xn);
        break;
      default:
        result = Xn.h(this.xn);
    }

    return result;
  }
}
