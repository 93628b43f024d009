/*
 * Joins view click and touch handling in one type and exposes a shared DEFAULT companion.
 */
package dramerex;

import android.view.View;

public interface TouchClickListener extends View.OnClickListener, View.OnTouchListener {
  TouchClickListenerCompanion DEFAULT = TouchClickListenerCompanion.INSTANCE;
}
