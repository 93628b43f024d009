/*
 * Dispatches a click on an integer fixed at construction and casts the held object to the type
 * that branch expects, so a mismatched pair throws ClassCastException. Branch 1 calls the update
 * dialog's OooO0oO and then its optional listener. The last branch validates the date simulator's
 * input and shows a toast when the text does not parse.
 */
package com.mbridge.msdk.config.dynamic.baseview

import kotlin.jvm.functions.Function1
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.dalvevan.lg.remote.presentation.common.view.UpdateDialog
import com.chartboost.sdk.impl.vl
import com.inmobi.media.oi
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import profile.ProfileListenerRegistry
import remote.common.tester.datesimulator.DateSimulatorDialog

class OooO0o0_2(
    @JvmField val Oooo0O0: Int,
    @JvmField val Oooo0OO: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (Oooo0O0) {
            0 -> ComponentInduceClickView.OooO00o(Oooo0OO as ComponentInduceClickView, view)
            1 -> {
                val dialog = Oooo0OO as UpdateDialog
                dialog.OooO0oO()
                dialog.listener?.invoke()
            }
            2 -> androidx.media3.ui.OooO0OO_2.OooO00o(Oooo0OO as androidx.media3.ui.OooO0OO_2)
            3 -> vl.a(Oooo0OO as vl, view)
            4 -> (Oooo0OO as ProfileListenerRegistry).handleClick()
            5 -> oi.e(Oooo0OO as Function1, view)
            else -> {
                val dialog = Oooo0OO as DateSimulatorDialog
                // Any null link in the binding chain yields an empty string rather than null.
                val input = dialog.binding?.etDate?.text?.toString()?.trim().orEmpty()
                // Empty input skips validation entirely and goes straight to the throw below.
                if (input.isNotEmpty()) {
                    var timestamp = -1L
                    if (!TextUtils.isEmpty(input)) {
                        try {
                            // SimpleDateFormat is lenient by default, so 2024/13/40 rolls over
                            // into a later date instead of failing, while text like abc throws
                            // ParseException and leaves -1.
                            timestamp = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).parse(input).time
                        } catch (e: ParseException) {
                            // invalid date, timestamp stays -1
                        }
                    }
                    // A valid date before 1970, such as 1969/12/31, also gives negative
                    // milliseconds and is rejected here.
                    if (timestamp < 0L) {
                        // The toast is followed by a return, so bad input ends the click here and
                        // never reaches the throw.
                        Toast.makeText(dialog.requireContext(), "格式无效，请使用 yyyy/MM/dd，如 2026/10/21", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                // spUtils is an uninitialized lateinit at this point, so saving always fails
                throw UninitializedPropertyAccessException("lateinit property spUtils has not been initialized")
            }
        }
    }
}
