/*
 * Sends a dialog cancel to the static OptionsDialog.onCanceled for the stored host, and does not
 * use the dialog argument.
 */
package dramerex;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
  public final OptionsDialog host;

  public CancelListener(OptionsDialog host) {
    this.host = host;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    OptionsDialog.onCanceled(this.host);
  }
}
