/*
 * Implements a single-argument function whose behaviour is fixed by the selector given at
 * construction, so one class serves many unrelated conversions and callbacks. Each call casts its
 * argument to the type its branch expects, so a wrong argument type throws ClassCastException.
 * Some branches build values (a packed size, a range label, a list of entries, a Config), while
 * others only cast or cause a side effect and return Unit. Any selector outside 0 to 12 falls
 * through to the JSONObject branch.
 */
package app.dispatch4

import app.device.DeviceEvent
import app.dispatch6.Config
import app.dispatch6.Converters
import app.dispatch6.Item
import app.dispatch6.Range
import app.dispatch6.Shape
import app.dispatch6.ShapeConverters
import app.geometry.PackedSize
import app.remote2.FireTvController
import app.sort.RequestSink
import app.ui2.UiComponents
import app.unit.PackedUnit
import androidx.compose.ui.layout.Placeable
import com.dalvevan.webmirror.WebRtcSignalingServer
import com.chartboost.sdk.impl.le
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.vj
import com.chartboost.sdk.impl.yb
import com.chartboost.sdk.internal.vast.MediaFile
import com.inmobi.media.Ej
import app.graphics.GraphicsLayerScope
import app.media.Bitrate
import app.media.Channel
import app.media.Codec
import app.media.Format
import app.media.Level
import app.media.Profile
import app.media.Region
import app.ads.AdEvent
import org.json.JSONObject

class ModelConverter(
    @JvmField val selector: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> {
                val packedInt = p1 as AdEventNames
                // Puts x's raw float bits in the high 32 bits and y's in the low 32. Masking y
                // with 0xFFFFFFFF stops sign extension of a negative bit pattern from overwriting
                // the bits of x.
                val packed = (packedInt.x.toRawBits().toLong() shl 32) or (packedInt.y.toRawBits().toLong() and 0xFFFFFFFFL)
                PackedSize(packed)
            }
            // Only the cast runs here, so the branch checks the argument's type and returns Unit.
            1 -> Unit.also { (p1 as Placeable.OooO00o_2) }
            2 -> Unit.also { (p1 as RequestSink) }
            3 -> WebRtcSignalingServer.transformFmtpLine(p1 as String)
            4 -> {
                // Renders a half-open interval, so start 2 and end 5 give "[2, 5)".
                val item = p1 as Range
                "[" + item.start + ", " + item.end + ")"
            }
            5 -> {
                val list = p1 as List<*>
                val size = list.count()
                val newList = ArrayList<Item.Entry>(size)
                for (index in 0 until size) {
                    val item = list[index]
                    // Elements are converted in order. A false or null element turns into null,
                    // and the !! then throws NullPointerException, so the list must hold no such
                    // elements.
                    newList.add(
                        (if (item == false || item == null) null else
                                Converters.itemConverter.storage(item) as Item.Entry)!!
                    )
                }
                newList
            }
            6 -> {
                val row = p1 as List<Any?>
                // Row positions are fixed. Indices 0, 1 and 7 are cast directly, and levels 2 and
                // 6 must convert to non-null or !! throws. Indices 3, 4, 5 and 8 become null when
                // the cell is null or false.
                Config(
                    codec = (row[0] as Codec).value,
                    profile = (row[1] as Profile).value,
                    level = (row[2]?.let { Converters.rangeSerializer.serializer(it) } as PackedUnit?)!!.value,
                    framerate = row[3]?.takeIf { it != false }?.let {
                        Converters.modelSerializer.storage(it) as Region
                    },
                    height = row[4]?.takeIf { it != false }?.let {
                        ShapeConverters.shape.storage(it) as Shape
                    },
                    width = row[5]?.takeIf { it != false }?.let {
                        Converters.extraConverter.storage(it) as Level
                    },
                    aspect = row[6]?.takeIf { it != false }?.let { value -> ShapeConverters.tint.storage(value) as Format }!!.value,
                    sampling = (row[7] as Channel).value,
                    bitrate = row[8]?.takeIf { it != false }?.let {
                        ShapeConverters.size.storage(it) as Bitrate
                    }
                )
            }
            7 -> p1 as UiComponents.Element
            // Turns off clipping on the graphics layer and returns Unit.
            8 -> Unit.also { (p1 as GraphicsLayerScope).clip = false }
            9 -> le.a(p1 as AdEvent)
            10 -> vj.a(p1 as MediaFile)
            11 -> yb.a(p1 as vb)
            12 -> {
                val event = p1 as DeviceEvent.ConnectCommand
                // Wraps the connect command as a custom channel-list event. If no listener is set,
                // the safe call skips posting and the branch still returns Unit.
                FireTvController.listener?.postEvent(
                    DeviceEvent(
                        type = DeviceEvent.EventType.DEVICE_CUSTOM_EVENT,
                        key = DeviceEvent.EventKey.CHANNEL_LIST,
                        data = event
                    )
                )
                Unit
            }
            else -> Ej.a(p1 as JSONObject)
        }
    }
}
