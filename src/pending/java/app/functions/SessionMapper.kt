package app.functions

import android.content.Context
import android.util.Log
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.core.CorruptionException
import app.callbacks.TaskRunner
import app.density.DensityLocal
import app.discovery.IotDiscoveryManager
import app.fontspec.FontExtra
import app.fontspec.FontFamilySpec
import app.fontspec.FontLineSpec
import app.fontspec.FontSizeSpec
import app.fontspec.FontStretch
import app.fontspec.FontWeightSpec
import app.fontspec.TextStyleSpec
import app.functions2.FontCache
import app.functions2.FontSlant
import app.functions2.Keyframes
import app.functions2.StyleSavers
import app.cast.compose.TwoWayConverters
import app.locals.ProvidableScope
import app.logging.Logger2
import app.packed.PackedVector
import app.session.SessionBindings
import app.session.SessionHandle
import app.session.SessionRecord
import app.sessionconfig.SessionConfigs
import app.core.DispatchRunnable
import app.units.FontSpec
import app.units.GlyphRange
import iot.discovery.ResolvedDevice

class SessionMapper(
    private val mode: Int,
) : (Any?) -> Any? {
    /**
     * Picks one conversion by mode; each branch casts its input, so a value of another type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? =
        when (mode) {
            // Reverses the packing in SsdpDeviceHandler mode 0: high 32 bits hold the first
            // float's raw bits, low 32 bits the second; 0x3F800000_40000000 gives (1.0f, 2.0f).
            0 -> {
                val encoded = value as PackedVector
                val packed = encoded.value
                val u = packed ushr 32
                val width = java.lang.Float.intBitsToFloat(u.toInt())
                // The mask and toInt keep only the low 32 bits.
                var x = java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt())
                FloatPair(width, x)
            }

            // Returns null when no session is provided, even though context and density were read.
            1 -> {
                val scope = value as ProvidableScope
                val width: Context = scope.`read`(LocalContext)
                val height: FontSpec = scope.`read`(DensityLocal.LocalDensity)
                val device: SessionHandle? = scope.`read`(SessionBindings.LocalSession)
                var record: SessionRecord? = null
                if (device != null) {
                    val width2 = height
                    record =
                        SessionRecord(
                            formatter = width,
                            layoutConfig = width2,
                            profile = device.id,
                            renderer = device.owner,
                        )
                }
                record
            }

            // Every element must restore to a value; a saved false or null reaches the !! and
            // throws.
            2 -> {
                val serialized = value as List<Any>
                serialized.map { item ->
                    // A saved false stands for a missing value.
                    val deserialized: Keyframes.KeyframeValue? =
                        if (item == false || item == null) {
                            null
                        } else {
                            val one = TwoWayConverters.keyframeValueSaver.restore as (Any?) -> Any?
                            one(item) as Keyframes.KeyframeValue?
                        }
                    deserialized!!
                }
            }

            // Reads nine slots in a fixed order that must match the save side; slots 0, 1, 2, 6
            // and 7 are required and throw when null, slots 3, 4, 5 and 8 may be null.
            3 -> {
                val save = value as List<Any?>
                val width = save[0] as TextStyleSpec?
                val metrics = width!!
                val width2 = save[1] as FontFamilySpec?
                val type = width2!!
                val width3 = save[2]
                val deserialized2: GlyphRange? =
                    if (width3 == null) {
                        null
                    } else {
                        TwoWayConverters.glyphRangeSaver.restore(width3) as GlyphRange?
                    }
                val res = deserialized2!!
                val width4 = save[3]
                val transform =
                    if (width4 != false &&
                        width4 !=
                        null
                    ) {
                        val three = TwoWayConverters.fontStretchSaver.restore as (Any?) -> Any?
                        three(width4) as FontStretch?
                    } else {
                        null
                    }
                val width5 = save[4]
                val mod =
                    if (width5 != false &&
                        width5 !=
                        null
                    ) {
                        val four = StyleSavers.fontSlantSaver.restore as (Any?) -> Any?
                        four(width5) as FontSlant?
                    } else {
                        null
                    }
                val width6 = save[5]
                val align =
                    if (width6 != false &&
                        width6 !=
                        null
                    ) {
                        val five = TwoWayConverters.fontWeightSaver.restore as (Any?) -> Any?
                        five(width6) as FontWeightSpec?
                    } else {
                        null
                    }
                val width7 = save[6]
                val direction =
                    if (width7 != false &&
                        width7 !=
                        null
                    ) {
                        val six = StyleSavers.fontSizeSaver.restore as (Any?) -> Any?
                        six(width7) as FontSizeSpec?
                    } else {
                        null
                    }
                val size = direction!!
                val width8 = save[7]
                // This slot is cast as is, not passed through a saver.
                val sync = width8 as FontLineSpec?
                val rate = sync!!
                val width9 = save[8]
                val gap =
                    if (width9 != false &&
                        width9 !=
                        null
                    ) {
                        val seven = StyleSavers.fontExtraSaver.restore as (Any?) -> Any?
                        seven(width9) as FontExtra?
                    } else {
                        null
                    }
                FontCache(
                    metrics.value,
                    type.value,
                    res.value,
                    transform,
                    mod,
                    align,
                    size.value,
                    rate.value,
                    gap,
                )
            }

            // Runs the task on the discovery worker thread, or drops it when no worker exists.
            4 -> {
                val resultBean = value as ResolvedDevice
                val task = TaskRunner(2, resultBean)
                val handler = IotDiscoveryManager.workerHandler
                // Runs the task on the discovery worker thread, directly when already there.
                if (handler == null) {
                    // The task is not queued for later; it never runs.
                    Logger2.warn("IotDiscovery", "runOnWorker ignored: not initialized")
                } else if (handler.looper.thread == Thread.currentThread()) {
                    // Already on the worker thread, so the task finishes before this branch
                    // returns.
                    task.invoke()
                } else {
                    handler.post(DispatchRunnable(2, task))
                }
                Unit
            }

            else -> {
                // A corrupt store is logged and replaced by the default configs as the result.
                val entity = value as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", entity)
                SessionConfigs.defaultConfigs
            }
        }
}
