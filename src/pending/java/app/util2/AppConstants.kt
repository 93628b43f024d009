package app.util2

import StateFlowHost.DeviceFinder
import StateFlowHost.FlowFactory

/**
 * Kotlin builds this once, on first access, and shares it process-wide.
 */
object AppConstants {
    /**
     * Shared DeviceFinder, created once from an initial null state.
     */
    @JvmField
    val config: DeviceFinder = FlowFactory.createFinder(FlowFactory.createState(null))
}
