/*
 * Stores the clicked dialog item index into a shared AtomicInteger, so any holder of that same
 * counter reads the latest click, and each click overwrites the one before.
 */
package dramerex;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class SelectionClickListener implements DialogInterface.OnClickListener {
  public final AtomicInteger selection;

  public SelectionClickListener(AtomicInteger selection) {
    this.selection = selection;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    this.selection.set(i);
  }
}
