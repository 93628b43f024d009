/*
 * Draws a full-width, square, clickable button that shows an icon, using the composer's
 * restart-group protocol by hand. It first works out which arguments changed and skips the body
 * when the composer allows it. Otherwise it builds the modifier, shape, padding and colors,
 * reading default colors from the current color scheme, and hands IconButtonContent to the button
 * call as its content. When the group closes, it registers IconButtonRestart with the same
 * arguments so the button can be recomposed.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.banner



import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import android.net.Uri
import Oooo00o.Oooo0oo_2

/**
 * 图标按钮
 * */
fun IconButton(
    onClick: kotlin.jvm.functions.Function0,
    modifier: androidx.compose.ui.Modifier?,
    icon: Uri,
    /**
     * 小于0 则不显示叠加的标记
     * */
    tint: Long,
    composer: androidx.compose.runtime.Composer?,
    changed: Int,
) {
    val restartComposer = composer!!.OooO(-1341536920)
    // Each argument has its own bit slot: onClick adds 4 if changed or 2 if not, icon adds 256 or
    // 128, tint adds 2048 or 1024. For example, if only tint changed, the result is 2|128|2048
    // ORed onto the caller's bits.
    val dirty = changed or
            (if (restartComposer.changedInstance(onClick)) 4 else 2) or
            (if (restartComposer.changedInstance(icon)) 256 else 128) or
            (if (restartComposer.changed(tint)) 2048 else 1024)
    // 0x493 keeps bit 0 plus the "unchanged" bit of each slot, one of which (16) only the caller
    // can set. The body may be skipped only when the result equals 1170, meaning every slot
    // reports unchanged and bit 0 is clear.
    if (restartComposer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        restartComposer.startDefaults()
        if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
            restartComposer.skipToGroupEnd()
        }
        restartComposer.endDefaults()
        val buttonModifier = modifier.fillMaxWidth(1.0f).aspectRatio(1.0f)
        val shape = Oooo0oo.OooO0o_2.OooO00o(10)
        val contentPadding = Oooo0oo_2(0f, 0f, 0f, 0f)
        val defaultContentPadding = Ooooo0o.OooO0O0_2.OooO00o
        val containerColor = androidx.compose.ui.graphics.Color.OooO0o
        val contentColor = androidx.compose.ui.graphics.Color.OooO0oO
        val colorScheme = restartComposer.consume(Ooooo0o.OooOOO_2.OooO00o) as Ooooo0o.OooOO0O_2
        var defaultColors = colorScheme.OoooOOO
        if (defaultColors == null) {
            defaultColors = Ooooo0o.OooO00o_2(
                Ooooo0o.OooOOO_2.OooO0O0(colorScheme, OooooOO.OooO0oO_2.OooO00o),
                Ooooo0o.OooOOO_2.OooO0O0(colorScheme, OooooOO.OooO0oO_2.OooOO0),
                androidx.compose.ui.graphics.Color.OooO0O0(
                    Ooooo0o.OooOOO_2.OooO0O0(colorScheme, OooooOO.OooO0oO_2.OooO0OO),
                    OooooOO.OooO0oO_2.OooO0o0,
                ),
                androidx.compose.ui.graphics.Color.OooO0O0(
                    Ooooo0o.OooOOO_2.OooO0O0(colorScheme, OooooOO.OooO0oO_2.OooO0o),
                    OooooOO.OooO0oO_2.OooO0oO,
                ),
            )
            colorScheme.OoooOOO = defaultColors
        }
        // 16 表示未指定颜色，此时使用默认配色
        val resolvedContainerColor = if (containerColor == 16L) defaultColors.OooO00o else containerColor
        val resolvedContentColor = if (contentColor != 16L) contentColor else defaultColors.OooO0O0
        val resolvedDisabledContainerColor = if (contentColor != 16L) contentColor else defaultColors.OooO0OO
        val resolvedDisabledContentColor = if (contentColor == 16L) defaultColors.OooO0Oo else contentColor
        // Only onClick's slot bits (dirty and 0xe) are passed on. The other bits in these flags
        // are fixed.
        Ooooo0o.OooOO0_2.OooO00o(
            onClick,
            buttonModifier,
            false,
            shape,
            Ooooo0o.OooO00o_2(
                resolvedContainerColor,
                resolvedContentColor,
                resolvedDisabledContainerColor,
                resolvedDisabledContentColor,
            ),
            null,
            contentPadding,
            app.compose.OooO0oO_2.OooO0OO(
                -769463432,
                IconButtonContent(
                    icon = icon,
                    tint = tint,
                ),
                restartComposer,
            ),
            restartComposer,
            (dirty and 0xe) or 0x30c00000,
            356,
        )
    } else {
        restartComposer.skipToGroupEnd()
    }
    // endRestartGroup returns null when nothing here can trigger a recomposition, so the restart
    // lambda is only set when a scope exists.
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.OooO0Oo = IconButtonRestart(onClick, modifier, icon, tint, changed)
    }
}
