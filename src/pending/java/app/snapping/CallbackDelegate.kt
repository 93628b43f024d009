/*
 * Implements several unrelated callback interfaces on one object whose single delegate field is
 * cast to whatever each callback needs: a Parcel for the write helpers, a ProxyBillingActivityV2
 * for activity results, an ExpandedControllerActivity for cast sessions, an AnimationConfig for
 * snapping, a String for a remote service call, a Supplier or a ByteArray. Only the methods
 * matching the delegate's actual type can be called; the others throw on the cast. writePackedUnit
 * builds on writeByte and writeFloat, so it also needs a Parcel delegate. The empty session
 * callbacks and the two stream methods never read delegate.
 */
package app.snapping

import app.callback.ScrollScope
import app.dispatch4.AnimationConfig
import app.dispatch4.AnimationStates
import app.dispatch4.StyleGroup
import app.remote.ui.PurchaseBlockReason
import app.fonts.ValueSupplier
import app.io.StreamBytes
import app.unit.PackedUnit
import app.unit.UnitType
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import androidx.activity.result.ActivityResult
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.measurement.o000o0O0_2
import com.google.android.gms.internal.measurement.zzbn
import com.google.android.gms.internal.measurement.zzkk
import com.google.android.gms.internal.measurement.zzkt
import com.google.android.gms.internal.measurement.zzku
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import androidx.core.util.Supplier
import app.lifecycle.ResultCallback2
import dramerex.o0o0000_2
import dramerex.tr0

open class CallbackDelegate(
    var delegate: Any?,
) : AnimationRunner<Any, StyleGroup>, o0o0000_2, RemoteCall<Api.AnyClient, Any?>, ResultCallback2,
    SessionManagerListener<CastSession>, Supplier {

    constructor() : this(AtomicBoolean(true))

    /**
     * The Int argument is ignored and delegate starts as null, so any method here that casts
     * delegate throws on such an instance.
     */
    constructor(ignored: Int) : this(null)

    /**
     * Requires a Parcel delegate; writeFloat has the same requirement.
     */
    fun writeByte(b8: Byte) {
        (delegate as Parcel).writeByte(b8)
    }

    override fun OooO00o(session: CastSession, reason: Int) {
    }

    override fun onResult(o: Any?) {
        val result = o as ActivityResult
        val pbv2 = delegate as ProxyBillingActivityV2
        val dataIntent = result.data
        var intentExtras = dataIntent?.extras
        val resultCode = result.resultCode
        val logger = "ProxyBillingActivityV2"
        // -1 is Activity.RESULT_OK; any other code is logged and recorded as error details,
        // creating a Bundle first when the intent had no extras.
        if (resultCode != -1) {
            val effective = intentExtras ?: Bundle()
            intentExtras = effective
            zzc.OooO0oo(logger, "External offer flow finished with resultCode: $resultCode")
            effective.putInt("INTERNAL_LOG_ERROR_REASON", 134)
            effective.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "External offer flow finished with error resultCode: $resultCode")
        }
        // The billing response code is read from the intent regardless of resultCode.
        val resultDecision = zzc.OooO0o0(dataIntent, logger)
        val billingCode = resultDecision.OooO00o
        val resultReceiver = pbv2.Oooo
        // The receiver gets the extras, including any error entries added above; when there is no
        // receiver, only a log line is written.
        if (resultReceiver != null) {
            resultReceiver.send(billingCode, intentExtras)
        } else {
            zzc.OooO0oo(logger, "External offer flow result receiver is null")
        }
        if (billingCode != 0) {
            zzc.OooO0oo(logger, "External offer flow finished with billing responseCode: $billingCode")
        }
        // The proxy activity is finished on every path, whether or not a receiver was present.
        pbv2.finish()
    }

    override fun OooO0OO(session: CastSession, sessionId: String) {
    }

    /**
     * Of the session callbacks, only this one acts: it finishes the ExpandedControllerActivity
     * held in delegate.
     */
    override fun OooO0Oo(session: CastSession, reason: Int) {
        (delegate as ExpandedControllerActivity).finish()
    }

    override fun OooO0o(session: CastSession, reason: Int) {
    }

    override suspend fun animate(scope: ScrollScope, initialValue: Float, targetValue: Float, velocity: PurchaseBlockReason): AnimationValue<Any, StyleGroup> {
        // The start state comes from fixed arguments plus targetValue, while the animation itself
        // is configured by the AnimationConfig held in delegate.
        val startState = AnimationStates.newState(28, 0.0f, targetValue)
        return SnapAnimations.runAnimation(scope, initialValue, startState, delegate as AnimationConfig, velocity) as AnimationValue<Any, StyleGroup>
    }

    @Throws(RemoteException::class)
    override fun accept(client: Api.AnyClient, callback: TaskCompletionSource<Any?>) {
        // Fails with a cast exception unless the client is a zzku whose service is a zzkt and
        // delegate is a String.
        val imaClient = client as zzku
        zzkk.OooOO0O
        val serviceCallback = o000o0O0_2(callback)
        val imbService = imaClient.getService() as zzkt
        val data = imbService.o00O00OO()
        // The callback goes into the parcel before the three strings; Parcel values are read back
        // by position, so this write order must stay fixed.
        zzbn.OooO0OO(data, serviceCallback)
        val argument = delegate as String
        data.writeString(argument)
        data.writeString("")
        data.writeString(null)
        imbService.o00O00Oo(data, 11)
    }

    override fun OooO0oo(session: CastSession) {
    }

    fun writeFloat(f28: Float) {
        (delegate as Parcel).writeFloat(f28)
    }

    override fun OooOO0O(session: CastSession, sessionId: String) {
    }

    // Writes a one-byte type tag (0, 1 or 2), then the float value unless the type is 0.
    fun writePackedUnit(ul8: Long) {
        // A type matching none of the three constants is also tagged 0.
        val tagged = PackedUnit.typeOf(ul8)
        writeByte(
            when {
                UnitType.matches(tagged, 0L) -> 0
                UnitType.matches(tagged, 4294967296L) -> 1
                UnitType.matches(tagged, 8589934592L) -> 2
                else -> 0
            }.toByte()
        )
        // The float is skipped only when the type matches 0L, so a reader has to check the tag
        // byte before reading a float.
        if (!UnitType.matches(PackedUnit.typeOf(ul8), 0L)) {
            writeFloat(PackedUnit.floatValue(ul8))
        }
    }

    override fun OooOOO(session: CastSession, reason: Int) {
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
    }

    override fun OooOOOO(session: CastSession) {
    }

    override fun a(): Any? {
        // Hands out the delegate array itself, so the caller and this instance share the same
        // array.
        return delegate as ByteArray
    }

    /**
     * Calls the delegate Supplier, discards its result and always returns a new ValueSupplier
     * built with 21.
     */
    override fun get(): Any? {
        (delegate as Supplier).get()
        return ValueSupplier(21)
    }

    override fun a(inputStream: FileInputStream): Any? {
        try {
            // Any IOException from reading is rethrown as tr0 with the original exception as its
            // cause.
            return StreamBytes.readAll(inputStream)
        } catch (e: IOException) {
            throw tr0("Cannot read bytes.", e)
        }
    }

    @Throws(IOException::class)
    override fun a(input: Any?, output: FileOutputStream) {
        val bytes = input as ByteArray
        // Writes the whole array in one call; an IOException goes straight to the caller.
        output.write(bytes)
    }
}
