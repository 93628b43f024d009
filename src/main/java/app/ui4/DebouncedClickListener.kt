package app.ui4

import android.view.View

class DebouncedClickListener(
    val action: View.() -> Unit
    ) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        val elapsed = now - lastClickTime
        // Updated even for ignored clicks, so steady tapping under 500 ms stays ignored.
        lastClickTime = now

        if (elapsed < 500L) {
            return
        }

        action(v)
    }

    companion object {
        // Shared by all listeners, so quick clicks on different views are ignored as well
        var lastClickTime = 0L
    }
}
