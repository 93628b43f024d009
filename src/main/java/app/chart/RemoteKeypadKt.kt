/*
 * Builds the Compose pieces of a remote-control screen: a circular themed d-pad, a grid of round
 * keys, a pill-shaped mode tab selector, a page indicator and a three-slot row. The d-pad draws
 * its shell, rim, inner key and glow in one drawBehind pass using the gradient helpers at the end
 * of the file. Those helpers turn a CSS-style angle into linear-gradient endpoints across the
 * rectangle's diagonal. A single remembered pressed flag links the tap detector to the drawing
 * code, so the glow follows the finger. RemoteKeypadScreen and RemoteKeyRows only feed theme
 * colors, or the default rows and actions.onKey, into ThemedKeypad and KeyRowsLayout.
 */
@file:JvmName("RemoteKeypadKt")

package app.chart

import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.draw.innerShadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import app.input.InputPad
import app.input.RemoteKey
import app.remote.control.RemoteKeyHandler as RemoteActions
import app.remote.control.RemoteBrandTheme
import app.remote.ui.LocalIsDarkTheme as LocalDarkMode
import app.remote.ui3.ModeTabDimens
import app.remote.ui4.DpadTapHandler
import com.dalvevan.lg.remote.R
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/** Shell gradient stops used in dark mode. */
val DarkBackgroundGradient = arrayOf(
    0f to Color(0xFFC7C0C0).copy(alpha = 0.094f),
    1f to Color(0xFFBBB2B2).copy(alpha = 0.058f),
)

/**
 * Dark-mode stops for the 1 dp ring drawn by drawGradientBorder; because the stops sit inside
 * 0..1, the parts of the gradient line before the first stop and after the last take those stops'
 * colors.
 */
val DarkSurfaceGradient = arrayOf(
    0.0462f to Color(0xFFC7C0C0).copy(alpha = 0.096f),
    0.9531f to Color(0xFFBBB2B2).copy(alpha = 0.112f),
)

/**
 * Light-mode counterpart of DarkBackgroundGradient; the alpha is part of each color literal
 * instead of being set with copy(alpha).
 */
val LightBackgroundGradient = arrayOf(
    0f to Color(0x78C7C0C0),
    1f to Color(0x4ABBB2B2),
)

/**
 * Light-mode counterpart of DarkSurfaceGradient, used for the d-pad's gradient ring.
 */
val LightSurfaceGradient = arrayOf(
    0.0462f to Color(0x3DC7C0C0),
    0.9531f to Color(0x47BBB2B2),
)

/** Nine-stop color gradient that starts and ends on the same color. */
val ShadowGradient = arrayOf(
    0f to Color(0xFF3C5EC4),
    0.12f to Color(0xFF754CB1),
    0.25f to Color(0xFFB84B7E),
    0.375f to Color(0xFFD86D37),
    0.5f to Color(0xFFC9464F),
    0.625f to Color(0xFFB92A60),
    0.75f to Color(0xFFA82E5A),
    0.875f to Color(0xFF794D9C),
    1f to Color(0xFF3C5EC4),
)

val KEY_SIZE = 84.dp

val GAP = 10.dp

/** [GAP] in dp as a plain Float, for Java readers. */
@JvmField
val Spacing: Float = GAP.value

/**
 * Diameter of the glowing circle drawn by BackgroundPanel.
 */
val IconSize = 56.dp

/**
 * Used as BackgroundPanel's blur radius, and KeyboardHeight below aliases it, so changing this
 * value changes both.
 */
val ICON_PADDING = 12.dp

val KeyboardHeight = ICON_PADDING

val LABEL_SPACING = 18.dp

// ═══════════════════════════════════════════════════════════════════════════
// Key rows
// ═══════════════════════════════════════════════════════════════════════════

private val KeypadRows: List<List<RemoteKey>> = listOf(
    listOf(RemoteKey.NUM_0, RemoteKey.NUM_1, RemoteKey.NUM_2, RemoteKey.NUM_3),
    listOf(RemoteKey.NUM_4, RemoteKey.NUM_5, RemoteKey.NUM_6, RemoteKey.NUM_7),
    listOf(RemoteKey.NUM_8, RemoteKey.NUM_9, RemoteKey.DASH, RemoteKey.LAST_CHANNEL),
)

/** Three equally weighted slots laid out in a row, separated by [spacing]. */
@Composable
@JvmName("ControlPad")
fun ControlPad(
    spacing: Dp,
    modifier: Modifier = Modifier,
    start: @Composable () -> Unit,
    center: @Composable () -> Unit,
    end: @Composable () -> Unit,
) {
    // fillMaxWidth plus weight(1f) on every slot splits the leftover width evenly, whatever the
    // slots contain; e.g. 300 dp wide with 12 dp spacing gives (300 − 24) / 3 = 92 dp per slot.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.weight(1f)) { start() }
        Box(Modifier.weight(1f)) { center() }
        Box(Modifier.weight(1f)) { end() }
    }
}

/**
 * Paints a soft round glow of iconColor, IconSize across, inside whatever position the caller's
 * modifier gives it.
 */
@Composable
@JvmName("BackgroundPanel")
fun BackgroundPanel(
    iconColor: Color,
    modifier: Modifier,
) {
    // On this path the circle is filled first and then blurred by ICON_PADDING, so its edge
    // spreads past the crisp CircleShape outline.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Blur is only rendered on Android 12 and newer
        Box(
            modifier = modifier
                .size(IconSize)
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .blur(ICON_PADDING)
                .background(iconColor, CircleShape)
        )
    } else {
        // Older versions get the same look from a radial gradient: center and radii of 0.5 make
        // the glow fill the box, fading from full color at the middle to transparent at the edge.
        Box(
            modifier = modifier
                .size(IconSize)
                .drawBehind { drawRadialGlow(0.5f, 0.5f, 0.5f, 0.5f, iconColor, 1f) }
        )
    }
}

/**
 * Stacks a ControlPad above a white PageIndicator; the column is pinned to the measured max width
 * so both children share exactly the same width.
 */
@Composable
@JvmName("RemoteCard")
fun RemoteCard(
    spacing: Dp,
    pageCount: Int,
    currentPage: Int,
    modifier: Modifier = Modifier,
    start: @Composable () -> Unit,
    center: @Composable () -> Unit,
    end: @Composable () -> Unit,
) {
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        Column(Modifier.width(maxWidth)) {
            ControlPad(spacing = spacing, start = start, center = center, end = end)
            PageIndicator(pageCount = pageCount, currentPage = currentPage, color = Color.White)
        }
    }
}

/**
 * Maps theme roles onto ThemedKeypad's slots: surface fills the shell, border strokes its rim,
 * surfaceHigh and surfaceVariant fill and stroke the inner key, and onSurfaceVariant is the press
 * glow, which only appears when theme.isGradient is true.
 */
@Composable
fun RemoteKeypadScreen(
    actions: RemoteActions,
    theme: RemoteBrandTheme,
    modifier: Modifier,
    heightFraction: Float?,
) {
    ThemedKeypad(
        actions = actions,
        modifier = modifier,
        heightFraction = heightFraction,
        shellColor = theme.surface,
        rimColor = theme.border,
        keyColor = theme.surfaceHigh,
        keyRimColor = theme.surfaceVariant,
        glowColor = theme.onSurfaceVariant,
        showGlow = theme.isGradient,
    )
}

/**
 * Defaults to the three four-key rows and to actions.onKey, either of which a caller can replace;
 * no labeled keys are passed, so each key shows its own label at 22 sp.
 */
@Composable
fun RemoteKeyRows(
    actions: RemoteActions,
    modifier: Modifier,
    onKey: (RemoteKey) -> Unit = actions::onKey,
    rows: List<List<RemoteKey>> = KeypadRows,
) {
    KeyRowsLayout(
        keys = rows,
        modifier = modifier,
        onKey = onKey,
    )
}

/**
 * Draws the round d-pad as one square box; every visible part is painted in drawBehind, so there
 * are no child composables to lay out.
 */
@Composable
@JvmName("ThemedKeypad")
fun ThemedKeypad(
    actions: RemoteActions,
    modifier: Modifier,
    heightFraction: Float?,
    shellColor: Color,
    rimColor: Color,
    keyColor: Color,
    keyRimColor: Color,
    glowColor: Color,
    showGlow: Boolean,
) {
    // Dark mode only swaps the gradient overlays; the solid colors come from the caller in both
    // modes.
    val isDarkMode = LocalDarkMode.current

    val backgroundGradient = if (isDarkMode) DarkBackgroundGradient else LightBackgroundGradient
    val surfaceGradient = if (isDarkMode) DarkSurfaceGradient else LightSurfaceGradient
    // Written by the gesture handler and read inside drawBehind; reading State in the draw phase
    // means each change redraws the pad without recomposing it.
    val pressed = remember { mutableStateOf(false) }

    // With no heightFraction the size comes only from the caller's modifier; with e.g. 0.6 the pad
    // takes 60% of the parent height and aspectRatio(1f) makes the width match.
    var sizeModifier: Modifier = Modifier
    if (heightFraction != null) {
        sizeModifier = sizeModifier.fillMaxHeight(heightFraction)
    }
    BoxWithConstraints(
        modifier = modifier.then(sizeModifier).aspectRatio(1f),
        contentAlignment = Alignment.Center,
    ) {
        // The box is square, so size.width / 2 is both the shell radius and its center, and
        // size.width / 4 equals the inner key radius drawn below; e.g. a 240 px box passes 120 and
        // 60 to DpadTapHandler.
        Box(
            modifier = Modifier
                .size(maxWidth)
                .pointerInput(Unit) {
                    // tryAwaitRelease returns on both release and cancel, so pressed is always
                    // reset after a gesture. A tap sends the d-pad key under it: OK on the inner
                    // key, else the arrow of its quarter of the shell.
                    detectTapGestures(onPress = {
                        pressed.value = true
                        tryAwaitRelease()
                        pressed.value = false
                    }, onTap = { DpadTapHandler(this, size.width / 2f, size.width / 4f, actions)(it) })
                }
                .drawBehind {
                    // Order matters because each draw covers the previous ones: shell fill,
                    // gradient overlay, rim, gradient ring, inner key, key rim, and last the glow,
                    // so the glow lights everything beneath it.
                    drawCircle(shellColor)
                    drawGradientBackground(135f, *backgroundGradient)
                    drawCircle(rimColor, style = Stroke(width = 1.dp.toPx()))
                    drawGradientBorder(135f, *surfaceGradient)
                    // A quarter of the smaller side, which is half the shell radius, matching the
                    // boundary handed to the tap handler.
                    drawCircle(keyColor, radius = size.minDimension / 4f)
                    drawCircle(keyRimColor, radius = size.minDimension / 4f, style = Stroke(width = 1.dp.toPx()))
                    // The glow needs both the theme flag and a live press; pressed drops back to
                    // false as soon as the gesture ends.
                    if (showGlow && pressed.value) {
                        drawRadialGlow(0.5f, 0.5f, 0.5f, 0.5f, glowColor, 1f)
                    }
                },
        )
    }
}

/**
 * Lays keys out as equal circles: every slot in a row gets the same weight and is kept square, so
 * a row with fewer entries gets larger keys. A null entry is an empty slot that takes space,
 * cannot be clicked and shows nothing.
 */
@Composable
fun KeyRowsLayout(
    keys: List<List<RemoteKey?>>,
    modifier: Modifier,
    labeledKeys: Set<RemoteKey> = emptySet(),
    labeledKeyRows: Map<RemoteKey, String>? = null,
    onKey: (RemoteKey) -> Unit,
    contentAlignment: Alignment = Alignment.Center,
) {
    val horizontalGap = Dimens.GridHorizontalGap
    val verticalGap = Dimens.GridVerticalGap
    BoxWithConstraints(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = contentAlignment,
    ) {
        Column(
            modifier = Modifier.width(maxWidth),
            verticalArrangement = Arrangement.spacedBy(verticalGap),
        ) {
            keys.forEach { row ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(horizontalGap),
                ) {
                    row.forEach { key ->
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f)
                                .clip(CircleShape)
                                .clickable(enabled = key != null) { if (key != null) onKey(key) },
                            contentAlignment = Alignment.Center,
                        ) {
                            // A labeled key shows its label (from labeledKeyRows, else its own) in a
                            // smaller type; any other key its own label; an empty slot nothing.
                            if (key != null) {
                                // labeledKeys alone picks the small font; labeledKeyRows only
                                // overrides the text, so a key present in the map but not in the
                                // set still shows key.label at 22 sp.
                                val labeled = key in labeledKeys
                                Text(
                                    text = if (labeled) labeledKeyRows?.get(key) ?: key.label else key.label,
                                    color = Color.White,
                                    fontSize = if (labeled) 12.sp else 22.sp,
                                    maxLines = 1,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

// ═══════════════════════════════════════════════════════════════════════════
// Mode selector
// ═══════════════════════════════════════════════════════════════════════════

@Composable
@JvmName("ModeSelector")
fun ModeSelector(
    modes: List<InputPad>,
    selected: InputPad,
    onSelect: (InputPad) -> Unit,
    modifier: Modifier,
    height: Dp,
) {
    // Shows one pill-shaped tab per available mode with a sliding highlight behind the selected
    // one; tab order is fixed as d-pad, touchpad, number, whatever order modes has.
    val isDarkMode = LocalDarkMode.current
    val shape = RoundedCornerShape(50)

    // Only the modes that are available get a tab
    val items = listOf(
        InputPad.DPAD to R.drawable.icon_remote_universal_direction,
        InputPad.TOUCHPAD to R.drawable.icon_remote_universal_touch,
        InputPad.NUMBER to R.drawable.icon_remote_universal_num,
    ).filter { modes.contains(it.first) }
    // With none of the three known modes available nothing is drawn at all.
    if (items.isEmpty()) return

    // A selected mode with no tab highlights the first tab; onSelect is not called for that
    // fallback.
    var selectedIndex = items.indexOfFirst { it.first == selected }
    if (selectedIndex < 0) {
        selectedIndex = 0
    }
    // The shell grows by one TabWidth per tab, so with two of the three modes available it is two
    // tabs wide.
    val shellWidth = ModeTabDimens.TabWidth * items.size
    val indicatorPadding = ModeTabDimens.IndicatorPadding

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .width(shellWidth)
                .height(height)
                .dropShadow(shape, Shadow(radius = 5.dp, color = Color(0xCC12040C), offset = DpOffset(0.dp, 2.dp)))
                .clip(shape)
                .background(if (isDarkMode) Dimens.ModeSelectorBackgroundDark else Dimens.ModeSelectorBackgroundLight)
                .border(1.dp, if (isDarkMode) Dimens.ModeSelectorBorderDark else Dimens.ModeSelectorBorderLight, shape)
                .innerShadow(shape, Shadow(radius = 3.dp, color = Color(0xCC1E1B1C), offset = DpOffset(0.dp, 2.dp))),
        ) {
            // Highlight behind the selected tab
            BoxWithConstraints(modifier = Modifier.fillMaxHeight()) {
                // Highlight position is the tab width times the selected index; e.g. a 192 dp
                // shell with three tabs gives 64 dp tabs, and index 2 shifts the highlight by 128
                // dp.
                val tabWidth = maxWidth / items.size
                Box(
                    modifier = Modifier
                        .offset(x = tabWidth * selectedIndex)
                        .width(tabWidth)
                        .fillMaxHeight()
                        .padding(indicatorPadding)
                        .clip(CircleShape)
                        .background(if (isDarkMode) Color.White.copy(alpha = 0.16f) else Color.White)
                )
            }

            // These weighted tabs divide the same shell width evenly, so each tab lines up with
            // the highlight computed above.
            Row(modifier = Modifier.fillMaxHeight()) {
                items.forEach { (mode, icon) ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { onSelect(mode) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(icon),
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            contentScale = ContentScale.Fit,
                        )
                    }
                }
            }
        }
    }
}

// ═══════════════════════════════════════════════════════════════════════════
// Page indicator
// ═══════════════════════════════════════════════════════════════════════════

@Composable
@JvmName("PageIndicator")
fun PageIndicator(
    pageCount: Int,
    currentPage: Int,
    modifier: Modifier = Modifier,
    color: Color,
) {
    // The selected page is a rounded pill in full color and the others are dots at 20% alpha; a
    // currentPage outside 0 until pageCount highlights no dot, and a pageCount of zero or less
    // draws nothing.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimens.IndicatorSpacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (index in 0 until pageCount) {
            val selected = index == currentPage
            Box(
                modifier = (if (selected) {
                    Modifier
                        .width(Dimens.IndicatorSelectedWidth)
                        .height(Dimens.IndicatorSelectedHeight)
                        .clip(RoundedCornerShape(Dimens.IndicatorCornerRadius))
                } else {
                    Modifier
                        .size(Dimens.IndicatorDotSize)
                        .clip(CircleShape)
                }).background(if (selected) color else color.copy(alpha = 0.2f))
            )
        }
    }
}

// ═══════════════════════════════════════════════════════════════════════════
// Gradient utilities — projects a CSS gradient angle onto a rectangle's diagonal
// ═══════════════════════════════════════════════════════════════════════════

fun gradientEndpoints(size: Size, angleDegrees: Float): Pair<Offset, Offset> {
    // Zero degrees points up and angles turn clockwise, as in CSS: 135 gives direction (0.707,
    // 0.707), toward the bottom right.
    val radians = Math.toRadians(angleDegrees.toDouble())
    val directionX = sin(radians).toFloat()
    val directionY = (-cos(radians)).toFloat()
    // The line always spans the full diagonal whatever the angle; for a 100 × 100 size at 135
    // degrees, half of 141.4 times 0.707 is 50, so start is (0, 0) and end is (100, 100).
    val halfLength = hypot(size.width, size.height) / 2f
    val center = Offset(size.width / 2f, size.height / 2f)
    val start = center - Offset(directionX * halfLength, directionY * halfLength)
    val end = center + Offset(directionX * halfLength, directionY * halfLength)
    return start to end
}

/**
 * The stops are passed to the brush unchanged; only the endpoints depend on size and angle.
 */
fun linearBrush(
    size: Size,
    angleDegrees: Float,
    vararg stops: Pair<Float, Color>,
): Brush {
    val (start, end) = gradientEndpoints(size, angleDegrees)
    return Brush.linearGradient(*stops, start = start, end = end)
}

/** Fills the largest centered circle with an angled linear gradient. */
fun DrawScope.drawGradientBackground(
    angleDegrees: Float,
    vararg stops: Pair<Float, Color>,
) {
    // The circle fits the shorter side while the brush spans the whole rectangle's diagonal, so on
    // a non-square size the circle shows only the middle part of the gradient.
    val radius = size.minDimension / 2f
    drawCircle(
        brush = linearBrush(size, angleDegrees, *stops),
        radius = radius,
        center = center,
    )
}

/** Draws a radial glow whose center and radii are given as fractions of the draw size. */
fun DrawScope.drawRadialGlow(
    centerX: Float,
    centerY: Float,
    radiusXFraction: Float,
    radiusYFraction: Float,
    color: Color,
    glowAlpha: Float,
) {
    // The shader is built as a unit circle at the origin and later mapped to the real ellipse.
    // Alpha falls to 1, 0.8, 0.42 and 0.09 of glowAlpha at the first four stops and to zero at the
    // rim.
    val shader = RadialGradient(
        0f,
        0f,
        1f,
        intArrayOf(
            color.copy(alpha = glowAlpha).toArgb(),
            color.copy(alpha = 0.8f * glowAlpha).toArgb(),
            color.copy(alpha = 0.42f * glowAlpha).toArgb(),
            color.copy(alpha = glowAlpha * 0.09f).toArgb(),
            color.copy(alpha = 0f).toArgb(),
        ),
        floatArrayOf(0f, 0.35f, 0.55f, 0.75f, 1f),
        Shader.TileMode.CLAMP,
    )
    // Scaling first and then translating turns the unit circle into an ellipse with radii width ×
    // radiusXFraction and height × radiusYFraction, centered at the fractional point; e.g. 200 ×
    // 100 with every fraction 0.5 gives radii 100 and 50 around (100, 50).
    val matrix = Matrix()
    matrix.setScale(size.width * radiusXFraction, size.height * radiusYFraction)
    matrix.postTranslate(size.width * centerX, size.height * centerY)
    shader.setLocalMatrix(matrix)
    // The platform canvas and Paint are used so the platform shader keeps its local matrix.
    val canvas = drawContext.canvas.nativeCanvas
    // Only the inscribed circle is painted, so on a non-square size the long ends of the ellipse
    // are cut off and the circle's edge is not fully transparent.
    val radius = size.minDimension / 2f
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader }
    canvas.drawCircle(center.x, center.y, radius, paint)
}

/** Strokes a 1 dp ring just inside the largest centered circle with an angled linear gradient. */
fun DrawScope.drawGradientBorder(
    angleDegrees: Float,
    vararg stops: Pair<Float, Color>,
) {
    // A stroke is centered on its path, so pulling the radius in by half the stroke width keeps
    // the whole ring inside the bounds; e.g. a 200 px box at density 2 gives a 2 px stroke at
    // radius 99, covering 98 to 100.
    val strokeWidth = 1.dp.toPx()
    val radius = size.minDimension / 2f - strokeWidth / 2f
    drawCircle(
        brush = linearBrush(size, angleDegrees, *stops),
        radius = radius,
        center = center,
        style = Stroke(width = strokeWidth),
    )
}
