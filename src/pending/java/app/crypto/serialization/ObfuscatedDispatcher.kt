/*
 * Implements a dozen callback and factory interfaces in a single class. The variant fixed at
 * construction picks the branch in parse, fromBundle, call, createExtractors and invoke, while the
 * other overrides behave the same for every variant. The secondary constructors discard their
 * arguments and only fix the variant. The companion object holds unrelated static helpers: number
 * mapping, small map and string builders, a logging shortcut and a compare-and-set initializer.
 */
package app.crypto.serialization

import ads.core.AdResponseInfo
import ads.core.PaidAdValue
import ads.init.AdPlacement
import ads.init.AdRevenueTracker
import ads.init.InterstitialAdManager
import dramerex.yh1
import analytics.EventLogger
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Layout
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import app.ads3.PaidEventListener
import app.ads3.RevenueTracker
import app.remote.lambda.LayoutSnapshot
import app.remote.lambda.Selection
import app.remote.lambda.SelectionAdjuster
import app.remote.lambda.SelectionAdjustments
import bundles.BundleUtils
import captions.Caption
import com.connectsdk.discovery.DiscoveryFilterable
import com.connectsdk.service.config.ServiceDescription
import com.google.android.exoplayer2.Bundleable
import com.google.android.gms.internal.cast.zzru
import com.google.android.gms.internal.gtm.zzto
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import containers.FormatExtractor
import converters.EcdsaProtoConverters
import converters.RsaProtoConverters
import extract.ContainerExtractor
import extract.ContainerExtractorFactory
import futures.LazySetHolder
import java.security.GeneralSecurityException
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import keys.KeyParameters
import mediautil.MediaListeners
import org.webrtc.MediaSource
import org.webrtc.MediaStreamTrack
import org.webrtc.NativeLifecycleLock
import org.webrtc.TurnCustomizer
import pairs.KeyValue
import playback.PlaybackListener
import playerstats.StatsListener
import playerutil.Checks
import playerutil.PlayerListeners
import playerutil.PlayerLog
import protos.EcdsaFormatMessage
import protos.HashTypeMessage
import protos.OutputPrefixMessage
import protos.RsaPkcs1FormatMessage
import protos.TemplateMessage
import serialize.BigIntegerCodec
import serialize.ParameterParser
import serialize.SerializedParameters
import signature.EcdsaSettings
import signature.RsaPkcs1Settings
import streams.StreamExtractor
import tags.TagDecoder
import tracking.AnalyticsHolder
import trackselect.TrackChooser

/**
 * Shared implementation of several callback interfaces; [variant] selects the behaviour.
 */
class ObfuscatedDispatcher(@JvmField val variant: Int) :
    SelectionAdjuster,
    DiscoveryFilterable,
    MediaListeners.Event,
    MediaCodecUtil.ScoreProvider<MediaCodecInfo>,
    ContainerExtractorFactory,
    PaidEventListener,
    PlayerListeners.Event,
    TagDecoder.FrameFilter,
    Bundleable.Creator<Bundleable>,
    ParameterParser.ParseFunction,
    NativeLifecycleLock.NativePointerCallable,
    NativeLifecycleLock.NativeDisposer {

    /**
     * Each secondary constructor ignores its parameters; the value it fixes (9, 15, 10 or 14) only
     * matters to invoke, which falls to its last branch for 15.
     */
    constructor(code: Int, value: Long, eventInfo: PlaybackListener.EventInfo) : this(9)

    constructor(code: Int, eventInfo: StatsListener.EventInfo, flag: Boolean) : this(15)

    constructor(eventInfo: PlaybackListener.EventInfo, error: Exception) : this(10)

    constructor(eventInfo: StatsListener.EventInfo, value: Long) : this(14)

    /**
     * Codec names beginning with "OMX.google" score 1, and every other codec scores 0.
     */
    override fun getScore(info: MediaCodecInfo): Int =
        if (info.name.startsWith("OMX.google")) 1 else 0

    override fun adjust(layout: LayoutSnapshot): Selection =
        SelectionAdjustments.adjustToBoundary(layout, SelectionAdjuster.Defaults.Boundary.INSTANCE)

    /**
     * Reads the current interstitial placement, treating CompensateEnterMirror as Connected. It
     * records the revenue with a label, then logs two analytics events with identical value,
     * currency and source fields. The source field holds the revenue as text, not the placement.
     */
    override fun onPaidEvent(adValue: PaidAdValue, responseInfo: AdResponseInfo) {
        var placement = InterstitialAdManager.placement
        if (placement == AdPlacement.CompensateEnterMirror) {
            placement = AdPlacement.Connected
        }
        // RemoteKey gets the fixed label "InterstitialAd-remote"; any other placement is
        // interpolated by its string form, for example "InterstitialAd-Connected".
        AdRevenueTracker.record(
            adValue,
            if (placement == AdPlacement.RemoteKey) "InterstitialAd-remote" else "InterstitialAd-$placement",
            responseInfo
        )
        val revenue = RevenueTracker.microsToValue(adValue.valueMicros)
        val eventName = if (placement == AdPlacement.RemoteKey) {
            "ad_impression_revenue_interstitial"
        } else {
            "ad_impression_revenue_other_interstitial"
        }
        val currency = adValue.currencyCode
        val bundle = BundleUtils.bundleOf(
            KeyValue("value", revenue),
            KeyValue("currency", currency),
            KeyValue("source", revenue.toString())
        )
        // With no logger set, both events are skipped silently, but the revenue record above has
        // already been written.
        AnalyticsHolder.logger?.logEvent(bundle, eventName)
        val allBundle = BundleUtils.bundleOf(
            KeyValue("value", revenue),
            KeyValue("currency", currency),
            KeyValue("source", revenue.toString())
        )
        // This event is logged for every placement, in addition to the placement-specific one
        // above.
        AnalyticsHolder.logger?.logEvent(allBundle, "ad_impression_revenue_all_interstitial")
    }

    @Throws(GeneralSecurityException::class)
    override fun parse(serialized: SerializedParameters): KeyParameters {
        // Variant 20 parses ECDSA parameters; any other variant parses RSA PKCS1 parameters.
        when (variant) {
            20 -> {
                val template: TemplateMessage = serialized.template
                // A wrong type URL raises IllegalArgumentException rather than
                // GeneralSecurityException, so callers catching only the declared exception will
                // not catch it.
                if (template.getTypeUrl() != "type.googleapis.com/google.crypto.tink.EcdsaPrivateKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to EcdsaProtoSerialization.parseParameters: " + template.getTypeUrl()
                    )
                }
                val format = try {
                    // The empty extension registry means no proto extensions are recognised while
                    // parsing the format bytes.
                    EcdsaFormatMessage.parseFrom(template.getValue(), ExtensionRegistryLite.getEmptyRegistry())
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing EcdsaParameters failed: ", e)
                }
                val builder = EcdsaSettings.builder()
                builder.encoding = EcdsaProtoConverters.toEncoding(format.getParams().getEncoding())
                builder.curve = EcdsaProtoConverters.toCurve(format.getParams().getCurve())
                builder.hash = EcdsaProtoConverters.toHash(format.getParams().getHashType())
                builder.variant = EcdsaProtoConverters.toVariant(template.getOutputPrefixType())
                return builder.build()
            }
            else -> {
                // Mirrors the ECDSA branch: check the type URL, parse the format, then map each
                // proto field through a converter into the builder.
                val template: TemplateMessage = serialized.template
                if (template.getTypeUrl() != "type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to RsaSsaPkcs1ProtoSerialization.parseParameters: " + template.getTypeUrl()
                    )
                }
                val format = try {
                    RsaPkcs1FormatMessage.parseFrom(template.getValue(), ExtensionRegistryLite.getEmptyRegistry())
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing RsaSsaPkcs1Parameters failed: ", e)
                }
                val builder = RsaPkcs1Settings.builder()
                val hashType: HashTypeMessage = format.getParams().getHashType()
                builder.hashType = RsaProtoConverters.HASH_TYPES.fromProto(hashType)
                // The exponent bytes go through BigIntegerCodec.fromUnsignedBytes before being set
                // on the builder.
                builder.publicExponent = BigIntegerCodec.fromUnsignedBytes(format.getPublicExponent().toByteArray())
                builder.modulusSize = format.getModulusSizeInBits()
                val outputPrefix: OutputPrefixMessage = template.getOutputPrefixType()
                builder.variant = RsaProtoConverters.VARIANTS.fromProto(outputPrefix)
                return builder.build()
            }
        }
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        // Variant 18 rebuilds a track override; any other variant rebuilds a caption.
        return when (variant) {
            18 -> {
                // Group index and type default to -1 when absent, so the check below rejects a
                // bundle missing either key.
                val groupIndex = bundle.getInt(TrackChooser.TrackOverride.KEY_GROUP_INDEX, -1)
                val tracks = bundle.getIntArray(TrackChooser.TrackOverride.KEY_TRACKS)
                val type = bundle.getInt(TrackChooser.TrackOverride.KEY_TYPE, -1)
                Checks.checkArgument(groupIndex >= 0 && type >= 0)
                // A bundle without the tracks array throws NullPointerException here.
                TrackChooser.TrackOverride(groupIndex, type, tracks!!)
            }
            else -> {
                // Only keys present in the bundle are applied; anything missing keeps the
                // builder's default.
                val builder = Caption.Builder()
                val text = bundle.getCharSequence(Caption.KEY_TEXT)
                if (text != null) {
                    builder.text = text
                }
                val textAlignment = bundle.getSerializable(Caption.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
                if (textAlignment != null) {
                    builder.textAlignment = textAlignment
                }
                val multiRowAlignment = bundle.getSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                if (multiRowAlignment != null) {
                    builder.multiRowAlignment = multiRowAlignment
                }
                val bitmap = bundle.getParcelable<Bitmap>(Caption.KEY_BITMAP)
                if (bitmap != null) {
                    builder.bitmap = bitmap
                }
                // Line and line type are set only as a pair, so a bundle holding just one of them
                // leaves both at their defaults.
                if (bundle.containsKey(Caption.KEY_LINE) && bundle.containsKey(Caption.KEY_LINE_TYPE)) {
                    val line = bundle.getFloat(Caption.KEY_LINE)
                    val lineType = bundle.getInt(Caption.KEY_LINE_TYPE)
                    builder.line = line
                    builder.lineType = lineType
                }
                if (bundle.containsKey(Caption.KEY_LINE_ANCHOR)) {
                    builder.lineAnchor = bundle.getInt(Caption.KEY_LINE_ANCHOR)
                }
                if (bundle.containsKey(Caption.KEY_POSITION)) {
                    builder.position = bundle.getFloat(Caption.KEY_POSITION)
                }
                if (bundle.containsKey(Caption.KEY_POSITION_ANCHOR)) {
                    builder.positionAnchor = bundle.getInt(Caption.KEY_POSITION_ANCHOR)
                }
                // Size and size type are likewise applied only when both keys exist.
                if (bundle.containsKey(Caption.KEY_TEXT_SIZE) && bundle.containsKey(Caption.KEY_TEXT_SIZE_TYPE)) {
                    val textSize = bundle.getFloat(Caption.KEY_TEXT_SIZE)
                    val textSizeType = bundle.getInt(Caption.KEY_TEXT_SIZE_TYPE)
                    builder.textSize = textSize
                    builder.textSizeType = textSizeType
                }
                if (bundle.containsKey(Caption.KEY_SIZE)) {
                    builder.size = bundle.getFloat(Caption.KEY_SIZE)
                }
                if (bundle.containsKey(Caption.KEY_BITMAP_HEIGHT)) {
                    builder.bitmapHeight = bundle.getFloat(Caption.KEY_BITMAP_HEIGHT)
                }
                // A present window color marks the color as set, but the flag check below clears
                // that unless the stored flag is true. For example, color present with the flag
                // missing ends with windowColorSet false.
                if (bundle.containsKey(Caption.KEY_WINDOW_COLOR)) {
                    builder.windowColor = bundle.getInt(Caption.KEY_WINDOW_COLOR)
                    builder.windowColorSet = true
                }
                if (!bundle.getBoolean(Caption.KEY_WINDOW_COLOR_SET, false)) {
                    builder.windowColorSet = false
                }
                if (bundle.containsKey(Caption.KEY_VERTICAL_TYPE)) {
                    builder.verticalType = bundle.getInt(Caption.KEY_VERTICAL_TYPE)
                }
                if (bundle.containsKey(Caption.KEY_SHEAR_DEGREES)) {
                    builder.shearDegrees = bundle.getFloat(Caption.KEY_SHEAR_DEGREES)
                }
                builder.build()
            }
        }
    }

    override fun call(pointer: Long): Any? =
        when (variant) {
            24 -> MediaSource.OooO0OO(pointer)
            else -> MediaStreamTrack.OooO00o(pointer)
        }

    override fun createExtractors(): Array<ContainerExtractor> =
        when (variant) {
            12 -> arrayOf<ContainerExtractor>(FormatExtractor())
            else -> arrayOf<ContainerExtractor>(StreamExtractor())
        }

    override fun dispose(pointer: Long) {
        // Disposal ignores the variant and always forwards the pointer to TurnCustomizer.OooO00o.
        TurnCustomizer.OooO00o(pointer)
    }

    // Accepts COMM and MLLT frames; for major version 2 the fourth id byte is ignored.
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean =
        id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) ||
            id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)

    // The listener callbacks do nothing; only the listener type is checked.
    override fun invoke(listener: Any?) {
        // Variants 9 and 10 require a PlaybackListener, and 14 and every other variant require a
        // StatsListener. A listener of the other type throws ClassCastException, and a null
        // listener also fails the cast.
        when (variant) {
            9 -> (listener as PlaybackListener).javaClass
            10 -> (listener as PlaybackListener).javaClass
            14 -> (listener as StatsListener).javaClass
            else -> (listener as StatsListener).javaClass
        }
    }

    override fun willFilter(description: ServiceDescription): Boolean {
        val list = com.connectsdk.service.OooO00o_2.Oooo00o
        // Only an exact match with the DIAL multiscreen service URN passes the filter.
        return description.serviceFilter == "urn:dial-multiscreen-org:service:dial:1"
    }

    companion object {
        @JvmStatic
        fun appendAndToString(builder: StringBuilder, value: Float, suffix: Char): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun numberOf(value: Int): Int =
            when (value) {
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> -1
                else -> throw NullPointerException()
            }

        @JvmStatic
        fun computedSizePlus(value: Int, first: Int, second: Int): Int =
            zzru.OooO0Oo(value) + first + second

        @JvmStatic
        fun mapOfTwo(key1: String, value1: String, key2: String, value2: String): HashMap<String, String> {
            // If key1 equals key2, the second value replaces the first and the map holds one
            // entry.
            val map = HashMap<String, String>()
            map[key1] = value1
            map[key2] = value2
            return map
        }

        @JvmStatic
        fun logConcat(prefix: String, suffix: String, tag: String) {
            // The tag is passed first to PlayerLog.print, followed by prefix and suffix joined.
            PlayerLog.print(tag, StringBuilder(prefix).append(suffix).toString())
        }

        // Installs the set only while the field is still unset.
        @JvmStatic
        fun initializeSet(
            updater: AtomicReferenceFieldUpdater<LazySetHolder, Set<*>?>,
            holder: LazySetHolder,
            set: Set<*>
        ) {
            // A failed compare-and-set retries only while the field still reads null. Once another
            // thread has installed a set, the loop exits and that set is kept.
            do {
                if (updater.compareAndSet(holder, null, set)) {
                    return
                }
            } while (updater.get(holder) == null)
        }

        @JvmStatic
        fun computedSizeTimesPlus(value: Int, factor: Int, offset: Int): Int =
            zzto.OooO0O0(value) * factor + offset

        @JvmStatic
        fun _getNumber(value: Int): Int {
            // Value 4 calls yh1.a() and then throws, instead of returning the -1 that numberOf
            // gives. Every other value goes to numberOf, so inputs outside 1 to 4 still throw.
            if (value == 4) {
                yh1.a()
                throw NullPointerException()
            }
            return numberOf(value)
        }
    }
}
