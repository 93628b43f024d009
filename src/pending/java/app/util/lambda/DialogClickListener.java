/*
 * Click listener that forwards the dialog and the pressed button to one of two static calls,
 * chosen by kind.
 */
package app.util.lambda;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.ij;
import com.vungle.ads.internal.presenter.w;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final Object target;
  public final int kind;

  public DialogClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Kind 0 expects a JsResult target for ij.c; any other kind expects a w.
    switch (this.kind) {
      case 0:
        ij.c((JsResult) target, dialog, which);
        break;
      default:
        w.a((w) target, dialog, which);
    }

  }
}
