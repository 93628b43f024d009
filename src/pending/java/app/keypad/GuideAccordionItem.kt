package app.keypad

fun GuideAccordionItem(
    item: GuideAccordionItemData,
    expanded: Boolean,
    onToggle: () -> Unit,
    modifier: androidx.compose.ui.OooO0o_2.OooO00o_2,
    composer: androidx.compose.runtime.OooO00o_2,
    changed: Int
) {
    val restartComposer = composer.OooO0oo(1290200135)
    // Change bits are item 4/2, expanded 32/16 and onToggle 256/128; 0xc00 is set for modifier
    // without comparing it.
    val dirty = (if (restartComposer.OooOoO0(item)) 4 else 2) or changed or
        (if (restartComposer.OooO00o(expanded)) 32 else 16) or
        (if (restartComposer.OooOoO0(onToggle)) 256 else 128) or 0xc00
    val actualModifier: androidx.compose.ui.OooO0o_2.OooO00o_2
    // Skipped only when the masked bits read 1170 (0x492), meaning all three compared arguments
    // are unchanged.
    if (restartComposer.OooOOo0(dirty and 1, (dirty and 0x493) != 1170)) {
        actualModifier = androidx.compose.ui.OooO0o_2.OooO00o_2.OooO0O0
        TizenGuideSurface(
            androidx.compose.foundation.layout.OooO0oO_2.OooO0OO(actualModifier, 1.0f),
            16f,
            o00Oo0.OooO0oO_2.OooO0O0(-539197559, GuideAccordionItemContent(onToggle, expanded, item), restartComposer),
            restartComposer,
            432,
            0
        )
    } else {
        restartComposer.OooOooo()
        actualModifier = modifier
    }

    // Stores a restart lambda with the same arguments so this item can recompose on its own.
    val scopeUpdate = restartComposer.o000oOoO()
    if (scopeUpdate != null) {
        scopeUpdate.OooO0Oo = GuideAccordionItemComposable(item, expanded, onToggle, actualModifier, changed)
    }
}
