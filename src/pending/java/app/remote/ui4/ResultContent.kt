/*
 * Composes a round direction pad inside a box scope as layers stacked in call order. First comes a
 * circle-clipped background drawn by PadBackgroundDraw. Next is a full-size node with one rotated
 * icon per PadDirection. Then a centred circular node drawn by CenterButtonDraw shows the ok text
 * when isError is true and a dot otherwise. When isPanelExpanded holds true,
 * DirectionPad.expandedHint follows. A full-size touch box comes last, with a PadGestureHandler
 * built from both radii in pixels, the isPanelExpanded holder and remoteController.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui4




import androidx.compose.foundation.background
import androidx.compose.ui.draw.drawBehind
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.materializeModifier
import alignment.AlignmentSpec
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import dramerex.ColorConversions
import dramerex.Comparisons
import dramerex.TextUnits
import boxlayout.BoxConstraintsScope
import boxlayout.BoxContentScope
import boxlayout.Boxes
import composeutil.ComposeUtils
import app.remote.spec.RemoteController
import drawing.ClipModifiers
import drawing.ImageComposables
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function1
import graphics.BasicShapes
import graphics.Palette
import lang.KeyValue
import kotlin.Unit
import locals.CompositionLocals
import measure.ContentScaling
import pointer.PointerInputDefaults
import ranges.ComparableRanges
import resources.PainterResources
import shadowmods.ShadowModifiers
import shadows.ShadowSpec
import shapes.Shapes
import state.ObservableValue
import strings.StringResources
import text.TextComposables
import units.ScreenDensity
import updater.NodeUpdater

class ResultContent(
    @JvmField val isError: Boolean,
    @JvmField val errorBgTopColor: Long,
    @JvmField val errorBgBottomColor: Long,
    @JvmField val errorBrushes: Array<KeyValue>,
    @JvmField val errorIconColor: Long,
    @JvmField val errorBorderColor: Long,
    @JvmField val successBrushes: Array<KeyValue>,
    @JvmField val successMessageColor: Long,
    @JvmField val remoteController: RemoteController,
    @JvmField val isPanelExpanded: ObservableValue<Boolean>,
) : Function3 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val scope = o as BoxConstraintsScope
        val composer = o1 as Composer
        var flags = o2 as Int
        // If the caller left scope's change state open, it is filled in here as 4 (changed) or 2
        // (same).
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(scope)) 4 else 2
        }
        // A skipped pass keeps the last nodes via skipToGroupEnd. In a pass that runs, every group
        // and node started below must be ended before it returns.
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            val density = composer.consume(CompositionLocals.LOCAL_DENSITY) as ScreenDensity
            val maxWidth = scope.maxWidth()
            val widthDp = Dp(maxWidth)
            val maxHeight = scope.maxHeight()
            // Half of the smaller side, in pixels
            val outerRadius = density.dpToPx((Comparisons.minOf(widthDp, Dp(maxHeight)) as Dp).value) / 2.0f
            val two = 2f
            val centerSize = DirectionPad.CENTER_SIZE
            // This matches the radius of the centre node, which is sized to CENTER_SIZE further
            // down, converted to pixels.
            val innerRadius = density.dpToPx(centerSize / two)
            val padWidth = scope.maxWidth()
            val padWidthDp = Dp(padWidth)
            val padHeight = scope.maxHeight()
            val padSide = (Comparisons.minOf(padWidthDp, Dp(padHeight)) as Dp).value
            val iconHeight = DirectionPad.ICON_HEIGHT
            // This equals padSide × 0.14 − iconHeight / 2. Example: padSide 300 with ICON_HEIGHT
            // 24 gives 150 − 108 − 12 = 30 dp. With padSide 100 and ICON_HEIGHT 40 it gives −6,
            // which the next line raises to 0.
            val rawInset = Dp(padSide / two - padSide * 0.36f - iconHeight / two)
            val zero = 0f
            val iconInset = ComparableRanges.coerceAtLeast(rawInset, Dp(zero)) as Dp
            val modifierCompanion = Modifier.Companion
            // The clip comes before drawBehind, so PadBackgroundDraw paints only inside the
            // circle.
            val backgroundModifier = ClipModifiers.clip(
                modifierCompanion.fillMaxSize(1.0f),
                Shapes.CIRCLE,
            )
            val error = isError
            val errorChanged = composer.changed(error)
            val boxScope: BoxContentScope = scope
            val topColor = errorBgTopColor
            // Boolean or does not short-circuit, so every changed() call runs on each pass and the
            // slot reads after it stay in the same order.
            val topColorChanged = errorChanged or composer.changed(topColor)
            val bottomColor = errorBgBottomColor
            val bottomColorChanged = topColorChanged or composer.changed(bottomColor)
            val backgroundBrushes = errorBrushes
            // changedInstance compares errorBrushes by reference, so a new array with equal
            // contents still counts as a change.
            val backgroundChanged = bottomColorChanged or composer.changedInstance(backgroundBrushes)
            var drawBackground = composer.rememberedValue()
            val empty = Composer.Empty
            // The background draw block is rebuilt on first composition (slot still
            // Composer.Empty) or when any of its four inputs changed. Otherwise the cached
            // instance is reused.
            if (backgroundChanged || drawBackground === empty) {
                drawBackground = PadBackgroundDraw(error, topColor, bottomColor, backgroundBrushes)
                composer.updateRememberedValue(drawBackground)
            }
            Boxes.box(
                backgroundModifier.drawBehind(drawBackground as Function1),
                composer,
                0,
            )

            // Layout node holding the four direction icons
            val iconsModifier = modifierCompanion.fillMaxSize(1.0f)
            // This is a top-start policy; each icon supplies its own placement from
            // direction.alignment.
            val iconsPolicy = Boxes.measurePolicy(AlignmentSpec.Presets.TOP_START, false)
            val iconsKeyHash = composer.compositeKeyHashCode.hashCode()
            val iconsLocalMap = composer.currentCompositionLocalMap
            val iconsMaterialized = composer.materializeModifier(iconsModifier)
            val iconsFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Without an applier, ComposeUtils.invalidApplier is called and the throw follows,
            // since the node steps below depend on it.
            if (composer.applier == null) {
                ComposeUtils.invalidApplier()
                throw NullPointerException()
            }
            // On first composition the node is built from ComposeUiNode.Constructor, and on later
            // passes the existing node is reused and only updated by the setters. The endNode
            // after the loop closes it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(iconsFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, iconsPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            NodeUpdater.set(composer, iconsLocalMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val iconsSetKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is pushed to the node only on insert or when it differs from
            // the hash remembered here.
            if (composer.inserting || composer.rememberedValue() != iconsKeyHash) {
                composer.updateRememberedValue(iconsKeyHash); composer.apply(iconsKeyHash, iconsSetKeyHash)
            }
            NodeUpdater.set(composer, iconsMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            val boxScopeInstance = androidx.compose.foundation.layout.BoxScopeInstance
            // This replace group wraps the whole loop: one iteration per PadDirection entry,
            // closed by endReplaceGroup after the last icon.
            composer.startReplaceGroup(347256627)
            for (direction in PadDirection.entries) {
                // Every direction loads the same drawable; direction.rotation turns it and
                // direction.alignment places it.
                val painter = PainterResources.painterResource(
                    com.dalvevan.lg.remote.R.drawable.icon_remote_universal_direction_ic,
                    composer,
                    6,
                )
                val contentScale = ContentScaling.Presets.FIT
                val alignedModifier = boxScopeInstance.OooO0O0(modifierCompanion, direction.alignment)
                // Each icon is pushed inwards from the edge it points to
                val inset = iconInset.value
                val top = if (direction == PadDirection.UP) inset else zero
                val bottom = if (direction == PadDirection.DOWN) inset else zero
                // The padding arguments after alignedModifier are the LEFT, UP, RIGHT and DOWN
                // insets in that order, and only the icon's own side gets iconInset. For UP with
                // inset 30 they are 0, 30, 0, 0, and the size is applied after the padding.
                ImageComposables.image(
                    painter,
                    "",
                    ComposeUtils.rotate(
                        androidx.compose.foundation.layout.PaddingKt.OooO0o(
                                alignedModifier,
                                if (direction == PadDirection.LEFT) inset else zero,
                                top,
                                if (direction == PadDirection.RIGHT) inset else zero,
                                bottom,
                            ).size(androidx.compose.ui.unit.Dp(DirectionPad.ICON_WIDTH), androidx.compose.ui.unit.Dp(iconHeight)),
                        direction.rotation,
                    ),
                    null,
                    contentScale,
                    0.0f,
                    composer,
                    24624,
                    104,
                )
            }
            composer.endReplaceGroup()
            composer.endNode()

            // Center button
            val centerModifier = modifierCompanion.size(androidx.compose.ui.unit.Dp(centerSize))
                .then(
                    if (error) {
                        ShadowModifiers.dropShadow(
                            modifierCompanion,
                            Shapes.CIRCLE,
                            ShadowSpec(
                                8f,
                                ColorConversions.fromArgb(773330210),
                                (zero.toRawBits().toLong() shl 32) or (two.toRawBits().toLong() and 0xffffffffL),
                            ),
                        )
                    } else {
                        modifierCompanion
                    }
                )
            val circle = Shapes.CIRCLE
            val clippedCenter = ClipModifiers.clip(centerModifier, circle)
            val centerErrorChanged = composer.changed(error)
            val iconColor = errorIconColor
            val iconColorChanged = centerErrorChanged or composer.changed(iconColor)
            val borderColor = errorBorderColor
            val borderColorChanged = iconColorChanged or composer.changed(borderColor)
            val centerBrushes = successBrushes
            val centerChanged = borderColorChanged or composer.changedInstance(centerBrushes)
            var drawCenter = composer.rememberedValue()
            // showOk copies isError. The ok text shows when isError is true and the dot otherwise,
            // and CenterButtonDraw gets the same flag.
            val showOk = error
            // drawCenter is cached like the background and rebuilt only when isError, either
            // colour or the successBrushes reference changed.
            if (centerChanged || drawCenter === empty) {
                drawCenter = CenterButtonDraw(showOk, iconColor, borderColor, centerBrushes)
                composer.updateRememberedValue(drawCenter)
            }
            val centerDrawModifier = clippedCenter.drawBehind(drawCenter as Function1)
            val center = AlignmentSpec.Presets.CENTER
            // This is a centre-aligned node that goes through the same create-or-reuse and setter
            // steps as the icons node.
            val centerPolicy = Boxes.measurePolicy(center, false)
            val centerKeyHash = composer.compositeKeyHashCode.hashCode()
            val centerLocalMap = composer.currentCompositionLocalMap
            val centerMaterialized = composer.materializeModifier(centerDrawModifier)
            val centerFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            if (composer.applier == null) {
                ComposeUtils.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(centerFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, centerPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            NodeUpdater.set(composer, centerLocalMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val centerSetKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != centerKeyHash) {
                composer.updateRememberedValue(centerKeyHash); composer.apply(centerKeyHash, centerSetKeyHash)
            }
            NodeUpdater.set(composer, centerMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // The two branches carry different group keys, so switching isError replaces the
            // centre content rather than reusing the other branch's slots.
            if (showOk) {
                composer.startReplaceGroup(-1076183435)
                TextComposables.text(
                    StringResources.stringResource(com.dalvevan.lg.remote.R.string.ok, composer),
                    null,
                    Palette.FOREGROUND,
                    TextUnits.sp(20),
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
                // The dot is a DOT_SIZE square clipped to a circle, then filled with
                // Palette.FOREGROUND.
                Boxes.box(
                    ClipModifiers.clip(
                            modifierCompanion.size(androidx.compose.ui.unit.Dp(DirectionPad.DOT_SIZE)),
                            circle,
                        ).background(Palette.FOREGROUND, BasicShapes.RECTANGLE),
                    composer,
                    0,
                )
                composer.endReplaceGroup()
            }
            composer.endNode()

            val expanded = isPanelExpanded
            // The else branch opens an empty group under its own key, so either outcome leaves one
            // group at this position.
            if (expanded.value) {
                composer.startReplaceGroup(2096691433)
                // The hint is centred through boxScope, which is the scope received as the first
                // argument.
                val hintModifier = boxScope.align(modifierCompanion, center)
                val hintSize = DirectionPad.HINT_SIZE
                DirectionPad.expandedHint(successMessageColor, hintModifier, composer, 390)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(2096965318)
                composer.endReplaceGroup()
            }

            // Touch layer reading gestures between the inner and outer radius
            val gestureModifier = modifierCompanion.fillMaxSize(1.0f)
            // The handler is rebuilt only when a radius or the controller reference changed.
            // isPanelExpanded is passed as the holder, not its value, so it takes no part in this
            // check.
            val radiiChanged = composer.changed(innerRadius) or composer.changed(outerRadius)
            val controller = remoteController
            val handlerChanged = radiiChanged or composer.changedInstance(controller)
            var gestureHandler = composer.rememberedValue()
            if (handlerChanged || gestureHandler === empty) {
                gestureHandler = PadGestureHandler(innerRadius, outerRadius, expanded, controller)
                composer.updateRememberedValue(gestureHandler)
            }
            val handler = gestureHandler as PointerInputEventHandler
            val pointerDefault = PointerInputDefaults.DEFAULT
            // Composed last, this full-size box lies above the other layers, and
            // SuspendPointerInputElement receives outerRadius and innerRadius as keys next to the
            // handler.
            Boxes.box(
                gestureModifier.then(SuspendPointerInputElement(outerRadius, innerRadius, null, handler)),
                composer,
                0,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit.INSTANCE
    }
}
