/*
 * Implements eleven callback interfaces in one class and picks some behaviour per instance from
 * the integer type code. parseKey turns Tink proto key serializations into key objects, and
 * createHmacKey builds a key template from HMAC parameters. getFlacConstructor, invoke, the
 * listener methods and the factory methods serve media, consent and billing callbacks. The
 * companion object holds helpers for unit conversion, name and flag lookup, logging, composition
 * and seeking. Instances keep no state besides type, so each call depends only on its arguments
 * and that code.
 */
package app.ads

import dramerex.OooO0o0_2
import dramerex.OooOo_2
import aead.AesGcmKey
import aead.AesGcmParameters
import aead.KmsEnvelopeAeadKey
import aead.KmsEnvelopeAeadParameters
import aeadserial.AesGcmSerialization
import android.content.res.Resources
import android.util.TypedValue
import app.billing.threads.BillingListener
import app.cast.player.CastPlayer
import app.cast.player.CastSessionState
import app.db.BundleFactory
import app.dispatch5.VimeoAdListener
import app.ui4.Logger2
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoTimeoutException
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.inmobi.media.Fi
import com.inmobi.media.t2
import com.mbridge.msdk.foundation.tools.q0
import consent.FormError
import consent.FormLoadFailureListener
import crypto.Parameters
import exoplayback.ExoPlaybackListener
import extractor.Extractor
import extractor.ExtractorRegistry
import extractor.ExtractorsFactory
import extractors.StreamExtractor
import factory.InstanceFactory
import gdpr.ConsentRequest
import id3.Id3Decoder
import java.lang.reflect.Constructor
import java.security.GeneralSecurityException
import java.util.Arrays
import javax.crypto.spec.SecretKeySpec
import keys.Key
import keyserial.BigIntegerEncoding
import keyserial.KeyParser
import keyserial.ParametersSerializer
import keyserial.PrimitiveConstructor
import keyserial.ProtoKeySerialization
import keyserial.ProtoParametersSerialization
import mac.HmacKey
import mac.HmacParameters
import macimpl.JceMac
import macimpl.MacWrapper
import macserial.HmacSerialization
import mediaplayer.MediaPlaybackListener
import nodes.Nodes.Factories.ComposeNodeFactory
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import seeking.SeekHelper
import signature.Ed25519PublicKey
import signature.RsaSsaPssParameters
import signature.RsaSsaPssPublicKey
import sigserial.Ed25519Serialization
import sigserial.RsaSsaPssSerialization
import tinkproto.AesGcmKeyProto
import tinkproto.Ed25519PublicKeyProto
import tinkproto.HmacKeyFormatProto
import tinkproto.HmacParamsProto
import tinkproto.KeyTemplateProto
import tinkproto.KmsEnvelopeAeadKeyProto
import tinkproto.MutableConnectionState
import util.TiramisuFooter

/**
 * type is fixed at construction and read only by parseKey and invoke; every other override ignores
 * it, so all instances behave the same there.
 */
class MultiFormatHandler(@JvmField val type: Int) :
    mediautil.PlayerListeners.Event,
    ExtractorRegistry.ExtensionLoader.ConstructorSupplier,
    Id3Decoder.FramePredicate,
    ExtractorsFactory,
    FormLoadFailureListener,
    exoutil.ExoListeners.Event,
    ParametersSerializer.SerializeFunction,
    KeyParser.ParseFunction,
    PrimitiveConstructor.CreateFunction,
    InstanceFactory,
    BillingListener {

    /**
     * Reflection keeps this code free of compile-time references to the FLAC classes; a missing
     * class makes Class.forName throw, and nothing here catches it.
     */
    override fun getFlacConstructor(): Constructor<out Extractor>? {
        // isAvailable is static, hence the null receiver; comparing with true makes a null or
        // non-Boolean result count as unavailable.
        val nativeOnly: Boolean = Class.forName("androidx.media3.decoder.flac.FlacLibrary")
            .getMethod("isAvailable").invoke(null) == true

        return if (nativeOnly) {
            // Returns the constructor that takes one primitive int; asSubclass throws
            // ClassCastException if the loaded class is not an Extractor.
            Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                .asSubclass(Extractor::class.java)
                .getConstructor(Int::class.javaPrimitiveType)
        } else {
            null
        }
    }

    override fun logGdprLoadFailure(error: FormError) {
        // Integer division truncates, so a failure 2,500 ms after ConsentRequest.startTime logs a
        // duration of 2.
        val durationSeconds = (System.currentTimeMillis() - ConsentRequest.startTime) / 1000
        // One bundle is shared by the three calls below, so they all report the same duration.
        val payload = BundleFactory.bundleOf("duration" to durationSeconds)
        AnalyticsManager.logEvent("gdpr_request_success_loading_failed", payload)
        TesterLogger.instance.log(payload, "gdpr_request_success_loading_failed")
        OooOo_2.OooO0OO("gdpr_request_success_loading_failed:", payload, Logger2.instance, "statstics")
    }

    /**
     * Tag size and hash go into the params proto, params and key size go into the key format, and
     * the format's bytes become the template value. The cast throws ClassCastException for any
     * parameters that are not HmacParameters.
     */
    override fun createHmacKey(parameters: Parameters): ProtoParametersSerialization {
        val hmacParams = parameters as HmacParameters
        val keyData = KeyTemplateProto.newBuilder()
        keyData.setTypeUrl("type.googleapis.com/google.crypto.tink.HmacKey")
        val keyProto = HmacKeyFormatProto.newBuilder()
        val hmacParamsProto = HmacParamsProto.newBuilder()
        val tagSize = hmacParams.tagSizeBytes
        // Every write in this method calls OooO0o() on the builder before changing Oooo0OO through
        // a static setter; new fields should keep the same pairing.
        hmacParamsProto.OooO0o()
        HmacParamsProto.setTagSize(hmacParamsProto.Oooo0OO as HmacParamsProto, tagSize)
        val hashType = HmacSerialization.hashTypeConverter.toProto(hmacParams.hashType)
        hmacParamsProto.OooO0o()
        HmacParamsProto.setHash(hmacParamsProto.Oooo0OO as HmacParamsProto, hashType)
        val builtParams = hmacParamsProto.OooO0O0() as HmacParamsProto

        keyProto.OooO0o()
        HmacKeyFormatProto.setParams(keyProto.Oooo0OO as HmacKeyFormatProto, builtParams)
        keyProto.OooO0o()
        HmacKeyFormatProto.setKeySize(keyProto.Oooo0OO as HmacKeyFormatProto, hmacParams.keySizeBytes)

        keyData.setValue((keyProto.OooO0O0() as HmacKeyFormatProto).toByteString())
        // The variant becomes the output prefix type; the template carries sizes, hash and prefix
        // type but no key bytes.
        keyData.setOutputPrefixType(HmacSerialization.outputPrefixConverter.toProto(hmacParams.variant))

        return ProtoParametersSerialization.create(keyData.OooO0O0())
    }

    /**
     * Dispatches on type: 24 parses Ed25519 public keys, 20 KMS envelope AEAD keys, 21 AES-GCM
     * keys, and any other value RSA-SSA-PSS public keys. Each branch checks the type URL first,
     * throwing IllegalArgumentException before any bytes are decoded, and turns proto decoding
     * failures into GeneralSecurityException.
     */
    override fun parseKey(serialization: ProtoKeySerialization): Key {
        when (type) {
            24 -> {
                if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.Ed25519PublicKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to Ed25519ProtoSerialization.parsePublicKey: ${serialization.typeUrl}"
                    )
                }

                return try {
                    val keyProto: Ed25519PublicKeyProto = Ed25519PublicKeyProto.parseFrom(
                        serialization.value,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )
                    // Only version 0 is accepted, so a version 1 proto that otherwise decodes is
                    // still rejected.
                    if (keyProto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }

                    // The output prefix type maps to the key variant, and idRequirement passes
                    // through unchanged.
                    Ed25519PublicKey.create(
                        Ed25519Serialization.variantConverter.fromProto(serialization.outputPrefixType),
                        TiramisuFooter.copyFrom(keyProto.getKeyValue().OooOooO()),
                        serialization.idRequirement
                    )
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing Ed25519PublicKey failed")
                }
            }

            20 -> {
                if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey"
                    )
                }

                return try {
                    val keyProto: KmsEnvelopeAeadKeyProto = KmsEnvelopeAeadKeyProto.parseFrom(
                        serialization.value,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )
                    // The error text embeds the whole decoded proto.
                    if (keyProto.getVersion() != 0) {
                        throw GeneralSecurityException(
                            "KmsEnvelopeAeadKeys are only accepted with version 0, got $keyProto"
                        )
                    }

                    // Only the params and the output prefix type shape this key; no key bytes are
                    // read from the proto in this branch.
                    KmsEnvelopeAeadKey.create(
                        KmsEnvelopeAeadParameters.fromProto(
                            keyProto.getParams(),
                            serialization.outputPrefixType
                        ),
                        serialization.idRequirement
                    )
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e)
                }
            }

            21 -> {
                if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesGcmProtoSerialization.parseKey"
                    )
                }

                return try {
                    val keyProto = AesGcmKeyProto.parseFrom(
                        serialization.value,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )
                    if (keyProto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }

                    val paramsBuilder = AesGcmParameters.builder()
                    // Key size comes from the stored key bytes rather than from a params field, so
                    // a 32-byte key value yields keySizeBytes 32.
                    paramsBuilder.setKeySizeBytes(keyProto.getKeyValue().size())
                    paramsBuilder.setIvSize()
                    paramsBuilder.setTagSize()
                    paramsBuilder.variant = AesGcmSerialization.toVariant(serialization.outputPrefixType)
                    val aesParameters = paramsBuilder.build()

                    val keyFormat = AesGcmKey.Builder()
                    keyFormat.keyBytes = null
                    keyFormat.idRequirement = null
                    keyFormat.parameters = aesParameters
                    val rawKey = keyProto.getKeyValue().OooOooO()
                    // The raw bytes pass through TiramisuFooter.copyFrom and are then wrapped in
                    // VimeoAdListener before becoming keyBytes.
                    keyFormat.keyBytes = VimeoAdListener(TiramisuFooter.copyFrom(rawKey))
                    keyFormat.idRequirement = serialization.idRequirement
                    keyFormat.build()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesGcmKey failed")
                }
            }

            else -> {
                if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.RsaSsaPssPublicKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to RsaSsaPssProtoSerialization.parsePublicKey: ${serialization.typeUrl}"
                    )
                }

                // An IllegalArgumentException from any call inside this try is also rethrown as
                // GeneralSecurityException; the type URL check above sits outside the try, so it
                // still escapes as IllegalArgumentException.
                return try {
                    val keyProto: MutableConnectionState =
                        MutableConnectionState.parseFrom(
                            serialization.value,
                            ExtensionRegistryLite.getEmptyRegistry()
                        )
                    if (keyProto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }

                    val modulus = BigIntegerEncoding.fromBytes(keyProto.getModulus().OooOooO())
                    // Modulus size is derived from the decoded value rather than read from the
                    // proto: a modulus whose highest set bit is bit 2047 gives 2048.
                    var modulusSizeInBits = modulus.bitLength()

                    val paramsProto = RsaSsaPssParameters.builder()
                    paramsProto.sigHashType =
                        RsaSsaPssSerialization.hashTypeConverter.fromProto(keyProto.getParams().getSigHash())
                    paramsProto.mgf1HashType =
                        RsaSsaPssSerialization.hashTypeConverter.fromProto(keyProto.getParams().getMgf1Hash())
                    paramsProto.publicExponent = BigIntegerEncoding.fromBytes(keyProto.getExponent().OooOooO())
                    paramsProto.modulusSizeBits = modulusSizeInBits
                    paramsProto.setSaltLength(keyProto.getParams().getSaltLength())
                    paramsProto.variant = RsaSsaPssSerialization.variantConverter.fromProto(serialization.outputPrefixType)
                    val rsaParameters = paramsProto.build()

                    val publicKey = RsaSsaPssPublicKey.Builder()
                    publicKey.parameters = rsaParameters
                    publicKey.modulus = modulus
                    publicKey.idRequirement = serialization.idRequirement
                    publicKey.build()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing RsaSsaPssPublicKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing RsaSsaPssPublicKey failed")
                }
            }
        }
    }

    /**
     * Types 8, 9 and 10 only cast o to MediaPlaybackListener, and every type except 17 otherwise
     * casts it to ExoPlaybackListener, so a wrong argument fails with ClassCastException and a
     * right one causes no further action. Type 17 reports a release timeout to the player as a
     * playback error.
     */
    override fun invoke(o: Any) {
        when (type) {
            8 -> o as MediaPlaybackListener
            9 -> o as MediaPlaybackListener
            10 -> o as MediaPlaybackListener
            17 -> {
                val exoPlayer = o as com.google.android.exoplayer2.OooOo0_2.OooO0OO_2
                val cause = ExoTimeoutException("Player release timed out.")
                exoPlayer.onPlayerError(ExoPlaybackException(2, cause, 1003))
            }
            else -> o as ExoPlaybackListener
        }
    }

    /**
     * Each call returns a new empty list, so callers never share one.
     */
    override fun createList() = arrayListOf<Any>()

    /**
     * Each call returns a fresh one-element array holding a new StreamExtractor.
     */
    override fun createExtractors(): Array<Extractor?> =
        arrayOf(StreamExtractor())

    /**
     * Returns a new MacWrapper; the cast throws ClassCastException for keys that are not HmacKey.
     */
    override fun buildHmacKey(key: Key): Any {
        val hmacKeyFormat = key as HmacKey
        val keysManager = MacWrapper()
        JceMac(
            "HMAC" + hmacKeyFormat.parameters.hashType,
            SecretKeySpec((hmacKeyFormat.keyBytes.bytes as TiramisuFooter).toByteArray(), "HMAC")
        )
        val hmacParams = hmacKeyFormat.parameters
        hmacKeyFormat.outputPrefix.toByteArray()
        if (hmacParams.variant.equals(HmacParameters.Variant.LEGACY)) {
            Arrays.copyOf(MacWrapper.legacySuffix, 1)
        }
        return keysManager
    }

    // Accepts COMM and MLLT frame ids; the fourth character is not checked when kind is 2.
    override fun evaluate(kind: Int, ch0: Int, ch1: Int, ch2: Int, ch3: Int) =
        (ch0 == 67 && ch1 == 79 && ch2 == 77 && (ch3 == 77 || kind == 2)) || (ch0 == 77 && ch1 == 76 && ch2 == 76 && (ch3 == 84 || kind == 2))

    /**
     * Hands both arguments to Fi.b unchanged and does not read type.
     */
    override fun onPurchasesUpdated(result: com.android.billingclient.api.OooO00o_2, list: List<*>) {
        Fi.b(result, list)
    }

    /**
     * Only the type code is kept; the extra arguments of the secondary constructors are not
     * stored.
     */
    constructor(type: Int, first: Any?, second: Any?) : this(type)

    /**
     * Type 8 makes invoke cast its argument to MediaPlaybackListener.
     */
    constructor(event: MediaPlaybackListener.Event, flag: Boolean, value: Int) : this(8)

    /**
     * Type 18 is not one of the parseKey cases, so parseKey uses the RSA-SSA-PSS branch, and
     * invoke casts to ExoPlaybackListener.
     */
    constructor(event: ExoPlaybackListener.Event, label: String, first: Long, second: Long) : this(18)

    companion object {
        // Converts with the system display metrics rather than a Context's, so with
        // COMPLEX_UNIT_DIP and a density of 2.0, a value of 10 gives 20.
        @JvmStatic
        fun dimensionToPixels(value: Float, unit: Int): Float =
            TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics)

        @JvmStatic
        fun typeName(kind: Int): String {
            // Only kinds 1 and 2 have names; any other value throws NullPointerException instead
            // of returning a default.
            return when (kind) {
                1 -> "BASE"
                2 -> "REALTIME"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun flagBit(index: Int): Int = when (index) {
            1 -> 1
            2 -> 3
            3 -> 5
            4 -> 7
            5 -> 9
            6 -> 11
            7 -> 13
            8 -> 15
            9 -> 17
            10 -> 19
            11 -> 2
            12 -> 4
            13 -> 8
            14 -> 16
            15 -> 32
            16 -> 64
            17 -> 128
            18 -> 256
            19 -> 512
            20 -> 1024
            21 -> 2048
            22 -> 4096
            23 -> 8192
            24 -> 16384
            25 -> 32768
            26 -> 65536
            27 -> 131072
            else -> throw NullPointerException()
        }

        @JvmStatic
        fun concatWithMessage(a: String, b: String, c: String, t: t2?) = c + t

        @JvmStatic
        fun resolveSession(logger: Logger2, tag: String, message: String, player: CastPlayer): CastSessionState =
            Logger2.logDebug(tag, message).let { player.getCurrentPlayer() }

        @JvmStatic
        fun appendAndLog(error: Exception, builder: StringBuilder, tag: String, cause: Exception) {
            // A null message appends the text "null", and the appended text stays in the caller's
            // builder.
            builder.append(error.message)
            // q0.b receives the whole builder text, including anything appended before this call.
            q0.b(tag, builder.toString(), cause)
        }

        @JvmStatic
        fun updateComposer(
            first: Int,
            composer: androidx.compose.runtime.Composer,
            second: Int,
            factory: ComposeNodeFactory
        ) {
            // The remembered value is updated with first before apply runs with second and
            // factory.
            composer.updateRememberedValue(first)
            composer.apply(second, factory)
        }

        @JvmStatic
        fun seekAndSync(target: SeekHelper.Target, position: Long) {
            // The owner is synced before seekTo is called, so the seek is issued only after sync
            // returns.
            target.owner().sync()
            target.seekTo(position)
        }

        @JvmStatic
        fun defaultValues(): IntArray = OooO0o0_2.OooO0Oo(4)
    }
}
