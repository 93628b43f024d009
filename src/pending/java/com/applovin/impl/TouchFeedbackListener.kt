package com.applovin.impl

import android.view.MotionEvent
import android.view.View

import uikit.ScaleAnimator

/**
 *  Touch listener.
 *  When mode = 0, the touch is passed to the AppLovin handler,
 *  otherwise the view scales up on press, scales back on release
 *  and is clicked when the release lies inside its bounds.*/
class TouchFeedbackListener(@JvmField val mode: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
       return if (mode == 0) {
           // In mode 0 the result comes from v1, so that handler decides whether the touch is
           // consumed.
           v1.OooOOO0(v, event)
       } else {
           when (event.action) {
               MotionEvent.ACTION_DOWN -> {
                   // v!! throws when the view is null outside mode 0.
                   ScaleAnimator.animate(v!!, 1.0f, 1.05f,
                       200L, null)
               }
               MotionEvent.ACTION_UP -> {
                   ScaleAnimator.animate(v!!, 1.05f, 1.0f,
                       200L, null)

                   // 手指抬起且落点在视图内时，触发一个点击事件
                   val x = event.x.toInt()
                   if (0 <= x && x <= v.width) {
                       val y = event.y.toInt()
                       if (0 <= y && y <= v.height) {
                           // The bounds are inclusive at the edges.
                           if (!v.isClickable) v.performClick()
                       }
                   }
               }
           }
           // Returning false lets the view's own touch handling still receive every event. Actions
           // other than DOWN and UP change nothing here.
           false
       }
    }
}
