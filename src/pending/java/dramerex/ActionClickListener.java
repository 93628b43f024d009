/*
 * Sends any click on the dialog to the static OptionsDialog.onActionClicked with the stored host,
 * ignoring which button or dialog fired it.
 */
package dramerex;

import android.content.DialogInterface;

public final class ActionClickListener implements DialogInterface.OnClickListener {
  public final OptionsDialog host;

  public ActionClickListener(OptionsDialog host) {
    this.host = host;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    OptionsDialog.onActionClicked(this.host);
  }
}
