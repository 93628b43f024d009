/*
 * Adds whole pageUnits times pageSize to the rounded fractional page; e.g. 2 units, 0.5 fraction
 * and size 300 give 750.
 */
package app.layout

import kotlin.math.roundToLong

internal object SizeCalculator {

    fun measureItemSize(state: PagerScroller): Long {
        val basePart = state.pageUnits * state.pageSize.toLong()
        val fractional = (state.pageFraction * state.pageSize).roundToLong()
        return basePart + fractional
    }
}
