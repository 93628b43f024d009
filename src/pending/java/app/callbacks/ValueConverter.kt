package app.callbacks

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ads.NativeAdMediumView
import com.dalvevan.lg.remote.databinding.ViewNativeAdMediumBinding
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.yb
import com.chartboost.sdk.internal.clickthrough.b
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.inmobi.media.di
import com.inmobi.media.hi

class ValueConverter(
    val caseId: Int,
) : (Any?) -> Any? {
    /**
     * One-argument conversion chosen by caseId. p1 must have the type its case casts to.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> (p1 as Long).toLong()
        1 -> Unit
        // For example, "42" gives 42, while "3.5", "-1" or a number beyond Int range gives null.
        2 -> {
            val element = p1 as JsonElement
            // Only non-negative numeric primitives are accepted
            element.takeIf { it is JsonPrimitive && it.asJsonPrimitive.isNumber }
                ?.asString
                ?.toIntOrNull()
                ?.takeIf { it >= 0 }
        }

        3 -> {
            val context = p1 as Context
            val adView = NativeAdMediumView(context, null, null)
            // Inflating with attachToParent true places the root inside adView before the binding
            // is stored.
            val binding = ViewNativeAdMediumBinding.inflate(LayoutInflater.from(context), adView, true)
            adView.setBinding(binding)
            // Full width, with height following the content.
            adView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            adView
        }

        4 -> b.c(p1 as Uri)
        5 -> yb.b(p1 as vb)
        6 -> yb.e(p1 as vb)
        7 -> di.a(p1 as String)
        8 -> hi.a("a_i_dep", p1 as String)
        else -> p1 as String
    }
}
