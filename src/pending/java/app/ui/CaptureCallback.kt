/*
 * Implements several unrelated callback interfaces in one class. onResult branches on type, and
 * each other method casts value to what that interface needs. That means an instance works only
 * for the interface its value fits: a FragmentActivity for type 2 results, a CastFragment for
 * other results, and an InputSelectDialog for item clicks. The rest need a PeerConnection for
 * call, a WebViewStartUpCallback for onSuccess and a List for run. A mismatched pairing fails with
 * ClassCastException.
 */
package app.ui

import dramerex.o0O000o_2
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult
import app.lifecycle.ResultCallback
import app.task.CaptureManager
import app.task.CaptureState
import app.task.ScreenPuller
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.common.view.InputSelectDialog
import itemclick.ItemClickListener
import listadapter.QuickListAdapter
import org.webrtc.NativeLifecycleLock
import org.webrtc.PeerConnection
import org.webrtc.RtpSender
import util.Logger

class CaptureCallback(val type: Int, val value: Any) : ItemClickListener, WebViewCompat.WebViewStartUpCallback, ResultCallback, NativeLifecycleLock.NativeCallable, NativeLifecycleLock.NativePointerRunnable {
    override fun onResult(obj: Any?) {
        // Type 2 treats obj as a Boolean permission outcome, and the cast fails on null; every
        // other type notifies the CastFragment without reading obj.
        if (type == 2) {
            SetResultCallback(obj as Boolean)
            return
        }
        (value as CastFragment).onCastResult()
    }

    override fun onItemClick(adapter: QuickListAdapter<*, *>, view: View, position: Int) {
        val dialog = value as InputSelectDialog
        val callback = dialog.inputSelectListener
        // position indexes the dialog adapter's own items, so it must come from that adapter;
        // nothing is sent when inputSelectListener is unset.
        callback?.invoke((dialog.adapter.value as InputSelectDialog.InputAdapter).items[position])
    }

    // Starts screen pulling when a capture is pending and overlays may be drawn
    private fun SetResultCallback(granted: Boolean) {
        // Only a capture already under way, meaning a state other than IDLE, goes further. Overlay
        // permission is read twice, once for the log and once for the decision, and screen pulling
        // starts only when it is granted.
        if (CaptureState.IDLE != CaptureManager.state) {
            val activity = value as FragmentActivity
            Logger.log("CaptureManager", "canDrawOverlays:" + Settings.canDrawOverlays(activity))
            if (Settings.canDrawOverlays(activity)) {
                ScreenPuller.start(activity)
            }
        }
    }

    override fun call(): Any? {
        return PeerConnection.OooOOo(value as PeerConnection)
    }

    override fun onSuccess(result: WebViewStartUpResult) {
        // Reposts onto the main looper, so the wrapped callback is reached from the main thread
        // whatever thread delivered onSuccess; it is handed to o0O000o_2 with type 5 together with
        // the result.
        Handler(Looper.getMainLooper()).post(o0O000o_2(5, value as WebViewCompat.WebViewStartUpCallback, result))
    }

    override fun run(pointer: Long) {
        RtpSender.OooO0oo(value as List<*>, pointer)
    }
}
