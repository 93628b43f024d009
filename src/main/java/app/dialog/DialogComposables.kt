package app.dialog

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The single instance is created with the object and reused by every caller.
 */
object DialogComposables {
    /** Shared lambda for the first step of the Tizen guide surface. */
    @JvmField
    val dialogLambda: ComposableLambda =
        composableLambdaInstance(
            -86373256,
            false,
            GuideSurfaceContent,
        )
}
