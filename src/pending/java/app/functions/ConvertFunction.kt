/*
 * Maps one argument to a result chosen by selector, with one branch for each selector from 0 to 10
 * and a final branch for every other value. Each branch casts argument to the type it needs, so a
 * wrong type throws ClassCastException. Results include Unit, a list of styled ranges, a packed
 * coordinate, a text, a config map and whatever the called helper returns.
 */
package app.functions

import OooOoO.OooOOo_2
import OooOoO.OoooOoo_2
import OooOoO.o000000_2
import com.dalvevan.webmirror.WebRtcEngine
import com.chartboost.sdk.impl.j2
import com.chartboost.sdk.impl.uj
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.xl
import com.chartboost.sdk.impl.yb
import com.inmobi.media.Ej
import org.json.JSONObject
import org.webrtc.VideoCodecInfo
import remote.market.config.ConfigManager
import remote.market.config.ConfigValue

class ConvertFunction(@JvmField val selector: Int) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (selector) {
            0 -> {
                // Forces the lazy in o000000_2.OooO0O0 and passes it the argument along with
                // o000000_2.OooO00o; the result is dropped.
                val value = argument as OoooOoo_2
                ((o000000_2.OooO0O0 as Lazy<*>).value as o00o0O.OooOOo0_2).OooO0OO(value, o000000_2.OooO00o, null)
                return Unit
            }
            1 -> {
                val range = argument as app.cast.compose.OooO0OO_2.OooO0OO_3<*>
                val item = range.OooO00o
                if (item is app.cast.compose.OooOO0O_2) {
                    val styles = item.OooO00o()
                    // If the item has a style object with any of its four fields set, the range is
                    // kept and a second range over the same bounds is added. That range is styled
                    // with OooO00o, or with a new Oooo_2 when OooO00o is null.
                    if (styles != null && (styles.OooO00o != null || styles.OooO0O0 != null || styles.OooO0OO != null
                                || styles.OooO0Oo != null)
                    ) {
                        val linkStyles = (range.OooO00o as app.cast.compose.OooOO0O_2).OooO00o()
                        val style = linkStyles?.OooO00o ?: app.cast.compose.Oooo_2()
                        // Keep the link and add a range carrying its style.
                        return Oooo00o.oo000o_2.OooO0oO(
                            arrayOf<app.cast.compose.OooO0OO_2.OooO0OO_3<*>>(
                                range,
                                app.cast.compose.OooO0OO_2.OooO0OO_3(range.OooO0O0, range.OooO0OO, style)
                            )
                        )
                    }
                }
                return Oooo00o.oo000o_2.OooO0oO(arrayOf<app.cast.compose.OooO0OO_2.OooO0OO_3<*>>(range))
            }
            2 -> {
                val point = argument as OooOOo_2
                val x = point.OooO00o
                val y = point.OooO0O0
                // Packs x into the high and y into the low 32 bits.
                val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                return o0OOO0o.OooO0O0_2(packed)
            }
            3 -> return WebRtcEngine.mapCodecInfo(argument as VideoCodecInfo)
            4 -> {
                val range = argument as app.cast.compose.OooOOOo_2
                return Oooo00o.OooO00o_2.OooO00o(
                    StringBuilder("[").append(range.OooO0O0).append(", "),
                    range.OooO0OO, ')'
                )
            }
            5 -> {
                val keys = argument as Set<*>
                val activeSnapshot: Map<String, ConfigValue> = ConfigManager.activeSnapshot
                // An empty snapshot after a successful update is still used, so each key then maps
                // to null rather than to its default; keys must be Strings.
                if (activeSnapshot.isEmpty() && !ConfigManager.isConfigUpdateSuccess) {
                    val defaultConfigSnapshot: Map<String, String> = ConfigManager.defaultConfigSnapshot
                    return keys.associateWith { key -> defaultConfigSnapshot[key as String] }
                } else {
                    return keys.associateWith { key -> activeSnapshot[key as String]?.stringValue }
                }
            }
            // Selectors 6 to 10 cast the argument and return the helper's result unchanged.
            6 -> return uj.b(argument as j2)
            7 -> return xl.a.a(argument as String)
            8 -> return yb.f(argument as vb)
            9 -> return yb.c(argument as vb)
            10 -> return Ej.a(argument as JSONObject)
            else -> {
                // The helper writes the key into the builder, and then ':' and the value's text
                // are appended.
                val (key, value) = argument as Map.Entry<String, oO0OoooO.OooO_2>
                val builder = StringBuilder()
                oOo00ooO.Oooo0oo_2.OooO00o(key, builder)
                return builder.append(':').append(value).toString()
            }
        }
    }
}
