@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.settings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.remote.ui2.RemoteText
import app.util.SdkHelpers
import app.compose.functions.ButtonScope
import app.layout.ColorDefaults
import app.compose.ComposeHelpers
import app.remote.ui.Icon
import app.resources.painterResource
import app.text.TextStyles
import com.dalvevan.lg.remote.R

/**
 * Row content of the promo card: a 30dp icon, a title that fills the spare width, then a small
 * arrow.
 */
internal class PromoCardContent : Function3<ButtonScope, Composer, Int, Unit> {
    override fun invoke(cardLambda: ButtonScope, composer: Composer, flags: Int) {
        var flags = flags
        // Bits 1-2 of flags (mask 6) record whether cardLambda changed. When the caller left them
        // unset, ask the composer: 4 if it changed, 2 if not.
        if (flags and 6 == 0) flags = flags or if (composer.changed(cardLambda)) 4 else 2
        // When shouldExecute says no, the earlier output is kept and the whole group is skipped.
        if (!composer.shouldExecute(flags and 0x13 != 18, flags and 1)) {
            composer.skipToGroupEnd()
            return
        }
        val iconPainter = painterResource(R.drawable.icon_vip_small, composer, 0)
        val iconSizeDp = Modifier.size(30.dp)
        val shape = null
        val tint = null
        val contentDescription = null
        val alpha = 0.0f
        Icon(iconPainter, contentDescription, iconSizeDp, shape, tint, alpha, composer, 432, 120)
        val titleText = ComposeHelpers.stringResource(R.string.no_ads_setting, composer)
        // weight(1.0f) gives the title all leftover row width, which pushes the arrow to the end.
        val titleModifier = cardLambda.weight(1.0f).padding(horizontal = 10.dp)
        val titleTextColor = ColorDefaults.textColor
        val titleFontSize = SdkHelpers.packInt(20)
        val titleStyle = TextStyles.bodyStyle
        val title2 = null
        val title3 = 0L
        val title4 = null
        val title5 = null
        val title6 = 0L
        val title7 = 0
        val title8 = false
        val title9 = 0
        val title10 = 0
        val title11 = null
        val title12 = null
        RemoteText.text(titleText, titleModifier, titleTextColor, titleFontSize, titleStyle, title2, title3, title4, title5, title6, title7, title8, title9, title10, title11, title12, composer, 1597824, 0, 262056)
        val arrowPainter = painterResource(R.drawable.icon_arrow_white, composer, 0)
        val arrowSize = Modifier.size(8.dp, 12.dp)
        val arrowShape = null
        val arrowTint = null
        val arrowContentDescription = null
        val arrowAlpha = 0.0f
        Icon(arrowPainter, arrowContentDescription, arrowSize, arrowShape, arrowTint, arrowAlpha, composer, 432, 120)
    }
}
