/*
 * Keeps a 10 by 10 pixel overlay view in the top-left corner and asks it to redraw about every 60
 * ms. start() adds the view through WindowManager and schedules a Timer whose task posts
 * invalidate() to the view's thread; stop() removes the view, cancels the timer and clears the
 * fields. Both methods are synchronized on the object. viewAdded lets start() tear down an earlier
 * overlay first, and it makes stop() do nothing when no overlay was added.
 */
package com.dalvevan.webmirror

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import java.util.Timer
import java.util.TimerTask
import app.ui4.Logger2 as Logger

@SuppressLint("StaticFieldLeak")
object ScreenPuller {
    private const val TAG = "ScreenPuller"


    private var refreshView: TextView? = null
    private var viewAdded: Boolean = false

    private var refreshTimer: Timer? = null
    private var timerTask: TimerTask? = null

    @Synchronized
    fun start(context: Context) {
        if (viewAdded) {
            stop(context)
        }
        try {
            Logger.instance.d(TAG, "launch ScreenPuller")

            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val params = WindowManager.LayoutParams()
            // From API 34 on the default window type is kept
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Before API 26 the overlay uses TYPE_SYSTEM_ALERT; API 26 to 33 use
                // TYPE_APPLICATION_OVERLAY.
                params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                }
            }
            // The view takes no focus and no touches, so input passes to the windows beneath it.
            params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            params.format = PixelFormat.TRANSLUCENT
            params.width = 10
            params.height = 10
            params.gravity = Gravity.LEFT or Gravity.TOP
            refreshView = TextView(context)
            windowManager.addView(refreshView, params)

            refreshTimer = Timer()
            timerTask = object : TimerTask() {
                override fun run() {
                    // run() executes on the Timer's own thread, so the invalidate is posted to the
                    // view's thread. Once stop() has set refreshView to null, a late tick does
                    // nothing.
                    refreshView?.post(object : Runnable {
                        override fun run() {
                            refreshView?.invalidate()
                        }
                    })
                }
            }

            // Starts with no delay, then repeats with a fixed 60 ms delay between runs.
            refreshTimer?.schedule(timerTask,0,60)

        } catch (e: java.lang.Exception) {
            Logger.instance.d(TAG,"launch ScreenPuller error ${e.message}")
            return
        }
        // viewAdded is set only when every step above finished without an exception.
        viewAdded = true
    }

    @Synchronized
    fun stop(context: Context) {
        if (!viewAdded) return
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.removeView(refreshView)
            refreshTimer?.cancel()
        } catch (e: java.lang.Exception) {
            Logger.instance.d(TAG,"stop ScreenPuller error ${e.message}")
            return
        }
        viewAdded = false
        refreshView = null
        refreshTimer = null
        timerTask= null

    }
}
