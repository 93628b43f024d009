package app.mirror.ui

object PromoComposables {
    /**
     * Both entries wrap kind 0 of their lambda class, which draws a button label.
     */
    @JvmField
    val cancelButtonLambda = app.compose.OooO0o_2(1320792122, PromoCardLambda(kind = 0), false)

    @JvmField
    val allowButtonLambda = app.compose.OooO0o_2(-278901533, DialogLambda(kind = 0), false)
}
