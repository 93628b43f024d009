@file:JvmName("BoxedDp")

package units

import androidx.compose.ui.unit.Dp

/**
 * The boxed [Dp] that the Java lambdas pass for a composable's optional size (their `new Dp(x)`:
 * a value class's constructor is not reachable from Java).
 */
fun of(value: Float): Dp? = Dp(value)
