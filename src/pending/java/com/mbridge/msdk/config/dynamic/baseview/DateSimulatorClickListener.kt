/*
 * Handles a click by choosing an action from the integer type and casting the target to what that
 * action expects. Types 0 to 3 pass the click and view on to other handlers. The last case reads a
 * date typed into the date simulator dialog's binding and checks that it parses as yyyy/MM/dd
 * before going on.
 */
package com.mbridge.msdk.config.dynamic.baseview

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.inmobi.media.ClickCallbackDispatcher
import com.inmobi.media.ClickableAdView
import com.vungle.ads.internal.AdClickTarget
import com.vungle.ads.internal.ui.view.ViewClickHandler
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Intrinsics
import remote.common.tester.datesimulator.DateSimulatorDialog

class DateSimulatorClickListener(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> ComponentHorizontalScrollView.handleClick(target as ComponentHorizontalScrollView, view)
            1 -> ClickableAdView.onViewClick(target as ClickableAdView, view)
            2 -> ClickCallbackDispatcher.dispatchClick(target as Function1<*, *>, view)
            3 -> ViewClickHandler.onClick(target as AdClickTarget, view)
            else -> {
                val dialog = target as DateSimulatorDialog
                val binding = dialog.binding

                val str = binding?.etDate?.text?.toString()
                // A missing binding, field or text gives an empty string, which skips the date
                // check altogether.
                val parsedStr = str?.trim() ?: ""

                if (parsedStr.isNotEmpty()) {
                    // -1L marks a failed parse. For example "abc" throws ParseException and stays
                    // -1, while "2024/05/01" parses to positive epoch milliseconds and passes the
                    // check.
                    var parsedTime = -1L
                    if (!TextUtils.isEmpty(parsedStr)) {
                        try {
                            parsedTime = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).parse(parsedStr).time
                        } catch (e: ParseException) {
                            // an unparsable date keeps -1L
                        }
                    }
                    // A date before 1970 parses to a negative time, so it is rejected the same way
                    // as text that cannot be parsed.
                    if (parsedTime < 0) {
                        Toast.makeText(dialog.requireContext(), "\u683c\u5f0f\u65e0\u6548\uff0c\u8bf7\u4f7f\u7528 yyyy/MM/dd\uff0c\u5982 2026/10/21", Toast.LENGTH_SHORT).show()
                        // Returning here ends the click with no further action after the short
                        // toast.
                        return
                    }
                }

                // spUtils is never initialized, so this path always fails here.
                Intrinsics.throwUninitializedPropertyAccessException("spUtils")
            }
        }
    }
}
