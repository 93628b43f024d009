package app.dispatch2

import android.view.ViewGroup

object LayoutParamsHolder {
    /**
     * WRAP_CONTENT for width and height; this single instance is shared, so changing it affects
     * every user.
     */
    val WRAP_CONTENT: ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
