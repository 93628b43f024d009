package app.dialog

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.cast.FunctionDispatcher

/**
 * Each lambda is created once and shared, so recompositions reuse the same instance.
 */
object ComposableSingletons {
    @JvmField
    val guideLambda: ComposableLambda =
        composableLambdaInstance(
            1320792122,
            false,
            FunctionDispatcher(1),
        )

    @JvmField
    val allowButtonLambda: ComposableLambda =
        composableLambdaInstance(
            -278901533,
            false,
            AllowButtonContent,
        )
}
