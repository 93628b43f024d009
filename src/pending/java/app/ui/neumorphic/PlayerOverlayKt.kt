package app.ui.neumorphic




import androidx.compose.foundation.background
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.OooO0o0_2
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import app.alignment.Alignments
import app.callbacks.Action0
import app.compose.StyledText
import app.compose.adapters.ConfigValueProvider
import app.crypto.serialization.AeadProtoSerialization
import app.graphics.PlainShape
import app.graphics.ShapeSpec
import app.imaging.PainterImage
import app.input.RemoteKey
import app.lambdas.UpdateScopeLambda
import app.layout.Arrangements
import app.layout.BoxContainer
import app.layout.RowLayout
import app.layout.SpacerLayout
import app.node.UiNodeOps
import app.remote.ui.SettingsToggles
import app.remote.ui4.DpadStyle
import app.resources.ResourcePainter
import app.scaling.ContentScales
import app.shapes.CornerShapes
import app.textstyle.TextOption
import mediation.Checks
import util.Helpers

fun ChannelItem(key: RemoteKey, onClick: Action0, modifier: Modifier, width: Float, selected: Boolean, label: String, composer: Composer, changed: Int) {
    val restartGroup = composer.startRestartGroup(-1591108940)
    // Each parameter gets a two-bit field in the flags: the higher value (4, 32) is used when the
    // check returns true and the lower one (2, 16) when it returns false.
    val flags = changed or (if (restartGroup.OooO0Oo(key.ordinal)) 4 else 2) or (if (restartGroup.OooOoO0(onClick)) 32 else 16)
    var resultModifier = modifier
    // 384 is always set for the modifier slot, whatever is passed. Width uses 1024/2048, selected
    // uses 8192/16384 and label uses 65536/131072.
    val dirty = flags or 384 or (if (restartGroup.OooO0OO(width)) 2048 else 1024) or (if (restartGroup.OooO00o(selected)) 16384 else 8192) or (if (restartGroup.Oooo0OO(label)) 131072 else 65536)
    // The mask 74899 keeps bit 0 plus the low bit of every field. 74898 =
    // 65536+8192+1024+128+16+2, which is every field at its lower value, and only that case can
    // reach the skip branch.
    if (!restartGroup.OooOOo0(dirty and 1, (dirty and 74899) != 74898)) {
        restartGroup.OooOooo()
    } else {
        // From here on, resultModifier holds this base value, so the restart lambda below receives
        // it instead of the caller's modifier.
        resultModifier = androidx.compose.ui.Modifier
        // (dirty shr 3 and 14) moves onClick's field (16/32) down to 2/4 to match its
        // first-argument position. 3072 sets the fields of the fixed later slots.
        NeumorphicPressable(onClick, resultModifier.size(androidx.compose.ui.unit.Dp(width)), false, androidx.compose.runtime.internal.rememberComposableLambda(392207661, true, KeyLabelContent(CornerShapes.instance, selected, label, key)), restartGroup, (dirty shr 3 and 14) or 3072)
    }
    val scope = restartGroup.o000oOoO()
    if (scope != null) {
        // The restart lambda keeps the original changed value, not dirty, so the flags are
        // computed again on every restart.
        scope.OooO0Oo = ListItemLambda(key, onClick, resultModifier, width, selected, label, changed)
    }
}

fun ChannelSubtitle(label: String, composer: Composer, changed: Int) {
    val restartGroup = composer.startRestartGroup(70522455)
    val i = changed or (if (restartGroup.Oooo0OO(label)) 4 else 2)
    if (!restartGroup.OooOOo0(i and 1, (i and 3) != 2)) {
        restartGroup.OooOooo()
    } else {
        val measurePolicy = BoxContainer.measurePolicy(Alignments.Defaults.boxAlignment, false);
        val keyHash = restartGroup.OoooO.hashCode();
        val locals = restartGroup.Oooo0oo();
        val materializedModifier = restartGroup.materializeModifier(androidx.compose.ui.Modifier);
        val nodeFactory = UiNodeOps.Setters.nodeFactory;
        restartGroup.OooOoo0();
        // A node is created only on this branch; otherwise the existing node is reused. The
        // setters below apply to either one.
        if (restartGroup.OoooO0O) {
            restartGroup.OooOoo(nodeFactory)
        } else {
            restartGroup.OooOOOo()
        }
        Helpers.updateState(restartGroup, measurePolicy, UiNodeOps.Setters.setMeasurePolicy);
        Helpers.updateState(restartGroup, locals, UiNodeOps.Setters.setLocals);
        val block = UiNodeOps.Setters.setKeyHash;
        // The key hash is written on first insertion or when it differs from the stored value, and
        // is skipped otherwise.
        if (restartGroup.OoooO0O || restartGroup.OooOo0o() != keyHash) {
            AeadProtoSerialization.setCompositeKeyHash(keyHash, restartGroup, keyHash, block)
        }
        Helpers.updateState(restartGroup, materializedModifier, UiNodeOps.Setters.setModifier);
        val textColor = DpadStyle.overlayColor
        val textSize = DpadStyle.horizontalPadding
        val modifier = ConfigValueProvider.applyElevation(OooO0o0_2.OooO0O0(androidx.compose.ui.Modifier, 0.0f, DpadStyle.minimumScale, 1), DpadStyle.defaultScale);
        val fontWeight = TextOption(3);
        val i4 = (i and 14) or 24960;
        // This text uses the elevation modifier and overlay colour. The transparent copy of the
        // same label is drawn next, over it. Both take label's field via (i and 14).
        StyledText.text(label, modifier, textColor, textSize, null, null, 0L, null, fontWeight, 0L, 0, false, 1, 0, null, null, restartGroup, i4, 24576, 244712);
        StyledText.text(label, null, DpadStyle.transparent, textSize, null, null, 0L, null, TextOption(3), 0L, 0, false, 1, 0, null, null, restartGroup, i4, 24576, 244714);
        restartGroup.OoooO(true)
    }
    val scope = restartGroup.o000oOoO();
    if (scope != null) {
        val scopeUpdateScope = UpdateScopeLambda(changed, 2, label);
        scope.OooO0Oo = scopeUpdateScope
    }
}

fun ChannelTitle(label: String, composer: Composer, changed: Int) {
    val restartGroup = composer.startRestartGroup(-1356088402)
    val i = changed or (if (restartGroup.Oooo0OO(label)) 4 else 2)
    if (!restartGroup.OooOOo0(i and 1, (i and 3) != 2)) {
        restartGroup.OooOooo()
    } else {
        StyledText.text(label, null, DpadStyle.transparent, DpadStyle.verticalPadding, null, null, 0L, null, TextOption(3), 0L, 2, false, 1, 0, null, null, restartGroup, (i and 14) or 24960, 24960, 240618)
    }
    val scope = restartGroup.o000oOoO();
    if (scope != null) {
        scope.OooO0Oo = DelayedLoadRunnable(label, changed)
    }
}

fun Separator(changed: Int, composer: Composer) {
    val restartGroup = composer.startRestartGroup(1398772161)
    // With no parameters, whether changed is non-zero is the only change input the skip check
    // gets.
    if (!restartGroup.OooOOo0(changed and 1, changed != 0)) {
        restartGroup.OooOooo()
    } else {
        val measurePolicy = BoxContainer.measurePolicy(Alignments.Defaults.boxAlignment, false);
        val keyHash = restartGroup.OoooO.hashCode();
        val locals = restartGroup.Oooo0oo();
        val materializedModifier = restartGroup.materializeModifier(androidx.compose.ui.Modifier.width(androidx.compose.ui.unit.Dp(DpadStyle.arrowSize)));
        val nodeFactory = UiNodeOps.Setters.nodeFactory;
        restartGroup.OooOoo0();
        if (restartGroup.OoooO0O) {
            restartGroup.OooOoo(nodeFactory)
        } else {
            restartGroup.OooOOOo()
        }
        Helpers.updateState(restartGroup, measurePolicy, UiNodeOps.Setters.setMeasurePolicy);
        Helpers.updateState(restartGroup, locals, UiNodeOps.Setters.setLocals);
        val block = UiNodeOps.Setters.setKeyHash;
        if (restartGroup.OoooO0O || restartGroup.OooOo0o() != keyHash) {
            AeadProtoSerialization.setCompositeKeyHash(keyHash, restartGroup, keyHash, block)
        }
        Helpers.updateState(restartGroup, materializedModifier, UiNodeOps.Setters.setModifier);
        BoxContainer.box(((androidx.compose.ui.Modifier.fillMaxWidth(1.0f)).height(androidx.compose.ui.unit.Dp(1.5f))).background(DpadStyle.transparent, PlainShape.instance), restartGroup, 6);
        restartGroup.OoooO(true)
    }
    val scope = restartGroup.o000oOoO();
    if (scope != null) {
        scope.OooO0Oo = RemoteScreenKt(changed)
    }
}

fun StatusRow(index: Int, label: String, composer: Composer, changed: Int) {
    val restartGroup = composer.startRestartGroup(1939325718)
    // Index uses 2/4 and label uses 16/32. The mask 19 is 1+2+16, so 18 means both fields sit at
    // their lower value.
    val i = changed or (if (restartGroup.OooO0Oo(index)) 4 else 2) or (if (restartGroup.Oooo0OO(label)) 32 else 16)
    if (!restartGroup.OooOOo0(i and 1, (i and 19) != 18)) {
        restartGroup.OooOooo()
    } else {
        val measurePolicy = RowLayout.measurePolicy(Arrangements.rowArrangement, Alignments.Defaults.rowAlignment, restartGroup, 54);
        val keyHash = restartGroup.OoooO.hashCode();
        val locals = restartGroup.Oooo0oo();
        val materializedModifier = restartGroup.materializeModifier(androidx.compose.ui.Modifier);
        val nodeFactory = UiNodeOps.Setters.nodeFactory;
        restartGroup.OooOoo0();
        if (restartGroup.OoooO0O) {
            restartGroup.OooOoo(nodeFactory)
        } else {
            restartGroup.OooOOOo()
        }
        Helpers.updateState(restartGroup, measurePolicy, UiNodeOps.Setters.setMeasurePolicy);
        Helpers.updateState(restartGroup, locals, UiNodeOps.Setters.setLocals);
        val block = UiNodeOps.Setters.setKeyHash;
        if (restartGroup.OoooO0O || restartGroup.OooOo0o() != keyHash) {
            AeadProtoSerialization.setCompositeKeyHash(keyHash, restartGroup, keyHash, block)
        }
        Helpers.updateState(restartGroup, materializedModifier, UiNodeOps.Setters.setModifier);
        // (i and 14) passes index's field on to the painter load.
        PainterImage.render(ResourcePainter.load(index, restartGroup, i and 14), null, androidx.compose.ui.Modifier.size(androidx.compose.ui.unit.Dp(DpadStyle.arrowInset)), null, ContentScales.Presets.iconScale, 0.0f, restartGroup, 25008, 104);
        SpacerLayout.spacer(restartGroup, androidx.compose.ui.Modifier.height(androidx.compose.ui.unit.Dp(DpadStyle.arrowStroke)));
        // (i shr 3 and 14) shifts label's field from 16/32 down to 2/4.
        StyledText.text(label, null, DpadStyle.transparent, DpadStyle.verticalPadding, null, null, 0L, null, TextOption(3), 0L, 2, false, 1, 0, null, null, restartGroup, (i shr 3 and 14) or 24960, 24960, 240618);
        restartGroup.OoooO(true)
    }
    val scope = restartGroup.o000oOoO();
    if (scope != null) {
        scope.OooO0Oo = StatusPoller(index, label, changed)
    }
}

fun CrossfadeIcon(icon: ShapeSpec, selected: Boolean, composer: Composer, changed: Int) {
    val restartGroup = composer.startRestartGroup(-768038990)
    var i = changed
    // A field is only computed when the caller left it at zero. Non-zero bits from the caller are
    // kept as given.
    if ((changed and 6) == 0) {
        i = changed or (if (restartGroup.Oooo0OO(icon)) 4 else 2)
    }
    if ((changed and 48) == 0) {
        i = i or (if (restartGroup.OooO00o(selected)) 32 else 16)
    }
    if (!restartGroup.OooOOo0(i and 1, (i and 19) != 18)) {
        restartGroup.OooOooo()
    } else {
        // The cast throws ClassCastException if the provided value isn't a Boolean.
        val toggleColors = restartGroup.OooOO0(SettingsToggles.toggleColors) as Boolean
        // Outline layer is visible while not selected, elevation layer while selected.
        val outlineModifier = androidx.compose.ui.Modifier.fillMaxSize(1.0f)
        val outlineAlpha = if (selected) 0f else 1f
        // Both layers are always composed and only their alpha changes, so toggling selected adds
        // or removes no nodes.
        BoxContainer.box(Checks.withShapeOutline(outlineModifier.graphicsLayer(AlphaLayerAction(outlineAlpha)), icon, toggleColors), restartGroup, 0)
        val elevationModifier = androidx.compose.ui.Modifier.fillMaxSize(1.0f)
        val elevationAlpha = if (!selected) 0f else 1f
        BoxContainer.box(Checks.withShapeElevation(elevationModifier.graphicsLayer(AlphaLayerAction(elevationAlpha)), icon, toggleColors), restartGroup, 0)
    }
    val scope = restartGroup.o000oOoO();
    if (scope != null) {
        val scopeUpdateScope = CrossfadeIconRestart(icon, selected, changed);
        scope.OooO0Oo = scopeUpdateScope
    }
}

fun labelFor(key: RemoteKey): String {
    // Labels are picked by the key's position in RemoteKey.
    return when (key.ordinal) {
        // Any ordinal not listed returns an empty string. Reordering RemoteKey entries shifts
        // every label.
        44 -> "PRE-CH"
        45 -> "—"
        19 -> "CH LIST"
        20 -> "LIVE TV"
        // Digits follow ordinal minus 21, e.g. 25 gives "4".
        21 -> "0"
        22 -> "1"
        23 -> "2"
        24 -> "3"
        25 -> "4"
        26 -> "5"
        27 -> "6"
        28 -> "7"
        29 -> "8"
        30 -> "9"
        else -> ""
    }
}
