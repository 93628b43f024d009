/*
 * Wraps a single untyped target and serves whichever interface a caller uses it through. A zzht
 * logger backs OooO00o, a String backs the remote accept call, and an array of VectorElementSpec
 * backs get. Each method casts target to its own type, so only the methods matching the
 * constructor used can run without a ClassCastException.
 */
package app.functions

import analytics.AnalyticsComponent
import android.os.RemoteException
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.location.zzbg
import com.google.android.gms.internal.measurement.o000o0o_2
import com.google.android.gms.internal.measurement.zzbn
import com.google.android.gms.internal.measurement.zzkk
import com.google.android.gms.internal.measurement.zzkt
import com.google.android.gms.internal.measurement.zzku
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.measurement.internal.zzgs
import com.google.android.gms.measurement.internal.zzht
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.tasks.TaskCompletionSource

class ServiceWrapper(
    @JvmField val target: Any,
) : FloatSpecs,
    RemoteCall<Api.AnyClient, Any?>,
    zzbg,
    zzr {

    constructor(logger: zzht) : this(logger as Any)

    // One spec per vector element, each built from the two shared values and that element
    constructor(first: Float, second: Float, thresholds: AnimationVector) : this(
        Array(thresholds.size) { index -> VectorElementSpec(first, second, thresholds.get(index)) }
    )

    override fun OooO00o(priority: Int, section: String, parts: List<Any?>, isError: Boolean, isResourceTag: Boolean) {
        val component: AnalyticsComponent = target as zzht
        val logs = component.runtime.Oooo0o
        zzic.OooOO0o(logs)
        // Priority 1 selects OoooO, and priorities 2 and 5 split on isError and then on
        // isResourceTag. Priority 4 selects OoooOO0, and every other priority, including 3, falls
        // to OoooO0O.
        val level: zzgs = when (priority - 1) {
            0 -> logs.OoooO
            1 -> if (isError) logs.Oooo0oO else when {
                !isResourceTag -> logs.Oooo0oo
                else -> logs.Oooo0o
            }
            3 -> logs.OoooOO0
            4 -> if (isError) logs.OoooO00 else when {
                !isResourceTag -> logs.OoooO0
                else -> logs.Oooo
            }
            else -> logs.OoooO0O
        }
        // One to three parts are passed as arguments. Section goes last for one or two parts and
        // first for three. Any other count, zero included, passes only section.
        when (parts.size) {
            1 -> level.OooO0O0(parts[0], section)
            2 -> level.OooO0OO(parts[0], parts[1], section)
            3 -> level.OooO0Oo(section, parts[0], parts[1], parts[2])
            else -> level.OooO00o(section)
        }
    }

    @Throws(RemoteException::class)
    override fun accept(p0: Api.AnyClient, p1: TaskCompletionSource<Any?>) {
        val client = p0 as zzku
        zzkk.OooOO0O
        val callback = o000o0o_2(p1)
        val service = client.service as zzkt
        // The parcel gets the callback, then the target string, an empty string and a null string,
        // in that order, before being sent with code 11.
        val parcel = service.o00O00OO()
        zzbn.OooO0OO(parcel, callback)
        parcel.writeString(target as String)
        parcel.writeString("")
        parcel.writeString(null)
        service.o00O00Oo(parcel, 11)
    }

    /**
     * An index outside the array throws ArrayIndexOutOfBoundsException.
     */
    override fun get(index: Int): FloatSpec = (target as Array<VectorElementSpec>)[index]
}
