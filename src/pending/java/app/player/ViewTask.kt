/*
 * Runs one of three deferred actions, chosen by kind, using six untyped fields whose meaning
 * changes with kind. The typed constructor sets kind 1: on a live activity it puts a full-screen
 * ComposeView overlay on top of the content, then builds a MiniPlayPlaybackCallback and passes it
 * to the stored block. The general constructor takes kind as an argument; kind 0 and every other
 * value forward a load event with an IOException to a target that is either packed in a Pair or
 * read from host's fields. Each branch casts the fields, so they must match the kind or run throws
 * ClassCastException.
 */
package app.player

import android.os.Looper
import android.util.Pair
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.cast.browse.MiniPlayPlaybackCallback
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.google.android.gms.internal.measurement.o00O0OO0_2
import java.io.IOException
import app.compose.CompositionStrategy
import app.media.LoadEventInfo
import app.media.MediaLoadData
import device.model.DeviceItem
import remote.common.media.MediaItem
import androidx.fragment.app.FragmentActivity
import app.ui.ComposeViewHelper
import app.ui.OverlayContent

class ViewTask : Runnable {

    /**
     * Only 0 and 1 have their own branches; any other value takes the else branch.
     */
    @JvmField
    val kind: Int

    /**
     * host is the FragmentActivity for kind 1; for the other kinds it is the object whose fields
     * or members give the call target.
     */
    @JvmField
    val host: Any?

    @JvmField
    val block: Any?

    @JvmField
    val session: Any?

    @JvmField
    val view: Any?

    @JvmField
    val item: Any?

    @JvmField
    val flag: Boolean


    constructor(
        host: FragmentActivity,
        block: Function3<DeviceItem, FragmentActivity, MiniPlayPlaybackCallback, Unit>,
        session: DeviceItem,
        view: MiniPlayView,
        item: MediaItem,
        flag: Boolean
    ) {
        kind = 1

        this.host = host
        this.block = block
        this.session = session
        this.view = view
        this.item = item
        this.flag = flag
    }

    override fun run() {
        // These locals only rename the fields; their names don't fit every branch, e.g. $mediaItem
        // holds session, a DeviceItem for kind 1 but a LoadEventInfo for the others.
        val `this$0` = host
        val `$block`: Any? = block
        val `$mediaItem`: Any? = session
        val `$callback`: Any? = view
        val `$exception`: Any? = item
        val `$loadData` = flag

        when (kind) {
            0 -> {
                // For kind 0, block must be a Pair whose first and second values are passed on
                // unchanged ahead of session, view, item and flag.
                val `this$0$iv$iv` = (`this$0` as androidx.media3.exoplayer.OooOO0_2.OooO00o_2).`this$0`.OooO0oo

                @Suppress("UNCHECKED_CAST")
                val event = `$block` as Pair<Int, androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2>

                `this$0$iv$iv`.OooOo(
                    event.first,
                    event.second,
                    `$mediaItem` as LoadEventInfo,
                    `$callback` as MediaLoadData,
                    `$exception` as IOException,
                    `$loadData`
                )
            }

            1 -> {
                val indexColumn = MiniPlayView.flags
                val activity = `this$0` as FragmentActivity

                // A finishing or destroyed activity skips the whole branch, including the block
                // call, so nothing touches a dead window.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // Views may only be changed on the main looper; from any other thread the
                        // overlay work is posted through runOnUiThread instead, and this task adds
                        // no view itself.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            if (!activity.isFinishing) {
                                // Remove existing ComposeView if it exists
                                val existingComposeView = ComposeViewHelper.composeView
                                // Removing the old overlay first keeps at most one ComposeView
                                // held in ComposeViewHelper; if its parent isn't a ViewGroup, the
                                // reference is simply dropped.
                                if (existingComposeView != null) {
                                    val existingParent = existingComposeView.parent
                                    val existingParentView = if (existingParent is ViewGroup) existingParent else null
                                    existingParentView?.removeView(existingComposeView)
                                    ComposeViewHelper.composeView = null
                                }

                                val newComposeView = ComposeView(activity).apply {
                                    setViewCompositionStrategy(CompositionStrategy.Default.INSTANCE)
                                    setContent(OverlayContent.content)
                                }

                                // Add view over the activity content with match-parent layout params
                                val layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                // addContentView layers the overlay above the existing content
                                // rather than replacing it.
                                activity.addContentView(newComposeView, layoutParams)

                                // Store reference
                                ComposeViewHelper.composeView = newComposeView
                            }
                        }

                        else {
                            val runnablePost = o00O0OO0_2(
                                1,
                                activity,
                            )
                            activity.runOnUiThread(runnablePost)
                        }
                    }

                    // The callback is built and the block invoked on whatever thread runs this
                    // task, whether or not the overlay step ran here.
                    val callback = MiniPlayPlaybackCallback(
                        activity,
                        `$callback` as MiniPlayView,
                        `$mediaItem` as DeviceItem,
                        `$exception` as MediaItem,
                        `$loadData`
                    )
                    @Suppress("UNCHECKED_CAST")
                    val block = `$block` as Function3<DeviceItem, FragmentActivity, MiniPlayPlaybackCallback, Unit>
                    val mediaItem = `$mediaItem` as DeviceItem
                    block.invoke(
                        mediaItem, activity, callback
                    )
                }
            }

            else -> {
                // For this branch the window index and media period id are read from host when run
                // executes, not when the task is built.
                val `this$0$iv` = `this$0` as com.google.android.exoplayer2.source.OooO_2.OooO00o_2
                val `$windowIndex` = `this$0$iv`.OooO00o
                val `$mediaPeriodId` = `this$0$iv`.OooO0O0

                val `this$0$iv$iv` = `$block`

                (`this$0$iv$iv` as com.google.android.exoplayer2.source.OooO_2).OooOo0o(
                    `$windowIndex`,
                    `$mediaPeriodId`,
                    `$mediaItem` as app.playback.LoadEventInfo,
                    `$callback` as app.playback.MediaLoadData,
                    `$exception` as IOException,
                    `$loadData`
                )
            }
        }
    }

    /**
     * Any kind may be passed; item must be non-null for kinds other than 1, since run casts it to
     * a non-null IOException.
     */
    constructor(
        host: Any?,
        block: Any?,
        session: Any?,
        view: Any?,
        item: IOException?,
        flag: Boolean,
        kind: Int
    ) {
        // Passing 1 here selects the activity branch, whose casts then need a FragmentActivity, a
        // Function3, a DeviceItem, a MiniPlayView and a MediaItem.
        this.kind = kind

        this.host = host
        this.block = block
        this.session = session
        this.view = view
        this.item = item
        this.flag = flag
    }
}
