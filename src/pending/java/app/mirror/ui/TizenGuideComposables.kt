/*
 * Wraps a TizenGuideLambda once in a ComposableLambda with a fixed key.
 */
package app.mirror.ui

object TizenGuideComposables {
    @JvmField
    val tizenGuideLambda = androidx.compose.runtime.internal.ComposableLambda(-86373256, TizenGuideLambda(), false)
}
