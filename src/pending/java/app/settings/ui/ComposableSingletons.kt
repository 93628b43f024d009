/*
 * Holds four KeyedComposableLambda instances, each built once when the object is first used,
 * pairing a fixed integer key with a content function.
 */
package app.settings.ui

import app.dispatch6.BundleFunction
import app.mirror.ui.DialogLambda
import app.mirror.ui.PromoCardLambda
import app.runtime.KeyedComposableLambda

object ComposableSingletons {

    val iconLambda = KeyedComposableLambda(1017224403, BundleFunction(2), false)

    val promoCardLambda = KeyedComposableLambda(-684988196, PromoCardContent(), false)

    val settingsGroupLambda = KeyedComposableLambda(-1546969389, PromoCardLambda(1), false)

    val rateUsGroupLambda = KeyedComposableLambda(-1922802860, DialogLambda(1), false)
}
