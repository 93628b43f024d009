/*
 * Keeps a 10×10 transparent overlay TextView on screen and forces it to redraw continuously: a
 * Timer fires every 60 ms and posts an invalidate onto the view's own thread. start and stop are
 * synchronized on this object and share running, timer and view. start first tears down any active
 * overlay. running becomes true only after the view is added and the timer is scheduled.
 */
package app.task

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.TextView
import app.ui4.Logger2
import java.util.Timer
import java.util.TimerTask

@SuppressLint("StaticFieldLeak")
object ScreenPuller {
    var running = false
    var timer: Timer? = null
    var view: TextView? = null

    /**
     * 启动视图，不断自刷新
     */
    @Synchronized
    fun start(context: Context) {
        // Stopping first removes the old view and cancels the old timer, because both references
        // are about to be overwritten and could no longer be reached to clean them up.
        if (running) {
            stop(context)
        }
        try {
            Logger2.instance.logDebug(
                "ScreenPuller",
                "launch ScreenPuller",
            )
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val lp = LayoutParams()
            // From API 34 up no type is set, so the window keeps LayoutParams' default type; below
            // that, API 26+ uses the application overlay type and older versions use system alert.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    lp.type = LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    lp.type = LayoutParams.TYPE_SYSTEM_ALERT
                }
            }
            // The overlay never takes touches or focus, so it does not get in the way of input to
            // other windows.
            lp.flags =
                LayoutParams.FLAG_NOT_TOUCHABLE or LayoutParams.FLAG_NOT_FOCUSABLE
            lp.format = PixelFormat.TRANSLUCENT
            lp.width = 10
            lp.height = 10
            lp.gravity = Gravity.LEFT or Gravity.TOP
            view = TextView(context)
            wm.addView(view, lp)
            timer = Timer()
            timer?.schedule(PullTask(), 0, 60)
        } catch (e: Exception) {
            Logger2.instance.logDebug(
                "ScreenPuller",
                "launch ScreenPuller error ${e.message}",
            )
            e.printStackTrace()
            return
        }
        running = true
    }

    /**
     * 停止视图，不再自刷新
     */
    @Synchronized
    fun stop(context: Context) {
        if (running) {
            try {
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                wm.removeView(view)
                timer?.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
                // If removal or cancel throws, running stays true, so a later stop call tries
                // again.
                return
            }
            running = false
        }
    }

    private class PullTask : TimerTask() {
        override fun run() {
            // The timer runs on its own thread, so the redraw is posted to the view's thread
            // rather than done here.
            view?.post(InvalidateTask)
        }
    }

    /**
     * 不断重绘
     */
    private object InvalidateTask : Runnable {
        override fun run() {
            view?.invalidate()
        }
    }
}
