package app.dispatch2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import app.ui4.Logger2
import java.util.Timer
import java.util.TimerTask

/**
 * Forces periodic redraws through a tiny overlay view.
 */
@SuppressLint("StaticFieldLeak")
object ScreenPuller {
    private var timer: Timer? = null
    private var running = false
    private var overlayView: TextView? = null
    /**
     * Adds the overlay view and starts the redraw timer.
     */
    @Synchronized
    fun start(context: Context) {
        // Restart when already running
        if (running) {
            // A second start always tears down the previous overlay and timer first, so only one
            // view and one timer exist at a time.
            stop(context)
        }
        try {
            Logger2.log("ScreenPuller", "launch ScreenPuller")
            val wm: WindowManager = (context.getSystemService(Context.WINDOW_SERVICE)) as WindowManager
            val lp = WindowManager.LayoutParams()
            // From API 34 the type is left at the LayoutParams default.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // TYPE phone deprecated at API level 26 use TYPE_APPLICATION_OVERLAY instead
                lp.type =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    } else {
                        WindowManager.LayoutParams.TYPE_PHONE
                    }
            }
            // The overlay neither takes touches nor focus, so input still reaches the windows
            // beneath it.
            lp.flags =
                (WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            lp.format = PixelFormat.TRANSLUCENT
            lp.width = 10
            lp.height = 10
            lp.gravity = Gravity.LEFT or Gravity.TOP
            overlayView = TextView(context)
            // Dummy view for providing draw request with every cycle of scheduler
            wm.addView(overlayView, lp)
            // First pull runs at once, then every 60 ms, about 16 redraw requests per second.
            timer = Timer()
            timer?.schedule(PullTask(), 0, 60)
            // Set only once the view is added and the timer is scheduled; after an exception it
            // stays false and stop does nothing.
            running = true
        } catch (e: Exception) {
            Logger2.log("ScreenPuller", "launch ScreenPuller error " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Removes the overlay view and cancels the redraw timer.
     */
    @Synchronized
    fun stop(context: Context) {
        if (running) {
            try {
                val wm: WindowManager =
                    (context.getSystemService(Context.WINDOW_SERVICE)) as WindowManager
                wm.removeView(overlayView!!)
                timer?.cancel()
                running = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal class PullTask : TimerTask() {
        override fun run() {
            // Runs on the Timer thread. The local copy keeps the null check and the post on the
            // same reference, and post moves the invalidate onto the view's UI thread.
            val view2 = overlayView
            if (view2 != null) {
                view2.post(Invalidator())
            }
        }
    }
    internal class Invalidator : Runnable {
        override fun run() {
            // Does nothing while the field is null.
            overlayView?.invalidate()
        }
    }
}
