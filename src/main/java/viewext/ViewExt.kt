package viewext

import android.view.View
import app.ui4.DebouncedClickListener

/** Sets [action] as the view's click listener, dropping clicks within 500 ms of the last one. */
fun setDebouncedClickListener(action: (View) -> Unit, view: View) {
    view.setOnClickListener(DebouncedClickListener { action(this) })
}
