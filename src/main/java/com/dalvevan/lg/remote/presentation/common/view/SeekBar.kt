/*
 * Draws a seek bar (horizontal or vertical) as a track rectangle, a filled part proportional to
 * progressValue, and a thumb circle that is shown only while a finger is down. Touch events move
 * progressValue, clamp it to 0..1 and report it through ProgressChangeCallback, with a final value
 * reported on release. userTouching connects the two sides: while a drag is in progress, values
 * set through the progress property are ignored. Size, orientation, alignment, corner style and
 * colors are read once from styled attributes in init.
 */
package com.dalvevan.lg.remote.presentation.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.ui4.Logger2
import com.dalvevan.lg.remote.R
import kotlin.math.sqrt

class SeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
   /**
    * The filled fraction of the track, which the move handler keeps in 0..1. Writing this field
    * directly skips the touch check and the redraw that the progress setter performs.
    */
   var progressValue = 0f

   var progress: Float
      get() = progressValue
      set(value) {
         // While a finger is down, values set from outside are dropped so they cannot overwrite
         // the drag. Accepted values are not clamped and are not reported to progressCallback.
         if (userTouching) {
            return
         }

         progressValue = value
         Logger2.logDebug("progress", progressValue.toString())
         invalidate()
      }

   /**
    * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. onDraw draws the thumb circle only
    * while this is true.
    */
   var dragging = false

   var userTouching = false
   /**
    * Horizontal moves overwrite these with each event, so dx is the step since the previous event.
    * Vertical moves leave them at the down point, so dy is the total offset.
    */
   var touchDownX = 0f
   var touchDownY = 0f
   /**
    * The value at ACTION_DOWN, which the vertical move handler offsets from.
    */
   var startProgress = 0f
   /**
    * Set on ACTION_DOWN only for a horizontal bar, and only when the touch lands within 30 px of
    * the fill's right end, measured at the track's vertical middle.
    */
   var thumbHit = false

   var progressCallback: ProgressChangeCallback? = null

   val trackRect = RectF()
   val progressRect = RectF()

   val progressPaint = Paint()
   val trackPaint = Paint()

   var enableSeek = true

   val trackThickness: Int
   /**
    * Read from the thumbSize attribute and used as the diameter of the thumb circle.
    */
   val trackLength: Int
   /**
    * A value equal to orientationHorizontal means horizontal; any other value draws and drags
    * vertically.
    */
   val orientation: Int
   val roundCorners: Boolean
   val alignment: Int

   init {
      // The dimension defaults are raw pixels, not dp.
      val attrs = context.obtainStyledAttributes(attrs, R.styleable.SeekBar)
      trackThickness = attrs.getDimensionPixelSize(R.styleable.SeekBar_trackThickness, 12)
      trackLength = attrs.getDimensionPixelSize(R.styleable.SeekBar_thumbSize, 36)
      enableSeek = attrs.getBoolean(R.styleable.SeekBar_enableSeek, true)
      orientation = attrs.getInt(R.styleable.SeekBar_orientation, orientationHorizontal)
      roundCorners = attrs.getBoolean(R.styleable.SeekBar_rounded, false)
      alignment = attrs.getInt(R.styleable.SeekBar_gravity, alignmentCenter)

      val trackColor = attrs.getColor(R.styleable.SeekBar_trackColor, Color.WHITE)
      val progressColor = attrs.getColor(R.styleable.SeekBar_progressColor, Color.parseColor("#F73563"))
      attrs.recycle()

      trackPaint.isAntiAlias = true
      trackPaint.color = trackColor
      trackPaint.style = Paint.Style.FILL

      progressPaint.isAntiAlias = true
      progressPaint.color = progressColor
      progressPaint.style = Paint.Style.FILL
   }

   companion object {
      private const val orientationHorizontal = 1

      // Alignment values of a horizontal bar; anything else centers it.
      private const val alignmentStart = 1
      private const val alignmentMax = 3
      private const val alignmentCenter = 4

      // Alignment values of a vertical bar; anything else centers it.
      private const val alignmentLeft = 0
      private const val alignmentRight = 2
   }

   public override fun onDraw(canvas: Canvas) {
      if (orientation == orientationHorizontal) {
         trackRect.left = 0F
         trackRect.right = width.toFloat()

         when (alignment) {
            alignmentStart -> {
               trackRect.top = 0F
               trackRect.bottom = trackThickness.toFloat()
            }
            alignmentMax -> {
               trackRect.top = (height - trackThickness).toFloat()
               trackRect.bottom = height.toFloat()
            }
            else -> {
               // For example, height 40 and thickness 12 place the centered track at top 14 and
               // bottom 26.
               trackRect.top = (height - trackThickness) / 2f
               trackRect.bottom = trackRect.top + trackThickness
            }
         }

         if (roundCorners) {
            canvas.drawRoundRect(trackRect, trackThickness.toFloat(), trackThickness.toFloat(), trackPaint)
         } else {
            canvas.drawRect(trackRect, trackPaint)
         }

         progressRect.left = 0f
         // The fill grows from the left edge: width 400 at progress 0.25 ends at 100. That end is
         // also where the thumb is drawn and where touches are tested.
         progressRect.right = trackRect.width() * progressValue

         when (alignment) {
            alignmentStart -> {
               progressRect.top = 0f
               progressRect.bottom = trackThickness.toFloat()
            }
            alignmentMax -> {
               progressRect.top = (height - trackThickness).toFloat()
               progressRect.bottom = height.toFloat()
            }
            else -> {
               progressRect.top = (height - trackThickness) / 2f
               progressRect.bottom = progressRect.top + trackThickness
            }
         }

         if (roundCorners) {
            canvas.drawRoundRect(progressRect, trackThickness.toFloat(), trackThickness.toFloat(), progressPaint)
         } else {
            canvas.drawRect(progressRect, progressPaint)
         }

         // The thumb is centered on the fill's end and on the track's vertical middle for each
         // alignment.
         if (dragging) {
            var top = height / 2f
            when (alignment) {
               alignmentStart -> top = trackThickness / 2f
               alignmentMax -> top = height - (trackThickness / 2f)
            }

            canvas.drawCircle(progressRect.right, top, trackLength / 2f, progressPaint)
         }
      } else { // Vertical.
         // Unlike the horizontal bar, the vertical track stays inside the top and bottom padding.
         trackRect.top = paddingTop.toFloat()
         trackRect.bottom = height.toFloat() - paddingBottom

         when (alignment) {
            alignmentLeft -> {
               trackRect.left = 0F
               trackRect.right = trackThickness.toFloat()
            }
            alignmentRight -> {
               trackRect.left = (width - trackThickness).toFloat()
               trackRect.right = width.toFloat()
            }
            else -> {
               trackRect.left = (width - trackThickness) / 2f
               trackRect.right = trackRect.left + trackThickness
            }
         }

         if (roundCorners) {
            canvas.drawRoundRect(trackRect, trackThickness.toFloat(), trackThickness.toFloat(), trackPaint)
         } else {
            canvas.drawRect(trackRect, trackPaint)
         }

         progressRect.left = trackRect.left
         // The fill grows upward from the bottom padding: height 200, padding 10 on each side and
         // progress 0.25 give a top of 190 - 180 × 0.25 = 145.
         progressRect.top = (height - paddingBottom) - ((height - paddingTop - paddingBottom) * progressValue)
         progressRect.right = trackRect.left + trackThickness
         progressRect.bottom = height.toFloat() - paddingBottom

         val progressHeight = trackThickness.toFloat()

         if (roundCorners) {
            canvas.drawRoundRect(progressRect, progressHeight, progressHeight, progressPaint)
         } else {
            canvas.drawRect(progressRect, progressPaint)
         }

         if (dragging) {
            var left = width / 2f

            when (alignment) {
               alignmentLeft -> left = progressHeight / 2
               alignmentRight -> left = width - (progressHeight / 2)
            }

            // The thumb sits on the fill's top edge.
            canvas.drawCircle(left, progressRect.top, trackLength / 2f, progressPaint)
         }
      }
   }

   override fun onTouchEvent(event: MotionEvent): Boolean {
      // This runs before the enableSeek check, so parents are asked not to intercept even when
      // seeking is off and the event is refused.
      parent.requestDisallowInterceptTouchEvent(true)

      if (!enableSeek) {
         return false
      }

      when (event.action) {
         MotionEvent.ACTION_DOWN -> {
            dragging = true
            userTouching = true
            touchDownX = event.x
            touchDownY = event.y

            // The distance from the touch to the fill's right end at the track's middle. Only
            // horizontal bars use it.
            val xValue = (touchDownX - progressRect.right)
            val yValue = (touchDownY - (progressRect.top + (progressRect.height() / 2)))
            val dr = sqrt(xValue * xValue + yValue * yValue)
            thumbHit = orientation == orientationHorizontal && dr < 30
            startProgress = progressValue
         }
         MotionEvent.ACTION_MOVE -> {
            val dx = event.x - touchDownX
            val dy = event.y - touchDownY

            // On a vertical bar, moving up makes dy negative and raises the value: start 0.5,
            // height 400 and dy -100 give 0.75. The offset is divided by the full height, padding
            // included.
            when (orientation) {
               orientationHorizontal -> {
                  touchDownX = event.x
                  touchDownY = event.y

                  // A thumb grab follows the view x over the width. Otherwise half the step is
                  // added to the fill: fill 100, width 400, dx 20 gives 110 / 400 = 0.275.
                  progressValue = if (thumbHit) {
                     event.x / width
                  } else {
                     (progressRect.width() + dx / 2) / width
                  }
               }
               else -> progressValue = startProgress - dy / height
            }

            // Clamping happens before the callback, so listeners only ever see values in 0..1.
            if (progressValue > 1) {
               progressValue = 1F
            } else if (progressValue < 0) {
               progressValue = 0F
            }

            progressCallback?.onProgressChanged(progressValue)
            invalidate()
            return true
         }
         MotionEvent.ACTION_UP,
         MotionEvent.ACTION_CANCEL -> {
            // Clearing userTouching lets the progress setter accept outside values again. The
            // final value goes to onStopTracking, and the redraw below removes the thumb.
            dragging = false
            userTouching = false
            thumbHit = false
            progressCallback?.onStopTracking(progressValue)
         }
      }

      // ACTION_DOWN reaches this point, so the thumb appears as soon as the finger lands; no
      // callback fires on down.
      invalidate()
      return true
   }

   /**
    * This has the same effect as assigning progressCallback, and only the latest callback is kept.
    */
   fun setProgressChangeCallback(callback: ProgressChangeCallback) {
      progressCallback = callback
   }

   interface ProgressChangeCallback {
      /**
       * This method is called whenever the user is moving the seekbar thumb.
       *
       * @param progress    the current progress. Should between [0f, 1f].
       */
      fun onProgressChanged(progress: Float)

      /**
       * This is called when the user stopped dragging the thumb.
       *
       * @param progress    the current progress. Should between [0f, 1f].
       */
      fun onStopTracking(progress: Float)
   }
}
