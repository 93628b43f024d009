/*
 * Attaches a full-screen Compose touchpad overlay to a live activity, then hands a
 * MiniPlayShowAction to the supplied device callback. The overlay's only shared state is
 * TouchpadOverlay.view. An earlier view is detached and cleared before the new one is stored, so
 * at most one overlay is held there. Off the main thread, o00OO0o0_2(1, activity) is posted to the
 * UI thread instead of building the view here.
 */
package app.cast2

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import app.device.DeviceItem
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.google.android.gms.internal.measurement.o00OO0o0_2
import compose.ComposeViewStrategies
import remote.common.media.MediaItem
import touchpad.TouchpadContent
import touchpad.TouchpadOverlay

class MiniPlayAttachTask(
    private val activity: FragmentActivity,
    private val deviceCallback: (DeviceItem, FragmentActivity, MiniPlayShowAction) -> Unit,
    private val castMediaItem: DeviceItem,
    private val miniPlayView: MiniPlayView,
    private val mediaItem: MediaItem,
    private val showNotCastLayout: Boolean
) : Runnable {

    override fun run() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    if (!activity.isFinishing) {
                        // Replace any previously attached overlay view.
                        TouchpadOverlay.view?.let {
                            it.parent?.let { parent ->
                                if (parent is ViewGroup) parent.removeView(it)
                            }
                            TouchpadOverlay.view = null
                        }
                        val composeView = ComposeView(activity).apply {
                            setViewCompositionStrategy(ComposeViewStrategies.DisposeOnLifecycleDestroyed)
                        }
                        composeView.setContent(TouchpadContent)
                        // -1 is MATCH_PARENT, so the overlay fills the content area on top of the
                        // existing content.
                        activity.addContentView(composeView, ViewGroup.LayoutParams(-1, -1))
                        TouchpadOverlay.view = composeView
                    }
                } else {
                    // Not on the main thread: hand the work to the UI thread.
                    activity.runOnUiThread(o00OO0o0_2(1, activity))
                }
            }
            // The action is built and invoked on the calling thread whether or not work was
            // posted, so the callback can run before the posted runnable. Nothing here runs once
            // the activity is finishing or destroyed.
            val action =
                MiniPlayShowAction(
                    activity, miniPlayView, castMediaItem, mediaItem, showNotCastLayout
                )
            deviceCallback.invoke(castMediaItem, activity, action)
        }
    }
}
