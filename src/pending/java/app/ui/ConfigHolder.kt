/*
 * Holds one ExpandState created once and exposed as a static Java field.
 */
package app.ui

import app.compose.ExpandState
import app.layout.LayoutLambda

object ConfigHolder {
    @JvmField
    val defaultConfig: ExpandState = ExpandState(-724017023, LayoutLambda(1), false)
}
