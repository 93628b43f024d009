/*
 * Maps one untyped argument to a result by branching on the constructor index, so each instance
 * acts as one fixed conversion. Each branch casts the argument to the type it expects. It then
 * builds a value, restores one from a saved list, passes it to a static call, or returns Unit
 * after the cast alone. A type mismatch throws ClassCastException at the cast, and a missing
 * required list entry throws at its !!.
 */
package app.dispatch4

import android.content.Context
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverMirrorProvider
import com.dalvevan.webmirror.WebRtcEngine
import com.chartboost.sdk.impl.sg_2
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.yb
import com.inmobi.media.Ej
import com.inmobi.media.Mj
import com.inmobi.media.Tf
import com.inmobi.media.pi
import com.inmobi.media.qi
import geometry.Offset
import kotlin.reflect.KClass
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.builtinSerializerOrNull
import kotlinx.serialization.internal.compiledSerializerImpl
import kotlinx.serialization.internal.isInterface
import org.json.JSONObject
import pager.DefaultPagerState
import pager.PagerFunctions
import receivers.ReceiverScope
import remote.market.config.ConfigManager
import saveable.StateMapHolder
import style.TextIndent
import text.LinkAnnotation
import text.Savers
import text.TextLinkStyles
import unit.Dp
import unit.TextUnit

/**
 * Indexes with no branch of their own, including 1 and anything above 18, fall through to the last
 * branch.
 */
class RecordMapper(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (index) {
            0 -> Dp((it as AnimationVector1D).value)
            2 -> {
                // The cast only checks the type; the value itself is ignored.
                it as Long
                Unit
            }
            3 -> {
                // Needs an Int at position 0 and a Float at position 1; the whole list also goes
                // to PagerFunctions along with 0.
                val values = it as List<Any?>
                DefaultPagerState(
                    values[0] as Int,
                    values[1] as Float,
                    PagerFunctions(values, 0),
                )
            }
            4 -> {
                // both components packed into one long, x in the high half
                val ptr = it as AnimationVector2D
                val ptrX = ptr.v1
                val ptrY = ptr.v2
                // Masking y's bits with 0xffffffffL stops a negative y from sign-extending over
                // x's half; for example x = 1.0f and y = 2.0f pack to 0x3F80000040000000.
                Offset((ptrX.toRawBits().toLong() shl 32) or (ptrY.toRawBits().toLong() and 0xffffffffL))
            }
            5 -> RokuReceiverMirrorProvider.onMirrorStateChanged(it as Boolean)
            6 -> WebRtcEngine.onSignalingMessage(it as JSONObject)
            7 -> {
                val list = it as List<Any?>
                val saver = Savers.textUnitSaver
                val first = list[0]
                // Both entries are restored through textUnitSaver; a null entry makes !! throw
                // instead of building a TextIndent.
                val firstLine = (if (first != null) saver.restore.invoke(first) as TextUnit else null)!!
                val second = list[1]
                val restLine = (if (second != null) saver.restore.invoke(second) as TextUnit else null)!!
                TextIndent(firstLine.packedValue, restLine.packedValue)
            }
            8 -> {
                val list = it as List<Any?>
                val url = (list[0] as String?)!!
                val value = list[1]
                // a saved false stands for absent styles
                val styles = if (value != false && value != null) {
                    (Savers.textLinkStylesSaver.restore as (Any) -> Any?).invoke(value) as TextLinkStyles
                } else {
                    null
                }
                LinkAnnotation.Url(url, styles)
            }
            9 -> StateMapHolder(it as Map<*, *>)
            10 -> {
                it as androidx.compose.ui.layout.Placeable.PlacementScope
                Unit
            }
            11 -> ConfigManager.getString(it as String)
            12 -> BannerNativeAd(it as Context)
            13 -> sg_2.OooO0O0(it as Context)
            14 -> yb.n(it as vb)
            15 -> Ej.a(it as Mj)
            16 -> Tf.a(it as Map.Entry<*, *>)
            17 -> pi.a(it as qi)
            18 -> {
                // Tries the compiled serializer first, then the builtin one, and falls back to
                // PolymorphicSerializer only for an interface; any other class with neither gives
                // null.
                val kClass = it as KClass<Any>
                val serializer = kClass.compiledSerializerImpl()
                    ?: kClass.builtinSerializerOrNull()
                    ?: if (kClass.isInterface()) {
                        PolymorphicSerializer(kClass)
                    } else {
                        null
                    }
                if (serializer != null) {
                    // A found serializer is wrapped so that it also accepts null.
                    serializer.nullable
                } else {
                    null
                }
            }
            else -> {
                // A ReceiverScope argument maps to Unit; any other argument throws here.
                it as ReceiverScope
                Unit
            }
        }
    }
}
