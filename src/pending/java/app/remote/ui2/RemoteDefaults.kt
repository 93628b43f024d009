/*
 * Holds shared objects built when the object first loads: two reducers wrapping min, a StaticLocal
 * made from ServiceFactory(3), and one LocalFactory call.
 */
package app.remote.ui2

import dramerex.LocalFactory
import app.remote.ui.ServiceFactory
import kotlin.math.min
import layout.IntReducerA
import layout.IntReducerB
import runtime.StaticLocal

object RemoteDefaults {
    val minLambdaA = IntReducerA(::min)
    val minLambdaB = IntReducerB(::min)

    init {
        // The created value is not kept
        LocalFactory.create(DefaultValueBlock(0))
    }

    val sharedMinResult = StaticLocal(ServiceFactory(3))
}
