/*
 * Holds an interaction source together with an integer snapshot state that starts at zero.
 */
package app.dispatch5

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.foundation.interaction.InteractionSource as StateSource

class CounterState(val function0: StateSource) {
    val stateHolder = mutableIntStateOf(0)
}
