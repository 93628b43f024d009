/*
 * Bridges an untyped five-argument call to OverlayItems.OverlayItem. It casts the arguments to a
 * MenuEvent, a BannerSource, a no-argument function, the Composer and a change bitmask. Change
 * bits the caller left unknown are filled in from the composer before it decides whether to run
 * the item or skip its group.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compat

import app.banner.render.BannerSource
import app.service.MenuEvent
import androidx.compose.runtime.Composer

public object OverlayBodyLambda : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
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

        // Bits 1–2 being zero means the state of p1 is unknown, so the composer's answer is stored
        // as 4 (changed) or 2 (same).
        if (intValue and 6 == 0) {
            val changed = if (intValue and 8 == 0) {
                composer.changed(p1)
            } else {
                composer.changedInstance(p1)
            }
            actualParams = intValue or if (changed) 4 else 2
        }

        if (intValue and 0x30 == 0) {
            actualParams = actualParams or if (
                (intValue and 0x40 == 0)
                    .let { isSame -> if (isSame) composer.changed(p2) else composer.changedInstance(p2) }
            ) 32 else 16
        }

        if (intValue and 0x180 == 0) {
            actualParams = actualParams or if (composer.changedInstance(p3)) 256 else 128
        }

        // Example: p5 = 0 with nothing changed gives 2|16|128 = 0x92, which is not 0x492, so the
        // body still runs.
        val shouldExecute = composer.shouldExecute(actualParams and 0x493 != 0x492, actualParams and 1)

        if (shouldExecute) {
            OverlayItems.OverlayItem(p1, p2, p3, composer, actualParams and 0x3fe)
        } else {
            composer.skipToGroupEnd()
        }

        return Unit
    }
}
