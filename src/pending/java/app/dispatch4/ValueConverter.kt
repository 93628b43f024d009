/*
 * Another selector-dispatched single-argument function: the integer chosen at construction picks
 * one branch for every call, and each branch casts its argument to that branch's type. The
 * branches unpack or pack two floats held in a Long, test a pointer event's type, map a device's
 * resolved brand to a small integer, or test for null. Any selector above 9 shows a debug dialog.
 */
package app.dispatch4

import app.devices.resolveBrand
import androidx.fragment.app.FragmentActivity
import app.dispatch6.TextValue
import app.geometry.LongValue
import app.pointer.PointerEvent
import app.textfield.TextFieldValue
import app.unit.PackedOffset
import com.chartboost.sdk.impl.ba
import com.chartboost.sdk.impl.da
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.yb
import com.inmobi.media.Tg
import device.model.DeviceItem
import remote.common.tester.ui.LogSettingsDebugDialog
import java.lang.ref.WeakReference

class ValueConverter(
    @JvmField val selector: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> {
                val packed = (p1 as PackedOffset).packed
                // Reverses the packing: the high 32 bits become the first float and the low 32
                // bits the second.
                val high = Float.fromBits((packed shr 32).toInt())
                val low = Float.fromBits((packed and 0xFFFFFFFF).toInt())
                AdEventNames(high, low)
            }

            1 -> (p1 as PointerEvent).type != 2
            2 -> Unit.also { (p1 as TextFieldValue) }
            // false stands for the unset value: two packed NaN floats
            3 -> if (p1 == false) {
                LongValue(9205357640488583168L)
            } else {
                val array = p1 as List<Float>
                val high = array[0]
                val low = array[1]
                // Masking the low float's bits keeps sign extension out of the high half.
                val packed = (high.toRawBits().toLong() shl 32) or (low.toRawBits().toLong() and 0xFFFFFFFFL)
                LongValue(packed)
            }

            4 -> TextValue(p1 as String)
            5 -> {
                val model = p1 as DeviceItem
                // Maps the brand ordinal to an index. For example, ordinal 4 gives 6, and ordinal
                // 12 or any ordinal above 13 gives 9.
                when (resolveBrand(model).ordinal) {
                    0, 6 -> 2
                    1, 7, 13 -> 3
                    2 -> 1
                    3, 8 -> 0
                    4 -> 6
                    5 -> 8
                    9 -> 7
                    10 -> 4
                    11 -> 5
                    else -> 9
                }
            }

            6 -> ba.a(p1 as da)
            7 -> yb.o(p1 as vb)
            8 -> Tg.a(p1 as WeakReference<*>)
            9 -> p1 == null
            else -> {
                val host = p1 as FragmentActivity
                val dialog = LogSettingsDebugDialog()
                // Attaches the dialog through the activity's support fragment manager under this
                // tag. show returns Unit, so this branch yields Unit.
                dialog.show(host.supportFragmentManager, "LogSettingsDebugDialog")
            }
        }
    }
}
