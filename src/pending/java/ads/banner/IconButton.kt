package ads.banner



import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.ButtonPalette
import app.compose.ButtonStyles
import app.compose.ComposeTheme
import app.compose.ThemeButton
import app.compose.ThemeTokens
import app.functions2.ThemeKeys
import app.remote.state.LabelStyle
import graphics.Color2
import shapes.CornerShapes

/**
 * Themed button with fixed label colors, a 10-radius rounded shape and IconButtonContent as its
 * content.
 */
fun IconButton(
    onClick: kotlin.jvm.functions.Function0,
    modifier: Modifier,
    icon: Uri,
    tint: Long,
    composer: Composer,
    flags: Int,
) {
    val current = composer.startRestartGroup(-1341536920)

    var flagsMaskUsage = flags
    // Each argument adds a changed bit (4, 256, 2048) or an unchanged bit (2, 128, 1024) to the
    // flags.
    flagsMaskUsage = flagsMaskUsage or if (current.OooOoO0(onClick)) 4 else 2
    flagsMaskUsage = flagsMaskUsage or if (current.OooOoO0(icon)) 256 else 128
    flagsMaskUsage = flagsMaskUsage or if (current.OooO0o0(tint)) 2048 else 1024

    // 1170 is 2 + 16 + 128 + 1024, so the second argument is false only when all three arguments
    // are unchanged, bit 16 is set and bit 1 is clear.
    if (current.OooOOo0(flagsMaskUsage and 1, (flagsMaskUsage and 0x493) != 1170)) {
        current.o0ooOoO()
        if ((flags and 1) != 0 && !current.Ooooo00()) {
            current.OooOooo()
        }
        current.OoooOO0()

        val scaledMod = modifier.fillMaxWidth(1f).aspectRatio(1f)
        val shape = CornerShapes.rounded(10)
        val zeroStyle = LabelStyle(0f, 0f, 0f, 0f)
        val key = ButtonStyles.defaultLabelStyle
        val borderMapped = Color2.Background
        val colorsMapped = Color2.Foreground

        val tmpColors = current.OooOO0(ThemeTokens.LocalTheme) as ComposeTheme
        val themeColors = tmpColors
        var cachedFallback = themeColors.cachedColors

        // Build the button colors from the theme once and cache them on it
        if (cachedFallback == null) {
            val r_white = ThemeTokens.colorFor(themeColors, ThemeKeys.ContainerColor)
            val r_surface = ThemeTokens.colorFor(themeColors, ThemeKeys.LabelTextColor)
            val r_variant = ThemeTokens.colorFor(themeColors, ThemeKeys.DisabledContainerColor)
            val r_primary = Color2.withAlpha(
                ThemeTokens.colorFor(themeColors, ThemeKeys.DisabledLabelTextColor), ThemeKeys.DisabledLabelTextOpacity
            )

            val tmpVal = ButtonPalette(
                r_white,
                r_surface,
                Color2.withAlpha(r_variant, ThemeKeys.DisabledContainerOpacity),
                r_primary,
            )
            themeColors.cachedColors = tmpVal
            cachedFallback = tmpVal
        }

        // 16L is the unspecified color, which falls back to the theme colors
        val outCol1 = if (borderMapped == 16L) cachedFallback.container else borderMapped
        val outCol2 = if (colorsMapped != 16L) colorsMapped else cachedFallback.content
        val outCol3 = if (colorsMapped != 16L) colorsMapped else cachedFallback.disabledContainer
        val outCol4 = if (colorsMapped == 16L) cachedFallback.disabledContent else colorsMapped

        ThemeButton.button(
            onClick,
            scaledMod,
            false,
            shape,
            ButtonPalette(outCol1, outCol2, outCol3, outCol4),
            null,
            zeroStyle,
            androidx.compose.runtime.internal.rememberComposableLambda(-769463432, true, IconButtonContent(icon, tint)),
            current,
            (flagsMaskUsage and 0xe) or 0x30c00000,
            356
        )
    } else {
        current.OooOooo()
    }

    // A non-null block receives a lambda holding the original arguments and flags.
    val endBlock = current.o000oOoO()
    if (endBlock != null) {
        endBlock.OooO0Oo =
            ImageUriContent(onClick, modifier, icon, tint, flags)
    }
}
