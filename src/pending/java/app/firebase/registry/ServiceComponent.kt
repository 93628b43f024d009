/*
 * One class serves many unrelated callback roles. It parses Tink AES-EAX keys and AES-CMAC
 * parameters, builds an AEAD primitive, creates a Firebase component, continues a remote-config
 * task, supplies a list and logs paid ad revenue. Both parsers check the type URL first, then
 * decode the proto, then copy its fields into a builder, mapping the output prefix type to a
 * variant. componentId only affects register.
 */
package app.firebase.registry

import aead.AeadKey
import aead.EaxKey
import aead.EaxParameters
import ads.core.AdResponseInfo
import ads.core.AdRevenue
import analytics.AdEventLogger
import android.os.Bundle
import android.util.Log
import bundles.BundleUtils
import cmac.CmacVariants
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.OooOOOo_2
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentCreator
import components.ComponentLookup
import crypto.CryptoKey
import eax.EaxVariants
import java.security.GeneralSecurityException
import java.util.ArrayList
import keys.KeyParameters
import keys.SecretAccess
import logging.Logger2
import mac.CmacParameters
import primitives.PrimitiveFactory
import protos.CmacKeyFormatProto
import protos.EaxKeyProto
import app.ads3.AdLoadCallback
import app.ads3.RevenueTracker
import secrets.ProtectedBytes
import serialization.KeyParser
import serialization.KeySerialization
import serialization.ParametersParser
import serialization.ParametersSerialization
import serialization.PrimitiveBuilder
import suppliers.ValueSupplier
import tracking.AnalyticsHolder

class ServiceComponent(@JvmField val componentId: Int) :
    AdLoadCallback,
    KeyParser.ParseFunction,
    ComponentCreator,
    ParametersParser.ParseFunction,
    PrimitiveBuilder.BuildFunction,
    SuccessContinuation<com.google.firebase.remoteconfig.internal.OooO0O0_2?, Any?>,
    ValueSupplier {

    @Throws(GeneralSecurityException::class)
    override fun buildPrimitive(key: CryptoKey): Any {
        // The cast is unchecked, so a key that is not an AeadKey fails with ClassCastException
        // rather than GeneralSecurityException.
        return PrimitiveFactory.create(key as AeadKey)
    }

    // The id picks which registrar component this shared factory creates.
    override fun register(componentRegistrar: ComponentLookup): Any {
        // Ids other than 5 and 8, negatives included, all fall to the sessions registrar.
        return when (componentId) {
            5 -> AbtRegistrar.OooO00o(componentRegistrar)
            8 -> ExecutorsRegistrar.OooO0O0.get()
            else -> FirebaseSessionsRegistrar.OooO00o(componentRegistrar)
        }
    }

    /**
     * The input is ignored; every call gives the result of Tasks.OooO0Oo(null).
     */
    override fun then(input: com.google.firebase.remoteconfig.internal.OooO0O0_2?): Task<Any?> {
        return Tasks.OooO0Oo(null)
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: KeySerialization): CryptoKey {
        val access = SecretAccess.INSTANCE
        // Exact, case-sensitive match; a mismatch raises IllegalArgumentException, which is not a
        // GeneralSecurityException.
        if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            throw IllegalArgumentException("Wrong type URL in call to AesEaxProtoSerialization.parseKey")
        }
        try {
            val protoKey = EaxKeyProto.parseFrom(serialization.value, OooOOOo_2.OooO00o())
            if (protoKey.version() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val parametersBuilder = EaxParameters.builder()
            // Key size is taken from the stored key bytes' length, so a 32-byte key value gives a
            // key size of 32.
            parametersBuilder.setKeySize(protoKey.keyValue().size())
            parametersBuilder.setIvSize(protoKey.params().ivSize())
            // Tag size is not read from the proto; the builder's default is applied.
            parametersBuilder.applyDefaultTagSize()
            parametersBuilder.variant = EaxVariants.fromPrefix(serialization.outputPrefixType)
            val parameters = parametersBuilder.build()
            val keyBuilder = EaxKey.Builder()
            keyBuilder.setParameters(parameters)
            // The raw bytes are wrapped together with the SecretAccess fetched at the start.
            keyBuilder.setKeyBytes(ProtectedBytes.of(protoKey.keyValue().toByteArray(), access))
            // The id requirement passes through from the serialization unchanged.
            keyBuilder.setIdRequirement(serialization.idRequirement)
            return keyBuilder.build()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesEaxcKey failed")
        }
    }

    override fun supply(): Any {
        // Each call returns a new, empty list.
        return ArrayList<Any?>()
    }

    /**
     * Logs the paid event under the SplashInterstitialAd label, then sends an extra analytics
     * event with the micros converted to units.
     */
    override fun onPaidEvent(adRevenue: AdRevenue, responseInfo: AdResponseInfo) {
        AdEventLogger.logPaidEvent(adRevenue, "SplashInterstitialAd", responseInfo)
        val value = RevenueTracker.microsToUnits(adRevenue.valueMicros)
        val bundle = BundleUtils.bundleOf(
            Pair("value", value),
            Pair("currency", adRevenue.currencyCode),
            Pair("source", value.toString()),
        )
        // If no analytics instance is set, the event is skipped, though the bundle has already
        // been built.
        AnalyticsHolder.analytics?.logEvent(bundle, "ad_impression_revenue_open_app")
    }

    @Throws(GeneralSecurityException::class)
    override fun parseParameters(serialization: ParametersSerialization): KeyParameters {
        val template = serialization.keyTemplate
        if (!template.typeUrl().equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesCmacProtoSerialization.parseParameters: " + template.typeUrl()
            )
        }
        // Decoding failures become GeneralSecurityException, with the proto exception kept as the
        // cause.
        val format = try {
            CmacKeyFormatProto.parseFrom(template.value(), OooOOOo_2.OooO00o())
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesCmacParameters failed: ", e)
        }
        val builder = CmacParameters.builder()
        // Unlike parseKey, both key size and tag size come straight from the format proto.
        builder.setKeySize(format.keySize())
        builder.setTagSize(format.params().tagSize())
        builder.variant = CmacVariants.fromPrefix(template.outputPrefixType())
        return builder.build()
    }

    /**
     * Static helpers that log prefix + value under tag: logDebug goes through Android Log.d, the
     * other two through the given Logger2.
     */
    companion object {
        @JvmStatic
        fun logDebug(number: Int, prefix: String, tag: String) {
            Log.d(tag, prefix + number)
        }

        @JvmStatic
        fun logBundle(prefix: String, bundle: Bundle?, logger: Logger2, tag: String) {
            // String concatenation writes a null bundle as the text null.
            logger.log(tag, prefix + bundle)
        }

        @JvmStatic
        fun logConcat(prefix: String, suffix: String, logger: Logger2, tag: String) {
            logger.log(tag, prefix + suffix)
        }
    }
}
