/*
 * Turns serialized private key protos into signing keys, turns RSA PKCS1 verifying keys into
 * verifiers, and holds compare-and-set helpers for atomic field updaters. parseKey works in a
 * fixed order: check the type URL, then the versions of the private proto and its nested public
 * proto, then build parameters, then a verifying key from them, and last a signing key that wraps
 * that verifying key. The constructor's variant is read only by parseKey and call, so one instance
 * handles every key it parses the same way.
 */
package app.crypto.keys

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.inmobi.media.Ej
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.spec.ECPoint
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import app.coroutines.InitialState
import app.coroutines.NextState
import app.coroutines.StateOwner
import app.merge.Key
import encoding.BigIntegers
import encoding.KeyReader
import encoding.PrimitiveFactory
import encoding.SerializedKey
import proto.EcdsaPrivateKeyProto
import proto.EcdsaPublicKeyProto
import proto.RsaSsaPkcs1PrivateKeyProto
import proto.RsaSsaPkcs1PublicKeyProto
import secret.PendingTypeHolder
import signature.EcdsaParams
import signature.EcdsaSigningKey
import signature.EcdsaVerifyingKey
import signature.RsaPkcs1Params
import signature.RsaPkcs1SigningKey
import signature.RsaPkcs1VerifyingKey
import util.accumulate.Sentinels
import verifier.RsaPkcs1Verifier
import org.webrtc.DtmfSender
import org.webrtc.NativeLifecycleLock
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver

/**
 * Parses ECDSA ([variant] 0) or RSA SSA PKCS1 (other variants) private keys from their serialized
 * protos, creates RSA PKCS1 verifiers and forwards native pointer calls (variants 7, 8, 9 and others).
 */
class TinkKeyParser(val variant: Int) : PrimitiveFactory.Creator, KeyReader.Parser,
    SuccessContinuation<Any?, Any?>, NativeLifecycleLock.NativePointerCallable {

    /**
     * Protobuf parse errors and IllegalArgumentException from the builders or converters come back
     * as GeneralSecurityException. A wrong type URL still escapes as IllegalArgumentException
     * because it is checked before the try block, and version errors propagate unchanged.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: SerializedKey): Key {
        // Only 0 selects ECDSA; every other value, including the 7 to 9 used by call, parses RSA
        // SSA PKCS1.
        when (variant) {
            0 -> {
                if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey")) {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to EcdsaProtoSerialization.parsePrivateKey: "
                                + serialization.typeUrl
                    )
                }
                try {
                    // A malformed byte payload raises InvalidProtocolBufferException, which is
                    // reported below only as a generic parsing failure.
                    val ecdsaPrivateKey: EcdsaPrivateKeyProto = EcdsaPrivateKeyProto.parseFrom(
                        serialization.value,
                        com.google.crypto.tink.shaded.protobuf.OooOOOO_2.OooO00o()
                    )
                    // Both the outer private key and its embedded public key must carry version 0;
                    // the GeneralSecurityException thrown here is not caught by this try.
                    if (ecdsaPrivateKey.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val ecdsaPublicKey: EcdsaPublicKeyProto = ecdsaPrivateKey.getPublicKey()
                    if (ecdsaPublicKey.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }

                    val paramsBuilder: EcdsaParams.Builder =
                        EcdsaParams.builder()
                    // Hash type, curve and encoding come from the public proto's params, while the
                    // serialization's output prefix type alone decides the variant.
                    paramsBuilder.hashType =
                        EcdsaProtoConverter.toHashType(ecdsaPublicKey.getParams().getHashType())
                    paramsBuilder.curve =
                        EcdsaProtoConverter.toCurve(ecdsaPublicKey.getParams().getCurve())
                    paramsBuilder.encoding =
                        EcdsaProtoConverter.toEncoding(ecdsaPublicKey.getParams().getEncoding())
                    paramsBuilder.variant =
                        EcdsaProtoConverter.toVariant(serialization.outputPrefixType)
                    val params: EcdsaParams = paramsBuilder.build()

                    val pubBuilder: EcdsaVerifyingKey.Builder =
                        EcdsaVerifyingKey.Builder()
                    pubBuilder.point = null
                    pubBuilder.idRequirement = null
                    pubBuilder.params = params
                    pubBuilder.point = ECPoint(
                        BigIntegers.fromUnsignedBytes(ecdsaPublicKey.getX().OooOooO()),
                        BigIntegers.fromUnsignedBytes(ecdsaPublicKey.getY().OooOooO())
                    )
                    // The id requirement is copied from the serialization onto the verifying key;
                    // privBuilder never sets one, so the signing key gets it only through pub.
                    pubBuilder.idRequirement = serialization.idRequirement
                    val pub: EcdsaVerifyingKey = pubBuilder.build()

                    val privBuilder: EcdsaSigningKey.Builder =
                        EcdsaSigningKey.Builder()
                    privBuilder.privateValue = null
                    privBuilder.publicKey = pub
                    // The private scalar comes from the private proto's key value and is wrapped
                    // in PendingTypeHolder; params stay on pub and are not set on privBuilder.
                    privBuilder.privateValue = PendingTypeHolder(
                        BigIntegers.fromUnsignedBytes(ecdsaPrivateKey.getKeyValue().OooOooO())
                    )
                    return privBuilder.build()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing EcdsaPrivateKey failed")
                } catch (e: java.lang.IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing EcdsaPrivateKey failed")
                }
            }
            else -> {
                if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey")) {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to RsaSsaPkcs1ProtoSerialization.parsePrivateKey: "
                                + serialization.typeUrl
                    )
                }
                try {
                    val rsaPrivateKey: RsaSsaPkcs1PrivateKeyProto = RsaSsaPkcs1PrivateKeyProto.parseFrom(
                        serialization.value, com.google.crypto.tink.shaded.protobuf.OooOOOO_2.OooO00o()
                    )
                    if (rsaPrivateKey.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val rsaPublicKey: RsaSsaPkcs1PublicKeyProto = rsaPrivateKey.getPublicKey()
                    if (rsaPublicKey.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // The modulus and the exponent E both come from the nested public proto, so
                    // the signing key's public half depends only on that proto.
                    val modulus: BigInteger =
                        BigIntegers.fromUnsignedBytes(rsaPublicKey.getN().OooOooO())
                    // bitLength counts from the highest set bit, so a modulus encoded in 256 bytes
                    // whose first byte is 0x01 yields 2041, not 2048. That figure becomes the
                    // params' modulus size.
                    val modulusSizeBits: Int = modulus.bitLength()
                    val e: BigInteger = BigIntegers.fromUnsignedBytes(rsaPublicKey.getE().OooOooO())
                    val paramsBuilder: RsaPkcs1Params.Builder =
                        RsaPkcs1Params.builder()
                    paramsBuilder.hashType =
                        RsaPkcs1ProtoConverter.HASH_TYPES.fromProto(rsaPublicKey.getParams().getHashType())
                    paramsBuilder.publicExponent = e
                    paramsBuilder.modulusSize = modulusSizeBits
                    // Like the ECDSA branch, the variant comes from the serialization's output
                    // prefix type, while the hash type comes from the public params.
                    paramsBuilder.variant =
                        RsaPkcs1ProtoConverter.VARIANTS.fromProto(serialization.outputPrefixType)
                    val params: RsaPkcs1Params = paramsBuilder.build()
                    val pubBuilder: RsaPkcs1VerifyingKey.Builder =
                        RsaPkcs1VerifyingKey.Builder()
                    pubBuilder.params = params
                    pubBuilder.modulus = modulus
                    pubBuilder.idRequirement = serialization.idRequirement
                    val pub: RsaPkcs1VerifyingKey = pubBuilder.build()
                    val privBuilder: RsaPkcs1SigningKey.Builder =
                        RsaPkcs1SigningKey.Builder()
                    privBuilder.privateExponent = null
                    privBuilder.primeP = null
                    privBuilder.primeQ = null
                    privBuilder.primeExponentP = null
                    privBuilder.primeExponentQ = null
                    privBuilder.crtCoefficient = null
                    privBuilder.publicKey = pub
                    // p, q, d, dp, dq and the CRT coefficient are each read from the private proto
                    // and passed through toSecretInteger. The public key set above supplies the
                    // modulus and exponent.
                    val p: PendingTypeHolder = RsaPkcs1ProtoConverter.toSecretInteger(rsaPrivateKey.getP())
                    val q: PendingTypeHolder = RsaPkcs1ProtoConverter.toSecretInteger(rsaPrivateKey.getQ())
                    privBuilder.primeP = p
                    privBuilder.primeQ = q
                    privBuilder.privateExponent = RsaPkcs1ProtoConverter.toSecretInteger(rsaPrivateKey.getD())
                    val dp: PendingTypeHolder = RsaPkcs1ProtoConverter.toSecretInteger(rsaPrivateKey.getDp())
                    val dq: PendingTypeHolder = RsaPkcs1ProtoConverter.toSecretInteger(rsaPrivateKey.getDq())
                    privBuilder.primeExponentP = dp
                    privBuilder.primeExponentQ = dq
                    privBuilder.crtCoefficient = RsaPkcs1ProtoConverter.toSecretInteger(rsaPrivateKey.getCrt())
                    return privBuilder.build()
                } catch (ex: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing RsaSsaPkcs1PrivateKey failed")
                } catch (ex: java.lang.IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing RsaSsaPkcs1PrivateKey failed")
                }
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun createPrimitive(key: Key): Any? {
        // Only an RsaPkcs1VerifyingKey is accepted; any other Key fails the cast with
        // ClassCastException before RsaPkcs1Verifier.create runs.
        return RsaPkcs1Verifier.create(key as RsaPkcs1VerifyingKey)
    }

    override fun then(taskResult: Any?): Task<Any?> {
        // The incoming task result is ignored, so every call returns whatever Tasks.OooO0Oo(null)
        // produces, regardless of the preceding task.
        return Tasks.OooO0Oo(null)
    }

    override fun call(nativePointer: Long): Any? {
        // Pointers are routed by variant: 7, 8 and 9 each have their own helper, and every other
        // value, including 0, goes to RtpTransceiver.OooOO0O. The helper's result is returned
        // unchanged.
        return when (variant) {
            7 -> DtmfSender.OooO0o0(nativePointer)
            8 -> PeerConnectionFactory.OooO00o(nativePointer)
            9 -> RtpReceiver.OooO0OO(nativePointer)
            else -> RtpTransceiver.OooOO0O(nativePointer)
        }
    }

    companion object {
        // s1 must not be null but is not part of the result; s2 is not used.
        fun concatenate(s1: String, s2: String?, s3: String, suffix: Ej?): String {
            // The result is s3 followed by suffix. Because StringBuilder.append writes a null
            // object as the text null, concatenate("a", null, "x", null) returns "xnull".
            val stringBuilder: StringBuilder = StringBuilder(s3)
            stringBuilder.append(suffix)
            return stringBuilder.toString()
        }

        fun casField(
            updater: AtomicReferenceFieldUpdater<StateOwner, Any>,
            holder: StateOwner?,
            expect: InitialState?,
            update: NextState?
        ) {
            // Retries only while the field still holds expect, compared by identity. Once another
            // thread has stored a different value, it returns without a signal, so the caller
            // cannot tell a successful swap from a lost race.
            do {
                if (updater.compareAndSet(holder, expect, update)) {
                    return
                }
            } while (updater.get(holder) === expect)
        }

        /**
         * Stores e only while the field still holds the UNSET sentinel. If two threads race with
         * e1 and e2, the one whose swap lands returns true and keeps its value; the other then
         * sees that value instead of UNSET and returns false. A null e also replaces UNSET.
         */
        fun trySetFailure(updater: AtomicReferenceFieldUpdater<Any, Any>, o: Any?, e: Throwable?): Boolean {
            val sentinel: com.google.android.gms.internal.cast.OooO0OO_2 = Sentinels.UNSET
            // Looping while the field still reads UNSET covers a compareAndSet that failed even
            // though no other value was written.
            do {
                if (updater.compareAndSet(o, sentinel, e)) {
                    return true
                }
            } while (updater.get(o) === sentinel)
            return false
        }
    }
}
