/*
 * A single Function3 that dispatches on caseIndex. Case 0 plays a website media item through the
 * activity and dismisses the media link dialog on success. Every other index renders a guide
 * accordion item's content blocks into the caller's composition.
 */
package app.cast2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.keypad.GuideText
import app.ui.MediaLinkDialog
import app.ui.components.GuideAccordionItemData
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import remote.common.media.web.WebsiteMediaItem

/**
 * receiver must be a WebBrowseActivity for case 0 and a GuideAccordionItemData otherwise; a
 * mismatch fails with ClassCastException at invoke.
 */
class DialogComposeFunction(caseIndex: Int, @JvmField public val receiver: Any) :
    Function3<Any?, Any?, Any?, Unit> {
    @JvmField
    public val caseIndex: Int = caseIndex

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {

        when (caseIndex) {
            0 -> {
                // Case 0 reads p1 as the dialog and p2 as the media item, and ignores p3. If
                // playWebVideo returns false, the dialog stays open.
                val dialog = p1 as MediaLinkDialog
                val websiteMedia = p2 as WebsiteMediaItem
                // 视频开始播放后关闭弹窗
                dialog.takeIf { (receiver as WebBrowseActivity).playWebVideo(websiteMedia) }?.dismiss()
            }

            else -> {
                // Every other caseIndex renders the receiver's guide content; p1 (the scope) is
                // unused, and p2 and p3 are the caller's Composer and changed flags. The content
                // stands as a composable lambda, and invoke hands it the caller's composer.
                val body: @Composable (Any?) -> Unit = {
                    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                        // Each block draws its bullet text and then its illustration at full
                        // width, with 16dp above and below. An empty list leaves only the column's
                        // 8dp top padding.
                        for (block in (receiver as GuideAccordionItemData).contentBlocks) {
                            GuideText(stringResource(block.bulletResId), null, 0f)
                            Image(
                                painter = painterResource(block.illustrationResId),
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                                contentScale = ContentScale.FillWidth,
                            )
                        }
                    }
                }
                (body as Any as ComposableLambda).invoke(p1, p2 as Composer, p3 as Int)
            }
        }
    }
}
