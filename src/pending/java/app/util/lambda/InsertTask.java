/*
 * Runnable that defers one of two static calls taking an Ej, a target and an index; the
 * constructor used sets both kind and the target's type.
 */
package app.util.lambda;

import com.inmobi.media.Ej;
import com.inmobi.media.ib;
import com.inmobi.media.n1;
import com.inmobi.media.t2;

public final class InsertTask implements Runnable {
  public final Ej ej;
  /**
   * Declared as n1, so both ib and t2 targets fit here; run casts it back according to kind.
   */
  public final n1 target;
  public final int index;
  public final int kind;

  public InsertTask(Ej event, ib ibVar, int index) {
    this.kind = 0;
    this.ej = event;
    this.target = ibVar;
    this.index = index;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        ib ibVar = (ib) target;
        int i = index;
        ib.a(ej, ibVar, i);
        break;
      }
      default: {
        Ej event = ej;
        int i = index;
        t2.a((t2) target, event, i);
      }
    }

  }

  public InsertTask(t2 target, Ej ej, int index) {
    this.kind = 1;
    this.ej = ej;
    this.target = target;
    this.index = index;
  }
}
