/*
 * Renders one of two settings fragments chosen by index, using the composer and change flags
 * passed as the second and third arguments. Index 0 shows the extra remote key row for the
 * controller and capabilities held in first and second. Any other index shows the contact-us and
 * troubleshooting link rows, with first and second used as their click callbacks.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui

import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.promo.SettingsDivider
import app.promo.SettingsLinkRow
import app.remote.spec.RemoteController
import app.remote.state.RemoteLayoutState
import kotlin.Unit
import com.dalvevan.lg.remote.R
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function0

/**
 * first and second are untyped and cast only on use, so if index and the stored values do not
 * match, invoking fails with a ClassCastException.
 */
class ContactSettingsContent(
    val index: Int,
    val first: Any?,
    val second: Any?,
) : Function3 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            0 -> {
                p1 as Int
                val composer = p2 as Composer
                val changed = p3 as Int
                // For changed = 16 the masked value equals 16, so no parameter change is reported,
                // and bit 0 is handed to the composer separately when it decides whether to run
                // the body.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    RemoteKeyRow.ExtraRow(
                        first as RemoteController,
                        second as RemoteCapabilities,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                p1 as RemoteLayoutState
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    SettingsLinkRow(
                        R.drawable.icon_contact_us,
                        R.string.contact_us,
                        first as Function0<Unit>,
                        composer,
                        0
                    )
                    SettingsDivider(0, composer)
                    SettingsLinkRow(
                        R.drawable.icon_troubleshoot,
                        R.string.trouble_shoot,
                        second as Function0<Unit>,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
