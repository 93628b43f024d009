/*
 * Decides whether a device counts as Apple and provides that flag through the Toggle colors to the
 * given content. ColorPickerContent runs inside a restart group so it can recompose on its own
 * with the same arguments.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui

import airplay.mirror.ToggleColorSpec
import androidx.compose.runtime.Composer
import brands.Brand
import composables.ActionCallback
import devices.DeviceInfo
import devices.DevicePlatform
import toggles.Toggle
import toggles.ToggleColors

object SettingsToggles {
    @JvmField
    val appleToggle = ToggleColors(ToggleColorSpec(0x4))

    @JvmStatic
    fun ColorPickerContent(
        brand: Brand?,
        device: DeviceInfo,
        skipAppleCheck: Boolean,
        content: ActionCallback,
        composer: Composer,
        changed: Int
    ) {
        val restartComposer = composer.startRestartGroup(753250189)
        // A null brand is tracked as ordinal -1; each parameter sets its own changed bit (4, 32,
        // 256) or same bit (2, 16, 128).
        val dirty = (if (restartComposer.changed(brand?.ordinal ?: -1)) 4 else 2) or changed or
            (if (restartComposer.changed(device)) 32 else 16) or
            (if (restartComposer.changed(skipAppleCheck)) 256 else 128)
        var isApple = false
        if (restartComposer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
            // A known brand decides; otherwise the device platform does
            if (!skipAppleCheck) {
                if (brand != null) {
                    if (brand == Brand.APPLE) {
                        isApple = true
                    }
                } else {
                    val applePlatform = DevicePlatform.APPLE
                    if (device.platform == applePlatform) {
                        isApple = true
                    }
                }
            }
            val providedValue: Boolean = isApple
            Toggle.Provide(
                appleToggle.withValue(providedValue),
                androidx.compose.runtime.internal.rememberComposableLambda(1812481101, true, ToggleContentLambda(content)),
                restartComposer,
                56
            )
        } else {
            restartComposer.skipToGroupEnd()
        }

        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            // The stored lambda reruns this function with the original arguments when only this
            // scope needs recomposing.
            scope.OooO0Oo = ToggleRestartLambda(brand, device, skipAppleCheck, content, changed, 1)
        }
    }
}
