/*
 * Holds dialog button labels as shared ComposableLambda instances, created once so every caller
 * reuses the same object instead of allocating a new lambda.
 */
package app.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.dalvevan.lg.remote.R

object ComposableSingletons {
    // Un-merged from app.cast.FunctionDispatcher case 1 (merged class): the "cancel" text button's label.
    private val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            color = colorResource(R.color.color_F73563),
            fontSize = 16.sp,
        )
    }

    /**
     * Wraps the cancel label; JvmField exposes it as a plain static field for Java callers.
     */
    @JvmField
    val guideLambda: ComposableLambda =
        composableLambdaInstance(
            1320792122,
            false,
            cancelButtonContent,
        )

    /**
     * Wraps AllowButtonContent, the bold allow label, under its own key.
     */
    @JvmField
    val allowButtonLambda: ComposableLambda =
        composableLambdaInstance(
            -278901533,
            false,
            AllowButtonContent,
        )
}
