/*
 * Decides whether the Apple styling applies and provides that Boolean through the static local
 * defaultStyle to everything composed inside PlatformBadge; outside any provider, readers get
 * false.
 */
package app.remote.ui3

import brand.profile.BrandProfile
import brand.profile.RemoteUiType
import app.connect.device.DeviceBrand
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.staticCompositionLocalOf

object PlatformBadges {

    // app.dispatch4.ProviderFunction0 case 4 (merged): the default is always false.
    @JvmField
    val defaultStyle = staticCompositionLocalOf { false }

    @Composable
    @JvmStatic
    fun PlatformBadge(
        brand: DeviceBrand?,
        brandProfile: BrandProfile,
        dialogStyle: Boolean,
        content: ComposableLambda,
    ) {
        // dialogs never use the Apple styling
        val derived = if (dialogStyle) false else {
            // A non-null brand decides alone: APPLE gives true and any other brand gives false.
            // Only a null brand falls back to the profile; for example, null with an APPLE
            // remoteUiType gives true.
            if (brand != null) brand == DeviceBrand.APPLE else brandProfile.remoteUiType == RemoteUiType.APPLE
        }
        CompositionLocalProvider(
            defaultStyle.provides(derived),
        ) {
            // ButtonGroupLambda2 variant 0 (merged): the content itself.
            content(androidx.compose.runtime.currentComposer, 0)
        }
    }
}
