/*
 * Composable functions that build a remote-control actions sheet. ActionsBar and ActionsPanel wrap
 * content lambdas in ControlPanel.PanelSurface, and ActionsContent wraps its lambda in
 * SheetDimensionsProvider.Provide. ActionsScreen builds the full layout in order: a header, a
 * spacer, an outer box, an inner padded box, and a column holding the key row and the pager. After
 * the column come a menu popup, shown only while enabled is true, then the page dots. Every
 * function follows the same cycle: it folds its parameter checks into validation bits, either
 * emits content or calls OooOooo, and finally hands a restart object holding its arguments to the
 * scope returned by o000oOoO.
 */
package app.remote.ui2



import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.materializeModifier
import app.callbacks.ComponentFactory
import app.callbacks.DismissCallback
import app.callbacks.IndexCallback

import app.remote.state.IndicatorArrangement
import app.remote.state.IndicatorSpacer
import app.remote.state.MeasurePolicies
import app.remote.state.RemoteLayoutState
import app.remote.state.VerticalArrangements

import app.functions2.EffectHelpers
import app.functions2.ObservableValue
import app.remote.ui2.StateValueGetter

import app.remote.ui3.LayoutNodeOps

import app.remote.ui.ActionsMenu
import app.remote.ui.ContentLambda
import app.remote.ui.ScreenContent

import app.remote.align.Alignments
import app.input.RemoteCapabilities
import app.remote.flow.FlowStateAdapter
import app.remote.graphics.LayerTransform
import app.remote.keyboard.KeyboardDefaults
import app.remote.keyboard.KeyboardRow
import app.remote.keys.CompositeKeyHelper
import app.remote.spec.ButtonBar
import app.remote.spec.RemoteController
import app.remote.node.NodeUpdater
import app.remote.pager.PagerLayout
import app.remote.pager.RemoteLayoutRemember
import app.remote.ui3.ControlPanel
import app.remote.theme.RemoteColors

fun ActionsBar(
    actions: RemoteController,
    capabilities: RemoteCapabilities,
    onDismiss: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val restartGroup = composer.startRestartGroup(-203465169)
    // Each parameter check sets one of two bits: 4 or 2 for actions, and 32 or 16 for
    // capabilities. If changed is 0 and both checks return false, validation is 2 | 16 = 18.
    val validation = changed or
        (if (restartGroup.OooOoO0(actions)) 4 else 2) or
        (if (restartGroup.OooOoO0(capabilities)) 32 else 16)
    // Mask 0x93 keeps bits 1, 2, 16 and 128, and the result is compared with 146 (2+16+128). Bit
    // 128 can come only from changed, so with changed = 0 the masked value is at most 18 and the
    // second argument is true.
    if (restartGroup.OooOOo0(validation and 1, (validation and 0x93) != 146)) {
        val spacing = LabelStyle.basePadding
        ControlPanel.PanelSurface(
            4,
            null,
            null,
            androidx.compose.runtime.internal.rememberComposableLambda(-1531473210, true, CastProvider(capabilities, onDismiss, actions)),
            restartGroup,
            24582,
            14
        )
    } else {
        restartGroup.OooOooo()
    }
    val scope = restartGroup.o000oOoO()
    if (scope != null) {
        // The scope receives the original changed value, not validation, together with an extra
        // literal 1.
        scope.OooO0Oo = ScreenContent(actions, capabilities, onDismiss, changed, 1)
    }
}

fun ActionsPanel(
    actions: RemoteController,
    capabilities: RemoteCapabilities,
    onDismiss: () -> Unit,
    onClose: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val restartGroup = composer.startRestartGroup(-1257364203)
    val validation = changed or
        (if (restartGroup.OooOoO0(actions)) 4 else 2) or
        (if (restartGroup.OooOoO0(capabilities)) 32 else 16)
    // Mask 0x493 adds bit 1024 to the ActionsBar mask, and 1170 is 2+16+128+1024. Bits 128 and
    // 1024 can only arrive through changed, because the two checks above set only 2/4 and 16/32.
    if (restartGroup.OooOOo0(validation and 1, (validation and 0x493) != 1170)) {
        ControlPanel.PanelSurface(
            3,
            null,
            null,
            androidx.compose.runtime.internal.rememberComposableLambda(2132461804, true, StatusPoller(capabilities, onDismiss, actions, onClose)),
            restartGroup,
            24582,
            14
        )
    } else {
        restartGroup.OooOooo()
    }
    val scope = restartGroup.o000oOoO()
    if (scope != null) {
        // The restart object captures all four arguments, so onClose is kept for later passes as
        // well.
        scope.OooO0Oo = ContentLambda(actions, capabilities, onDismiss, onClose, changed)
    }
}

fun RemoteLayoutState.ActionsContent(
    theme: ButtonBar,
    actions: RemoteController,
    capabilities: RemoteCapabilities,
    onDismiss: () -> Unit,
    onClose: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val screen = this
    val restartGroup = composer.startRestartGroup(-724287888)
    var validation = changed
    // A slot is checked only when its bits in changed are zero. A caller that already sets 4 or 2
    // for the receiver skips the call to Oooo0OO here.
    if ((changed and 6) == 0) {
        validation = changed or if (restartGroup.Oooo0OO(screen)) 4 else 2
    }
    if ((changed and 48) == 0) {
        validation = validation or if (restartGroup.Oooo0OO(theme)) 32 else 16
    }
    if ((changed and 384) == 0) {
        validation = validation or if (restartGroup.OooOoO0(actions)) 256 else 128
    }
    if ((changed and 3072) == 0) {
        validation = validation or if (restartGroup.OooOoO0(capabilities)) 2048 else 1024
    }
    if ((changed and 24576) == 0) {
        validation = validation or if (restartGroup.OooOoO0(onDismiss)) 16384 else 8192
    }
    if ((changed and 196608) == 0) {
        validation = validation or if (restartGroup.OooOoO0(onClose)) 131072 else 65536
    }
    // 74898 is the sum of every slot's lower bit (2+16+128+1024+8192+65536), and 74899 adds bit 1.
    // The comparison is false only when bit 1 is clear and each masked bit is exactly that lower
    // value.
    if (restartGroup.OooOOo0(validation and 1, (validation and 74899) != 74898)) {
        SheetDimensionsProvider.Provide(
            Modifiers.Default,
            androidx.compose.runtime.internal.rememberComposableLambda(499182522, true, CastFacade(screen, theme, actions, capabilities, onDismiss, onClose)),
            restartGroup,
            54
        )
    } else {
        restartGroup.OooOooo()
    }
    val scope = restartGroup.o000oOoO()
    if (scope != null) {
        // The restart object stores the receiver as screen, followed by the other five arguments
        // and the original changed value.
        scope.OooO0Oo = ContentScope(screen, theme, actions, capabilities, onDismiss, onClose, changed)
    }
}

@Suppress("UNCHECKED_CAST")
fun ActionsScreen(
    screen: RemoteLayoutState,
    theme: ButtonBar,
    actions: RemoteController,
    capabilities: RemoteCapabilities,
    onDismiss: () -> Unit,
    onClose: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val restartGroup = composer.startRestartGroup(1142435461)
    // Unlike ActionsContent, every check runs here no matter what changed holds, and its result is
    // ORed in on top of changed.
    var validation = changed or
        (if (restartGroup.Oooo0OO(screen)) 4 else 2) or
        (if (restartGroup.Oooo0OO(theme)) 32 else 16) or
        (if (restartGroup.OooOoO0(actions)) 256 else 128) or
        (if (restartGroup.OooOoO0(capabilities)) 2048 else 1024) or
        (if (restartGroup.OooOoO0(onDismiss)) 16384 else 8192) or
        (if (restartGroup.OooOoO0(onClose)) 131072 else 65536)
    if (restartGroup.OooOOo0(validation and 1, (validation and 74899) != 74898)) {
        // This is an unchecked cast, so a value of another type throws ClassCastException.
        val localConfig = restartGroup.OooOO0(SheetDimensionsProvider.Local) as SheetDimensions
        val padding = LabelStyle.basePadding
        // ComponentFactory(3) is built only on a pass where the read yields Composer.Empty, and it
        // is then stored back with OooOOo.
        var slot = restartGroup.OooOo0o()
        val empty = androidx.compose.runtime.Composer.Empty
        if (slot == empty) {
            slot = ComponentFactory(3)
            restartGroup.OooOOo(slot)
        }
        val mutableState = RemoteLayoutRemember.rememberState(slot as () -> Unit, restartGroup, 384)
        val changedState = restartGroup.Oooo0OO(mutableState)
        var stateHolder = restartGroup.OooOo0o()
        // The page holder is rebuilt when the check on mutableState returns true, so a new
        // mutableState also gets a new CurrentPageProvider.
        if (changedState || stateHolder == empty) {
            stateHolder = androidx.compose.runtime.OooOO0o_2.OooO0OO(CurrentPageProvider(mutableState, 0))
            restartGroup.OooOOo(stateHolder)
        }
        val visible = stateHolder as ObservableValue<*>
        var boolState = restartGroup.OooOo0o()
        if (boolState == empty) {
            // enabled starts as false. The key row, the navigation buttons, the pager content, the
            // menu branch and its dismiss callback all read this same object.
            boolState = androidx.compose.runtime.derivedStateOf(false)
            restartGroup.OooOOo(boolState)
        }
        val enabled = boolState as StateValueGetter<Boolean>
        // Before the flow delivers a value, the count is 0.
        val count = FlowStateAdapter.collectState(actions.pageCount, 0, restartGroup, 48, 2)
        // Both values are cast to Number, so any non-numeric value throws ClassCastException.
        val pageIndex = (visible.value as Number).toInt()
        val pageCount = (count.value as Number).toInt()
        var effect = restartGroup.OooOo0o()
        if (effect == empty) {
            // CastLoadRunnable is built once from enabled. Later passes reuse the stored slot even
            // when the page index or count changes.
            effect = CastLoadRunnable(enabled, null)
            restartGroup.OooOOo(effect)
        }
        EffectHelpers.runEffect(pageIndex, pageCount, effect as (Any?, Any?) -> Any?, restartGroup)
        // Each mask copies one parameter's bits through unchanged: 14 for screen, 112 for theme,
        // up to 458752 for onClose. 1572864 (3 shl 19) sets bits 19 and 20, the slot right after
        // the six copied ones.
        ActionsHeader(
            screen,
            theme,
            actions,
            capabilities,
            onDismiss,
            onClose,
            true,
            null,
            0.0f,
            restartGroup,
            validation and 14 or
                1572864 or
                (validation and 112) or
                (validation and 896) or
                (validation and 7168) or
                (validation and 57344) or
                (validation and 458752),
            192
        )
        val fillModifier = androidx.compose.ui.Modifier
        val tallHeight = LabelStyle.topSpacing
        val shortHeight = LabelStyle.overlap
        // The spacer height is topSpacing minus overlap. For example, 24 and 8 give 16 dp; if
        // overlap is larger, the Dp is negative.
        IndicatorSpacer.place(restartGroup, fillModifier.height(androidx.compose.ui.unit.Dp(tallHeight - shortHeight)))
        val modifier1 = fillModifier.fillMaxWidth(1.0f)
        val background = Modifiers.Default
        val modifier2 = modifier1.height(androidx.compose.ui.unit.Dp(RemoteColors.heightOf(background)))
        val measurePolicy = Alignments.Presets.box
        val measureRow = MeasurePolicies.boxPolicy(measurePolicy, false)
        // Outer box node
        val hashCode = java.lang.Long.hashCode(restartGroup.OoooO)
        val currentCompositionLocals = restartGroup.Oooo0oo()
        val modifierEntry = restartGroup.materializeModifier(modifier2)
        val nodeFactory = LayoutNodeOps.Setters.create
        // When OoooO0O is true, a node is made through nodeFactory; otherwise OooOOOo is called
        // instead.
        restartGroup.OooOoo0()
        if (restartGroup.OoooO0O) {
            restartGroup.OooOoo(nodeFactory)
        } else {
            restartGroup.OooOOOo()
        }
        val initSetter = LayoutNodeOps.Setters.measurePolicy
        // Setters are applied in a fixed order: measure policy, locals, key hash (conditionally),
        // then the modifier. The inner box and the column repeat the same order.
        NodeUpdater.set(restartGroup, measureRow, initSetter)
        val localsSetter = LayoutNodeOps.Setters.locals
        NodeUpdater.set(restartGroup, currentCompositionLocals, localsSetter)
        val appliedHash = LayoutNodeOps.Setters.keyHash
        // The key hash is written only on a pass where OoooO0O is true, or where the stored slot
        // differs from hashCode.
        if (restartGroup.OoooO0O || !(restartGroup.OooOo0o() == hashCode)) {
            CompositeKeyHelper.update(hashCode, restartGroup, hashCode, appliedHash)
        }
        val modifierSetter = LayoutNodeOps.Setters.modifier
        NodeUpdater.set(restartGroup, modifierEntry, modifierSetter)
        val rowArrangement = androidx.compose.foundation.layout.BoxScopeInstance
        val modifier3 = fillModifier.fillMaxWidth(1.0f)
        val sidePadding = LabelStyle.horizontalPadding
        // The inner box has the same height as the outer one, but its width is reduced by
        // sidePadding on each side.
        val modifier4 = (modifier3.padding(horizontal = androidx.compose.ui.unit.Dp(sidePadding))).height(androidx.compose.ui.unit.Dp(RemoteColors.heightOf(background)))
        val measureRow2 = MeasurePolicies.boxPolicy(measurePolicy, false)
        // Inner box node with horizontal padding
        val hashCode1 = java.lang.Long.hashCode(restartGroup.OoooO)
        val currentLocals1 = restartGroup.Oooo0oo()
        val modifierEntry2 = restartGroup.materializeModifier(modifier4)
        restartGroup.OooOoo0()
        if (restartGroup.OoooO0O) {
            restartGroup.OooOoo(nodeFactory)
        } else {
            restartGroup.OooOOOo()
        }
        NodeUpdater.set(restartGroup, measureRow2, initSetter)
        NodeUpdater.set(restartGroup, currentLocals1, localsSetter)
        if (restartGroup.OoooO0O || !(restartGroup.OooOo0o() == hashCode1)) {
            CompositeKeyHelper.update(hashCode1, restartGroup, hashCode1, appliedHash)
        }
        NodeUpdater.set(restartGroup, modifierEntry2, modifierSetter)
        val modifier5 = fillModifier.fillMaxWidth(1.0f)
        val modifier6 = modifier5.padding(KeyboardDefaults.contentPadding)
        val columnMeasure = Alignments.Presets.column
        // The column stacks its children from the top, using Alignments.Presets.column.
        val measureColumn = IndicatorArrangement.columnPolicy(VerticalArrangements.top, columnMeasure, restartGroup, 48)
        // Column node holding the key row and the pager
        val hashCode2 = java.lang.Long.hashCode(restartGroup.OoooO)
        val currentLocals2 = restartGroup.Oooo0oo()
        val modifierEntry3 = restartGroup.materializeModifier(modifier6)
        restartGroup.OooOoo0()
        if (restartGroup.OoooO0O) {
            restartGroup.OooOoo(nodeFactory)
        } else {
            restartGroup.OooOOOo()
        }
        NodeUpdater.set(restartGroup, measureColumn, initSetter)
        NodeUpdater.set(restartGroup, currentLocals2, localsSetter)
        if (restartGroup.OoooO0O || !(restartGroup.OooOo0o() == hashCode2)) {
            CompositeKeyHelper.update(hashCode2, restartGroup, hashCode2, appliedHash)
        }
        NodeUpdater.set(restartGroup, modifierEntry3, modifierSetter)
        // All key row and pager sizes come from localConfig, so a different SheetDimensions value
        // changes rowSpacing, itemSize, sectionSpacing and pagerHeight together.
        val rowSpacing = localConfig.rowSpacing
        val itemSize = localConfig.itemSize()
        // Three lambdas fill the key row. The first and third receive itemSize, the middle one
        // receives localConfig, and all three receive enabled.
        KeyboardRow.KeyRow(
            rowSpacing,
            null,
            androidx.compose.runtime.internal.rememberComposableLambda(2008016456, true, CastFacade2(itemSize, enabled, capabilities, actions)),
            androidx.compose.runtime.internal.rememberComposableLambda(170534153, true, NavigationButtons(capabilities, actions, localConfig, enabled, 0)),
            androidx.compose.runtime.internal.rememberComposableLambda(-1666948150, true, StateValueGetter2(itemSize, enabled, capabilities, actions)),
            restartGroup,
            28032
        )
        IndicatorSpacer.place(restartGroup, fillModifier.height(androidx.compose.ui.unit.Dp(localConfig.sectionSpacing)))
        val pagerWidth = fillModifier.fillMaxWidth(1.0f)
        val pagerHeight = localConfig.pagerHeight
        val pagerModifier = pagerWidth.height(androidx.compose.ui.unit.Dp(pagerHeight))
        var layerSlot = restartGroup.OooOo0o()
        if (layerSlot == empty) {
            layerSlot = LayerTransform(4)
            restartGroup.OooOOo(layerSlot)
        }
        // LayerTransform(4) is stored once and passed to graphicsLayer as its block.
        val layerModifier = pagerModifier.graphicsLayer(layerSlot as (Any?) -> Unit)
        var keySlot = restartGroup.OooOo0o()
        if (keySlot == empty) {
            keySlot = IndexCallback(2)
            restartGroup.OooOOo(keySlot)
        }
        // IndexCallback(2) is stored once and passed to the pager as pageKey.
        val pageKey = keySlot as (Any?) -> Any?
        PagerLayout.Pager(
            sidePadding, 1, 100884480, 24582, null, null, null, null, null, mutableState, null, restartGroup,
            layerModifier,
            androidx.compose.runtime.internal.rememberComposableLambda(-757192952, true, PagerContent(sidePadding, enabled, capabilities, actions)),
            pageKey, null, true
        )
        // The menu branch runs after these two OoooO(true) calls and before the third one at the
        // end. Moving it changes where the menu is emitted.
        restartGroup.OoooO(true)
        restartGroup.OoooO(true)
        // Each branch opens with its own group id and ends with OoooO(false), so toggling enabled
        // switches between the two groups.
        if (enabled.value) {
            restartGroup.Oooo0o0(-600040722)
            // Menu anchored above the pager
            val menuModifier = (((rowArrangement.OooO0O0(fillModifier, Alignments.Presets.overlay)).fillMaxWidth(1.0f)).padding(horizontal = androidx.compose.ui.unit.Dp(ActionsMenu.horizontalInset))).padding(bottom = androidx.compose.ui.unit.Dp(pagerHeight + shortHeight + 12))
            var dismissSlot = restartGroup.OooOo0o()
            if (dismissSlot == empty) {
                // DismissCallback(5, enabled) is stored once, so the popup's dismiss callback
                // keeps acting on the same enabled object.
                dismissSlot = DismissCallback(5, enabled)
                restartGroup.OooOOo(dismissSlot)
            }
            val onMenuDismiss = dismissSlot as () -> Unit
            // Shifting by 6 moves the actions bits (128/256) to 2/4 under mask 0xe, and the
            // capabilities bits (1024/2048) to 16/32 under mask 0x70. 0xc00 adds 3072 as a fixed
            // value.
            val shifted = validation shr 6
            ActionsMenu.Popup(actions, capabilities, menuModifier, onMenuDismiss, restartGroup, shifted and 0xe or 0xc00 or (shifted and 0x70))
            restartGroup.OoooO(false)
        } else {
            restartGroup.Oooo0o0(-599499369)
            restartGroup.OoooO(false)
        }
        restartGroup.OoooO(true)
        IndicatorSpacer.place(restartGroup, fillModifier.height(androidx.compose.ui.unit.Dp(LabelStyle.indicatorSpacing)))
        // visible.value is read again at this point, so the dots use the page index current at
        // this line rather than pageIndex.
        KeyboardRow.PageDots(2, (visible.value as Number).toInt(), null, theme.indicatorColor, restartGroup, 6)
        IndicatorSpacer.place(restartGroup, fillModifier.height(androidx.compose.ui.unit.Dp(LabelStyle.bottomSpacing)))
    } else {
        restartGroup.OooOooo()
    }
    val scope = restartGroup.o000oOoO()
    if (scope != null) {
        // As in the other functions, the restart object gets the original changed value rather
        // than validation.
        scope.OooO0Oo = CastFacadeScope(screen, theme, actions, capabilities, onDismiss, onClose, changed)
    }
}

/**
 * Sets the shared flag to false; in ActionsScreen, a false value means the menu branch is skipped
 * on the next pass.
 */
fun dismiss(state: StateValueGetter<Boolean>) {
    state.value = false
}
