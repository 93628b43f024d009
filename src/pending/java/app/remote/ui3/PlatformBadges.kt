package app.remote.ui3

import brand.profile.BrandProfile
import brand.profile.RemoteUiType
import app.connect.device.DeviceBrand
import androidx.compose.runtime.internal.ComposableLambda
import app.dispatch4.ProviderFunction0
import runtime.LocalProvider
import runtime.StaticLocalKey

object PlatformBadges {

    @JvmField
    val defaultStyle = StaticLocalKey(ProviderFunction0(4))

    @JvmStatic
    fun PlatformBadge(
        brand: DeviceBrand?,
        brandProfile: BrandProfile,
        dialogStyle: Boolean,
        content: ComposableLambda,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        // brand is compared by ordinal, with -1 for null, so a switch to or from null also counts
        // as a change.
        val badgeScope = composer.startRestartGroup(753250189)

        val dirty = (if (badgeScope.OooO0o0(brand?.ordinal ?: -1)) 4 else 2) or changed or
            (if (badgeScope.Oooo0OO(brandProfile)) 32 else 16) or
            (if (badgeScope.OooO00o(dialogStyle)) 256 else 128)

        if (badgeScope.OooOOo(dirty and 1, (dirty and 1171) != 1170)) {
            // dialogs never use the Apple styling
            val derived = if (dialogStyle) false else {
                // Outside dialogs, a known brand decides on its own. The profile's remoteUiType is
                // consulted only when brand is null.
                if (brand != null) brand == DeviceBrand.APPLE else brandProfile.remoteUiType == RemoteUiType.APPLE
            }
            // The derived flag is provided under defaultStyle to everything inside content.
            LocalProvider.provideValues(
                defaultStyle.provides(derived),
                androidx.compose.runtime.internal.rememberComposableLambda(1812481101, true, ButtonGroupLambda2(content)),
                badgeScope,
                56
            )
        } else {
            badgeScope.OooOooo()
        }

        val cleanup = badgeScope.o000oOoO()
        cleanup?.OooO0Oo = PlatformBadgeUpdater(brand, brandProfile, dialogStyle, content, changed, 1)
    }
}
