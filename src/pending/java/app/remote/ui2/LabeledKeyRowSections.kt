/*
 * Fills a labeled key row with four sections in a fixed order, drawn by LabeledKeyRowTitleContent,
 * LabeledKeyRowMenuContent, CastKeyRowContent (given 2) and InputButtonContent. Each section is
 * passed to ControlPanel.ColumnContent as a remembered composable lambda that captures menu, title
 * and colorState. It returns early on a skip instead of using an else branch.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui2

import Oooo00o.Ooooo00_2
import androidx.compose.runtime.Composer
import app.cast.dispatch.CastKeyRowContent
import app.input.RemoteCapabilities
import app.remote.spec.RemoteSpec
import app.remote.ui3.ControlPanel

/** Content of a labeled key row with four key sections. */
class LabeledKeyRowSections(
    val menu: RemoteCapabilities,
    val title: () -> Unit,
    val colorState: RemoteSpec,
) : (Ooooo00_2, Composer, Int) -> Unit {

    init {
        // Reads the shared item width; the value itself is unused.
        PagerDimens.ItemWidth
    }

    override fun invoke(scope: Ooooo00_2, composer: Composer, changed: Int) {
        PagerDimens.ItemWidth
        var bits = changed
        // When the caller gave no change bits for scope, composer.changed(scope) picks 4 or 2. A
        // masked value of 18 then lets the composer skip all four sections.
        if ((bits and 6) == 0) {
            bits = bits or (if (composer.changed(scope)) 4 else 2)
        }
        if (!composer.shouldExecute((bits and 0x13) != 18, 1 and bits)) {
            composer.skipToGroupEnd()
            return
        }
        // Computed once so all four sections receive identical bits; the mask 14 keeps only the
        // scope bits resolved above.
        val pad = (bits and 14) or 48
        ControlPanel.ColumnContent(
            scope = scope,
            content = androidx.compose.runtime.internal.rememberComposableLambda(933822872, true, LabeledKeyRowTitleContent(menu, title, colorState)),
            composer = composer,
            changed = pad,
        )
        ControlPanel.ColumnContent(
            scope = scope,
            content = androidx.compose.runtime.internal.rememberComposableLambda(-737241585, true, LabeledKeyRowMenuContent(menu, title, colorState)),
            composer = composer,
            changed = pad,
        )
        ControlPanel.ColumnContent(
            scope = scope,
            content = androidx.compose.runtime.internal.rememberComposableLambda(-89014128, true, CastKeyRowContent(menu, title, 2, colorState)),
            composer = composer,
            changed = pad,
        )
        ControlPanel.ColumnContent(
            scope = scope,
            content = androidx.compose.runtime.internal.rememberComposableLambda(559213329, true, InputButtonContent(menu, title, colorState)),
            composer = composer,
            changed = pad,
        )
    }
}
