/*
 * Shared layout params that wrap content in both width and height.
 */
package app.ui

import android.view.ViewGroup

object ViewLayoutDefaults {
    val WRAP_CONTENT = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}
