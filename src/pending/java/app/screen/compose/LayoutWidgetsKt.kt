/*
 * Builds a styled column container, a panel that fills it with collected items, and a clickable
 * labeled row, all using Compose. Panel resolves a default modifier and style, then passes
 * ContentBox a lambda that refills a remembered ContentItemsScope with the caller's items and
 * draws them in that style. ContentBox adds an optional shadow, a background and vertical padding,
 * then emits a column node and runs the lambda inside it. LabeledText emits a full-width clickable
 * row that holds an optional icon box and a weighted text, both coloured from the same
 * ContentStyle. Each function builds per-parameter change bits from its flag argument, skips its
 * body when those bits match the all-unchanged pattern, and stores a restart object built from its
 * own arguments.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.screen.compose



import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materializeModifier
import OooOoO.o00O0O_2
import Oooo00o.OooOo0O_2
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import app.dispatch6.OoooO0_2
import androidx.compose.ui.graphics.Color
import o0Oo0oo.Oooo00O_2
import o0Oo0oo.OoooO0O_2
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

fun ContentBox(
    params: ContentStyle,
    modifier: androidx.compose.ui.Modifier,
    content: androidx.compose.runtime.internal.ComposableLambda,
    composer: androidx.compose.runtime.Composer,
    i: Int
) {
    val n = composer.startRestartGroup(621449936)
    // Flags hold three bits per parameter: params in bits 1–3, modifier in bits 4–6 and content in
    // bits 7–9. If the caller already set a slot in i, it is kept. Otherwise a true result for
    // params gives 4 and a false result gives 2, so i = 0 with a true result gives 4.
    var dirtySt = if ((i and 6) == 0) (if (n.Oooo0OO(params)) 4 else 2) or i else i
    if ((i and 48) == 0) {
        dirtySt = dirtySt or (if (n.Oooo0OO(modifier)) 32 else 16)
    }
    if ((i and 384) == 0) {
        dirtySt = dirtySt or (if (n.OooOoO(content)) 256 else 128)
    }
    // 147 masks bit 0 plus the low bit of each slot (2, 16, 128). With all three slots unchanged
    // and bit 0 clear, the result is 146 and the else branch runs. A changed params slot (4) gives
    // 144, so the body runs.
    if (n.OooOOo(dirtySt and 1, (dirtySt and 147) != 146)) {
        val elevation = ContentDefaults.Elevation
        val shape = Oooo0oo.OooO0o_2.OooO00o(ContentDefaults.CornerRadius)
        // The shadow clips only when it is raised above the surface.
        val clip = elevation.compareTo(0f) > 0
        val shadowColor = Oooo00O_2.OooO00o
        // With no positive elevation, clip is also false, so the plain modifier is used. Any
        // positive elevation adds a shadow layer that uses the shape and the same colour for both
        // shadow colour arguments.
        val background = (if (elevation.compareTo(0f) <= 0 && !clip) {
                modifier
            } else {
                modifier.OooOo(ShadowGraphicsLayerElement(shape, clip, shadowColor, shadowColor))
            }).background(params.backgroundColor, OoooO0O_2.OooO00o)
        // Padding comes after the background in the chain, so the background covers the padded
        // area and the content sits inset vertically.
        val columnModifier = OooO00o.OooO00o_2.OooOoO0(
            (androidx.compose.foundation.layout.OooO0Oo_2.OooO00o(background)).padding(vertical = androidx.compose.ui.unit.Dp(ContentDefaults.VerticalPadding)),
            OooO00o.OooO00o_2.OooOo0(n),
            true
        )
        val contentFlags = (dirtySt shl 3) and 0x1c00
        val measurePolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, n, 0)
        val keyHash = n.OoooO.hashCode()
        val localMap = n.Oooo0oo()
        val materialized = n.materializeModifier(columnModifier)
        val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
        // Starts the column's layout node. The factory is passed only when the flag is set. The
        // measure policy, locals, key hash and modifier are then applied to the node before the
        // content lambda runs.
        n.OooOoo()
        if (n.OoooO0O) {
            n.OooOO0o(factory)
        } else {
            n.OooOOo0()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(n).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(n).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The composite key hash is pushed to the node on the flagged pass, or whenever the stored
        // value differs from the current hash.
        if (n.OoooO0O || n.OooOo() != keyHash) {
            n.updateRememberedValue(keyHash); n.apply(keyHash, setKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(n).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        content.invoke(OooOo0O_2.OooO00o, n, ((contentFlags shr 6) and 0x70) or 6)
        n.OoooO(true)
    } else {
        n.OooOooo()
    }
    // When a restart object is returned, it receives a ContentBoxRestart holding the same
    // arguments and the raw flags i.
    val endRestartGroup = n.o000oOoO()
    if (endRestartGroup != null) {
        endRestartGroup.OooO0Oo = ContentBoxRestart(params, modifier, content, i)
    }
}

/**
 * Default style that Panel uses when bit 2 of i2 is set. The last two colours are the same base
 * colour at 0.38 alpha.
 */
@JvmField
val InitialPosition: ContentStyle = ContentStyle(
    Color.OooO0OO,
    Color.OooO0O0,
    Color.OooO0O0,
    Color.OooO0O0(Color.OooO0O0, 0.38f),
    Color.OooO0O0(Color.OooO0O0, 0.38f)
)

fun Panel(
    modifier: androidx.compose.ui.Modifier,
    params: ContentStyle,
    content: Function1<in ContentItemsScope, Unit>,
    composer: androidx.compose.runtime.Composer,
    i: Int,
    i2: Int
) {
    var currentModifier: androidx.compose.ui.Modifier = modifier
    var style: ContentStyle = params
    val n = composer.startRestartGroup(-1430784946)
    // Bit 1 of i2 marks the modifier as defaulted and forces that slot to 6. Bit 2 does the same
    // for the style slot, forcing it to 48. The content slot is always computed, never taken from
    // i.
    val dirtySt = if ((i2 and 1) != 0) i or 6 else (if (n.Oooo0OO(currentModifier)) 4 else 2) or i
    val copy = if ((i2 and 2) != 0) dirtySt or 48 else dirtySt or (if (n.Oooo0OO(style)) 32 else 16)
    val integer = copy or (if (n.OooOoO(content)) 256 else 128)
    if (n.OooOOo(integer and 1, (integer and 147) != 146)) {
        if ((i2 and 1) != 0) {
            currentModifier = androidx.compose.ui.Modifier
        }
        if ((i2 and 2) != 0) {
            style = InitialPosition
        }
        val currentStyle = style
        // Flags for ContentBox are remapped: Panel's modifier bits (1–3) shift left into
        // ContentBox's modifier slot (0x70), and its style bits (4–6) shift right into the params
        // slot (0xe). The content slot is fixed at 0x180. For example, a changed modifier (4) and
        // an unchanged style (16) give 32 or 2 or 384 = 418.
        ContentBox(
            style,
            currentModifier,
            app.compose.OooO0oO_2.OooO0OO(860259975, object : Function3<Any?, Any?, Any?, Any?> {
                override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
                    val composer2 = o1 as androidx.compose.runtime.Composer
                    val i3 = (o2 as Number).toInt()
                    // 0x11 selects bit 0 and bit 4. The lambda body runs unless bit 4 is set and
                    // bit 0 is clear.
                    if (composer2.shouldExecute((i3 and 0x11) != 16, i3 and 1)) {
                        // The item scope is remembered and refilled on every composition.
                        var remembered = composer2.rememberedValue()
                        if (remembered === androidx.compose.runtime.Composer.Empty) {
                            remembered = ContentItemsScope()
                            composer2.updateRememberedValue(remembered)
                        }
                        val itemsScope = remembered as ContentItemsScope
                        // The scope outlives each composition, so without this clear the items
                        // from earlier passes would be appended again.
                        itemsScope.items.clear()
                        content.invoke(itemsScope)
                        // Draws the freshly collected items with the resolved style captured
                        // before the lambda was built.
                        itemsScope.Content(currentStyle, composer2, 0)
                    } else {
                        composer2.skipToGroupEnd()
                    }
                    return Unit
                }
            }, n),
            n,
            ((integer shl 3) and 0x70) or (((integer shr 3) and 0xe) or 0x180)
        )
    } else {
        n.OooOooo()
    }
    val endRestartGroup = n.o000oOoO()
    if (endRestartGroup != null) {
        // The restart keeps the resolved modifier and style together with the original i and i2.
        endRestartGroup.OooO0Oo = PanelRestart(currentModifier, style, content, i, i2)
    }
}

@SuppressLint("ComposableLambdaParameterPosition")
fun LabeledText(
    label: String,
    params: ContentStyle,
    modifier: androidx.compose.ui.Modifier,
    content: Function3<Any?, Any?, Any?, Any?>?,
    onClick: kotlin.jvm.functions.Function0<*>,
    composer: androidx.compose.runtime.Composer,
    i: Int
) {
    val n = composer.startRestartGroup(-1027365588)
    // Slots are label (bits 1–3), a constant true (4–6), params (7–9), modifier (10–12), content
    // (13–15) and onClick (16–18).
    var dirtySt = if ((i and 6) == 0) (if (n.Oooo0OO(label)) 4 else 2) or i else i
    if ((i and 48) == 0) {
        dirtySt = dirtySt or (if (n.OooO00o(true)) 32 else 16)
    }
    if ((i and 384) == 0) {
        dirtySt = dirtySt or (if (n.Oooo0OO(params)) 256 else 128)
    }
    if ((i and 3072) == 0) {
        dirtySt = dirtySt or (if (n.Oooo0OO(modifier)) 2048 else 1024)
    }
    if ((i and 24576) == 0) {
        dirtySt = dirtySt or (if (n.OooOoO(content)) 16384 else 8192)
    }
    if ((i and 196608) == 0) {
        dirtySt = dirtySt or (if (n.OooOoO(onClick)) 131072 else 65536)
    }
    // 74899 is bit 0 plus the low bit of all six slots (2, 16, 128, 1024, 8192, 65536). The body
    // is skipped only when the result is exactly 74898.
    if (n.OooOOo(dirtySt and 1, (dirtySt and 74899) != 74898)) {
        val alignment = ContentDefaults.VerticalAlignment
        val spacing = ContentDefaults.ItemSpacing
        val arrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(spacing))
        // The click wrapper is rebuilt when the callback changes.
        val changed = ((dirtySt and 0x70) == 32) or ((dirtySt and 0x70000) == 131072)
        var remembered = n.OooOo()
        // A result of 32 under mask 0x70 marks the second slot as changed, and 131072 under mask
        // 0x70000 marks onClick. Either one, or an empty slot, stores a new wrapper around
        // onClick.
        if (changed || remembered === androidx.compose.runtime.Composer.Empty) {
            remembered = o00O0O_2(1, onClick)
            n.OooOOoo(remembered)
        }
        // Clickable is applied before the width and padding in the chain, so the click area also
        // covers the horizontal padding.
        val rowModifier = (androidx.compose.foundation.layout.SizeKt.OooO(
                (androidx.compose.foundation.ClickableKt.OooO0O0(modifier, label, remembered as kotlin.jvm.functions.Function0<*>, 12)).fillMaxWidth(1.0f)
            )).padding(horizontal = androidx.compose.ui.unit.Dp(spacing))
        // Children are spaced ItemSpacing apart and aligned with
        // ContentDefaults.VerticalAlignment.
        val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(arrangement, alignment, n, 54)
        val keyHash = n.OoooO.hashCode()
        val localMap = n.Oooo0oo()
        val materialized = n.materializeModifier(rowModifier)
        val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
        n.OooOoo()
        if (n.OoooO0O) {
            n.OooOO0o(factory)
        } else {
            n.OooOOo0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(n).set(rowPolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(n).set(localMap, setLocalMap)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (n.OoooO0O || n.OooOo() != keyHash) {
            n.updateRememberedValue(keyHash); n.apply(keyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(n).set(materialized, setModifier)
        // The two branches pass distinct keys to the same call, so a row without an icon and a row
        // with one are composed under different keys.
        if (content == null) {
            n.Oooo0o0(-1483499797)
            n.OoooO(false)
        } else {
            n.Oooo0o0(-1483499796)
            val iconPadding = ContentDefaults.IconPadding
            val iconModifier = androidx.compose.foundation.layout.SizeKt.OooO0o(
                androidx.compose.ui.Modifier,
                iconPadding,
                0.0f,
                iconPadding,
                iconPadding,
                2
            )
            // The icon gets its own nested box node, built with the same factory and setters as
            // the row.
            val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
            val boxKeyHash = n.OoooO.hashCode()
            val boxLocalMap = n.Oooo0oo()
            val boxModifier = n.materializeModifier(iconModifier)
            n.OooOoo()
            if (n.OoooO0O) {
                n.OooOO0o(factory)
            } else {
                n.OooOOo0()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(n).set(boxPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(n).set(boxLocalMap, setLocalMap)
            if (n.OoooO0O || n.OooOo() != boxKeyHash) {
                n.updateRememberedValue(boxKeyHash); n.apply(boxKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(n).set(boxModifier, setModifier)
            val iconColor = params.iconColor
            // The icon lambda receives the style's iconColor as a Color.
            content.invoke(Color(iconColor), n, 0)
            n.OoooO(true)
            n.OoooO(false)
        }
        val textColor = params.contentColor
        // Text colour comes from contentColor, and the remaining text attributes come from
        // ContentDefaults label values.
        val textStyle = OoooO0_2(
            textColor,
            ContentDefaults.LabelFontSize,
            ContentDefaults.LabelFontWeight,
            ContentDefaults.LabelFontFamily,
            ContentDefaults.LabelLetterSpacing,
            ContentDefaults.LabelLineHeight,
            null,
            null,
            16613240
        )
        if (!(1.0f > 0.0)) {
            Oooo0.OooO00o_2.OooO00o("invalid weight; must be greater than zero")
        }
        // Weight 1 with fill true makes the text take the row width left after the icon and
        // spacing. Only the label's slot bits are forwarded, so a changed label (4) gives 4 or
        // 0x180000.
        Oooo.OooOo_2.OooO0O0(
            label,
            LayoutWeightElement(1.0f, true),
            textStyle,
            null,
            0,
            false,
            1,
            0,
            null,
            n,
            (dirtySt and 0xe) or 0x180000,
            952
        )
        n.OoooO(true)
    } else {
        n.OooOooo()
    }
    val endRestartGroup = n.o000oOoO()
    if (endRestartGroup != null) {
        // The restart keeps all six arguments and the raw flags i.
        endRestartGroup.OooO0Oo = LabeledTextRestart(label, params, modifier, content, onClick, i)
    }
}
