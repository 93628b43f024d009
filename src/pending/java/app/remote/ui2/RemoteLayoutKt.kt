/*
 * Draws a clickable button clipped to a shape, in two composable levels. DrawRemoteScreen records
 * which arguments changed and fills in default colors from the local color and the scheme. It
 * takes the default shape from the button tokens, then passes everything, with the flags
 * re-packed, to DrawRemoteControls. DrawRemoteControls remembers an interaction source, builds the
 * modifier chain, emits one centered layout node and provides the content color to the content.
 * Both functions set a restart lambda with their arguments so their group can recompose on its
 * own.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui2



import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.MinimumInteractiveModifier
import androidx.compose.material3.internal.ChildSemanticsNodeElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import blocks.ChildSemanticsBlock
import common.BoxPolicies
import common.ClipModifiers
import common.NodeUpdater
import composables.ContentLambda
import geometry.PackedSizes
import graphics.ClipShape
import graphics.PackedColor
import interaction.InteractionSink
import interaction.RememberedHolder
import runtime.LocalProvider
import semantics.ClickRole
import tokens.ContentAlpha
import tokens.RemoteButtonTokens
import units.PackedFloats

fun DrawRemoteScreen(
    changed: Int,
    colors: RemoteColors,
    composer: Composer,
    modifier: Modifier,
    content: ContentLambda,
    shape: ClipShape,
    onClick: () -> Unit,
    enabled: Boolean
) {
    val composer1 = composer.startRestartGroup(1413012038)
    var realEnabled = enabled

    // Each parameter owns a bit group in the change flags
    var realChanged = if ((changed and 6) == 0) {
        (if (composer1.changedInstance(onClick)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        realChanged = realChanged or (if (composer1.changed(modifier)) 32 else 16)
    }
    // The 0x180 and 0x6000 groups are set without any comparison; the 0x400 and 0x10000 bits are
    // added only when the caller left those groups empty. Example: changed 0, onClick same,
    // modifier changed, content same gives 2|32 = 0x22, then 0x5A2, then 0x165A2, then 0x1E5A2.
    var withStatic = realChanged or 0x180
    if ((changed and 0xc00) == 0) {
        withStatic = realChanged or 0x580
    }
    var flags = withStatic or 0x6000
    if ((0x30000 and changed) == 0) {
        flags = 0x16000 or withStatic
    }
    if ((0x180000 and changed) == 0) {
        flags = flags or (if (composer1.changedInstance(content)) 1048576 else 524288)
    }

    val realColors: RemoteColors
    val realShape: ClipShape
    // The body runs unless the masked groups match the unchanged pattern and the composer allows
    // skipping.
    if (composer1.shouldExecute((0x92493 and flags) != 599186, flags and 1)) {
        composer1.startDefaults()
        val defaultsFlags: Int
        // When the lowest bit of changed is set and the defaults are still valid, the defaults
        // group is skipped and the given colors and shape are kept.
        if ((changed and 1) != 0 && !composer1.defaultsInvalid) {
            composer1.skipToGroupEnd()
            realColors = colors
            realShape = shape
            // Both paths clear the 0x1c00 and 0x70000 groups once defaults are settled.
            defaultsFlags = flags and 0x71c00.inv()
        } else {
            // Default colors follow the current local color and are cached on the scheme
            val localColor = (composer1.consume(ColorLocals.LocalColor) as PackedColor).value
            val colorScheme = composer1.consume(SchemeLocals.LocalScheme) as RemoteColorScheme
            // Only the first built colors are stored on the scheme; the adjusted copy made below
            // is used for this call but is not cached.
            var currentColors = colorScheme.cached
            if (currentColors == null) {
                // Base and secondary are transparent, primary is the local color and tertiary is
                // that color faded; DrawRemoteControls picks base or secondary as the background
                // and primary or tertiary as the content color, depending on enabled.
                val base = PackedColor.Transparent
                currentColors = RemoteColors(
                    base,
                    localColor,
                    base,
                    PackedColor.withAlpha(localColor, ContentAlpha.disabled)
                )
                colorScheme.cached = currentColors
            }
            val primary = currentColors.primary
            // A cached entry built under another local color is rebuilt with the current color as
            // primary and its faded form as tertiary, unless either is 16L.
            if (!PackedColor.isSame(primary, localColor)) {
                val faded = PackedColor.withAlpha(localColor, ContentAlpha.disabled)
                // 16L marks an unspecified color
                val newPrimary = if (localColor != 16L) localColor else primary
                val newTertiary = if (faded == 16L) currentColors.tertiary else faded
                currentColors = RemoteColors(currentColors.base, newPrimary, currentColors.secondary, newTertiary)
            }
            realColors = currentColors
            realShape = ShapeResolver.resolve(RemoteButtonTokens.shapeKey, composer1)
            defaultsFlags = flags and 0x71c00.inv()
            realEnabled = true
        }
        composer1.endDefaults()

        // Re-map the flag groups to the parameter order of DrawRemoteControls
        val shifted = defaultsFlags shl 3
        // Each term moves one 3-bit group: 0x70 shifted right lands on 0xe, 0xe shifted left lands
        // on 0x70, 0xe000 shifted left lands on 0x70000, and 0x380 and 0x380000 stay put. The
        // 0x1c00 and 0x70000 groups are dropped, so DrawRemoteControls compares shape and colors
        // itself.
        DrawRemoteControls(
            (defaultsFlags and 0x380000) or
                ((defaultsFlags shr 3) and 0xe) or
                (shifted and 0x70) or
                (defaultsFlags and 0x380) or
                (shifted and 0x70000),
            realColors,
            composer1,
            modifier,
            content,
            realShape,
            onClick,
            realEnabled
        )
    } else {
        composer1.skipToGroupEnd()
        realColors = colors
        realShape = shape
    }

    val scope = composer1.endRestartGroup()
    if (scope != null) {
        // The restart lambda gets the caller's original changed value but the colors, shape and
        // enabled resolved above.
        scope.OooO0Oo = RemoteScreenLambda(changed, realColors, modifier, content, realShape, onClick, realEnabled)
    }
}

fun DrawRemoteControls(
    changed: Int,
    colors: RemoteColors,
    composer: Composer,
    modifier: Modifier,
    content: ContentLambda,
    shape: ClipShape,
    onClick: () -> Unit,
    enabled: Boolean
) {
    val composer1 = composer.startRestartGroup(-1134296466)
    // Each argument the caller did not describe is compared here: a changed value sets the higher
    // bit of its group (4, 32, 256, 2048, 16384, 131072, 1048576), an equal value sets the lower
    // bit.
    var realChanged = if ((changed and 6) == 0) {
        (if (composer1.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }

    if ((changed and 0x30) == 0) {
        realChanged = realChanged or (if (composer1.changedInstance(onClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        realChanged = realChanged or (if (composer1.changed(enabled)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        realChanged = realChanged or (if (composer1.changed(shape)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        realChanged = realChanged or (if (composer1.changed(colors)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        realChanged = realChanged or (if (composer1.changed(null)) 131072 else 65536)
    }
    val flags = if ((0x180000 and changed) == 0) {
        realChanged or (if (composer1.changedInstance(content)) 1048576 else 524288)
    } else {
        realChanged
    }

    if (composer1.shouldExecute((0x92493 and flags) != 599186, flags and 1)) {
        composer1.startReplaceGroup(977045485)

        // The interaction source is created only the first time this group composes and is read
        // back after that, so clicks keep one source across recompositions.
        var remembered = composer1.rememberedValue()
        if (remembered === Composer.Empty) {
            remembered = RememberedHolder()
            composer1.updateRememberedValue(remembered)
        }
        val holder = remembered as InteractionSink

        composer1.endReplaceGroup()

        val minLine = RemoteDefaults.minLambdaA
        val withMinSize = modifier.OooOo(MinimumInteractiveModifier.Oooo0O0)

        val padding = RemoteButtonTokens.horizontalPadding
        // The width is the content width plus the padding on both sides, and the height is the
        // token height; both are packed into one value and unpacked below.
        val size = PackedFloats.packFloatPair(
            RemoteButtonTokens.contentWidth + (padding + padding),
            RemoteButtonTokens.height
        )
        val fill: FillElement = androidx.compose.foundation.layout.SizeKt.OooO00o

        // The order is minimum touch size, fixed size, clip, background, then clickable. The
        // background uses base when enabled and secondary when disabled. Clickable gets the same
        // enabled flag, so a disabled button is drawn but ignores clicks.
        val clickableModifier = ClipModifiers.clip(
                    withMinSize.size(androidx.compose.ui.unit.Dp(PackedSizes.width(size)), androidx.compose.ui.unit.Dp(PackedSizes.height(size))),
                    shape
                ).background(if (enabled) colors.base else colors.secondary, shape).clickable(interactionSource = holder, indication = Indications.create(), enabled = enabled, onClickLabel = ClickRole(0), onClick = onClick)
        val semanticsBlock = ChildSemanticsBlock(2)
        val finalModifier = clickableModifier.OooOo(ChildSemanticsNodeElement(semanticsBlock))

        val measurePolicy = BoxPolicies.measurePolicy(androidx.compose.ui.Alignment.Center, false)

        val keyHash = composer1.compositeKeyHashCode
        val localMap = composer1.currentCompositionLocalMap
        val materializedModifier = composer1.materializeModifier(finalModifier)
        val factory = androidx.compose.ui.node.ComposeUiNode.Constructor

        composer1.startReusableNode()
        // When composer1.OoooO0O is true, a new node is built from the constructor; otherwise the
        // existing node is reused.
        if (composer1.OoooO0O) {
            composer1.createNode(factory)
        } else {
            composer1.useNode()
        }

        NodeUpdater.set(composer1, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        NodeUpdater.set(composer1, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)

        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The key hash is written to the node only when the node is new or the hash differs from
        // the remembered one.
        if (composer1.OoooO0O || composer1.rememberedValue() != keyHash) {
            composer1.updateRememberedValue(keyHash); composer1.apply(keyHash, setKeyHash)
        }
        NodeUpdater.set(composer1, materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)

        // The content is drawn with the enabled or disabled content color
        val contentColor = if (enabled) colors.primary else colors.tertiary
        // Shifting right by 15 and masking with 0x70 moves the content's 0x380000 group into the
        // flags passed to provide.
        LocalProvider.provide(
            ColorLocals.LocalColor.provides(PackedColor(contentColor)),
            content,
            composer1,
            ((flags shr 15) and 0x70) or 8
        )

        composer1.endNode()
    } else {
        composer1.skipToGroupEnd()
    }

    val scope = composer1.endRestartGroup()
    if (scope != null) {
        scope.OooO0Oo = RemoteControlsLambda(changed, colors, modifier, content, shape, onClick, enabled)
    }
}
