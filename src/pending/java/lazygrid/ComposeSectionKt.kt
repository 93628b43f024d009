/*
 * Composes a vertical lazy grid. It builds change flags for its parameters, resolves the defaulted
 * ones and hands everything to GridContent.layout inside a restart group. When the flags show
 * nothing changed, the body is skipped and the passed values are kept. Defaults resolved here are
 * a remembered grid state, the default arrangements, a fling behavior remembered per decay spec
 * and a remembered overscroll. The restart scope receives VerticalGridRestart with the original
 * changed and defaults, so the call can be repeated later.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package lazygrid

import decay.DecaySpecs
import fling.DefaultFling
import kotlin.jvm.functions.Function1
import layout.Arrangements
import layout.Insets
import overscroll.Overscroll
import overscroll.Overscrolls

/**
 * Vertical lazy grid. A set bit in [defaults] makes the matching parameter fall back to its
 * default or remembered value; [changed] carries the caller's change flags.
 */
fun VerticalGrid(
    columns: GridColumns.Spec,
    modifier: androidx.compose.ui.Modifier,
    state: GridState?,
    contentPadding: Insets,
    verticalArrangement: Arrangements.Vertical?,
    horizontalArrangement: Arrangements.Horizontal?,
    flingBehavior: DefaultFling?,
    userScrollEnabled: Boolean,
    overscroll: Overscroll?,
    content: Function1,
    parent: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
) {
    val composer = parent.startRestartGroup(-2072102870)
    // Each parameter has its own bit slot; a slot the caller left at 0 is filled from
    // composer.changed, with 4 for changed and 2 for unchanged. Example: changed = 0 and columns
    // changed, so the columns slot (mask 6) becomes 4.
    var dirty = if ((changed and 6) == 0) (if (composer.changed(columns)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    var gridState = state
    if ((changed and 0x180) == 0) {
        // A state left to its default is never compared and always counts as unchanged.
        dirty = dirty or (if ((defaults and 4) == 0 && composer.changed(state)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(contentPadding)) 2048 else 1024)
    }
    dirty = dirty or 0x6000
    var vertical = verticalArrangement
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if ((defaults and 0x20) == 0 && composer.changed(verticalArrangement)) 131072 else 65536)
    }
    val horizontalDefault = defaults and 0x40
    var horizontal = horizontalArrangement
    // A defaulted horizontal arrangement sets both bits of its slot without asking the composer.
    if (horizontalDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.changed(horizontalArrangement)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or 0x400000
    }
    var flags = 0x6000000 or dirty
    if ((changed and 0x30000000) == 0) {
        flags = 0x16000000 or dirty
    }
    val contentDirty = if (composer.changedInstance(content)) 4 else 2
    val fling: DefaultFling?
    val effect: Overscroll?
    var scrollEnabled = userScrollEnabled
    // The body runs when the masked flags differ from the fixed pattern or content is a new
    // instance; otherwise the whole group is skipped.
    if (composer.shouldExecute((flags and 0x12492493) != 306783378 || (contentDirty and 3) != 2, flags and 1)) {
        composer.startDefaults()
        val empty = androidx.compose.runtime.Composer.Empty
        val finalFlags: Int
        // Bit 0 of changed with valid defaults means the defaults block is skipped: the passed
        // fling and overscroll are used, and the slots of defaulted state and vertical arrangement
        // are cleared.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            if ((defaults and 4) != 0) {
                flags = flags and 0x380.inv()
            }
            finalFlags = (if ((defaults and 0x20) != 0) flags and 0x70000.inv() else flags) and 0x8e3fffff.toInt()
            fling = flingBehavior
            effect = overscroll
        } else {
            // A default is resolved only where its bit is set in defaults: 4 for state, 0x20 for
            // vertical, 0x40 for horizontal and 0x100 for userScrollEnabled.
            if ((defaults and 4) != 0) {
                gridState = GridStates.remember(composer)
                flags = flags and 0x380.inv()
            }
            if ((defaults and 0x20) != 0) {
                vertical = Arrangements.DEFAULT_VERTICAL
                flags = flags and 0x70000.inv()
            }
            if (horizontalDefault != 0) {
                horizontal = Arrangements.DEFAULT_HORIZONTAL
            }
            val decay = DecaySpecs.remember(composer)
            val decayChanged = composer.changed(decay)
            var rememberedFling = composer.rememberedValue()
            // A new DefaultFling is built only on first composition or when the remembered decay
            // spec changes.
            if (decayChanged || rememberedFling === empty) {
                rememberedFling = DefaultFling(decay)
                composer.updateRememberedValue(rememberedFling)
            }
            fling = rememberedFling as DefaultFling
            effect = Overscrolls.remember(composer)
            finalFlags = flags and 0x8e3fffff.toInt()
            if ((defaults and 0x100) != 0) {
                scrollEnabled = true
            }
        }
        composer.endDefaults()
        // Change flags of the columns and the horizontal arrangement, which key the slots.
        val slotFlags = (finalFlags and 0xe) or ((finalFlags shr 15) and 0x70)
        // A slot holding 4 counts as changed without asking the composer, 2 counts as unchanged,
        // and 0 falls back to composer.changed; the horizontal slot follows the same rule.
        // Example: for 0, 0 xor 6 = 6 > 4, so columns is compared; for 2, 2 xor 6 = 4 is not above
        // 4 and 2 and 6 is not 4, so it is false.
        val slotsChanged = ((((slotFlags and 0xe) xor 6) > 4 && composer.changed(columns)) || (slotFlags and 6) == 4) or
                ((((slotFlags and 0x70) xor 0x30) > 32 && composer.changed(horizontal)) || (slotFlags and 0x30) == 32)
        var slots = composer.rememberedValue()
        if (slotsChanged || slots === empty) {
            slots = CachedSlots(SlotsLambda(0, columns, horizontal))
            composer.updateRememberedValue(slots)
        }
        val provider = slots as SlotsProvider
        val shifted = finalFlags shr 3
        // The flags are shifted into the bit positions of GridContent.layout's own parameters, in
        // the order the arguments are passed.
        GridContent.layout(
            modifier, gridState, provider, contentPadding, fling, scrollEnabled, effect, vertical, horizontal, content, composer,
            (shifted and 0x1c00000) or ((shifted and 0xe) or 0x30000 or (shifted and 0x70) or (finalFlags and 0x1c00) or (0xe000 and finalFlags))
                    or ((finalFlags shl 12) and 0x70000000),
            ((finalFlags shr 18) and 0xe) or ((contentDirty shl 3) and 0x70),
        )
    } else {
        composer.skipToGroupEnd()
        // A skipped call keeps the passed fling and overscroll, and the restart lambda captures
        // those.
        fling = flingBehavior
        effect = overscroll
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // Captures the resolved state and arrangements rather than the passed ones, together with
        // the original changed and defaults.
        scope.OooO0Oo = VerticalGridRestart(
            columns, modifier, gridState, contentPadding, vertical, horizontal, fling, scrollEnabled, effect, content, changed, defaults,
        )
    }
}
