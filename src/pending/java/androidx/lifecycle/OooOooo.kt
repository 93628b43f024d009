/*
 * Acts as a single process-wide lifecycle owner that counts started and resumed activities and
 * reports them through its LifecycleRegistry. OooO0O0_2.OooO0O0 must run first: it creates the
 * handler, sends ON_CREATE and registers activity callbacks on the application. The first
 * zero-to-one transitions of the counters emit ON_START and ON_RESUME once each. A later return to
 * one resumed activity instead cancels the pending OooOooO runnable on the handler.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler

class OooOooo : LifecycleOwner {
    // number of started activities
    @JvmField
    var OooOo = 0

    // number of resumed activities
    @JvmField
    var OooOoO0 = 0

    /**
     * Set only by OooO0O0_2.OooO0O0; OooO00o dereferences it with !!, so a repeat resume before
     * that setup throws.
     */
    @JvmField
    var OooOoo0: Handler? = null

    // ON_RESUME has not been sent yet
    @JvmField
    var OooOoO = true

    // ON_START has not been sent yet
    @JvmField
    var OooOoOO = true

    @JvmField
    val OooOoo = LifecycleRegistry(this, true)

    /**
     * Runnable that OooO00o removes from the handler when a resume follows the first one.
     */
    @JvmField
    val OooOooO = OooOooO_2(this, 0)

    @JvmField
    val OooOooo_2 = object {
        fun OooO00o() {
            this@OooOooo.OooO00o()
        }

        // ON_START is sent only when the started count reaches 1 and the flag is still set, so a
        // second 0→1 sends nothing.
        fun OooO0O0() {
            OooOo++
            if (OooOo == 1 && OooOoOO) {
                OooOoo.handleLifecycleEvent(Lifecycle.Event.ON_START)
                OooOoOO = false
            }
        }
    }

    fun OooO00o() {
        OooOoO0++
        if (OooOoO0 == 1) {
            if (OooOoO) {
                OooOoo.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                OooOoO = false
            } else {
                OooOoo0!!.removeCallbacks(OooOooO)
            }
        }
    }

    override val lifecycle: Lifecycle
        get() = OooOoo

    object OooO00o_2 {
        @JvmStatic
        fun OooO00o(activity: Activity, callback: Oooo000_2.OooO00o) {
            activity.registerActivityLifecycleCallbacks(callback)
        }
    }

    object OooO0O0_2 {
        @JvmStatic
        fun OooO00o(): OooOooo = OooOooo.Oooo000

        @JvmStatic
        fun OooO0O0(context: Context) {
            val owner = OooOooo.Oooo000
            // Handler() binds to the calling thread's Looper, so this setup must run on a thread
            // that has one, such as the main thread.
            owner.OooOoo0 = Handler()
            owner.OooOoo.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            val applicationContext = context.applicationContext
            (applicationContext as Application).registerActivityLifecycleCallbacks(Oooo000_2(owner))
        }
    }

    companion object {
        /**
         * The one owner that OooO0O0_2 configures and returns; setup mutates this shared instance.
         */
        @JvmField
        val Oooo000 = OooOooo()
    }
}
