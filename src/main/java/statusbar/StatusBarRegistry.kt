package statusbar

import java.util.concurrent.CopyOnWriteArrayList

/** The screens that want to hear when the status bar is hidden or shown again. */
object StatusBarRegistry {
    interface StatusBarListener {
        fun onStatusBarHidden()
        fun onStatusBarShown()
    }

    val listeners = CopyOnWriteArrayList<StatusBarListener>()

    /** Adds the listener once; screens remove themselves from [listeners] when destroyed. */
    fun register(listener: StatusBarListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }
}
