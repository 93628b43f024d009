/*
 * Renders one guide accordion item by handing TizenGuideSurface a full-width modifier, 16f and a
 * remembered GuideAccordionItemContent lambda. The call sits inside a restart group that skips
 * unchanged input and registers a restart lambda.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.keypad


import androidx.compose.foundation.layout.fillMaxWidth
fun GuideAccordionItem(
    item: GuideAccordionItemData,
    expanded: Boolean,
    onToggle: () -> Unit,
    modifier: androidx.compose.ui.Modifier.Companion,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val restartComposer = composer.startRestartGroup(1290200135)
    val dirty = (if (restartComposer.changedInstance(item)) 4 else 2) or changed or
        (if (restartComposer.changed(expanded)) 32 else 16) or
        (if (restartComposer.changedInstance(onToggle)) 256 else 128) or 0xc00
    val actualModifier: androidx.compose.ui.Modifier.Companion
    // The body is skipped only if item, expanded and onToggle all report unchanged. For example,
    // with changed 0 all three give dirty 3218, which masked by 0x493 is 1170.
    if (restartComposer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        actualModifier = androidx.compose.ui.Modifier
        TizenGuideSurface(
            actualModifier.fillMaxWidth(1.0f),
            16f,
            androidx.compose.runtime.internal.rememberComposableLambda(-539197559, true, GuideAccordionItemContent(onToggle, expanded, item)),
            restartComposer,
            432,
            0
        )
    } else {
        restartComposer.skipToGroupEnd()
        actualModifier = modifier
    }

    val scopeUpdate = restartComposer.endRestartGroup()
    if (scopeUpdate != null) {
        // The restart lambda replays the same arguments with the kept modifier.
        scopeUpdate.OooO0Oo = GuideAccordionItemComposable(item, expanded, onToggle, actualModifier, changed)
    }
}
