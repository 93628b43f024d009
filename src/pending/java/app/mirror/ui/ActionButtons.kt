/*
 * Draws a full-width clickable text button and a preset OK variant by hand, following Compose's
 * restart-group protocol. ActionButton packs each argument's change state into a dirty bit mask
 * and runs its body only when that mask or the forced bit calls for it; otherwise it skips to the
 * group end. OkButton builds a label and a modifier, then forwards its own bits into
 * ActionButton's slots. Both store an object built from their arguments on the restart scope so
 * the group can be recomposed later. buttonModifier is a separate full-width modifier padded by
 * buttonHeight.
 */
package app.mirror.ui





import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materializeModifier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dalvevan.lg.remote.R
import o0000o.OooOoOO_2

object ActionButtons {

    /** Horizontal padding applied by [buttonModifier]. */
    @JvmField
    val buttonHeight: Float = 48f

    /** Full-width clickable box with a centered label in the accent color. */
    fun ActionButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier?,
        style: OooOoOO_2?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // The fixed group key ties this body to its slot-table group, and startRestartGroup must
        // be paired with endRestartGroup on both the run and skip branches.
        val c = composer.startRestartGroup(1501537255)
        // Each argument owns three bits of dirty: text bits 1–3, onClick 4–6, modifier 7–9, style
        // 10–12. A slot the caller left at 0 gets 4 if the value changed since the last
        // composition and 2 if it is the same.
        var dirty = if ((changed and 6) == 0) (if (c.changed(text)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (c.changedInstance(onClick)) 32 else 16)
        }
        val modifierDefault = defaults and 4
        var currentModifier = modifier
        if (modifierDefault != 0) {
            // A defaulted modifier sets both low bits of its slot (0x180), which includes the
            // lowest bit, so the skip check treats it like an unchanged argument.
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (c.changed(modifier)) 256 else 128)
        }
        val styleDefault = defaults and 8
        var currentStyle = style
        if (styleDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (c.changed(style)) 2048 else 1024)
        }
        // The body runs when bit 0 is set or when the lowest bit of any slot is clear. For
        // example, with all four arguments unchanged, dirty masked by 0x493 is 2|16|128|1024 =
        // 1170, so the group may be skipped.
        if (c.OooOOo(dirty and 1, (dirty and 0x493) != 1170)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier
            }
            currentStyle = if (styleDefault != 0) OooOoOO_2.Oooo0oO else currentStyle
            val fillWidth = currentModifier.fillMaxWidth(1f)
            // The interaction source is created only on the first composition, when nothing is
            // remembered yet, and is reused on every later pass.
            var interactionSource = c.rememberedValue()
            if (interactionSource === Composer.Empty) {
                interactionSource = Oooo000.OooOO0_2()
                c.updateRememberedValue(interactionSource)
            }
            // indication = null means no press feedback is drawn. The 16dp vertical padding comes
            // after clickable, so it lies inside the touch area.
            val clickableModifier = (fillWidth.clickable(interactionSource = interactionSource as Oooo000.OooO_2, indication = null, enabled = true, onClickLabel = null, onClick = onClick)).padding(vertical = androidx.compose.ui.unit.Dp(16f))
            val boxMp = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
            val compositeHash = c.OoooO.hashCode()
            val compositionLocalMap = c.Oooo0oo()
            val materializedModifier = c.materializeModifier(clickableModifier)
            val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
            c.startReusableNode()
            if (c.inserting) c.createNode(factory) else c.useNode()
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(c).set(boxMp, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(c).set(compositionLocalMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val compositeLambda = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is applied to the node only on insert or when it differs from
            // the remembered value, which avoids a redundant apply on each recomposition.
            if (c.inserting || c.rememberedValue() != compositeHash) {
                c.updateRememberedValue(compositeHash); c.apply(compositeHash, compositeLambda)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(c).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            val color = androidx.compose.ui.res.colorResource(R.color.color_F73563)
            val fontSize = 18.sp
            // The flags pass text's bits through unchanged and shift style's bits up by nine, from
            // 10–12 to 19–21.
            androidx.compose.material3.Text(text, Modifier.fillMaxWidth(1f), color, fontSize, currentStyle, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null, null, c, (dirty and 0xe) or 0x6030 or ((dirty shl 9) and 0x380000), 0, 261032, )
            c.OoooO(true)
        } else {
            c.skipToGroupEnd()
        }
        val scope = c.endRestartGroup()
        // A restart scope exists only when the group can be recomposed. It then keeps the resolved
        // modifier and style along with the original changed and defaults flags.
        if (scope != null) {
            scope.OooO0Oo = ActionButtonUpdateScope(text, onClick, currentModifier, currentStyle, changed, defaults)
        }
    }

    /** OK/Confirm action button */
    fun OkButton(onClick: () -> Unit, modifier: Modifier.Companion?, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(2023669985)
        // Only onClick's change state is computed. 0x30 fills the modifier slot, so that parameter
        // never forces the body to rerun.
        val dirty = (if (c.changedInstance(onClick)) 4 else 2) or changed or 0x30
        var currentModifier = modifier
        // The skip check looks at bit 0 and the lowest bits of the onClick and modifier slots. An
        // unchanged onClick gives 2|16 = 18, so the body can be skipped.
        if (c.OooOOo(dirty and 1, (dirty and 0x13) != 18)) {
            currentModifier = Modifier
            val label = androidx.compose.ui.res.stringResource(R.string.ok)
            val style = OooOoOO_2.Oooo0oO
            // onClick's bits move from 1–3 to ActionButton's slot 4–6, and 0xc00 marks style as
            // static. defaults 0 makes ActionButton use the given modifier and style. The heightIn
            // maximum is NaN (Dp.Unspecified), so only the 52dp minimum applies.
            ActionButton(
                label, onClick, currentModifier.heightIn(androidx.compose.ui.unit.Dp(52f), androidx.compose.ui.unit.Dp(Float.NaN)),
                style, c, ((dirty shl 3) and 0x70) or 0xc00, 0,
            )
        } else {
            c.skipToGroupEnd()
        }
        val scope = c.endRestartGroup()
        if (scope != null) {
            scope.OooO0Oo = composables.UpdateScopeLambda(changed, 1, onClick, currentModifier)
        }
    }

    /** Full-width modifier with [buttonHeight] horizontal padding. */
    val buttonModifier: Modifier
        get() = (Modifier.fillMaxWidth(1f)).padding(horizontal = androidx.compose.ui.unit.Dp(buttonHeight))
}
