/*
 * Implements many unrelated callback interfaces in one class, and the kind fixed at construction
 * chooses the behavior where a method serves more than one role. Only call, invoke and
 * createKeyData branch on kind, and every other method ignores it. The roles include selection
 * adjustment, rebuilding an ad group from a Bundle, encoding report payloads to bytes, ranking
 * decoders by name, building Tink key templates for ECDSA and RSA PKCS1 signing keys, and native
 * handle callbacks. No state is kept beyond kind.
 */
package app.remote.lambda

import ads.AdPlaybackInfo
import dramerex.o0OO0Ooo_2
import android.net.Uri
import android.os.Bundle
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.mediacodec.OooO0Oo_2
import app.billing.PurchasesUpdatedListener
import app.player.audio.PlaybackListener
import com.google.android.exoplayer2.OooO0o_2
import com.inmobi.media.Fi
import com.inmobi.media.t2
import com.mbridge.msdk.foundation.tools.q0
import encoding.ReportEncoders
import extractor.ExtractorSource
import extractor.MediaExtractor
import flags.EventFlags
import functional.ValueMapper
import keyapi.KeyParameters
import keyparams.EcdsaKeySettings
import keyparams.RsaPkcs1KeySettings
import keyproto.EcdsaKeyFormatProto
import keyproto.KeyTemplateProto
import keyproto.RsaSsaPkcs1KeyFormatProto
import keyproto.RsaSsaPkcs1ParamsProto
import keyserial.EcdsaProtoSerialization
import keyserial.RsaPkcs1ProtoSerialization
import keyset.KeyFactoryRegistry
import keyset.SerializedKey
import legacyplayer.LegacyPlaybackListener
import mediacommon.DeviceInfo
import mediacommon.ListenerGroup
import org.apache.thrift.TException
import org.apache.thrift.protocol.OooOOO0_2
import org.apache.thrift.protocol.OooO_2
import org.webrtc.MediaStreamTrack
import org.webrtc.NativeLifecycleLock
import org.webrtc.RtpSender
import org.webrtc.TimestampAligner
import parser.StreamExtractor
import playerutil.LegacyListenerGroup
import reporting.ReportPayload
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.GeneralSecurityException

class ServiceAdapter(val kind: Int) :
    SelectionAdjustment, ListenerGroup.Action, ListenerGroup.IterationCallback,
    MediaCodecUtil.OooO0o0_2, ExtractorSource, LegacyListenerGroup.Action,
    com.google.android.exoplayer2.drm.OooO0O0_2.OooO0O0_3, OooO0o_2.OooO00o_2, KeyFactoryRegistry.KeyCreator,
    ValueMapper, PurchasesUpdatedListener, NativeLifecycleLock.NativePointerCallable,
    NativeLifecycleLock.NativeDisposer {

    /**
     * The extra arguments are discarded, and only kind is kept.
     */
    constructor(kind: Int, first: Any?, second: Any?) : this(kind)

    constructor(kind: Int, first: Any?, flag: Boolean) : this(kind)

    /**
     * Always stores kind 12 whatever kind is passed, so invoke takes the legacy listener branch.
     */
    constructor(kind: Int, eventInfo: LegacyPlaybackListener.EventInfo?, flag: Boolean) : this(12)

    /**
     * Always stores kind 7, so invoke expects a PlaybackListener.
     */
    constructor(eventInfo: PlaybackListener.EventInfo?, name: String?, first: Long, second: Long) : this(7)

    override fun toSelection(point: SelectionLayout): Selection =
        LabelStyle.adjust(point, SelectionAdjustment.Presets.Standard)

    /**
     * Missing arrays become empty ones, while missing primitive keys fall back to the Bundle
     * defaults of 0 or false.
     */
    override fun OooO0oo(bundle: Bundle): OooO0o_2 =
        AdPlaybackInfo.AdGroupInfo(
            bundle.getLong(AdPlaybackInfo.AdGroupInfo.KEY_START_TIME),
            bundle.getInt(AdPlaybackInfo.AdGroupInfo.KEY_COUNT),
            bundle.getInt(AdPlaybackInfo.AdGroupInfo.KEY_ORIGINAL_COUNT),
            bundle.getIntArray(AdPlaybackInfo.AdGroupInfo.KEY_STATES) ?: IntArray(0),
            bundle.getParcelableArrayList<Uri>(AdPlaybackInfo.AdGroupInfo.KEY_URIS)
                ?.toTypedArray() ?: emptyArray(),
            bundle.getLongArray(AdPlaybackInfo.AdGroupInfo.KEY_DURATIONS) ?: LongArray(0),
            bundle.getLong(AdPlaybackInfo.AdGroupInfo.KEY_RESUME_OFFSET),
            bundle.getBoolean(AdPlaybackInfo.AdGroupInfo.KEY_SERVER_INSERTED),
        )

    override fun apply(value: Any): Any {
        // A value that is not a ReportPayload throws ClassCastException.
        val payload = value as ReportPayload
        val encoder = ReportEncoders.ENCODER
        val stream = ByteArrayOutputStream()
        try {
            encoder.encode(payload, stream)
        } catch (e: IOException) {
            // writing to an in-memory stream does not fail
        }
        // Returns whatever bytes were written, even if encoding stopped partway.
        return stream.toByteArray()
    }

    override fun bind(instance: Any?, flags: EventFlags) {
        // Only the cast runs, so a null passes because the target type is nullable, and flags are
        // unused.
        instance as PlaybackListener?
    }

    override fun dispose(instanceHandle: Long) {
        TimestampAligner.OooO00o(instanceHandle)
    }

    /**
     * Scores a decoder by name: the OMX.google and c2.android prefixes give 1, and the raw MTK
     * audio decoder gives -1 below SDK 26. For example, OMX.MTK.AUDIO.DECODER.RAW scores -1 on SDK
     * 25 and 0 on SDK 26, and any other name scores 0.
     */
    override fun OooO0O0(decoderInfo: Any): Int =
        (decoderInfo as OooO0Oo_2).OooO00o.let { name ->
            when {
                name.startsWith("OMX.google") ||
                    name.startsWith("c2.android") -> 1
                DeviceInfo.SDK_LEVEL < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW" -> -1
                else -> 0
            }
        }

    /**
     * Kind 24 sends the pointer to MediaStreamTrack, and every other kind sends it to RtpSender.
     */
    override fun call(nativePtr: Long): Any =
        when (kind) {
            24 -> MediaStreamTrack.OooO0o0(nativePtr)
            else -> RtpSender.OooO0o(nativePtr)
        }

    /**
     * A new one-element array is created on each call.
     */
    override fun createExtractors(): Array<MediaExtractor> =
        arrayOf(StreamExtractor())

    override fun onPurchasesUpdated(billingResult: com.android.billingclient.api.OooO00o_2, purchases: List<Any?>) {
        // Both arguments are forwarded unchanged.
        Fi.b(billingResult, purchases)
    }

    // Only checks the listener type; no event is dispatched.
    override fun invoke(o: Any) {
        // Kinds 5, 7 and 8 expect a PlaybackListener, and all others expect a
        // LegacyPlaybackListener. An object of the wrong type throws ClassCastException.
        when (kind) {
            5, 7, 8 -> o as PlaybackListener
            else -> o as LegacyPlaybackListener
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun createKeyData(keyFormat: KeyParameters): SerializedKey =
        when (kind) {
            // Kind 18 builds an ECDSA template, and every other kind assumes RSA PKCS1 settings.
            // Passing the other settings type throws ClassCastException.
            18 -> {
                val ecKeyFormat = keyFormat as EcdsaKeySettings
                val templateBuilder = KeyTemplateProto.newBuilder()
                templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey")
                val formatBuilder = EcdsaKeyFormatProto.newBuilder()
                val params = EcdsaProtoSerialization.toParamsProto(ecKeyFormat)
                // Each write to the message held in Oooo0 is preceded by OooO0o on the same
                // builder, and the RSA branch keeps this pairing for every field.
                formatBuilder.OooO0o()
                EcdsaKeyFormatProto.setParams(formatBuilder.Oooo0 as EcdsaKeyFormatProto, params)
                // The format message is serialized to bytes and stored as the template value, next
                // to the type URL and the output prefix type.
                templateBuilder.setValue((formatBuilder.OooO0O0() as EcdsaKeyFormatProto).toByteString())
                templateBuilder.setOutputPrefixType(
                    EcdsaProtoSerialization.toOutputPrefixType(ecKeyFormat.variant)
                )
                SerializedKey.of(templateBuilder.OooO0O0())
            }
            else -> {
                val rsaKeyFormat = keyFormat as RsaPkcs1KeySettings
                val templateBuilder = KeyTemplateProto.newBuilder()
                templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey")
                val formatBuilder = RsaSsaPkcs1KeyFormatProto.newBuilder()
                // The hash type goes into its own params message, which is then nested in the key
                // format before the modulus size and exponent are set.
                val paramsBuilder = RsaSsaPkcs1ParamsProto.newBuilder()
                val hashType = rsaKeyFormat.hashType
                val hashProto = RsaPkcs1ProtoSerialization.HASH_TYPES.toProtoEnum(hashType)
                paramsBuilder.OooO0o()
                RsaSsaPkcs1ParamsProto.setHashType(paramsBuilder.Oooo0 as RsaSsaPkcs1ParamsProto, hashProto)
                val params = paramsBuilder.OooO0O0() as RsaSsaPkcs1ParamsProto
                formatBuilder.OooO0o()
                RsaSsaPkcs1KeyFormatProto.setParams(formatBuilder.Oooo0 as RsaSsaPkcs1KeyFormatProto, params)
                formatBuilder.OooO0o()
                RsaSsaPkcs1KeyFormatProto.setModulusSizeInBits(
                    formatBuilder.Oooo0 as RsaSsaPkcs1KeyFormatProto,
                    rsaKeyFormat.modulusSizeBits,
                )
                // The exponent is converted with encodeBigInteger before being stored in the
                // format.
                val exponent = RsaPkcs1ProtoSerialization.encodeBigInteger(rsaKeyFormat.publicExponent)
                formatBuilder.OooO0o()
                RsaSsaPkcs1KeyFormatProto.setPublicExponent(
                    formatBuilder.Oooo0 as RsaSsaPkcs1KeyFormatProto,
                    exponent,
                )
                templateBuilder.setValue((formatBuilder.OooO0O0() as RsaSsaPkcs1KeyFormatProto).toByteString())
                templateBuilder.setOutputPrefixType(
                    RsaPkcs1ProtoSerialization.OUTPUT_PREFIX_TYPES.toProtoEnum(rsaKeyFormat.variant)
                )
                SerializedKey.of(templateBuilder.OooO0O0())
            }
        }

    override fun release() {}

    companion object {
        @JvmStatic
        fun logError(
            e: Exception, sb: StringBuilder, message: String?, t: Exception?,
        ) {
            // Appends the exception message to the caller's builder, so sb is changed in place,
            // then passes the result on with message and t.
            q0.b(message, sb.append(e.message).toString(), t)
        }

        /**
         * Only text and item are used, and prefix and name are ignored. A null item appends the
         * word null, so text "a" gives "anull".
         */
        @JvmStatic
        fun concatMessage(
            prefix: String, name: String?, text: String, item: t2?,
        ) =
            StringBuilder(text).append(item).toString()

        @JvmStatic
        fun appendClassName(clazz: Class<*>?, prefix: String): StringBuilder {
            // The builder starts with prefix and is passed with clazz to o0OO0Ooo_2.OooOOo0 before
            // being returned.
            val builder = StringBuilder(prefix)
            o0OO0Ooo_2.OooOOo0(clazz, builder)
            return builder
        }

        @JvmStatic
        fun putPair(
            map: HashMap<String?, Any?>,
            key1: String?, value1: Int?,
            value2: Int, key2: String?,
        ) {
            // Note that value2 comes before key2 in the arguments. If key1 equals key2, the second
            // write wins and the map keeps value2.
            map[key1] = value1
            map[key2] = value2
        }

        @JvmStatic
        @Throws(TException::class)
        fun writeEmptyStruct(protocol: OooO_2) {
            // Writes a struct with no fields: the begin marker, then the field stop, then the end
            // marker, in the order Thrift struct encoding requires.
            protocol.writeStructBegin(OooOOO0_2())
            protocol.writeFieldStop()
            protocol.writeStructEnd()
        }
    }
}
