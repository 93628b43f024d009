/*
 * Draws the label of a mirroring button as a function object that the button calls with its scope,
 * a composer and change bits. The stored flag picks the stop or start string, and the composer's
 * check on the change bits decides between emitting the text and skipping the group.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package mirror

import androidx.compose.runtime.Composer
import app.compose.functions.ButtonScope
import app.remote.ui2.Text
import app.dispatch4.stringResource
import app.layout.sp
import theme.ColorDefaults
import com.dalvevan.lg.remote.R

/**
 * isStopping is fixed when the object is built, so showing the other label needs a new instance.
 */
class MirrorButtonContent(
    private val isStopping: Boolean,
) : (ButtonScope, Composer, Int) -> Unit {
    /**
     * The scope argument is never read; only composer and changed shape the result.
     */
    override operator fun invoke(
        scope: ButtonScope,
        composer: Composer,
        changed: Int,
    ) {
        // The changed bits go to the composer; when this returns false, the text is not emitted at
        // all.
        if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
            // Only the string, the button text color and the 16 sp size carry content; every other
            // style argument is null, zero or false.
            Text(
                text = stringResource(
                    if (isStopping) R.string.stop_mirroring else R.string.start_mirroring,
                    composer,
                ),
                modifier = null,
                color = ColorDefaults.buttonText,
                fontSize = 16.sp,
                fontStyle = null,
                fontWeight = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                onTextLayout = null,
                style = null,
                composer = composer,
                changed = 24960,
                safe = 0,
                fast = 262122,
            )
        } else {
            // Skipping leaves the label composed earlier in place instead of redrawing it.
            composer.skipToGroupEnd()
        }
    }
}
