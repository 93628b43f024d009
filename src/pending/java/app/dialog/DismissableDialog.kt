/*
 * Draws the dismissable dialog as a frame with 8-rounded corners, a background color from
 * resources and remembered content built from the dismiss callback. When the composer reports no
 * relevant change, the body is skipped and only the restart hook is registered.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.dialog

import app.colors.ResourceColors
import app.composition.ComposableBlocks
import kotlin.jvm.functions.Function0
import kotlin.Unit
import app.shapes.RoundedShapes
import app.widgets.DialogFrame
import com.dalvevan.lg.remote.R

fun DismissableDialog(onDismiss: Function0<Unit>, composer: androidx.compose.runtime.Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(2004348975)
    // Bit 4 marks onDismiss as a different instance and bit 2 as the same one. For example,
    // changed 0 with the same callback gives dirty 2, so (dirty and 3) equals 2 and the composer
    // may skip the body.
    var dirty = changed or (if (restartComposer.changedInstance(onDismiss)) 4 else 2)
    if (restartComposer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        DialogFrame.Show(
            DialogDefaults.modifier(),
            RoundedShapes.of(8),
            ResourceColors.load(R.color.color_302A2E, restartComposer),
            ComposableBlocks.remember(
                902197172,
                DismissDialogContent(onDismiss),
                restartComposer
            ),
            restartComposer
        )
    } else {
        restartComposer.skipToGroupEnd()
    }
    // The restart scope re-invokes this dialog with the same arguments
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.OooO0Oo = DismissDialogRestart(changed, onDismiss)
    }
}
