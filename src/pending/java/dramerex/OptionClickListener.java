/*
 * Captures a dialog host, an AtomicInteger selection and three ints, and on any click passes all
 * five to the static OptionsDialog.onOptionChosen, ignoring the clicked index and the dialog. The
 * ints are fixed at construction. The AtomicInteger is held by reference, so a value another party
 * sets on it after construction is what the handler sees when the click arrives.
 */
package dramerex;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class OptionClickListener implements DialogInterface.OnClickListener {
  public final OptionsDialog host;
  public final AtomicInteger selection;
  public final int firstValue;
  public final int secondValue;
  public final int thirdValue;

  public OptionClickListener(
      OptionsDialog host, AtomicInteger selection, int firstValue, int secondValue, int thirdValue) {
    this.host = host;
    this.selection = selection;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    OptionsDialog.onOptionChosen(
        this.host, this.selection, this.firstValue, this.secondValue, this.thirdValue);
  }
}
