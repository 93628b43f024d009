package app.cast.ui

import app.compose.ExpandState
import lazygrid.MultiLambda

/**
 * Singleton holder of a composable lambda instance.
 */
internal object CastStyles {
    /**
     * Created once per process, and every use shares this instance.
     */
    val style: ExpandState = ExpandState(853144064, MultiLambda(0, 5), false)
}
