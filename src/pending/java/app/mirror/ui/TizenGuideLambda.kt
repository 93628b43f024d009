/*
 * Emits the first Tizen guide item, the number "1." with its localized step text, through
 * guide.GuideItems.ItemLabel. The body runs only when the change flags or the forced bit require
 * it; otherwise the group is skipped.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.mirror.ui

import androidx.compose.runtime.Composer
import com.dalvevan.lg.remote.R

/** First step of the Tizen guide surface. */
class TizenGuideLambda : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val c = p2 as Composer
        val changed = p3 as Int
        if (c.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            guide.GuideItems.ItemLabel(
                "1.", androidx.compose.ui.res.stringResource(R.string.tizen_no_remote_guide_step1), null, 0L,
                0L, 0L, null, 0f, c, 6, 252,
            )
        } else c.skipToGroupEnd()
        return Unit
    }
}
