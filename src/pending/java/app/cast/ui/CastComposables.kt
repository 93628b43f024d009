/*
 * Holds one ActionCallback, built once around an IconCloseContentFunction; @JvmField exposes it as
 * a static field.
 */
package app.cast.ui

import app.lambda.IconCloseContentFunction
import app.runtime.ActionCallback

object CastComposables {
    @JvmField
    val gutterLambda: ActionCallback = ActionCallback(
        853144064,
        IconCloseContentFunction(0.toByte(), 1),
        false
    )
}
