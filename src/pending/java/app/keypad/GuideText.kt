@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.keypad



import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materializeModifier
import Oooo00o.OoooOo0_2
import dramerex.o00O0Oo_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.remote.ui3.VolumeLambda
import com.dalvevan.lg.remote.receiver.fire.ReceiverResultHandler
import o0Oo0oo.OooOoo0_2

val GuideTextColor = dramerex.OooO0oo_2.OooO0Oo(3858759679L)

fun GuideText(
    text: String,
    modifier: androidx.compose.ui.Modifier.Companion,
    spacing: Float,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    var actualModifier = modifier
    var actualSpacing = spacing
    val restartComposer = composer.startRestartGroup(89987704)
    // Only text is compared; 0x1b0 marks modifier and spacing as unchanged without checking them.
    val dirty = (if (restartComposer.changed(text)) 4 else 2) or changed or 0x1b0
    if (restartComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val companion = androidx.compose.ui.Modifier
        // Whenever the body runs, the spacing argument is replaced by 4. The restart lambda then
        // records 4, not the value passed in.
        actualSpacing = 4f
        GuideTextSlots(
            companion,
            actualSpacing,
            accordionStyle,
            androidx.compose.runtime.internal.rememberComposableLambda(417133940, true, ReceiverResultHandler(1, text)),
            restartComposer,
            3510
        )
        actualModifier = companion
    } else {
        restartComposer.skipToGroupEnd()
    }

    val scopeUpdate = restartComposer.endRestartGroup()
    if (scopeUpdate != null) {
        scopeUpdate.OooO0Oo = VolumeLambda(text, actualModifier, actualSpacing, changed)
    }
}

/**
 * Row of two slots: leading takes its own size, and trailing sits in a box with weight 1 and fill
 * that takes the remaining width. spacing is the first of the four values given to the box
 * modifier; the other three are zero.
 */
fun GuideTextSlots(
    modifier: androidx.compose.ui.Modifier,
    spacing: Float,
    leading: androidx.compose.runtime.internal.ComposableLambda,
    trailing: androidx.compose.runtime.internal.ComposableLambda,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val restartComposer = composer.startRestartGroup(1930337684)
    // Each argument owns a bit pair: modifier 4/2, spacing 32/16, leading 256/128, trailing
    // 2048/1024. A pair the caller already set is kept and not compared again.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(spacing)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(leading)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(trailing)) 2048 else 1024)
    }
    if (restartComposer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        // Row holding the leading slot and a weighted box with the trailing slot
        val rowModifier = modifier.fillMaxWidth(1.0f)
        val verticalAlignment = androidx.compose.ui.Alignment.Top
        val rowPolicy = OoooOo0_2.OooO00o(androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment, restartComposer, 48)
        // Read before the node is opened; compared below to decide whether the hash must be
        // written.
        val rowKeyHash = restartComposer.OoooO.hashCode()
        val rowLocals = restartComposer.currentCompositionLocalMap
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
        val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(restartComposer).set(rowLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (restartComposer.OoooO0O || restartComposer.rememberedValue() != rowKeyHash) {
            restartComposer.updateRememberedValue(rowKeyHash); restartComposer.apply(rowKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(restartComposer).set(rowMaterialized, setModifier)
        // (dirty shr 6) and 0xe moves leading's bits into the first slot position for its own
        // call.
        leading.invoke(restartComposer, (dirty shr 6) and 0xe)
        if (!(1.0f > 0.0)) {
            Oooo0.OooO00o_2.OooO00o("invalid weight; must be greater than zero")
        }
        val boxModifier = (LayoutWeightElement(1.0f, true)).padding(start = androidx.compose.ui.unit.Dp(spacing))
        val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
        val boxKeyHash = restartComposer.OoooO.hashCode()
        val boxLocals = restartComposer.currentCompositionLocalMap
        val boxMaterialized = restartComposer.materializeModifier(boxModifier)
        restartComposer.startReusableNode()
        if (restartComposer.OoooO0O) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(restartComposer).set(boxPolicy, setMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(restartComposer).set(boxLocals, setLocals)
        if (restartComposer.OoooO0O || restartComposer.rememberedValue() != boxKeyHash) {
            restartComposer.updateRememberedValue(boxKeyHash); restartComposer.apply(boxKeyHash, setKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(restartComposer).set(boxMaterialized, setModifier)
        // Same remap for trailing, whose bits start at shift 9.
        trailing.invoke(restartComposer, (dirty shr 9) and 0xe)
        // Two closes for two opens: the box first, then the row. Dropping either unbalances the
        // groups.
        restartComposer.endNode()
        restartComposer.endNode()
    } else {
        restartComposer.skipToGroupEnd()
    }

    val scopeUpdate = restartComposer.endRestartGroup()
    if (scopeUpdate != null) {
        scopeUpdate.OooO0Oo = SpacedContent(modifier, spacing, leading, trailing, changed)
    }
}

/**
 * Each set bit in defaults selects a built-in value: 4 modifier, 8 titleColor, 0x10 textColor,
 * 0x20 fontSize, 0x80 spacing. fontWeight is always replaced by OooOoo_2.Oooo0o0 when the body
 * runs.
 */
fun GuideTextWithTitle(
    title: String?,
    text: String,
    modifier: androidx.compose.ui.Modifier,
    titleColor: Long,
    textColor: Long,
    fontSize: Long,
    fontWeight: app.graphics.font.OooOoo_2,
    spacing: Float,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int
) {
    var actualModifier = modifier
    var actualTitleColor = titleColor
    var actualTextColor = textColor
    var actualFontSize = fontSize
    var actualSpacing = spacing
    val restartComposer = composer.startRestartGroup(-1995469147)
    // title is never compared; its low bit pair stays exactly as the caller passed it.
    var dirty = (if (restartComposer.changed(text)) 32 else 16) or changed
    val modifierDefault = defaults and 4
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changed(modifier)) 256 else 128)
    }
    val titleColorDefault = defaults and 8
    dirty = if (titleColorDefault != 0) {
        dirty or 0xc00
    } else {
        dirty or (if (restartComposer.changed(titleColor)) 2048 else 1024)
    }
    val textColorDefault = defaults and 0x10
    dirty = if (textColorDefault != 0) {
        dirty or 0x6000
    } else {
        dirty or (if (restartComposer.changed(textColor)) 16384 else 8192)
    }
    val fontSizeDefault = defaults and 0x20
    if (fontSizeDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.changed(fontSize)) 131072 else 65536)
    }
    // 0x180000 marks fontWeight as unchanged without comparing it.
    var finalDirty = dirty or 0x180000
    val spacingDefault = defaults and 0x80
    if (spacingDefault != 0) {
        // Built from dirty, not finalDirty. 0xd80000 sets both the fontWeight pair (0x180000) and
        // the spacing pair (0xc00000), so no bit is lost.
        finalDirty = dirty or 0xd80000
    } else if ((changed and 0xc00000) == 0) {
        finalDirty = finalDirty or (if (restartComposer.changed(spacing)) 8388608 else 4194304)
    }
    val actualFontWeight: app.graphics.font.OooOoo_2
    // Skipped only when every compared pair reads unchanged; 4793490 is 0x492492 under mask
    // 0x492493.
    if (restartComposer.shouldExecute((finalDirty and 0x492493) != 4793490, finalDirty and 1)) {
        if (modifierDefault != 0) {
            actualModifier = androidx.compose.ui.Modifier
        }
        if (titleColorDefault != 0) {
            actualTitleColor = OooOoo0_2.OooO0OO
        }
        if (textColorDefault != 0) {
            actualTextColor = OooOoo0_2.OooO0OO
        }
        if (fontSizeDefault != 0) {
            actualFontSize = o00O0Oo_2.OooOOO(14)
        }
        actualFontWeight = app.graphics.font.OooOoo_2.Oooo0o0
        if (spacingDefault != 0) {
            actualSpacing = 4f
        }
        GuideTextSlots(
            actualModifier,
            actualSpacing,
            androidx.compose.runtime.internal.rememberComposableLambda(-231785078, true, GuideTitleContent(title, actualTitleColor, actualFontSize, actualFontWeight)),
            androidx.compose.runtime.internal.rememberComposableLambda(-716730327, true, GuideBodyContent(text, actualTextColor, actualFontSize, actualFontWeight)),
            restartComposer,
            (0xe and (finalDirty shr 6)) or 0xd80 or ((finalDirty shr 18) and 0x70)
        )
    } else {
        restartComposer.skipToGroupEnd()
        actualFontWeight = fontWeight
    }

    // Restarts with the resolved values and the same defaults mask, so defaulted arguments are
    // resolved again on restart.
    val scopeUpdate = restartComposer.endRestartGroup()
    if (scopeUpdate != null) {
        scopeUpdate.OooO0Oo = HeaderText(
            title,
            text,
            actualModifier,
            actualTitleColor,
            actualTextColor,
            actualFontSize,
            actualFontWeight,
            actualSpacing,
            changed,
            defaults
        )
    }
}
