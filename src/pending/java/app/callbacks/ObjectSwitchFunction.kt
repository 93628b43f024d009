package app.callbacks

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.ui.text.TextLayoutResult
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd
import com.chartboost.sdk.impl.s7
import com.chartboost.sdk.impl.u4
import com.chartboost.sdk.impl.v2
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.yb
import com.chartboost.sdk.internal.interruption.InterruptionController
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.inmobi.media.Fh
import paywall.RemoteFlags
import java.lang.ref.WeakReference

/**
 * Fonction à un argument dont le comportement dépend de [kind].
 */
@Suppress("UNCHECKED_CAST")
internal class ObjectSwitchFunction(
    val kind: Int
) : (Any?) -> Any? {

    /**
     * This constructor always selects kind 3, and the RemoteFlags argument is not stored.
     */
    constructor(valueReader: RemoteFlags) : this(3)

    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            // The cast throws ClassCastException for any other type; otherwise the layout result
            // is ignored and Unit is returned.
            argument as TextLayoutResult
            Unit
        }
        1 -> InterruptionController.c.a(argument as WeakReference<Activity>)
        2 -> {
            val cardId = argument as Int
            cardId
        }
        // Any element that is not an array yields null, the same result as an array with an
        // unreadable entry.
        3 -> {
            val element = argument as JsonElement
            if (element is JsonArray) {
                // Un tableau n'est lu que si chacun de ses éléments est lisible.
                if (element.asJsonArray.all { RemoteFlags.readElement(it) != null }) {
                    val list = element.asJsonArray.map { it.Oooo0O0() }
                    // Converting to a set drops duplicate entries. An empty array passes the check
                    // and gives an empty set, not null.
                    list.toSet()
                } else {
                    null
                }
            } else {
                null
            }
        }
        4 -> throw NullPointerException()
        5 -> s7.b(argument as StackTraceElement)
        6 -> u4.a(argument as View)
        7 -> v2.a(argument as String)
        8 -> yb.i(argument as vb)
        9 -> {
            val context = argument as Context
            BannerNativeAd(context, null, 6)
        }
        else -> Fh.a(argument as String)
    }
}
