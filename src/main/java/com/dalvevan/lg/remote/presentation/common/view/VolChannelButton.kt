/*
 * Draws one of three drawables over the image view: a resting image, or a pressed image when a
 * touch lands in the top or bottom band. The bands are built from the view's height on the first
 * touch. ACTION_DOWN picks the state, and ACTION_UP or ACTION_CANCEL always returns to the resting
 * image.
 */
package com.dalvevan.lg.remote.presentation.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.dalvevan.lg.remote.R

class VolChannelButton(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
   /**
    * Loaded in init from the styled attributes by index: 0 is normalDrawable, 1 is
    * downPressedDrawable and 2 is upPressedDrawable.
    */
   val upPressedDrawable: Drawable?
   val downPressedDrawable: Drawable?
   val normalDrawable: Drawable?
   var initialized = false
   var upRegion = Region()
   var downRegion = Region()
   /**
    * Negative until the first touch, when it becomes height / 372.
    */
   var scale = -1f
   var normal = true

   var upPressed = false
   var downPressed = false

   fun setUpDownClickListener(upDownClickListener: UpDownClickListener) {}

   interface UpDownClickListener {}

   public override fun onDraw(canvas: Canvas) {
      super.onDraw(canvas)
      // normal takes precedence over the pressed flags. super.onDraw has already drawn the view's
      // own image underneath.
      if (normal) {
         normalDrawable?.setBounds(0, 0, width, height)
         normalDrawable?.draw(canvas)
      } else if (upPressed) {
         upPressedDrawable?.setBounds(0, 0, width, height)
         upPressedDrawable?.draw(canvas)
      } else if (downPressed) {
         downPressedDrawable?.setBounds(0, 0, width, height)
         downPressedDrawable?.draw(canvas)
      }
   }

   override fun onTouchEvent(event: MotionEvent): Boolean {
      // Scale and regions are computed once and keep their first values if the view is later
      // resized. Height 744 gives scale 2, so each band is 292 px: the up band covers rows 0 to
      // 292 and the down band rows 452 to 744.
      if (scale < 0) scale = height / 372f
      if (!initialized) {
         initialized = true
         upRegion = Region(Rect(0, 0, width, (146 * scale).toInt()))
         downRegion = Region(Rect(0, height - (146 * scale).toInt(), width, height))
      }
      when (event.action) {
         MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
            if (event.action == MotionEvent.ACTION_UP) {
               val x = event.x.toInt()
               val y = event.y.toInt()
               if (upRegion.contains(x, y)) {
               } else if (downRegion.contains(x, y)) {
               }
            }
            normal = true
            upPressed = false
            downPressed = false
            invalidate()
            return true
         }

         MotionEvent.ACTION_DOWN -> {
            normal = false
            upPressed = false
            downPressed = false
            val x = event.x.toInt()
            val y = event.y.toInt()
            // A touch between the bands clears both pressed flags and keeps the resting image.
            if (upRegion.contains(x, y)) {
               upPressed = true
            } else if (downRegion.contains(x, y)) {
               downPressed = true
            } else {
               normal = true
            }
            invalidate()
            return true
         }
      }
      // Every event, including moves, is consumed, so the gesture stays with this view; moves do
      // not change the state.
      return true
   }

   init {
      val paint = Paint()
      paint.setColor(Color.parseColor("#40000000"))
      paint.setStyle(Paint.Style.FILL)
      paint.setAntiAlias(true)
      val attrs = context.obtainStyledAttributes(attrs, R.styleable.VolChannelButton)
      normalDrawable = ContextCompat.getDrawable(context, attrs.getResourceId(0, 0))
      upPressedDrawable = ContextCompat.getDrawable(context, attrs.getResourceId(2, 0))
      downPressedDrawable = ContextCompat.getDrawable(context, attrs.getResourceId(1, 0))
      attrs.recycle()
   }
}
