/*
 * Emits one layout node holding four colored keypad icons. Its modifier is padded from the content
 * scope and passed through GradientUtils.withPressedAlpha with the pressed flag. invoke follows
 * the Compose runtime's manual form: it folds change bits for both arguments into a dirty mask and
 * skips when nothing changed. Otherwise it creates or reuses the node and sets measure policy,
 * composition locals, key hash and modifier before emitting the icons.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui3


import androidx.compose.ui.materializeModifier
import alignment.SelectionEntry
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.functions.ContentScope
import app.compose.functions.StyleHelper
import app.compose.functions.TabHelper
import app.dispatch4.ApplierErrors
import app.ui.neumorphic.GradientUtils
import hashing.CompositeKeyHash

/**
 * Content of a NeumorphicCustomKey: a row node holding four key icons.
 */
class NeumorphicKeyContent : (ContentScope, Boolean, Composer, Int) -> Unit {
    override fun invoke(contentScope: ContentScope, isPressed: Boolean, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller left contentScope's bits (mask 6) unknown, 4 marks it changed and 2
        // unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(contentScope)) 4 else 2) or changed
        }
        // isPressed uses bits 0x30 the same way: 32 changed, 16 unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(isPressed)) 32 else 16
        }
        // A skip needs dirty and 0x93 to be exactly 146: with 0x80 set, isPressed's 16 and
        // contentScope's 2 give 146, while a changed isPressed (32) gives 0xA2 and 0x93 = 0x82, so
        // the body runs.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            val modifier = contentScope.padded(Modifier, SelectionEntry.Padding)
                .let { base -> GradientUtils.withPressedAlpha(base, isPressed) }
            val defaultStyle = StyleHelper.Default
            val selectedTabState = TabHelper.create(
                StyleHelper.textStyle(KeypadComponents.IconSpacing),
                SelectionEntry.Selected,
                composer,
                54,
            )
            val composerLookup = composer.compositeKeyHashCode.hashCode()
            val effectStack = composer.currentCompositionLocalMap
            val composed = composer.materializeModifier(modifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            // A missing applier is reported and then aborts with NullPointerException before any
            // node is started.
            if (composer.applier == null) {
                ApplierErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(selectedTabState, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(effectStack, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val cachePath = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // Writes the key hash only when inserting or when it differs from the remembered
            // value.
            if (composer.inserting || composer.rememberedValue() != composerLookup) {
                CompositeKeyHash.update(composerLookup, composer, composerLookup, cachePath)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(composed, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // The icons must come after the node's setters and before endNode so they attach to
            // this node.
            KeypadComponents.KeypadIcon(KeypadComponents.RedColor, composer, 6)
            KeypadComponents.KeypadIcon(KeypadComponents.GreenColor, composer, 6)
            KeypadComponents.KeypadIcon(KeypadComponents.YellowColor, composer, 6)
            KeypadComponents.KeypadIcon(KeypadComponents.BlueColor, composer, 6)
            composer.endNode()
        } else {
            // The skipped case keeps the previous node and its children unchanged.
            composer.skipToGroupEnd()
        }
    }
}
