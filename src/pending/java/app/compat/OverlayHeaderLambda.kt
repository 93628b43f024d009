/*
 * Renders an overlay item through OverlayItems.OverlayItem from untyped arguments, and a wrong
 * argument type fails at the casts. The fifth argument is the Compose change mask, and the item's
 * group is skipped only when the refined mask, taken under 0x493, equals 0x492.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compat

import app.banner.render.BannerSource
import app.service.MenuEvent
import androidx.compose.runtime.Composer

public object OverlayHeaderLambda : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
    ): Any? {
        p1 as MenuEvent
        p2 as BannerSource
        p3 as Function0<*>
        val composer = p4 as Composer
        val intValue = (p5 as Number).toInt()

        var actualParams = intValue

        if (intValue and 6 == 0) {
            val changed = if (intValue and 8 == 0) {
                composer.changed(p1)
            } else {
                composer.changedInstance(p1)
            }
            actualParams = intValue or if (changed) 4 else 2
        }

        // p2 gets 32 (changed) or 16 (same) in bits 4–5, and bit 0x40 selects instance comparison.
        if (intValue and 0x30 == 0) {
            actualParams = actualParams or if (
                (intValue and 0x40 == 0)
                    .let { isSame -> if (isSame) composer.changed(p2) else composer.changedInstance(p2) }
            ) 32 else 16
        }

        if (intValue and 0x180 == 0) {
            actualParams = actualParams or if (composer.changedInstance(p3)) 256 else 128
        }

        val shouldExecute = composer.shouldExecute(actualParams and 0x493 != 0x492, actualParams and 1)

        if (shouldExecute) {
            // The mask 0x3fe keeps bits 1–9 and drops bit 0 and bit 0x400.
            OverlayItems.OverlayItem(p1, p2, p3, composer, actualParams and 0x3fe)
        } else {
            composer.skipToGroupEnd()
        }

        return Unit
    }
}
