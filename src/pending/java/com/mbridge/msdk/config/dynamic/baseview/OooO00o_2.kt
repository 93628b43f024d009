/*
 * Routes a click to one of three actions chosen by an integer fixed at construction, casting the
 * held callback to the type that action expects, so a mismatched pair throws ClassCastException.
 * Values 0 and 1 pass the click to static handlers on a button or container view. Any other value
 * treats the callback as the web-browse activity and opens a media-link dialog filled with its
 * current media items.
 */
package com.mbridge.msdk.config.dynamic.baseview

import android.view.KeyEvent
import android.view.View
import app.cast.browse.WebMediaDialogAction
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import app.ui.MediaLinkDialog
import mapping.ChannelMapper

class OooO00o_2(
    @JvmField val Oooo0OO: KeyEvent.Callback,
    @JvmField val Oooo0O0: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (Oooo0O0) {
            0 -> ComponentButton.OooO00o(Oooo0OO as ComponentButton, view)
            1 -> MoreOfferContainerView.OooO0OO(Oooo0OO as MoreOfferContainerView, view)
            else -> {
                val activity = Oooo0OO as WebBrowseActivity
                val medias = ChannelMapper.toArrayList(activity.viewModel.mediaItems)
                // With no media items nothing is shown, so an empty dialog never opens.
                if (medias.isNotEmpty()) {
                    val dialog = MediaLinkDialog()
                    dialog.mediaAction = WebMediaDialogAction(activity)
                    val fragmentManager = activity.supportFragmentManager
                    val items = dialog.mediaItems
                    // Clearing first means the dialog holds exactly the activity's current items
                    // and none left from an earlier fill.
                    items.clear()
                    items.addAll(medias)
                    val tag = dialog.dialogTag
                    // Only show the dialog if it is not already added
                    if (fragmentManager.findFragmentByTag(tag) == null) {
                        // commitAllowingStateLoss lets the add go through even after the activity
                        // has saved its state, though the dialog may then be missing after a state
                        // restore.
                        fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss()
                    }
                }
            }
        }
    }
}
