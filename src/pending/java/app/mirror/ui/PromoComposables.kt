/*
 * Shares the cancel and allow label bodies as ComposableLambda fields with fixed keys.
 */
package app.mirror.ui

object PromoComposables {
    @JvmField
    val cancelButtonLambda = androidx.compose.runtime.internal.ComposableLambda(1320792122, PromoCardLambda(kind = 0), false)

    @JvmField
    val allowButtonLambda = androidx.compose.runtime.internal.ComposableLambda(-278901533, DialogLambda(kind = 0), false)
}
