/*
 * Opens MediaBrowseActivity for photos or videos on behalf of a CastFragment. It holds the
 * activity and view only weakly, so a delayed invocation finds nothing to act on once they are
 * gone.
 */
package app.cast2

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import cast.stats.CastEventType as CastDeviceType
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import java.lang.ref.WeakReference

internal class MediaBrowseLauncher(
    private val activityRef: WeakReference<FragmentActivity?>,
    private val viewRef: WeakReference<View?>,
    private val fragment: CastFragment,
    private val mediaType: CastDeviceType,
) : () -> Unit {
    override fun invoke() {
        val activity = activityRef.get() ?: return
        val view = viewRef.get() ?: return
        // Proceeds only if the fragment still has the same activity and view that were captured;
        // after recreation either one differs and the launch is dropped.
        if (fragment.activity !== activity || fragment.view !== view) return
        if (activity.isFinishing || activity.isDestroyed) return

        val intent = Intent(activity, MediaBrowseActivity::class.java)
        intent.putExtra("MEDIA_TYPE", mediaType)
        // Each album entry has its own result launcher; both refresh the Cast page on return.
        val launchActivityResult = if (mediaType == CastDeviceType.PHOTO) fragment.photoPickerLauncher else fragment.videoPickerLauncher
        launchActivityResult.launch(intent)
    }
}
