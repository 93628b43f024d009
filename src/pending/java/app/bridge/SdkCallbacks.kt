/*
 * Implements several SDK callback interfaces in one class, with the constructor's type value
 * choosing the behaviour where one interface method has more than one. Device discovery asks
 * willFilter about each service description, the Adjust SDK calls launchReceivedDeeplink when a
 * deferred link arrives, and the Tink key methods convert between serialized protobuf keys and key
 * objects. The type is fixed at construction, so one instance serves one variant. The companion
 * holds small StringBuilder and list helpers that share no state.
 */
package app.bridge

import dramerex.f01
import android.content.Context
import android.net.Uri
import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import com.dalvevan.lg.remote.app.LGApplication
import com.connectsdk.discovery.DiscoveryFilterable
import com.connectsdk.service.config.ServiceDescription
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Locale
import java.util.TreeMap

import o0O00o00.OooOOo_2

import o0OOOo.OooOO0_2

import o0o00ooO.OooOO0o_2
import o0o00ooO.OooO_2

import o0o00ooo.OooOOOO_2
import o0o00ooo.OooOoOO_2
import o0o00ooo.OooOoO_2

import o0o0O0.OooOOO0_2
import o0o0O0.Oooo000_2
import o0o0O0.Oooo0oO_2
import o0o0O0.Oooo0oo_2

import o0o0O0o0.OooOooO_2
import o0o0O0o0.OooOoo_2
import o0o0O0o0.Oooo00O_2
import o0o0O0o0.Oooo0o0_2

import model.KeyValue
import app.ui4.Logger2

import app.analytics.DurationBuckets
import app.analytics.LaunchStats
import bundle.BundleUtils

/**
 * Shared implementation of several SDK callbacks; [type] selects the variant
 * used where one interface has more than one behaviour.
 */
class SdkCallbacks(
    @JvmField val type: Int
) : DiscoveryFilterable, OnDeferredDeeplinkResponseListener, OooOO0_2, Oooo000_2.OooO00o_2, OooOOO0_2.OooO00o_2, o0oOoooO.OooOO0_2, o0oOoOO.OooO0o_2.OooO00o_2 {

    override fun willFilter(description: ServiceDescription): Boolean {
        // Type 3 gives false when modelName or modelDescription is null, since the null-safe chain
        // then compares null with false; every other type takes the second branch.
        return when (type) {
            // Filters out LG media renderers that are not webOS TVs
            3 -> description.serviceFilter.equals("urn:schemas-upnp-org:device:MediaRenderer:1") &&
                    description.modelName?.uppercase(Locale.US) == "LG TV" &&
                    description.modelDescription?.uppercase(Locale.US)?.contains("WEBOS") == false
            else -> description.serviceFilter.equals("urn:lge-com:service:webos-second-screen:1")
        }
    }

    /**
     * The exception is ignored; nothing is logged or rethrown.
     */
    override fun OooO00o(exception: Exception?) {
    }

    @Throws(GeneralSecurityException::class)
    override fun OooO0OO(serializedKey: Oooo0oO_2): OooOOo0.OooO0Oo_2 {
        val aesEaxFormat = OooOO0o_2.OooO00o
        val typeUrl = serializedKey.OooO00o
        // The type URL is checked before any parsing, so a key of another type fails fast with
        // IllegalArgumentException rather than GeneralSecurityException.
        if (typeUrl != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesGcmProtoSerialization.parseKey")
        }
        try {
            val keyProto = o0o0O0o0.OooOO0o_2.OooOoOO(serializedKey.OooO0OO, ExtensionRegistryLite.OooO00o())
            // Any version other than 0 is rejected before the format is built.
            if (keyProto.OooOoO0() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val formatBuilder = OooOOOO_2.OooO0O0()
            // The format is sized from keyProto.OooOo().size(), so the result follows the parsed
            // key rather than a fixed length.
            formatBuilder.OooO0OO(keyProto.OooOo().size())
            formatBuilder.OooO0O0()
            formatBuilder.OooO0Oo()
            // The output prefix type comes from the serialized key, not from the proto body.
            val outputPrefixType = o0o0O000.OooO0Oo_2.OooO0O0(serializedKey.OooO0o0)
            formatBuilder.OooO0Oo = outputPrefixType
            val format = formatBuilder.OooO00o()
            val entryBuilder = o0o00ooo.OooOOO0_2.OooO00o_2()
            entryBuilder.OooO0Oo(format)
            entryBuilder.OooO0OO(OooOOo_2.OooO00o(keyProto.OooOo().OooOooO(), aesEaxFormat))
            entryBuilder.OooO0O0(serializedKey.OooO0o)
            return entryBuilder.OooO00o()
        } catch (e: InvalidProtocolBufferException) {
            // Protobuf parse errors surface as GeneralSecurityException, so callers handle one
            // exception type.
            throw GeneralSecurityException("Parsing AesGcmKey failed")
        }
    }

    override fun OooO0Oo(): Any? {
        // Each call returns a new, empty map whose keys are ordered naturally, so they must be
        // mutually comparable.
        return TreeMap<Any, Any>()
    }

    override fun OooO0oO(context: Context): String {
        // Returns an empty string only when applicationInfo is null.
        return context.applicationInfo?.minSdkVersion?.toString() ?: ""
    }

    override fun launchReceivedDeeplink(intent: Uri?): Boolean {
        Logger2.log("AdjustManager", "Deferred deep link callback called!")
        Logger2.log("AdjustManager", "intent.data=$intent")
        DurationBuckets.prefs.putBoolean("KEY_DEFERRED_DEEPLINK_GOT", true)
        LaunchStats.trackEvent(
            "adjust_deferred_deeplink_url",
            BundleUtils.bundleOf(KeyValue("source", intent))
        )
        // Reports how long after app start the deferred deep link arrived
        val elapsed = System.currentTimeMillis() - LGApplication.getInstance().startTime
        // The bucket label comes from DurationBuckets, so its ranges are set there.
        val bucket = DurationBuckets.durationBucket(elapsed)
        LaunchStats.trackEvent(
            "acquire_adjust_deferred_deeplink_time",
            BundleUtils.bundleOf(KeyValue("source", bucket))
        )
        // With elapsed 5000 ms both events are sent; with 9000 ms only the bucket event; a
        // negative value, such as after a clock change, skips this one.
        if (0L <= elapsed && elapsed < 8001L) {
            LaunchStats.trackEvent(
                "acquire_adjust_deferred_deeplink_time",
                BundleUtils.bundleOf(KeyValue("source", "0<x<=8"))
            )
        }
        // Returning false tells Adjust not to open the link itself.
        return false
    }

    @Throws(GeneralSecurityException::class)
    override fun OooO0o(key: OooO_2): Oooo0oo_2 {
        return when (type) {
            8 -> {
                // Any key that is not OooOoO_2 makes this cast throw ClassCastException.
                val actionLambda = key as OooOoO_2
                val parsedKey = Oooo00O_2.OooOooO()
                parsedKey.OooO0oo("type.googleapis.com/google.crypto.tink.KmsAeadKey")
                val keyFormat = Oooo0o0_2.OooOoO()
                keyFormat.OooO0oO(actionLambda.OooO00o)
                parsedKey.OooO(keyFormat.OooO0O0().toByteString())
                parsedKey.OooO0oO(OooOoOO_2.OooO00o(actionLambda.OooO0O0))
                Oooo0oo_2.OooO00o(parsedKey.OooO0O0())
            }
            else -> {
                // Every type other than 8 is taken to hold HMAC parameters; a different key type
                // fails this cast.
                val hmacParams = key as o0o0O0O0.OooO0oo_2
                val parsedParams = Oooo00O_2.OooOooO()
                parsedParams.OooO0oo("type.googleapis.com/google.crypto.tink.HmacKey")
                val keyParams = OooOoo_2.OooOoo()
                val hmacKeyFormat = OooOooO_2.OooOoo0()
                hmacKeyFormat.OooO0oo(hmacParams.OooO0O0)
                hmacKeyFormat.OooO0oO(o0o0O0O.OooO0o0_2.OooO0O0.OooO0OO(hmacParams.OooO0Oo))
                keyParams.OooO0oo(hmacKeyFormat.OooO0O0())
                keyParams.OooO0oO(hmacParams.OooO00o)
                parsedParams.OooO(keyParams.OooO0O0().toByteString())
                parsedParams.OooO0oO(o0o0O0O.OooO0o0_2.OooO00o.OooO0OO(hmacParams.OooO0OO))
                Oooo0oo_2.OooO00o(parsedParams.OooO0O0())
            }
        }
    }

    companion object {
        @JvmStatic
        fun appendAll(sb: StringBuilder, s: String, s2: String, s3: String): String {
            // Appends to the caller's builder, so the returned string also holds any text it
            // already had: "a" plus "b", "c", "d" gives "abcd".
            sb.append(s)
            sb.append(s2)
            sb.append(s3)
            return sb.toString()
        }

        @JvmStatic
        fun getFromEnd(index: Int, list: ArrayList<*>): Any? {
            // Index 1 returns the last element; index 0 or an index above the size lies outside
            // the list and throws.
            return list[list.size - index]
        }

        @JvmStatic
        fun logError(sb: StringBuilder, s: String, s2: String, throwable: Throwable) {
            sb.append(s)
            sb.append(s2)
            // The whole text of the builder, not just the two new pieces, is passed with the
            // throwable.
            f01.b(sb.toString(), throwable)
        }

        @JvmStatic
        fun newBuilder(s: String?, s2: String?, s3: String?): StringBuilder {
            // A null s2 or s3 is appended as the text "null".
            return StringBuilder(s).append(s2).append(s3)
        }
    }
}
