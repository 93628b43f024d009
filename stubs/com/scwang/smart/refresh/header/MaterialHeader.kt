// Stand-in for SmartRefreshLayout's MaterialHeader (io.github.scwang90:refresh-header-material; see
// layout/SmartRefreshLayout.kt): a round progress mark drawn in the first of the colours it is given.
package com.scwang.smart.refresh.header

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class MaterialHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 3 * resources.displayMetrics.density }
    var colors: IntArray = intArrayOf()
        private set

    fun setColorSchemeColors(vararg colors: Int): MaterialHeader {
        this.colors = colors
        if (colors.isNotEmpty()) paint.color = colors[0]
        invalidate()
        return this
    }

    override fun onDraw(canvas: Canvas) {
        val r = minOf(width, height) / 2f - paint.strokeWidth
        if (r > 0) canvas.drawArc(width / 2f - r, height / 2f - r, width / 2f + r, height / 2f + r, -90f, 270f, false, paint)
    }
}
