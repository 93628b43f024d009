/*
 * Composes the whole D-pad inside a constraints scope. It draws a clipped circular background,
 * four rotated arrow icons and a centre button showing either an "ok" label or a dot. It then adds
 * an indicator when offsetY holds true, and a full-size pointer-input layer on top. Sizes come
 * from the DpValue that dramerex.o0OOOo00_2.OooOOO0 returns for maxHeight and maxWidth. The
 * background drawer, the outline drawer and the pointer handler are kept in composer slots and
 * rebuilt only when their own inputs change. Groups, nodes and slot reads must happen in the same
 * order on every pass, because the composer matches them by position.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chart


import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.materializeModifier
import actions.RemoteActions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import colors.ColorFactory
import com.dalvevan.lg.remote.R
import composables.Composables
import composables.StringResources
import drawing.DrawScope
import effects.ShadowModifiers
import graphics.BackgroundShapes
import graphics.ColorValue
import layout.BoxLayout
import layout.Clipping
import layout.ConstraintsScope
import measure.ContentScales
import platform.CompositionLocals
import ranges.MathUtils
import app.remote.control.RemoteKeyHandler
import res.PainterResources
import app.util.SdkHelpers
import shadow.ShadowSpec
import shape.RoundedShapes
import state.LifecycleEventState
import text.Texts
import transform.RotateModifiers
import unit.Density
import unit.DpValue

/**
 * The colour and stop fields feed the two drawers, periodMs goes only to OutlineDrawer, and
 * offsetX and offsetY go to PointerHandler; offsetY also toggles the indicator.
 */
class DpadContent(
    val enabled: Boolean,
    val startColor: Long,
    val stops_B: Long,
    val stops: Array<Pair<Float, ColorValue>>,
    val periodMs: Long,
    val iconColor: Long,
    val centerStops: Array<Pair<Float, ColorValue>>,
    val indicatorColor: Long,
    val offsetX: RemoteKeyHandler,
    val offsetY: LifecycleEventState,
) : (ConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: ConstraintsScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the caller passes no change info for scope (bits 6 clear), the composer is asked: 4
        // means changed and 2 means unchanged.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) {
                4
            } else {
                2
            }
        }
        // The body is skipped only when dirty and 19 equals 18. For example, changed = 0 with an
        // unchanged scope gives dirty = 2, and 2 and 19 = 2, so the body still runs.
        if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
            val density = composer.consume(
                CompositionLocals.LocalDensity
            ) as Density

            val height = scope.maxHeight()
            val heightDp = DpValue(height)
            val width = scope.maxWidth()
            // Half of that side in pixels. It is both a key of the pointer-input element and an
            // input of PointerHandler, so a new size restarts pointer handling.
            val offsetX1 = density.toPx(
                (dramerex.o0OOOo00_2.OooOOO0(
                    heightDp,
                    DpValue(width),
                ) as DpValue).data
            ) / 2.0F
            val centerSize = DpadDefaults.CenterSize
            val centerRadius = density.toPx(
                centerSize / 2F
            )
            val maxHeight2 = scope.maxHeight()
            val heightDp2 = DpValue(maxHeight2)
            val maxWidth2 = scope.maxWidth()
            val side = (dramerex.o0OOOo00_2.OooOOO0(
                heightDp2,
                DpValue(maxWidth2),
            ) as DpValue).data
            val arrowHeight = DpadDefaults.ArrowHeight
            // This places each arrow's centre 0.36 of the side from the middle. For example, a
            // side of 200 with an ArrowHeight of 12 gives 100 - 72 - 6 = 22 of edge padding.
            val arrowInset = DpValue(side / 2F - side * 0.36F - arrowHeight / 2F)
            val noPadding = 0F
            // Small sides would otherwise give negative padding. For example, a side of 40 gives
            // 20 - 14.4 - 6 = -0.4, which becomes 0.
            val offsetY2 = MathUtils.coerceAtLeast(arrowInset, DpValue(noPadding)) as DpValue
            val modifier = Clipping.clip(
                Modifier.fillMaxSize(1.0F),
                RoundedShapes.Circle,
            )

            // The non-short-circuit or makes every changed call run on each pass, so the
            // composer's slot positions stay aligned whatever the earlier results are.
            val changedBackground = composer.changed(enabled) or
                    composer.changed(startColor) or
                    composer.changed(stops_B) or
                    composer.changedInstance(stops)
            var dpadBackgroundDrawer = composer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks the first composition, when no drawer has been stored yet. The
            // drawer is also rebuilt when any of its four inputs changes.
            if (changedBackground || dpadBackgroundDrawer === empty) {
                dpadBackgroundDrawer = DpadBackgroundDrawer(
                    enabled,
                    startColor,
                    stops_B,
                    stops,
                )
                composer.updateRememberedValue(dpadBackgroundDrawer)
            }

            BoxLayout.Box(
                modifier.drawBehind(dpadBackgroundDrawer as (DrawScope) -> Unit),
                composer,
                0,
            )

            val contentModifier = Modifier.fillMaxSize(1.0F)
            // The lines from here to endNode lay out a full-size TopStart box node that holds the
            // four arrows.
            val rememberBoxMeasurePolicy = BoxLayout.boxMeasurePolicy(
                androidx.compose.ui.Alignment.TopStart,
                false,
            )
            val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materialize = composer.materializeModifier(contentModifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Without an applier no node can be created, so composition stops here with an
            // exception.
            if (composer.applier == null) {
                Composables.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }

            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rememberBoxMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(currentCompositionLocalMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only on insertion or when it differs from the
            // stored one.
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                composer.updateRememberedValue(currentCompositeKeyHash); composer.apply(currentCompositeKeyHash, setCompositeKeyHash)
            }

            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialize, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            val boxScopeInstance = androidx.compose.foundation.layout.BoxScopeInstance
            // The fixed group key holds the arrow loop; Direction.entries gives the same count
            // every pass.
            composer.startReplaceGroup(347256627)
            for (direction in Direction.entries) {
                val painterResource = PainterResources.painterResource(
                    R.drawable.icon_remote_universal_direction_ic,
                    composer,
                    6,
                )
                val contentScale = ContentScales.IconScale
                // Each arrow is placed against its own edge by direction.alignment.
                val align = boxScopeInstance.OooO0O0(
                    Modifier,
                    direction.alignment,
                )
                val inset = offsetY2.data
                // Only the side matching the arrow's direction gets the inset; the other three get
                // noPadding. For example, UP pads only the top, which pushes the arrow in from the
                // top edge.
                val top = if (direction == Direction.UP) inset else noPadding
                val bottom = if (direction == Direction.DOWN) inset else noPadding
                // The one drawable serves all four arrows. Each copy is padded, sized to
                // ArrowWidth by arrowHeight, then rotated by direction.rotation.
                RemoteActions.image(
                    painterResource,
                    "",
                    RotateModifiers.rotate(
                        androidx.compose.foundation.layout.PaddingKt.OooO0o(
                                align,
                                if (direction == Direction.LEFT) inset else noPadding,
                                top,
                                if (direction == Direction.RIGHT) inset else noPadding,
                                bottom,
                            ).size(androidx.compose.ui.unit.Dp(DpadDefaults.ArrowWidth), androidx.compose.ui.unit.Dp(arrowHeight)),
                        direction.rotation,
                    ),
                    null,
                    contentScale,
                    0.0F,
                    composer,
                    24624,
                    104,
                )
            }
            composer.endReplaceGroup()

            // Closes the arrow box; the centre button that follows is a separate node.
            composer.endNode()

            // Shadow offset is packed as (x = 0, y = 2)
            val centerModifier = Modifier.size(androidx.compose.ui.unit.Dp(centerSize)).then(
                if (enabled) {
                    // Only the enabled centre gets the 8-unit circular shadow; the disabled one
                    // falls back to the bare Modifier.
                    ShadowModifiers.shadow(
                        Modifier,
                        RoundedShapes.Circle,
                        ShadowSpec(
                            8,
                            ColorFactory.color(773330210),
                            (java.lang.Float.floatToRawIntBits(noPadding).toLong() shl 32) or
                                    (java.lang.Float.floatToRawIntBits(2F).toLong() and 0xFFFFFFFFL),
                        ),
                    )
                } else {
                    Modifier
                }
            )
            val circle = RoundedShapes.Circle
            val clipped = Clipping.clip(
                centerModifier,
                circle,
            )

            val changedCenter = composer.changed(enabled) or
                    composer.changed(periodMs) or
                    composer.changed(iconColor) or
                    composer.changedInstance(centerStops)
            // This slot read comes after the background drawer and key-hash slots. It is rebuilt
            // on the first pass or when enabled, periodMs, iconColor or the centerStops instance
            // changes.
            var outlineDrawer = composer.rememberedValue()
            if (changedCenter || outlineDrawer === empty) {
                outlineDrawer = OutlineDrawer(
                    enabled,
                    periodMs,
                    iconColor,
                    centerStops,
                )
                composer.updateRememberedValue(outlineDrawer)
            }

            // The outline is drawn behind the clipped centre, so anything drawn past the circle is
            // cut off.
            val drawDecoratedModifier = clipped.drawBehind(outlineDrawer as (DrawScope) -> Unit)
            val center = androidx.compose.ui.Alignment.Center
            // The Center alignment keeps the label or the dot in the middle of the centre circle.
            val rememberBoxMeasurePolicy2 = BoxLayout.boxMeasurePolicy(
                center,
                false,
            )
            val currentCompositeKeyHash2 = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
            val materialize2 = composer.materializeModifier(drawDecoratedModifier)
            val constructor2 = androidx.compose.ui.node.ComposeUiNode.Constructor
            if (composer.applier == null) {
                Composables.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor2)
            } else {
                composer.useNode()
            }

            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rememberBoxMeasurePolicy2, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(currentCompositionLocalMap2, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash2 = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash2) {
                composer.updateRememberedValue(currentCompositeKeyHash2); composer.apply(currentCompositeKeyHash2, setCompositeKeyHash2)
            }

            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialize2, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // Each branch has its own group key, so switching enabled replaces the content instead
            // of reusing the other branch's slots.
            if (enabled) {
                composer.startReplaceGroup(-1076183435)
                // The enabled centre shows the "ok" string at 20 sp in ColorValue.Foreground.
                Texts.Text(
                    StringResources.stringResource(
                        R.string.ok,
                        composer,
                    ),
                    null,
                    ColorValue.Foreground,
                    SdkHelpers.sp(20),
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    24960,
                    0,
                    262122,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1076063372)
                // The disabled centre shows a Foreground dot of CenterDotSize instead of text.
                BoxLayout.Box(
                    Clipping.clip(
                            Modifier.size(androidx.compose.ui.unit.Dp(DpadDefaults.CenterDotSize)),
                            circle,
                        ).background(ColorValue.Foreground, BackgroundShapes.Default),
                    composer,
                    0,
                )
                composer.endReplaceGroup()
            }

            composer.endNode()
            // The indicator is placed outside the centre node, aligned to the middle of the whole
            // scope. The empty else group keeps the group structure the same in both states.
            if (offsetY.value as Boolean) {
                composer.startReplaceGroup(2096691433)
                DpadDefaults.Indicator(
                    indicatorColor,
                    scope.align(
                        Modifier,
                        center,
                    ),
                    composer,
                    390,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(2096965318)
                composer.endReplaceGroup()
            }

            val modifier3 = Modifier.fillMaxSize(1.0F)
            // The handler is rebuilt when centerRadius, offsetX1 or the offsetX instance changes.
            val changedPointer = composer.changed(centerRadius) or
                    composer.changed(offsetX1) or
                    composer.changedInstance(offsetX)
            var pointerHandler = composer.rememberedValue()
            if (changedPointer || pointerHandler === empty) {
                pointerHandler = PointerHandler(
                    centerRadius,
                    offsetX1,
                    offsetY,
                    offsetX,
                )
                composer.updateRememberedValue(pointerHandler)
            }

            // This full-size box comes last and sits above everything else, so it receives touches
            // for the whole D-pad. A change in offsetX1 or centerRadius, which are the element's
            // keys, restarts its input handling.
            BoxLayout.Box(
                modifier3.then(
                    SuspendPointerInputElement(
                        offsetX1,
                        centerRadius,
                        null,
                        pointerHandler as PointerInputEventHandler,
                    ),
                ),
                composer,
                0,
            )
        } else {
            // When nothing relevant changed, the composer skips the group and keeps the output
            // from the previous pass.
            composer.skipToGroupEnd()
        }
    }
}
