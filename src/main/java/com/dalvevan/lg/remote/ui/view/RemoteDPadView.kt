/*
 * Draws a remote-control direction pad with four arrows and a centre dot, and turns touches on it
 * into direction callbacks. All geometry is laid out on a 600-unit square and multiplied by scale,
 * which onDraw sets from the width. The touch regions are built from that scale on the first
 * touch, so they rely on onDraw having run first. ACTION_DOWN records which region was hit and
 * schedules PressRepeater. A quick release reports that direction once, while a hold reports it
 * every 500 ms until release or cancel.
 */
package com.dalvevan.lg.remote.ui.view

import android.util.TypedValue
import androidx.core.content.ContextCompat
import units.DimensionConverter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView

import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.R

class RemoteDPadView : AppCompatImageView {
    /**
     * Each region is filled once from its Path on the first touch, guarded by regionsInitialized,
     * and reused afterwards even if the view's size changes.
     */
    private val centerRegion = Region()
    private val upRegion = Region()
    private val downRegion = Region()
    private val leftRegion = Region()
    private val rightRegion = Region()
    private var regionsInitialized = false

    private val centerPath = Path()
    private val upPath = Path()
    private val downPath = Path()
    private val leftPath = Path()
    private val rightPath = Path()

    /**
     * These flags are set on ACTION_DOWN and read by onDraw to pick pressed images and by
     * notifyDirection; release or cancel clears all of them.
     */
    private var centerPressed = false
    private var upPressed = false
    private var downPressed = false
    private var leftPressed = false
    private var rightPressed = false
    /**
     * PressRepeater sets this once a hold passes 500 ms, so the release does not report the
     * direction again.
     */
    private var longPressed = false

    /**
     * Pixels per design unit, width / 600, and −1 until the first onDraw; for example, a 900 px
     * wide view gives 1.5.
     */
    private var scale = -1f

    // 通过资源名查找尺寸，找不到时按 dp 换算
    private val arrowWidth = LGApplication.getAppContext().let { appContext ->
        val identifier = appContext.resources.getIdentifier(
            appContext.packageName + ":dimen/dp_12.0", "dimen", null
        )
        // A resource id of 0 means no dimen of that name was found, and only that case takes the
        // DimensionConverter path.
        if (identifier == 0) DimensionConverter.convert(12f, TypedValue.COMPLEX_UNIT_DIP) else appContext.resources.getDimension(identifier)
    }
    private val arrowHeight = LGApplication.getAppContext().let { appContext ->
        val identifier = appContext.resources.getIdentifier(
            appContext.packageName + ":dimen/dp_18.0", "dimen", null
        )
        if (identifier == 0) DimensionConverter.convert(18f, TypedValue.COMPLEX_UNIT_DIP) else appContext.resources.getDimension(identifier)
    }
    private val centerDotSize = LGApplication.getAppContext().let { appContext ->
        val identifier = appContext.resources.getIdentifier(
            appContext.packageName + ":dimen/dp_10.0", "dimen", null
        )
        if (identifier == 0) DimensionConverter.convert(10f, TypedValue.COMPLEX_UNIT_DIP) else appContext.resources.getDimension(identifier)
    }
    private val shadowSize = 250f

    private val leftDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_dpad_left)
    private val rightDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_dpad_right)
    private val upDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_dpad_up)
    private val downDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_dpad_down)
    private val dotDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_dpad_dot)
    private val leftPressedDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_click_dpad_left)
    private val rightPressedDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_click_dpad_right)
    private val upPressedDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_click_dpad_up)
    private val downPressedDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_click_dpad_down)
    private val dotPressedDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_click_dpad_dot)
    private val shadowDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_click_dpad_shadow)

    private var directionListener: OnDirectionListener? = null
    /**
     * The same instance is posted on ACTION_DOWN and removed on release, so removeCallbacks
     * cancels exactly the pending repeat.
     */
    private val pressRepeater = PressRepeater(this)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    init {
        with(Paint()) {
            this.color = Color.parseColor("#40000000")
            this.style = Paint.Style.FILL
            this.isAntiAlias = true
        }
    }

    /**
     * Picks the pressed or normal image for each part from the flags, sets its bounds in design
     * units and draws it; a null drawable is skipped, and the shadow is drawn over the dot only
     * while the centre is pressed.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        scale = width.toFloat() / 600f
        val left = if (leftPressed) leftPressedDrawable else leftDrawable
        val right = if (rightPressed) rightPressedDrawable else rightDrawable
        val up = if (upPressed) upPressedDrawable else upDrawable
        val down = if (downPressed) downPressedDrawable else downDrawable
        val center = if (centerPressed) dotPressedDrawable else dotDrawable
        val showShadow = if (centerPressed) shadowDrawable else null
        if (left != null) {
            // The left arrow is centred in the 175-unit band at the left edge, with integer
            // halving before scaling. For example, with arrowWidth 36 and arrowHeight 54 at scale
            // 1, left is 139 / 2 = 69, top is 546 / 2 = 273, right is 105 and bottom is 327.
            val left1 = scaleDimension((175 - arrowWidth).toInt() / 2)
            val top = scaleDimension((600 - arrowHeight).toInt() / 2)
            val right1 = scaleDimension((175 - arrowWidth).toInt() / 2 + arrowWidth.toInt())
            val bottom = scaleDimension((600 - arrowHeight).toInt() / 2 + arrowHeight.toInt())
            left.setBounds(left1, top, right1, bottom)
        }
        left?.draw(canvas)
        if (right != null) {
            // The arrow's centre sits 87 units from the right edge, mirroring the left arrow; with
            // arrowWidth 36, left is 600 − (18 + 87) = 495 and right is 531.
            val left1 = scaleDimension(600 - (arrowWidth / 2f + 87f).toInt())
            val top = scaleDimension((600 - arrowHeight).toInt() / 2)
            val right1 = scaleDimension(600 - (arrowWidth / 2f + 87f).toInt() + arrowWidth.toInt())
            val bottom = scaleDimension((600 - arrowHeight).toInt() / 2 + arrowHeight.toInt())
            right.setBounds(left1, top, right1, bottom)
        }
        right?.draw(canvas)
        if (up != null) {
            // The up and down arrows swap arrowWidth and arrowHeight, so arrowHeight spans across
            // the pad.
            val left1 = scaleDimension((600 - arrowHeight).toInt() / 2)
            val top = scaleDimension((175 - arrowWidth).toInt() / 2)
            val right1 = scaleDimension((600 - arrowHeight).toInt() / 2 + arrowHeight.toInt())
            val bottom = scaleDimension((175 - arrowWidth).toInt() / 2 + arrowWidth.toInt())
            up.setBounds(left1, top, right1, bottom)
        }
        up?.draw(canvas)
        if (down != null) {
            val left1 = scaleDimension((600 - arrowHeight).toInt() / 2)
            val top = scaleDimension(600 - (arrowWidth / 2f + 87f).toInt())
            val right1 = scaleDimension((600 - arrowHeight).toInt() / 2 + arrowHeight.toInt())
            val bottom = scaleDimension(600 - (arrowWidth / 2f + 87f).toInt() + arrowWidth.toInt())
            down.setBounds(left1, top, right1, bottom)
        }
        down?.draw(canvas)
        if (center != null) {
            val leftDp10 = scaleDimension((600 - centerDotSize).toInt() / 2)
            val topDp10 = scaleDimension((600 - centerDotSize).toInt() / 2)
            val rightDp10 = scaleDimension((600 - centerDotSize).toInt() / 2 + centerDotSize.toInt())
            val bottomDp10 = scaleDimension((600 - centerDotSize).toInt() / 2 + centerDotSize.toInt())
            center.setBounds(
                leftDp10,
                topDp10,
                rightDp10,
                bottomDp10
            )
        }
        center?.draw(canvas)
        if (showShadow != null) {
            val shadowSize = shadowSize.toInt()
            // At scale 1, (600 − 250) / 2 = 175, so the shadow covers 175 to 425 on both axes.
            val left = scaleDimension((600 - shadowSize) / 2)
            val top = scaleDimension((600 - shadowSize) / 2)
            val right = scaleDimension((600 - shadowSize) / 2 + shadowSize)
            val bottom = scaleDimension((600 - shadowSize) / 2 + shadowSize)
            showShadow.setBounds(left, top, right, bottom)
        }
        showShadow?.draw(canvas)
    }

    /**
     * Returns true for every event so the rest of the gesture keeps arriving here.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!regionsInitialized) {
            regionsInitialized = true
            // The centre is a circle of radius 125 units, and each sector is a ring from 125 to
            // 300 units. All regions are clipped to the view's bounds, so regions meet only along
            // their edges.
            centerPath.addCircle(width / 2f, height / 2f, scaleDimension(125).toFloat(), Path.Direction.CW)
            centerRegion.setPath(centerPath, Region(0, 0, width, height))
            // Arc angles run clockwise from 3 o'clock: −135° to −45° is the top quarter, 45° to
            // 135° the bottom, 135° to 225° the left and −45° to 45° the right.
            addSectorPath(upPath, -135f)
            upRegion.setPath(upPath, Region(0, 0, width, height))
            addSectorPath(downPath, 45f)
            downRegion.setPath(downPath, Region(0, 0, width, height))
            addSectorPath(leftPath, 135f)
            leftRegion.setPath(leftPath, Region(0, 0, width, height))
            addSectorPath(rightPath, -45f)
            rightRegion.setPath(rightPath, Region(0, 0, width, height))
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x.toInt()
                val y = event.y.toInt()
                // A touch outside every region leaves all flags false, so no image changes and no
                // callback fires.
                centerPressed = centerRegion.contains(x, y)
                upPressed = upRegion.contains(x, y)
                downPressed = downRegion.contains(x, y)
                leftPressed = leftRegion.contains(x, y)
                rightPressed = rightRegion.contains(x, y)
                invalidate()
                postDelayed(pressRepeater, 500)
            }

            // Moving does not re-test the regions, so the part chosen on ACTION_DOWN stays
            // selected until release.
            MotionEvent.ACTION_MOVE -> {

            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Only a real release after a short press reports; a cancel reports nothing, and a
                // held press was already reported by PressRepeater.
                if (event.action == MotionEvent.ACTION_UP) {
                    if (!longPressed) {
                        // This call must come before the flags are reset below, since
                        // notifyDirection reads them.
                        notifyDirection()
                    }
                }
                removeCallbacks(pressRepeater)
                longPressed = false
                centerPressed = false
                upPressed = false
                downPressed = false
                leftPressed = false
                rightPressed = false
                invalidate()
            }
        }
        return true
    }

    /**
     * Reports only the first set flag in the order centre, up, down, left, right.
     */
    private fun notifyDirection() {
        when {
            centerPressed -> directionListener?.onCenter()
            upPressed -> directionListener?.onUp()
            downPressed -> directionListener?.onDown()
            leftPressed -> directionListener?.onLeft()
            rightPressed -> directionListener?.onRight()
        }
    }

    /**
     * Each run marks the press as long, reports the direction and reposts itself, repeating every
     * 500 ms until onTouchEvent removes it.
     */
    private class PressRepeater(private val view: RemoteDPadView) : Runnable {
        override fun run() {
            view.longPressed = true
            view.notifyDirection()
            view.postDelayed(this, 500)
        }

    }

    /**
     * The result is truncated toward zero; for example, 125 at scale 1.5 gives 187.
     */
    private fun scaleDimension(v: Int): Int {
        return (v * scale).toInt()
    }


    /**
     * Draws a 90° arc of radius 125 units, then insets by the negative innerRadius (125 − 300 =
     * −175 units), which grows the rectangle. It then draws a reverse arc of radius 300 back to
     * startAngle, and close joins the ends into a ring segment.
     */
    private fun addSectorPath(path: Path, startAngle: Float) {
        val sectorRadius = scaleDimension(125).toFloat()
        val innerRadius = sectorRadius - scaleDimension(300)
        val rectF = RectF(
            width / 2f - sectorRadius,
            height / 2f - sectorRadius,
            width / 2f + sectorRadius,
            height / 2f + sectorRadius
        )
        path.addArc(rectF, startAngle, 90f)
        rectF.inset(innerRadius, innerRadius)
        path.arcTo(rectF, startAngle + 90f, -90f)
        path.close()
    }

    fun setOnItemClickListener(listener: OnDirectionListener) {
        this.directionListener = listener
    }

    interface OnDirectionListener {
        fun onDown()
        fun onUp()
        fun onLeft()
        fun onRight()
        fun onCenter()
    }
}
