/*
 * Pairs an optional span style with an optional paragraph style as one immutable value.
 */
package app.android.factory

import app.cast.compose.PathStyle
import layout.MatrixState

data class ResolvedTextStyle(
    val spanStyle: MatrixState?,
    val paragraphStyle: PathStyle?,
) {
    companion object {
        val EMPTY = ResolvedTextStyle(null, null)
    }
}
