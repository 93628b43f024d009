package app.cast.browse

import app.ui.MediaLinkDialog
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import remote.common.media.web.WebsiteMediaItem

/**
 * What a pick in the detected-videos dialog does (missing from the first commit under this name; its
 * body is DialogComposeFunction's case 0): the activity plays the video, and the dialog closes once
 * the play has started.
 */
class WebMediaDialogAction(private val activity: WebBrowseActivity) : (MediaLinkDialog, WebsiteMediaItem, Int) -> Unit {
    override fun invoke(dialog: MediaLinkDialog, websiteMedia: WebsiteMediaItem, position: Int) {
        // 视频开始播放后关闭弹窗
        dialog.takeIf { activity.playWebVideo(websiteMedia) }?.dismiss()
    }
}
