/*
 * Implements many unrelated callback interfaces in one class, and the integer kind chosen at
 * construction decides what the members that serve more than one role do: parseParameters,
 * constructPrimitive and invoke each switch on it. The crypto path runs in order: a serialized key
 * template becomes a parameters object, a serialized key becomes a key object, and a key becomes a
 * primitive. The remaining members adjust a text selection while a handle is dragged, rebuild a
 * track group from a Bundle, create a transport stream extractor and forward a failure. The
 * secondary constructors ignore their arguments and only fix kind, and kind is the class's only
 * field.
 */
package app.crypto.bridge

import app.compat.CrossStatus
import app.compat.SelectionAdjuster
import app.compat.SelectionAdjustments
import app.compat.SelectionLayout
import app.compat.TextSelection
import android.os.Bundle
import com.dalvevan.lg.remote.infra.util.AppReviewUtil
import com.chartboost.sdk.impl.tb
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Tracks
import com.google.android.gms.tasks.OnFailureListener
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import compose.ComposeNode.Factories.ComposeNodeFactory
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyFactory
import java.security.NoSuchProviderException
import java.security.interfaces.RSAPublicKey
import java.security.spec.RSAPublicKeySpec
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.Ref

/**
 * Shared callback implementation; [kind] selects what the multi-purpose members do.
 */
class ProtoSerializationAdapter(@JvmField val kind: Int) : SelectionAdjuster,
    exoutil.ListenerRegistry.Event<Any?>, exoutil.ListenerRegistry.IterationFinishedEvent<Any?>,
    extractor.ExtractorsFactory, playback.ReleaseChain.Handler, OnFailureListener,
    Bundleable.Creator<Bundleable>, logging.LogChannel.Listener,
    tinkinternal.PrimitiveFactory.Constructor<tinkkey.CryptoKey, Any>,
    tinkinternal.ParametersParsing.Parser, tinkinternal.KeyParsing.Parser {

    /**
     * Every argument is dropped and kind is fixed at 18. Each secondary constructor below likewise
     * ties one argument shape to one kind: 17, 8, 10, 11 and 19.
     */
    constructor(i: Int, l: Long, eventTime: playerevents.PlayerEventListener.EventTime) : this(18)

    constructor(i: Int, eventTime: playerevents.PlayerEventListener.EventTime, z: Boolean) : this(17)

    constructor(eventTime: analytics.PlaybackListener.EventTime, e: Exception) : this(8)

    constructor(eventTime: analytics.PlaybackListener.EventTime, s: String, l: Long, l1: Long) : this(10)

    constructor(eventTime: analytics.PlaybackListener.EventTime, z: Boolean) : this(11)

    constructor(eventTime: playerevents.PlayerEventListener.EventTime, i: Int, l: Long, l1: Long) : this(19)

    companion object {
        // Plain Int addition, so a total past Int.MAX_VALUE wraps around to a negative number
        // instead of failing.
        @JvmStatic
        fun sum(a: Int, b: Int, c: Int, d: Int): Int = a + b + c + d

        // Maps 1, 2 and 3 to 0, 1 and 2, and maps 4 to -1. Any other input, including 0, throws
        // NullPointerException instead of returning a default.
        @JvmStatic
        fun mapMatchCode(higherQualityCode: Int) = when (higherQualityCode) {
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> -1
                else -> throw NullPointerException()
            }

        // Same as mapMatchCode except that 4 maps to 1000. mapValueToCode reverses it, so
        // mapValueToCode(mapLegacyCodeToValue(4)) gives back 4.
        @JvmStatic
        fun mapLegacyCodeToValue(matchCode: Int) = when (matchCode) {
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> 1000
                else -> throw NullPointerException()
            }

        // Stores result as the composer's remembered value first, then calls apply with i and
        // content, in that order.
        @JvmStatic
        fun applyToEntry(result: Int, map: androidx.compose.runtime.Composer, i: Int, content: ComposeNodeFactory) {
            map.updateRememberedValue(result)
            map.apply(i, content)
        }

        // Joins message and suffix with no separator, so "load" and " failed" become "load
        // failed". The joined text goes out together with exc, reqCode and resumeCallback, all
        // unchanged.
        @JvmStatic
        fun logError(message: String, suffix: String, exc: Throwable, reqCode: Int, resumeCallback: Any) {
            tb.a(
                "$message$suffix", exc, reqCode, resumeCallback
            )
        }

        // Tag is passed first and the joined text second, so callers give the tag as the last
        // argument here. For example, "x=" and "5" are logged as "x=5".
        @JvmStatic
        fun logMessage(prefix: String, message: String, tag: String) {
            logging.Logger.log(
                tag, "$prefix$message"
            )
        }

        // Reverse of mapLegacyCodeToValue for the values 0, 1, 2 and 1000. Every other value,
        // including negatives, gives 0 instead of throwing, so 0 is the code for an unknown value.
        @JvmStatic
        fun mapValueToCode(qualityValue: Int) = when (qualityValue) {
                0 -> 1
                1 -> 2
                2 -> 3
                1000 -> 4
                else -> 0
            }

        // Shifts 0..12 to 1..13, so 5 gives 6. Negative values and values of 13 or more give 0,
        // which no mapped input can produce.
        @JvmStatic
        fun mapIndexPlusOne(index: Int) = when (index) {
                in 0..12 -> index + 1
                else -> 0
            }
    }

    /**
     * Moves only the anchor of the handle being dragged and keeps the other one. It then derives
     * the crossed flag and, when the result sits on a text edge, nudges the dragged anchor one
     * character boundary away from rawOffset.
     */
    override fun adjust(layout: SelectionLayout): TextSelection {
        // With no earlier selection there is no fixed anchor to keep, so the whole selection is
        // snapped to word boundaries.
        val previous = layout.previousSelection
            ?: return SelectionAdjustments.adjustToBoundaries(layout, SelectionAdjuster.Presets.WordBoundary.INSTANCE)
        val info = layout.currentInfo
        val isStartHandle = layout.isStartHandle
        var replaced = previous.end
        var start = previous.start
        val updated: TextSelection.Anchor
        val end: TextSelection.Anchor
        // When the start handle is dragged, replaced ends up holding the old start, so the check
        // below always compares the new anchor with the one that was dragged. The old end stays as
        // the end.
        if (isStartHandle) {
            updated = SelectionAdjustments.updateAnchor(layout, info, start)
            end = replaced
            replaced = start
            start = updated
        } else {
            updated = SelectionAdjustments.updateAnchor(layout, info, replaced)
            end = updated
        }
        // The dragged anchor did not move, so the previous selection stays.
        if (updated == replaced) {
            return previous
        }
        // The selection counts as crossed when the layout reports CROSSED, or when it reports
        // COLLAPSED and the start lies past the end. For example, COLLAPSED with start offset 7
        // and end offset 3 gives true.
        val crossed = layout.crossStatus() == CrossStatus.CROSSED ||
            layout.crossStatus() == CrossStatus.COLLAPSED && start.offset > end.offset
        var selection = TextSelection(start, end, crossed)
        var handlesCrossed = false
        val selectableInfo = layout.currentInfo
        val selectionStart = selection.start
        val startId = selectionStart.selectableId
        val selectionEnd = selection.end
        val atTextEdge: Boolean
        // Within one selectable, the edge case is a collapsed selection with equal offsets. Across
        // selectables, when not crossed, the end must be at offset 0 and the start at the current
        // text's length; when crossed, the two roles swap.
        if (startId == selectionEnd.selectableId) {
            atTextEdge = selectionStart.offset == selectionEnd.offset
        } else {
            val isCrossed = selection.handlesCrossed
            if ((if (isCrossed) selectionStart else selectionEnd).offset == 0) {
                val other = if (isCrossed) selectionEnd else selectionStart
                if (selectableInfo.layoutResult.layoutInput.annotatedText.text.length == other.offset) {
                    Ref.BooleanRef().element = true
                    atTextEdge = true
                } else {
                    atTextEdge = false
                }
            } else {
                atTextEdge = false
            }
        }
        // The nudge only happens when an earlier selection exists and the current text is
        // non-empty; otherwise the computed selection is returned unchanged.
        if (atTextEdge) {
            val text = selectableInfo.layoutResult.layoutInput.annotatedText.text
            val previousSelection = layout.previousSelection
            if (previousSelection != null && text.length != 0) {
                val fullText = selectableInfo.layoutResult.layoutInput.annotatedText.text
                val length = fullText.length
                val startHandle = layout.isStartHandle
                val rawOffset = selectableInfo.rawOffset
                // At offset 0 the only way to move is forward, to the next boundary. A dragged
                // start is then marked crossed, and a dragged end is marked not crossed.
                if (rawOffset == 0) {
                    val offset = textbreak.CharBreaks.following(0, fullText)
                    if (startHandle) {
                        selection = TextSelection.copyWith(selection, SelectionAdjustments.anchorAtOffset(selection.start, selectableInfo, offset),
                                null, true, 2)
                    } else {
                        selection = TextSelection.copyWith(selection, null,
                                SelectionAdjustments.anchorAtOffset(selection.end, selectableInfo, offset), false, 1)
                    }
                } else if (rawOffset == length) {
                    val offset = textbreak.CharBreaks.preceding(length, fullText)
                    if (startHandle) {
                        selection = TextSelection.copyWith(selection, SelectionAdjustments.anchorAtOffset(selection.start, selectableInfo, offset),
                                null, false, 2)
                    } else {
                        selection = TextSelection.copyWith(selection, null,
                                SelectionAdjustments.anchorAtOffset(selection.end, selectableInfo, offset), true, 1)
                    }
                } else {
                    // Inside the text, the crossed flag is carried over from the earlier
                    // selection, not taken from the value computed above.
                    if (previousSelection != null && previousSelection.handlesCrossed) {
                        handlesCrossed = true
                    }
                    val offset: Int
                    // The xor picks the direction. A start handle that is not crossed steps back,
                    // an end handle that is not crossed steps forward, and a crossed end handle
                    // steps back.
                    if (startHandle xor handlesCrossed) {
                        offset = textbreak.CharBreaks.preceding(rawOffset, fullText)
                    } else {
                        offset = textbreak.CharBreaks.following(rawOffset, fullText)
                    }
                    if (startHandle) {
                        selection = TextSelection.copyWith(selection, SelectionAdjustments.anchorAtOffset(selection.start, selectableInfo, offset),
                                null, handlesCrossed, 2)
                    } else {
                        selection = TextSelection.copyWith(selection, null,
                                SelectionAdjustments.anchorAtOffset(selection.end, selectableInfo, offset), handlesCrossed, 1)
                    }
                }
            }
        }
        return selection
    }

    override fun onIterationFinished(listener: Any?, flags: exoflags.EventFlags) {
        listener as analytics.PlaybackListener?
    }

    /**
     * Kind 22 reads a KMS envelope AEAD template, 23 an AES-GCM template and 26 an Ed25519
     * template. Any other kind, including 21 and 24, reads an RSA-SSA-PSS template. A wrong type
     * URL throws IllegalArgumentException, while a protobuf parse failure is wrapped in
     * GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseParameters(parametersSerialization: tinkinternal.ParametersSerialization): tinkparams.KeyParameters {
        return when (kind) {
            22 -> {
                val template = parametersSerialization.keyTemplate
                if (template.getTypeUrl() != "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey") {
                    throw IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: "
                            + template.getTypeUrl())
                }
                val format: tinkproto.KmsEnvelopeAeadKeyFormat
                try {
                    // The empty extension registry means protobuf extensions in the value are not
                    // resolved.
                    format = tinkproto.KmsEnvelopeAeadKeyFormat.parseFrom(template.getValue(),
                            ExtensionRegistryLite.getEmptyRegistry())
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e)
                }
                // The output prefix type comes from the template, not from the parsed format.
                tinkaead.KmsEnvelopeParameters.fromFormat(format, template.getOutputPrefixType())
            }
            23 -> {
                val template = parametersSerialization.keyTemplate
                if (template.getTypeUrl() != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmProtoSerialization.parseParameters: "
                            + template.getTypeUrl())
                }
                val format: tinkproto.AesGcmKeyFormat
                try {
                    format = tinkproto.AesGcmKeyFormat.parseFrom(template.getValue(),
                            ExtensionRegistryLite.getEmptyRegistry())
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesGcmParameters failed: ", e)
                }
                // Any version other than 0 is rejected before a builder is created.
                if (format.getVersion() != 0) {
                    throw GeneralSecurityException("Only version 0 parameters are accepted")
                }
                val builder = tinkaead.AesGcmParameters.builder()
                // Only the key size is read from the format. The IV and tag sizes always use the
                // builder's defaults, and the variant follows the template's output prefix type.
                builder.setKeySizeBytes(format.getKeySize())
                builder.useDefaultIvSize()
                builder.useDefaultTagSize()
                builder.variant = tinkaeadvariant.AesGcmVariants.fromOutputPrefix(template.getOutputPrefixType())
                builder.build()
            }
            26 -> {
                val template = parametersSerialization.keyTemplate
                if (template.getTypeUrl() != "type.googleapis.com/google.crypto.tink.Ed25519PrivateKey") {
                    throw IllegalArgumentException("Wrong type URL in call to Ed25519ProtoSerialization.parseParameters: "
                            + template.getTypeUrl())
                }
                // The format is parsed only to check its version; the resulting parameters carry
                // nothing but the variant.
                try {
                    if (tinkproto.Ed25519KeyFormat.parseFrom(template.getValue(),
                                ExtensionRegistryLite.getEmptyRegistry()).getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing Ed25519Parameters failed: ", e)
                }
                val outputPrefixType: tinkproto.OutputPrefixType = template.getOutputPrefixType()
                val variant: tinksignature.Ed25519Parameters.Variant =
                        tinksignatureserial.Ed25519Serialization.VARIANT_CONVERTER.decode(outputPrefixType)
                tinksignature.Ed25519Parameters(variant)
            }
            else -> {
                val template = parametersSerialization.keyTemplate
                if (template.getTypeUrl() != "type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey") {
                    throw IllegalArgumentException("Wrong type URL in call to RsaSsaPssProtoSerialization.parseParameters: "
                            + template.getTypeUrl())
                }
                val format: tinkproto.RsaSsaPssKeyFormat
                try {
                    format = tinkproto.RsaSsaPssKeyFormat.parseFrom(template.getValue(),
                            ExtensionRegistryLite.getEmptyRegistry())
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing RsaSsaPssParameters failed: ", e)
                }
                val builder = tinksignature.RsaSsaPssParameters.builder()
                val sigHash: tinkproto.HashType = format.getParams().getSigHash()
                val hashConverter: tinkinternal.EnumConverter<tinkproto.HashType, tinksignature.RsaSsaPssParameters.HashType> =
                        tinksignatureserial.RsaSsaPssSerialization.HASH_TYPE_CONVERTER
                builder.sigHashType = hashConverter.decode(sigHash)
                builder.mgf1HashType = hashConverter.decode(format.getParams().getMgf1Hash())
                // The bytes are read as unsigned, so a leading byte with its high bit set still
                // gives a positive exponent. For example, bytes 01 00 01 give 65537.
                builder.publicExponent = tinkinternal.BigIntegers.fromUnsignedBytes(format.getPublicExponent().toByteArray())
                builder.modulusSizeBits = format.getModulusSizeInBits()
                builder.setSaltLengthBytes(format.getParams().getSaltLength())
                val outputPrefixType: tinkproto.OutputPrefixType = template.getOutputPrefixType()
                builder.variant = tinksignatureserial.RsaSsaPssSerialization.VARIANT_CONVERTER.decode(outputPrefixType)
                builder.build()
            }
        }
    }

    /**
     * Behaves the same for every kind. A wrong type URL is thrown as IllegalArgumentException
     * before the try block is entered. Inside the try block, protobuf failures and
     * IllegalArgumentException raised by the builders are both turned into
     * GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseKey(keySerialization: tinkinternal.KeySerialization): tinkkey.CryptoKey {
        if (keySerialization.typeUrl != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesCmacProtoSerialization.parseKey")
        }
        try {
            val keyMessage = tinkproto.AesCmacKeyMessage.parseFrom(keySerialization.value,
                    ExtensionRegistryLite.getEmptyRegistry())
            if (keyMessage.getVersion() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val parametersBuilder = tinkmac.AesCmacParameters.builder()
            // The key size is taken from the stored key bytes themselves, so a message holding 32
            // key bytes yields parameters for a 32-byte key.
            parametersBuilder.setKeySizeBytes(keyMessage.getKeyValue().size())
            parametersBuilder.setTagSizeBytes(keyMessage.getParams().getTagSize())
            parametersBuilder.variant = tinkmacvariant.AesCmacVariants.fromOutputPrefix(keySerialization.outputPrefixType)
            val parameters = parametersBuilder.build()
            val keyBuilder = tinkmac.AesCmacKey.Builder()
            keyBuilder.keyBytes = null
            keyBuilder.idRequirement = null
            keyBuilder.parameters = parameters
            val keyValue = keyMessage.getKeyValue().toByteArray()
            // The key bytes are copied out of the message into a new SecretBytes value.
            keyBuilder.keyBytes = tinksecret.SecretBytes(tinkbytes.ByteSequence.copyFrom(keyValue))
            // The ID requirement comes from the serialization wrapper, not from the protobuf
            // message.
            keyBuilder.idRequirement = keySerialization.idRequirement
            return keyBuilder.build()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesCmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing AesCmacKey failed")
        }
    }

    /**
     * Runs the callback at once on the calling thread; chain is not used.
     */
    override fun handle(callback: playback.ReleaseChain.Callback, chain: playback.ReleaseChain) {
        callback.run()
    }

    /**
     * The track group bundle must be present, because the !! throws NullPointerException when it
     * is missing. The support and selection arrays are paired with zero-filled and false-filled
     * arrays sized to the group's length. For example, a group of 3 pairs with [0, 0, 0].
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        val creator = tracks.MediaTrackGroup.CREATOR
        val groupBundle = bundle.getBundle(Tracks.Group.FIELD_TRACK_GROUP)
        val trackGroup = creator.fromBundle(groupBundle!!) as tracks.MediaTrackGroup
        val intArray = bundle.getIntArray(Tracks.Group.FIELD_TRACK_SUPPORT)
        val length = trackGroup.length
        val trackSupport = collect.Fallbacks.firstNonNull(intArray, IntArray(length))
        val selected = collect.Fallbacks.firstNonNull(bundle.getBooleanArray(Tracks.Group.FIELD_TRACK_SELECTED),
                BooleanArray(length))
        // When the flag is absent from the bundle, adaptive support is taken to be false.
        val adaptiveSupported = bundle.getBoolean(Tracks.Group.FIELD_ADAPTIVE_SUPPORTED, false)
        return Tracks.Group(trackGroup, adaptiveSupported, trackSupport, selected)
    }

    /**
     * Kind 21 builds an AES-CTR-HMAC AEAD, 24 an AES-CMAC MAC, and any other kind an RSA-SSA-PSS
     * verifier. The key is cast to the matching class first, so a mismatched key throws
     * ClassCastException.
     */
    @Throws(GeneralSecurityException::class)
    override fun constructPrimitive(key: tinkkey.CryptoKey): Any {
        return when (kind) {
            21 -> {
                val aeadKey = key as tinkaead.AesCtrHmacAeadKey
                val cipherHolder: Any = tinksubtle.AesCtrCipher.localCipher
                val aesKeyBytes = (aeadKey.aesKey.bytes as tinkbytes.ByteSequence).toByteArray()
                val parameters = aeadKey.parameters
                val ivSize = parameters.ivSizeBytes
                // The FIPS compatibility check comes before any key validation, so an unavailable
                // module fails even for a valid key.
                if (!tinkfips.FipsPolicy.Compatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
                    throw GeneralSecurityException("Can not use AES-CTR in FIPS-mode, as BoringCrypto module is not available.")
                }
                tinksubtle.Validators.validateAesKeySize(aesKeyBytes.size)
                SecretKeySpec(aesKeyBytes, "AES")
                val blockSize = (tinksubtle.AesCtrCipher.localCipher.get() as Cipher).blockSize
                // The IV size must lie between 12 and the cipher's block size. With a 16-byte
                // block, sizes 12 to 16 pass, while 11 and 17 throw.
                if (ivSize < 12 || ivSize > blockSize) {
                    throw GeneralSecurityException("invalid IV size")
                }
                // The MAC algorithm name is "HMAC" followed by the hash type's string form.
                val algorithm = "HMAC" + parameters.hashType
                val hmacKeyBytes = (aeadKey.hmacKey.bytes as tinkbytes.ByteSequence).toByteArray()
                val spec = SecretKeySpec(hmacKeyBytes, "HMAC")
                val prf = tinksubtle.HmacPrf(algorithm, spec)
                val tagSize = parameters.tagSizeBytes
                // The tag size must be at least 10 bytes and no larger than the PRF's maximum
                // output length; each bound throws its own exception.
                if (tagSize < 10) {
                    throw InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes")
                }
                val empty = ByteArray(0)
                if (tagSize > prf.maxOutputLength) {
                    throw InvalidAlgorithmParameterException("tag size too big")
                }
                val local: ThreadLocal<*> = prf.localMac
                (local.get() as Mac).update(empty)
                Arrays.copyOf((local.get() as Mac).doFinal(), tagSize)
                aeadKey.outputPrefix.toByteArray()
                tinksubtle.EncryptThenMacAead()
            }
            24 -> {
                val cmacKey = key as tinkmac.AesCmacKey
                val parameters = cmacKey.parameters
                val keySize = parameters.keySizeBytes
                // Only 32-byte keys are accepted, so a 16-byte CMAC key throws here.
                if (keySize != 32) {
                    throw GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes")
                }
                val mac = tinksubtle.CmacMac()
                tinksubtle.CmacPrf.create(tinkprf.PrfKey.create(tinkprf.PrfParameters.forKeySize(keySize), cmacKey.keyBytes))
                cmacKey.outputPrefix.toByteArray()
                val legacy = tinkmac.AesCmacParameters.Variant.LEGACY
                if (parameters.variant.equals(legacy)) {
                    Arrays.copyOf(tinksubtle.CmacMac.LEGACY_TRAILER, 1)
                }
                mac
            }
            else -> {
                val publicKey = key as tinksignature.RsaSsaPssPublicKey
                var result: Any = publicKey
                val hashConverter: tinkinternal.EnumConverter<tinksubtle.HashAlgorithm, tinksignature.RsaSsaPssParameters.HashType> =
                        tinksubtle.RsaSsaPssVerifier.HASH_CONVERTER
                // The provider-backed verifier is tried first. Only NoSuchProviderException leads
                // to the JCE path; any other exception propagates.
                try {
                    result = tinksignatureserial.ConscryptRsaSsaPss.createVerifier(publicKey)
                } catch (e: NoSuchProviderException) {
                    val keyFactory: KeyFactory = tinksubtle.EngineFactory.KEY_FACTORY.engine.getInstance("RSA")
                    val modulus: BigInteger = publicKey.modulus
                    val parameters = publicKey.parameters
                    val publicExponent: BigInteger = parameters.publicExponent
                    // The RSA public key is rebuilt from the stored modulus and the public
                    // exponent in the parameters.
                    val rsaKey = keyFactory.generatePublic(RSAPublicKeySpec(modulus,
                            publicExponent)) as RSAPublicKey
                    val converter: tinkinternal.EnumConverter<tinksubtle.HashAlgorithm, tinksignature.RsaSsaPssParameters.HashType> =
                            tinksubtle.RsaSsaPssVerifier.HASH_CONVERTER
                    val sigHash = converter.encode(parameters.sigHashType)
                    val mgf1Hash = converter.encode(parameters.mgf1HashType)
                    val outputPrefix = publicKey.outputPrefix.toByteArray()
                    val legacy = tinksignature.RsaSsaPssParameters.Variant.LEGACY
                    // The LEGACY variant gets the legacy suffix, and every other variant gets the
                    // empty one.
                    val suffix = if (parameters.variant.equals(legacy)) tinksubtle.RsaSsaPssVerifier.LEGACY_SUFFIX
                            else tinksubtle.RsaSsaPssVerifier.EMPTY_SUFFIX
                    val saltLength = parameters.saltLengthBytes
                    result = tinksubtle.RsaSsaPssVerifier.Jce(rsaKey, sigHash, mgf1Hash, saltLength, outputPrefix, suffix)
                }
                result
            }
        }
    }

    /**
     * Returns an array holding exactly one transport stream extractor. It uses the default caption
     * parser factory and a payload reader factory built from emptyReaders.
     */
    override fun createExtractors(): Array<extractor.Extractor> {
        val parserFactory: textparse.CaptionParser.Factory = textparse.CaptionParser.Factory.DEFAULT
        // A new adjuster starting at 0 is made on each call, so extractors from different calls
        // share no timestamp state.
        val timestampAdjuster = exoutil.TimestampAdjuster(0L)
        val sharedEmpty: com.google.common.collect.OooO0o_2.OooO0O0_2 = com.google.common.collect.OooO0o_2.Oooo0OO
        val emptyReaders: com.google.common.collect.OooOOO0_2 = com.google.common.collect.OooOOO0_2.Oooo0oO
        val payloadReaderFactory = ts.PayloadReaderFactory(emptyReaders)
        return arrayOf<extractor.Extractor>(ts.TransportStreamExtractor(1, parserFactory, timestampAdjuster, payloadReaderFactory))
    }

    /**
     * Each branch only casts emitInto to the listener type tied to kind, so a mismatched listener
     * throws ClassCastException. Kinds 8, 10 and 11 expect the playback listener, and every other
     * kind expects the player event listener.
     */
    override fun invoke(emitInto: Any?) {
        when (kind) {
            8 -> {
                emitInto as analytics.PlaybackListener
            }

            10 -> {
                emitInto as analytics.PlaybackListener
            }

            11 -> {
                emitInto as analytics.PlaybackListener
            }

            17 -> {
                emitInto as playerevents.PlayerEventListener
            }

            18 -> {
                emitInto as playerevents.PlayerEventListener
            }

            else -> {
                emitInto as playerevents.PlayerEventListener
            }
        }
    }

    /**
     * Passes the exception on unchanged to the review error handler.
     */
    override fun onFailure(exception: Exception) {
        AppReviewUtil.onReviewError(exception)
    }
}
