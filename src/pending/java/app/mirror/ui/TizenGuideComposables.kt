package app.mirror.ui

object TizenGuideComposables {
    /**
     * One TizenGuideLambda instance is built when this object is first accessed and is reused
     * afterwards.
     */
    @JvmField
    val tizenGuideLambda = app.compose.OooO0o_2(-86373256, TizenGuideLambda(), false)
}
