/*
 * Implements several callback interfaces and casts target to the type each callback needs. An
 * instance therefore works only for the callbacks that match what it was built with; any other
 * call fails with ClassCastException.
 */
package app.ui.splash

import android.content.Context
import android.view.View
import com.dalvevan.lg.remote.presentation.shell.TransparentStatusBarBindingActivity
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonIOException
import o000OoOo.OooOo0O_2
import o000OoOo.OoooOo0_2
import o0o0OO0o.OooO0o0_2
import o0o0OO0o.OooOOo_2
import o0o0OO0o.OooOOoo_2
import firebase.messaging.internal.OooOo0o_2
import o0oOooo.OooOO0_2

/**
 * Shared callback object; [target] is the activity, messaging instance, qualifier or message
 * that the invoked callback works on.
 */
class ActivityCallbacks(val target: Any) : OooOo0O_2, OooO0o0_2,
  OnSuccessListener<Any?>, OooOO0_2 {
  override fun OooO00o(
    container: OooOOoo_2
  ): Any {
    // Builds an o0oOo00O.OooO0Oo_2 from values the container looks up by class, with target
    // supplying the final executor argument.
    return o0oOo00O.OooO0Oo_2(
      container.OooO00o(Context::class.java),
      container.OooO00o(oO0Oo.OooO0o0_2::class.java).OooO0Oo(),
      container.OooO0OO(OooOOo_2.OooO00o(o0oOo00O.OooO0o0_2::class.java)),
      container.OooO0o0(o0oOoOO0.OooO0oO_2::class.java),
      container.OooO0oO(target as OooOOo_2<java.util.concurrent.Executor>)
    )
  }

  override fun OooO0o(
    view: View,
    insets: OoooOo0_2
  ): OoooOo0_2 {
    val statusBarInsets = insets.OooO00o.OooO0oO(7)
    (target as TransparentStatusBarBindingActivity).applyInsets(statusBarInsets)
    // The same insets object that came in is returned, after the activity has been given the value
    // extracted from it.
    return insets
  }

  /**
   * Never returns: it throws a JsonIOException whose message is target, which must be a String.
   */
  override fun OooO0oO(): Any =
    throw JsonIOException(target as String)

  override fun onSuccess(result: Any?) {
    // The result is cast before the null check, and target is cast as well, so even a null result
    // requires target to be a FirebaseMessaging.
    val message = result as CloudMessage?
    val firebaseMessaging = target as FirebaseMessaging
    // Only a non-null message is passed on, and OooO0o0 runs after OooOo0o_2.OooO0O0 has received
    // the message's Oooo0O0 value.
    if (message != null) {
      OooOo0o_2.OooO0O0(message.Oooo0O0)
      firebaseMessaging.OooO0o0()
    }
  }
}
