/*
 * Builds the remote-control screen from Compose pieces. Layout wrappers read their spacing and
 * sizes from currentSpec(), and key buttons check RemoteCapabilities before drawing anything. A
 * tap goes either to RemoteKeyHandler.onKey with a RemoteKey or to a dedicated handler such as
 * onVolumeUp, onPower or onInput. Most labeled keys pass through LabeledIconButton to reach
 * NeumorphicIconLabelButton. Larger sections such as MainControls, MenuButtons, NumberPad and
 * NavigationPad nest these rows and columns. A key that fails its capability check emits nothing,
 * which leaves any enclosing sized Box empty.
 */
@file:JvmName("RemoteControlLayouts")

package app.remote.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chart.Kpad4x3
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.pager.currentSpec
import app.remote.control.RemoteKeyHandler
import app.ui.neumorphic.NeumorphicColorTextButton
import app.ui.neumorphic.NeumorphicIconButton
import app.ui.neumorphic.NeumorphicIconLabelButton
import app.ui.neumorphic.NeumorphicTextButton
import com.dalvevan.lg.remote.R

/**
 * Full-width column of rows. Spacing is tighter once [aspectRatio] reaches 4.
 * [iconSize] is accepted but not read.
 */
@Composable
@JvmName("IconSlot")
fun IconSlot(
    aspectRatio: Int,
    modifier: Modifier = Modifier,
    iconSize: Dp? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The spec is read on every composition, and the threshold of 4 picks the spacing. KeyRow's
    // IconSlot(4) gets denseColumnSpacing, while MainControls' IconSlot(3) gets columnSpacing.
    val spec = currentSpec()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(
            if (aspectRatio >= 4) spec.denseColumnSpacing else spec.columnSpacing
        ),
    ) {
        // Content is invoked in ColumnScope, so callers can apply ColumnScope modifiers such as
        // weight to their children.
        content()
    }
}

/** Same layout as [IconSlot]. */
@Composable
@JvmName("IconColumn")
fun IconColumn(
    aspectRatio: Int,
    modifier: Modifier = Modifier,
    iconSize: Dp? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The spacing rule is copied from IconSlot rather than shared, so a change to one does not
    // reach the other.
    val spec = currentSpec()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(
            if (aspectRatio >= 4) spec.denseColumnSpacing else spec.columnSpacing
        ),
    ) {
        content()
    }
}

/** Full-width column spaced by the spec's regular column spacing. */
@Composable
fun SpacedColumn(content: @Composable ColumnScope.() -> Unit) {
    val spec = currentSpec()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spec.columnSpacing),
    ) {
        content()
    }
}

/** BUTTON ROW — full-width, vertically centered row of buttons. */
@Composable
fun ButtonRow(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The gap comes from rowSpacing, which MenuButtons' outer row also uses, so both keep the same
    // horizontal gap.
    val spec = currentSpec()
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spec.rowSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}

/** Full-width, vertically centered row spaced by the spec's panel spacing. */
@Composable
fun PanelRow(content: @Composable () -> Unit) {
    // panelSpacing is used only here, and ControlPanel is the caller in this file.
    val spec = currentSpec()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spec.panelSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}

/** Box that takes an equal share of the column's height. */
@Composable
fun ColumnScope.BoxWithContent(
    content: @Composable () -> Unit,
) {
    // weight(1f) splits the parent column's remaining height among weighted siblings. In
    // MenuButtons the two boxes each get half of what is left after the gridSpacing gap.
    Box(modifier = Modifier.weight(1f)) {
        content()
    }
}

/**
 * CAPTIONS KEY — shown only when the device supports [RemoteKey.CAPTIONS].
 */
@Composable
@JvmName("CaptionsButton")
fun CaptionsButton(
    actions: RemoteKeyHandler,
    caps: RemoteCapabilities,
    iconSize: Dp? = null,
) {
    val spec = currentSpec()
    // When unsupported nothing is emitted, so in MenuButtons the second weighted Box stays empty
    // but still takes its half.
    if (caps.supports(RemoteKey.CAPTIONS)) {
        // A null iconSize falls back to textButtonSize. KeyRow passes no size, while MenuButtons
        // passes iconButtonSize.
        NeumorphicTextButton(
            "CC",
            { actions.onKey(RemoteKey.CAPTIONS) },
            Modifier.fillMaxWidth(),
            iconSize ?: spec.textButtonSize,
            0.dp,
            false,
        )
    }
}

/** Row holding the captions and keyboard keys; hidden without extended keys. */
@Composable
fun KeyRow(
    actions: RemoteKeyHandler,
    caps: RemoteCapabilities,
) {
    // Returns before any layout, so without extended keys the row and its spacing are absent. With
    // them, CaptionsButton and KeyboardButton still check their own capability.
    if (!caps.hasExtendedKeys) return
    // The value 4 meets IconSlot's dense-spacing threshold.
    IconSlot(4) {
        ButtonRow {
            CaptionsButton(actions, caps)
            KeyboardButton(actions, caps)
        }
    }
}

/** Text key for [key]; renders nothing when the key is unsupported. */
@Composable
@JvmName("KeyTextButton")
fun KeyTextButton(
    key: RemoteKey,
    text: String,
    color: Color,
    actions: RemoteKeyHandler,
    caps: RemoteCapabilities,
) {
    // Returns before the spec is read, so an unsupported key costs no layout.
    if (!caps.supports(key)) return
    val spec = currentSpec()
    // Always uses textButtonSize, because unlike CaptionsButton there is no size parameter.
    NeumorphicColorTextButton(
        text,
        color,
        { actions.onKey(key) },
        Modifier.fillMaxWidth(),
        true,
        spec.textButtonSize,
        Color.Transparent,
        0.dp,
        0.dp,
    )
}

/** Number pad; the grid percentages fall back to 55 and 62. */
@Composable
fun NumberPad(actions: RemoteKeyHandler, caps: RemoteCapabilities) {
    val spec = currentSpec()
    val keySize = spec.keySize
    // Null percentages in the spec become 55 and 62. Both go to Kpad4x3 as its start and end
    // percent arguments.
    val startPercent = spec.keypadStartPercent ?: 55
    val endPercent = spec.keypadEndPercent ?: 62
    // Kpad4x3 receives three slot lambdas: the nine digits, the zero key, and the keyboard key.
    // Their placement is decided inside Kpad4x3.
    Kpad4x3(
        spec.gridSpacing,
        startPercent,
        endPercent,
        null,
        {
            // Digits are emitted in order 1 through 9. Each sits in a fixed keySize Box, so an
            // unsupported digit leaves a blank square of the same size.
            for (key in listOf(
                RemoteKey.NUM_1, RemoteKey.NUM_2, RemoteKey.NUM_3,
                RemoteKey.NUM_4, RemoteKey.NUM_5, RemoteKey.NUM_6,
                RemoteKey.NUM_7, RemoteKey.NUM_8, RemoteKey.NUM_9,
            )) {
                Box(Modifier.size(keySize)) {
                    KeyTextButton(key, key.label, Color.Transparent, actions, caps)
                }
            }
        },
        {
            // NUM_0 has no sized Box around it, unlike the other digits and the keyboard slot.
            KeyTextButton(RemoteKey.NUM_0, RemoteKey.NUM_0.label, Color.Transparent, actions, caps)
        },
        {
            Box(Modifier.size(keySize)) {
                KeyboardButton(actions, caps)
            }
        },
    )
}

/**
 * MAIN CONTROLS ROW — stacked input/captions cells, followed by HOME when supported.
 */
@Composable
fun MenuButtons(actions: RemoteKeyHandler, caps: RemoteCapabilities) {
    val spec = currentSpec()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spec.rowSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The left half is a weight(1f) column that stacks input over captions, each in a weighted
        // BoxWithContent.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(spec.gridSpacing),
        ) {
            BoxWithContent {
                InputButton(actions, caps, iconSize = spec.iconButtonSize)
            }
            BoxWithContent {
                CaptionsButton(actions, caps, spec.iconButtonSize)
            }
        }
        // Both hasHome and supports(HOME) must hold. Otherwise the column is the only weighted
        // child and takes the row's whole width.
        if (caps.hasHome && caps.supports(RemoteKey.HOME)) {
            LabeledIconButton(
                "HOME",
                R.drawable.icon_remote_universal_home,
                { actions.onKey(RemoteKey.HOME) },
                Modifier.weight(1f),
                spec.iconButtonSize,
            )
        }
    }
}

/** VOLUME ROW — volume up, volume down and mute. */
@Composable
fun VolumeControls(actions: RemoteKeyHandler, caps: RemoteCapabilities) {
    val spec = currentSpec()
    // These three keys are drawn regardless of caps. They call onVolumeUp, onVolumeDown and onMute
    // rather than onKey.
    ButtonRow {
        LabeledIconButton(
            "VOL+",
            R.drawable.icon_remote_universal_volup_smaller,
            actions::onVolumeUp,
            iconSize = spec.iconButtonSize,
        )
        LabeledIconButton(
            "VOL-",
            R.drawable.icon_remote_universal_voldown_smaller,
            actions::onVolumeDown,
            iconSize = spec.iconButtonSize,
        )
        LabeledIconButton(
            "MUTE",
            R.drawable.icon_remote_universal_mute_smaller,
            actions::onMute,
            iconSize = spec.iconButtonSize,
        )
    }
}

/** Power row — power button when supported. */
@Composable
fun PowerRow(actions: RemoteKeyHandler, caps: RemoteCapabilities) {
    val spec = currentSpec()
    ButtonRow {
        // The row is emitted even when POWER is unsupported, so MainControls keeps an empty row
        // plus its column spacing.
        if (caps.supports(RemoteKey.POWER)) {
            LabeledIconButton(
                "POWER",
                R.drawable.icon_remote_universal_power,
                actions::onPower,
                iconSize = spec.iconButtonSize,
            )
        }
    }
}

/** Row of menu keys. */
@Composable
fun FunctionRow(actions: RemoteKeyHandler, caps: RemoteCapabilities) {
    val spec = currentSpec()
    ButtonRow {
        // KeyedButton checks support itself, so an unsupported SETTINGS leaves GUIDE alone in the
        // row.
        KeyedButton(
            key = RemoteKey.SETTINGS,
            text = "SETTINGS",
            iconRes = R.drawable.icon_remote_universal_settings,
            actions = actions,
            caps = caps,
            iconSize = spec.iconButtonSize,
        )
        KeyedButton(
            key = RemoteKey.GUIDE,
            text = "GUIDE",
            iconRes = R.drawable.icon_remote_universal_guide,
            actions = actions,
            caps = caps,
            iconSize = spec.iconButtonSize,
        )
    }
}

/** Three stacked rows: power, volume and menu keys. */
@Composable
fun MainControls(actions: RemoteKeyHandler, caps: RemoteCapabilities) {
    // The rows below read spec.iconButtonSize themselves. The value 3 is under the dense
    // threshold, so columnSpacing applies.
    val iconSize = currentSpec().iconButtonSize
    IconSlot(3, iconSize = iconSize) {
        PowerRow(actions, caps)
        VolumeControls(actions, caps)
        FunctionRow(actions, caps)
    }
}

/** INPUT KEY — shown only when the device has an input selector. */
@Composable
@JvmName("InputButton")
fun InputButton(
    actions: RemoteKeyHandler,
    caps: RemoteCapabilities,
    iconRes: Int = R.drawable.icon_remote_universal_input,
    iconSize: Dp? = null,
) {
    // A null iconSize reaches LabeledIconButton, which falls back to labeledButtonSize and then
    // textButtonSize. Callers can swap the default icon through iconRes.
    if (caps.hasInput) {
        LabeledIconButton(
            "INPUT",
            iconRes,
            actions::onInput,
            Modifier.fillMaxWidth(),
            iconSize,
        )
    }
}

/** KEYBOARD KEY — shown only when the device accepts keyboard input. */
@Composable
fun KeyboardButton(actions: RemoteKeyHandler, caps: RemoteCapabilities) {
    // No iconSize is passed, so this key always takes LabeledIconButton's fallback size.
    if (caps.hasKeyboard) {
        LabeledIconButton(
            "KBD",
            R.drawable.icon_remote_universal_keyboard_smaller,
            actions::onKeyboard,
            Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Icon button with a label. The size falls back to the spec's labeled
 * button size, then to its text button size.
 */
@Composable
@JvmName("LabeledIconButton")
fun LabeledIconButton(
    text: String?,
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: Dp? = null,
) {
    val spec = currentSpec()
    // With iconSize null and labeledButtonSize null, textButtonSize is used. Any non-null iconSize
    // wins outright.
    val size = iconSize ?: spec.labeledButtonSize ?: spec.textButtonSize
    // The trailing arguments are fixed at true, a transparent color, 0.dp and false for every
    // labeled key built through this function.
    NeumorphicIconLabelButton(
        text,
        iconRes,
        onClick,
        modifier,
        true,
        size,
        Color.Transparent,
        0.dp,
        false,
    )
}

/** KEYED BUTTON — labeled icon button for [key]; nothing when unsupported. */
@Composable
@JvmName("KeyedButton")
fun KeyedButton(
    key: RemoteKey,
    text: String?,
    iconRes: Int,
    actions: RemoteKeyHandler,
    caps: RemoteCapabilities,
    iconSize: Dp? = null,
) {
    // Returns before building the click lambda, so an unsupported key emits nothing.
    if (!caps.supports(key)) return
    LabeledIconButton(
        text,
        iconRes,
        { actions.onKey(key) },
        Modifier.fillMaxWidth(),
        iconSize,
    )
}

/** Icon-only key for [key]; nothing when unsupported. */
@Composable
@JvmName("KeypadButton")
fun KeypadButton(
    key: RemoteKey,
    iconRes: Int,
    actions: RemoteKeyHandler,
    caps: RemoteCapabilities,
    iconSize: Dp? = null,
) {
    if (!caps.supports(key)) return
    val spec = currentSpec()
    // The size falls back straight to iconButtonSize, not to the labeled chain that
    // LabeledIconButton uses.
    NeumorphicIconButton(
        iconRes,
        { actions.onKey(key) },
        Modifier.fillMaxWidth(),
        enabled = true,
        size = iconSize ?: spec.iconButtonSize,
    )
}

/** Two caller-supplied sections side by side in a panel row. */
@Composable
fun ControlPanel(
    actions: RemoteKeyHandler,
    caps: RemoteCapabilities,
    first: @Composable () -> Unit,
    second: @Composable () -> Unit,
) {
    // Each section is boxed to keySize, so the two boxes take two key widths plus panelSpacing
    // whatever the sections draw.
    val spec = currentSpec()
    val keySize = spec.keySize
    PanelRow {
        Box(Modifier.size(keySize)) {
            first()
        }
        Box(Modifier.size(keySize)) {
            second()
        }
    }
}

/**
 * NAVIGATION PAD — the d-pad: UP over LEFT, OK and RIGHT over DOWN; nothing when the device has
 * no d-pad. Written from its callers (the brand bodies' slots in app.remote.ui3), which the first
 * commit's copy of this file lacks.
 */
@Composable
fun NavigationPad(actions: RemoteKeyHandler, caps: RemoteCapabilities) {
    // Returns before the spec is read, so nothing, spacing included, is emitted without a d-pad.
    if (!caps.dpad) return
    val spec = currentSpec()
    // Horizontal centering lines up the lone UP and DOWN boxes over the middle box of the
    // three-key row.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spec.gridSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(Modifier.size(spec.keySize)) {
            KeypadButton(RemoteKey.UP, R.drawable.icon_remote_universal_up, actions, caps)
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(spec.gridSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The middle row uses text keys labeled by key.label, while UP and DOWN use icon keys.
            // Every box is keySize, so the cross keeps its shape when a key is unsupported.
            for (key in listOf(RemoteKey.LEFT, RemoteKey.ENTER, RemoteKey.RIGHT)) {
                Box(Modifier.size(spec.keySize)) {
                    KeyTextButton(key, key.label, Color.Transparent, actions, caps)
                }
            }
        }
        Box(Modifier.size(spec.keySize)) {
            KeypadButton(RemoteKey.DOWN, R.drawable.icon_remote_universal_down, actions, caps)
        }
    }
}
