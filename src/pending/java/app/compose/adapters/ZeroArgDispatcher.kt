/*
 * Lambda that takes no arguments and picks one of ten actions by kind, casting its two captured
 * values to the types that action needs. Kind 0 builds an IndicationNode with no flags. Kind 1
 * runs a named data builder and returns the BuiltData the callback stored. Kinds 2 to 8 forward
 * both values to imported helpers or to a text-menu callback. Any other kind maps each alternative
 * JSON name of a serial descriptor to its element index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.adapters

import android.content.Context
import android.view.View
import app.compat.DataBuilderHost
import app.compat.SelectorFunctionOne
import app.data.BuiltData
import app.functions.ActionDispatcher
import app.request.DataRequest
import app.serialization.DescriptorHelper
import app.service.TextContextMenuData
import app.state.IndexedObject
import app.state.StateProvider
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.callbacks.BannerCallback
import com.chartboost.sdk.impl.d2
import com.chartboost.sdk.impl.ki
import com.chartboost.sdk.impl.m1
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.s1
import com.chartboost.sdk.impl.t7
import com.chartboost.sdk.impl.yf
import com.inmobi.media.Gp
import com.inmobi.media.Hp
import com.inmobi.media.l
import com.inmobi.media.r
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonException
import org.json.JSONObject

class ZeroArgDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : () -> Any? {

    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val holder = second as IndexedObject
                val provider = first as StateProvider
                IndicationNode(provider, emptyMap(), holder)
            }
            1 -> {
                val host = first as DataBuilderHost
                val input = host.input
                val request = second as DataRequest
                val requestAction = ActionDispatcher(2, request)
                // The result comes back through resultRef, so it must be filled by the time run
                // returns; otherwise the check below throws.
                val resultRef = Ref.ObjectRef<Any?>()
                val capture = SelectorFunctionOne(0, resultRef, requestAction)
                host.runner.run("dataBuilder", input, capture)
                val result = resultRef.element
                if (result == null) {
                    // This call always throws, naming the property result; the
                    // NullPointerException after it is not reached.
                    Intrinsics.throwUninitializedPropertyAccessException("result")
                    throw NullPointerException()
                }
                // If the runner stored any other type, this cast throws ClassCastException.
                result as BuiltData
            }
            // Kinds 2 through 8 return whatever the called helper returns.
            2 -> d2.a(first as BannerCallback, second as Banner)
            3 -> od.f(first as od, second as JSONObject)
            4 -> s1.b(first as t7, second as s1)
            5 -> yf.a(first as m1, second as ki)
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = first as (TextContextMenuData) -> Any?
                callback.invoke(second as TextContextMenuData)
                // Kind 6 drops the callback's result and returns Unit.
                Unit
            }
            7 -> Hp.a(first as View, second as Gp)
            8 -> r.a(first as Context, second as l)
            else -> {
                // LinkedHashMap keeps names in the order elements and their names are visited.
                val map = LinkedHashMap<String, Int>()
                val json = second as Json
                val descriptor = first as SerialDescriptor
                // The descriptor is checked against json before any element is scanned.
                DescriptorHelper.checkDescriptor(descriptor, json)
                val elementsCount = descriptor.elementsCount
                for (i in 0 until elementsCount) {
                    // singleOrNull returns null both when an element has no JsonNames and when it
                    // has more than one, so such elements add no names.
                    val jsonNames = descriptor.getElementAnnotations(i)
                        .filterIsInstance<JsonNames>()
                        .singleOrNull()
                    if (jsonNames != null) {
                        for (name in jsonNames.names) {
                            val entity = if (descriptor.kind == SerialKind.ENUM) {
                                "enum value"
                            } else {
                                "property"
                            }
                            // Any name seen before throws, even when it repeats within the same
                            // element. For example, 'id' on elements 0 and 2 reports element 2
                            // against element 0.
                            if (map.containsKey(name)) {
                                val message = "The suggested name '" + name + "' for " + entity + " " +
                                    descriptor.getElementName(i) + " is already one of the names for " + entity +
                                    " " + descriptor.getElementName(map.getValue(name)) + " in " + descriptor
                                throw JsonException(message)
                            }
                            map[name] = i
                        }
                    }
                }
                // When no element declares names, a shared empty map is returned instead of the
                // empty LinkedHashMap.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
        }
    }
}
