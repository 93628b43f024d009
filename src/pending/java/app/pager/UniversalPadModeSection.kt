/*
 * Lays out a pad input section in Compose. UniversalPadModeSection resolves the supported pad
 * modes and remembers a page-count provider, a coroutine scope and a derived current-mode state.
 * It then builds one mode-selector lambda and places it either in a top control row beside a power
 * button or below the pager. ModeBar is a separate box whose horizontal padding depends on the
 * pad's ordinal. Both functions decide from a bitmask of per-parameter change flags whether the
 * body runs or is skipped, and on exit they register a lambda built from the same arguments for
 * recomposition.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.pager



import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.materializeModifier
import OooooOo.o00000oo_2
import OooooOo.o0000o_2
import dramerex.o0000O0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import buttons.PowerButton
import app.remote.control.RemoteBrandTheme
import app.remote.control.RemoteKeyHandler
import app.input.InputPad
import app.input.RemoteCapabilities
import kotlinx.coroutines.CoroutineScope
import kotlin.NoWhenBranchMatchedException

/**
 * The composer and the caller's change mask come last. The mask is OR-ed with two bits per
 * parameter, and the higher bit is used when the composer reports a change; for example, a changed
 * brand adds 32 and an unchanged one adds 16.
 */
fun ModeBar(
    inputPad: InputPad,
    brand: RemoteBrandTheme,
    keysController: RemoteKeyHandler,
    centerHPadding: Float,
    headerContent: (androidx.compose.runtime.Composer, Int) -> Unit,
    footerContent: (androidx.compose.runtime.Composer, Int) -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val restartComposer = composer.startRestartGroup(-1440101018)
    val dirty: Int = changed or
        (if (restartComposer.changed(inputPad.ordinal)) 4 else 2) or
        (if (restartComposer.changed(brand)) 32 else 16) or
        (if (restartComposer.changedInstance(keysController)) 256 else 128) or
        (if (restartComposer.changed(centerHPadding)) 2048 else 1024) or
        (if (restartComposer.changedInstance(headerContent)) 16384 else 8192) or
        (if (restartComposer.changedInstance(footerContent)) 131072 else 65536)
    // The mask keeps bit 0 and each parameter's lower bit. When every parameter reports unchanged,
    // the masked dirty is 2+16+128+1024+8192+65536 = 74898, which equals the pattern, so
    // shouldExecute may skip the body; a changed parameter sets its higher bit instead and the
    // comparison differs.
    if (restartComposer.shouldExecute((dirty and 74899) != 74898, dirty and 1)) {
        val largeGap: Float = PagerDimens.ItemWidth
        val ordinal: Int = inputPad.ordinal
        // Horizontal padding depends on the pad mode
        val padding: Float
        // Ordinal 0 takes ToolbarHeight, ordinals 1 and 2 take HalfInset, and any other ordinal
        // throws NoWhenBranchMatchedException, so adding an InputPad constant needs a branch here.
        if (ordinal != 0) {
            if (ordinal != 1 && ordinal != 2) {
                throw NoWhenBranchMatchedException()
            }
            padding = PagerDimens.HalfInset
        } else {
            padding = PagerDimens.ToolbarHeight
        }
        val modifierCompanion = androidx.compose.ui.Modifier
        val boxModifier = (modifierCompanion.fillMaxSize(1.0f)).padding(horizontal = androidx.compose.ui.unit.Dp(padding))
        val center = androidx.compose.ui.Alignment.TopCenter
        val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(center, false)
        // The key hash, composition locals and materialized modifier are read before the node is
        // started, then written into it through the Updater setters below.
        val keyHash: Int = restartComposer.OoooO.hashCode()
        val localMap = restartComposer.currentCompositionLocalMap
        val materializedModifier = restartComposer.materializeModifier(boxModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        restartComposer.startReusableNode()
        // The node is either created from ComposeUiNode.Constructor or reused, depending on
        // OoooO0O, and both paths are followed by the same setter calls.
        if (restartComposer.OoooO0O) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(restartComposer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(restartComposer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The key hash is stored in a remembered slot and applied only when OoooO0O is set or the
        // stored hash differs, so an unchanged hash costs no apply.
        if (restartComposer.OoooO0O || restartComposer.rememberedValue() != keyHash) {
            restartComposer.updateRememberedValue(keyHash); restartComposer.apply(keyHash, setKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(restartComposer).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        // The child is BoxWithConstraintsContent2 wrapped in a composable lambda keyed 1127050306,
        // passed with fillMaxSize and the same TopCenter alignment as the outer box.
        Oooo00o.OooOOOo_2.OooO00o(
            modifierCompanion.fillMaxSize(1.0f),
            center,
            app.compose.OooO0oO_2.OooO0OO(
                1127050306,
                BoxWithConstraintsContent2(inputPad, centerHPadding, keysController, brand, headerContent, footerContent),
                restartComposer
            ),
            restartComposer,
            3126,
            4
        )
        // Closes the box node started above; each startReusableNode is paired with one endNode.
        restartComposer.endNode()
    } else {
        restartComposer.skipToGroupEnd()
    }
    // When a restart scope exists, it receives a SimpleLambda holding the original arguments and
    // the caller's changed mask, so a restart recomposes ModeBar with the same inputs.
    val recomposeScope = restartComposer.endRestartGroup()
    if (recomposeScope != null) {
        recomposeScope.OooO0Oo = SimpleLambda(inputPad, brand, keysController, centerHPadding, headerContent, footerContent, changed)
    }
}

/**
 * The defaults mask flags arguments the caller left out: 8 for header, 0x10 for footer, 0x20 for
 * controlBar, 0x40 for innerContent and 0x80 for centerHPadding. Their values become null, null,
 * false, null and PagerDimens.HintGap, but only inside the executing branch.
 */
@Suppress("UNCHECKED_CAST")
fun Oooo00o.OooOo0_2.UniversalPadModeSection(
    theme: RemoteBrandTheme,
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    headerContent: ((androidx.compose.runtime.Composer, Int) -> Unit)?,
    footerContent: ((androidx.compose.runtime.Composer, Int) -> Unit)?,
    controlBar: Boolean,
    innerContent: ((androidx.compose.runtime.Composer, Int) -> Unit)?,
    centerHPadding: Float,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.startRestartGroup(430653079)
    var dirty: Int
    // A slot is queried only when the caller's two bits for it are zero; otherwise the caller's
    // flags are kept. theme uses the second slot (0x30), and the first slot, for the receiver, is
    // never examined.
    if ((changed and 0x30) == 0) {
        dirty = (if (restartComposer.changed(theme)) 32 else 16) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(actions)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(capabilities)) 2048 else 1024)
    }
    val headerDefault = defaults and 8
    // An omitted argument fills its slot with both bits (0x6000 = 0x4000 | 0x2000) instead of
    // asking the composer.
    if (headerDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(headerContent)) 16384 else 8192)
    }
    val footerDefault = defaults and 0x10
    if (footerDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(footerContent)) 131072 else 65536)
    }
    val controlBarDefault = defaults and 0x20
    if (controlBarDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (restartComposer.changed(controlBar)) 1048576 else 524288)
    }
    val innerDefault = defaults and 0x40
    if (innerDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(innerContent)) 8388608 else 4194304)
    }
    val paddingDefault = defaults and 0x80
    if (paddingDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (restartComposer.changed(centerHPadding)) 67108864 else 33554432)
    }
    var header = headerContent
    var footer = footerContent
    var showControlBar = controlBar
    var inner = innerContent
    var spacerHeight = centerHPadding
    // The mask 38347921 holds bit 0 plus the lower bit of the eight slots from theme to
    // centerHPadding. If all eight are unchanged, the masked dirty equals 38347920 and the body
    // may be skipped, which leaves header, footer and the other locals at the caller's values.
    if (restartComposer.shouldExecute((dirty and 38347921) != 38347920, dirty and 1)) {
        if (headerDefault != 0) {
            header = null
        }
        if (footerDefault != 0) {
            footer = null
        }
        if (controlBarDefault != 0) {
            showControlBar = false
        }
        if (innerDefault != 0) {
            inner = null
        }
        if (paddingDefault != 0) {
            spacerHeight = PagerDimens.HintGap
        }
        // Falls back to the D-pad when no mode is supported
        val padModes = capabilities.padModes
        val modes: List<InputPad> = if (padModes.isEmpty()) o0000O0_2.OooOOO0(InputPad.DPAD) else padModes
        // pageCount is rebuilt from Oooo0o0.OooO0OO_2(modes, 1) whenever modes is a different
        // instance (changedInstance compares identity) or the slot still holds Composer.Empty; it
        // is later cast to () -> Int.
        val modesChanged: Boolean = restartComposer.changedInstance(modes)
        var pageCount: Any? = restartComposer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (modesChanged || pageCount === empty) {
            pageCount = Oooo0o0.OooO0OO_2(modes, 1)
            restartComposer.updateRememberedValue(pageCount)
        }
        // pagerState comes from Oooo0o0.OoooO0O_2.OooO0O0 called with the remembered provider, and
        // it is shared by the selector, the derived state and the pager content.
        val pagerState = Oooo0o0.OoooO0O_2.OooO0O0(pageCount as () -> Int, restartComposer, 0)
        var rememberedScope: Any? = restartComposer.rememberedValue()
        // The coroutine scope is created once from the composition's apply context, overlaid with
        // the default context, and then reused across passes, so mode-bar launches share it.
        if (rememberedScope === empty) {
            val defaultContext = OooooOo.Oooo0o0_2.OooO00o
            val parentContext = restartComposer.applyCoroutineContext
            val newScope = o00000oo_2(parentContext + defaultContext)
            restartComposer.updateRememberedValue(newScope)
            rememberedScope = newScope
        }
        val coroutineScope = rememberedScope as CoroutineScope
        // Unlike the check above, changed compares modes by equality, so an equal but new list
        // rebuilds pageCount yet keeps the derived state built from OoooOO0.OooO00o_2(3, modes,
        // pagerState).
        val listChanged: Boolean = restartComposer.changed(modes)
        var currentMode: Any? = restartComposer.rememberedValue()
        if (listChanged || currentMode === empty) {
            currentMode = androidx.compose.runtime.derivedStateOf(OoooOO0.OooO00o_2(3, modes, pagerState))
            restartComposer.updateRememberedValue(currentMode)
        }
        val currentModeState = currentMode as o0000o_2
        val largeGap: Float = PagerDimens.ItemWidth
        // One selector lambda keyed -148579400 is built each pass and invoked at most once. It
        // runs inside the control row when showControlBar is true, or below the pager when
        // showControlBar is false, and in both cases only when there are at least two modes.
        val modeBar = app.compose.OooO0oO_2.OooO0OO(
            -148579400,
            ModeSelectorContent(modes, coroutineScope, pagerState, showControlBar, currentModeState),
            restartComposer
        )
        val modifierCompanion = androidx.compose.ui.Modifier
        if (showControlBar) {
            restartComposer.startReplaceGroup(520337004)
            val fillWidth = modifierCompanion.fillMaxWidth(1.0f)
            val topPadding: Float = PagerDimens.CardRadius
            val sidePadding: Float = PagerDimens.SmallGap
            // The row spans the full width, padded by SmallGap on both sides and CardRadius on
            // top, with no bottom padding.
            val rowModifier = fillWidth.padding(start = androidx.compose.ui.unit.Dp(sidePadding), top = androidx.compose.ui.unit.Dp(topPadding), end = androidx.compose.ui.unit.Dp(sidePadding))
            val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment, restartComposer, 48)
            val rowKeyHash: Int = restartComposer.OoooO.hashCode()
            val rowLocalMap = restartComposer.currentCompositionLocalMap
            val rowMaterialized = restartComposer.materializeModifier(rowModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            restartComposer.startReusableNode()
            if (restartComposer.OoooO0O) {
                restartComposer.createNode(nodeFactory)
            } else {
                restartComposer.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(restartComposer).set(rowPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(restartComposer).set(rowLocalMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (restartComposer.OoooO0O || restartComposer.rememberedValue() != rowKeyHash) {
                restartComposer.updateRememberedValue(rowKeyHash); restartComposer.apply(rowKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(restartComposer).set(rowMaterialized, setModifier)
            val actionsChanged: Boolean = restartComposer.changedInstance(actions)
            var onPower: Any? = restartComposer.rememberedValue()
            // The actions::onPower reference is remembered and rebuilt only when actions is a
            // different instance, so PowerButton gets the same lambda across passes.
            if (actionsChanged || onPower === empty) {
                val powerReference = actions::onPower
                restartComposer.updateRememberedValue(powerReference)
                onPower = powerReference
            }
            val onPowerClick = onPower as () -> Unit
            val contentColor: Long = theme.buttonContentColor
            PowerButton(onPowerClick, null, theme.buttonColor, contentColor, 0, restartComposer, 0, 18)
            val modeCount: Int = modes.size
            var weight = Float.MAX_VALUE
            if (modeCount > 1) {
                restartComposer.startReplaceGroup(-2059680431)
                androidx.compose.foundation.layout.Spacer(modifierCompanion.width(androidx.compose.ui.unit.Dp(12f)))
                if (!(1.0f > 0.0)) {
                    Oooo0.OooO00o_2.OooO00o("invalid weight; must be greater than zero")
                }
                // Worked value: weight starts at Float.MAX_VALUE, and because 1.0f is not above
                // it, weight becomes 1.0f. The selector box therefore takes weight 1 and fills the
                // row space left after the power button and the 12 dp spacer.
                weight = if (!(1.0f > Float.MAX_VALUE)) 1.0f else weight
                val weightModifier = LayoutWeightElement(weight, true)
                val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.CenterEnd, false)
                val boxKeyHash: Int = restartComposer.OoooO.hashCode()
                val boxLocalMap = restartComposer.currentCompositionLocalMap
                val boxMaterialized = restartComposer.materializeModifier(weightModifier)
                restartComposer.startReusableNode()
                if (restartComposer.OoooO0O) {
                    restartComposer.createNode(nodeFactory)
                } else {
                    restartComposer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(restartComposer).set(boxPolicy, setMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(restartComposer).set(boxLocalMap, setLocalMap)
                if (restartComposer.OoooO0O || restartComposer.rememberedValue() != boxKeyHash) {
                    restartComposer.updateRememberedValue(boxKeyHash); restartComposer.apply(boxKeyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(restartComposer).set(boxMaterialized, setModifier)
                // The selector width grows with the mode count; for example, three modes give 3 ×
                // ModeItemWidth dp, and the CenterEnd box aligns it to the row's end.
                modeBar.invoke(
                    modifierCompanion.width(androidx.compose.ui.unit.Dp(PagerDimens.ModeItemWidth * modes.size)),
                    restartComposer,
                    48
                )
                restartComposer.endNode()
                restartComposer.endReplaceGroup()
            } else if (inner != null) {
                restartComposer.startReplaceGroup(-2059396502)
                if (!(1.0f > 0.0)) {
                    Oooo0.OooO00o_2.OooO00o("invalid weight; must be greater than zero")
                }
                weight = if (!(1.0f > Float.MAX_VALUE)) 1.0f else weight
                androidx.compose.foundation.layout.Spacer(LayoutWeightElement(weight, true))
                // Shifting dirty right by 21 moves inner's slot (0xc00000) into bits 1–3; for
                // example, an unchanged flag 0x400000 becomes 2, which is the first-parameter flag
                // of the lambda.
                inner.invoke(restartComposer, (dirty shr 21) and 0xe)
                restartComposer.endReplaceGroup()
            } else {
                // Empty replace groups keep each branch a distinct group, so slot positions stay
                // aligned when the branch switches.
                restartComposer.startReplaceGroup(-2059302324)
                restartComposer.endReplaceGroup()
            }
            // Closes the row node. The spacer under it uses spacerHeight, which is HintGap when
            // centerHPadding was omitted.
            restartComposer.endNode()
            androidx.compose.foundation.layout.Spacer(modifierCompanion.height(androidx.compose.ui.unit.Dp(spacerHeight)))
            restartComposer.endReplaceGroup()
        } else {
            restartComposer.startReplaceGroup(521320107)
            restartComposer.endReplaceGroup()
        }
        // The pager area gets fillMaxWidth, a null second argument and a lambda keyed -1489212307
        // around PadPagerContent, built with the resolved header and footer.
        Oooo00o.OooOOOo_2.OooO00o(
            modifierCompanion.fillMaxWidth(1.0f),
            null,
            app.compose.OooO0oO_2.OooO0OO(
                -1489212307,
                PadPagerContent(modes, pagerState, theme, actions, header, footer),
                restartComposer
            ),
            restartComposer,
            3078,
            6
        )
        // Without a control bar the mode bar goes below the pad
        if (!showControlBar && modes.size > 1) {
            restartComposer.startReplaceGroup(522327080)
            // A ModeBarGap spacer separates the pager from the selector, which here is padded
            // horizontally by ModeBarPadding instead of getting the fixed width used in the row.
            androidx.compose.foundation.layout.Spacer(modifierCompanion.height(androidx.compose.ui.unit.Dp(PagerDimens.ModeBarGap)))
            modeBar.invoke(
                modifierCompanion.padding(horizontal = androidx.compose.ui.unit.Dp(PagerDimens.ModeBarPadding)),
                restartComposer,
                54
            )
            restartComposer.endReplaceGroup()
        } else {
            restartComposer.startReplaceGroup(522483723)
            restartComposer.endReplaceGroup()
        }
    } else {
        restartComposer.skipToGroupEnd()
    }
    val recomposeScope = restartComposer.endRestartGroup()
    if (recomposeScope != null) {
        // The restart lambda receives the receiver and the local values, which hold the
        // substituted defaults when the body ran, together with the original changed and defaults
        // masks.
        recomposeScope.OooO0Oo = CastPlaybackTracker(
            this, theme, actions, capabilities, header, footer, showControlBar, inner, spacerHeight, changed, defaults
        )
    }
}
