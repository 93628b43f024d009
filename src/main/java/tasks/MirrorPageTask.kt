package tasks

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A task the Cast tab posts on its mirror page container: it runs [action] only while [fragment]
 * is still added with the same [view] in a live [activity], so a late post after the page or the
 * tab went away does nothing. [kind] is the posting site's tag (1 for the mirror page's tasks).
 * Written from its callers (the mirror entry and MirrorFragment's exit animation).
 */
class MirrorPageTask(
    private val fragment: Fragment,
    private val view: View?,
    val kind: Int,
    private val activity: FragmentActivity?,
    private val action: () -> Unit,
) : Runnable {
    override fun run() {
        val host = activity ?: return
        if (view == null || !fragment.isAdded || fragment.view !== view) return
        if (host.isFinishing || host.isDestroyed) return
        action()
    }
}
