/*
 * Acts as a multipurpose helper: each constructor sets a numeric `kind` and stores in `target` the
 * object that the matching methods cast and use. When `target` is Resources, getTrackName works
 * out the track type, then builds a label from getRoleLabel, getLanguageLabel and the resolution,
 * channel and bitrate strings, all combined by joinNonEmpty. When `target` is a Parcel decoded
 * from Base64, the read methods consume it one field at a time. logEvent chooses its path from
 * `kind`, while the callback overrides forward results to the future, view, callback or billing
 * activity held in `target`.
 */
package app.dispatch4

import dramerex.ex0
import dramerex.g83
import dramerex.nq0
import dramerex.o00o00oo_2
import dramerex.o0OoOO0o
import dramerex.yr

import android.app.Activity
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Base64
import android.view.View

import androidx.activity.result.ActivityResult

import activityresult.ActivityResultCallback
import cache.QueryCacheLock
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProxyBillingActivityV2
import com.dalvevan.lg.remote.R
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.cast.framework.media.internal.zza
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.google.android.gms.internal.cast.zzbz
import com.google.android.gms.internal.gtm.zzcz
import com.google.android.gms.internal.measurement.o000o0Oo_2
import com.google.android.gms.internal.measurement.o00Oo0O_2
import com.google.android.gms.internal.measurement.zzui
import com.google.android.gms.internal.measurement.zzvy
import com.google.android.gms.internal.measurement.zzwy
import com.google.android.gms.internal.measurement.zzxa
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzlj
import com.google.android.gms.measurement.internal.zzpg
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import di.ServiceDependency
import di.ServiceInstance
import futures.AsyncCallable
import futures.FutureOps
import graphics.ColorValue
import inject.Provider
import measurement.LogEventRunnable
import mediation.NativeAdMapper
import mime.MimeTypeUtil
import platform.SdkInfo
import time.TimeSpan
import time.TimeSpanUnit
import trackname.TrackNameProvider
import unitpacking.TextUnitPacker
import units.TextUnit
import units.TextUnitType
import xml.NamespaceScope
import xml.PrefixMap
import xmlns.NamespaceDecl

import java.util.ArrayList
import java.util.Locale

class TrackHelper : FloatSpecProvider, zza, zzcz, OnCompleteListener<Any?>, AsyncCallable<Any?>, TrackNameProvider,
    ActivityResultCallback<Any?>, MediaViewListener, Provider<Any> {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Serves as a FloatSpecProvider that returns this single spring spec for every index.
     */
    constructor(f: Float, f2: Float) {
        kind = 0
        target = SpringFloatSpec(f, f2, 0.01f)
    }

    constructor(str: String) {
        kind = 1
        val obtain: Parcel = Parcel.obtain()
        target = obtain
        // Flag 0 is Base64.DEFAULT. Resetting the data position to 0 after unmarshall is what lets
        // readSizedFloat and readPackedLong start at the first byte.
        val decode: ByteArray = Base64.decode(str, 0)
        obtain.unmarshall(decode, 0, decode.size)
        obtain.setDataPosition(0)
    }

    constructor(zzlj1: zzlj) {
        kind = 15
        target = zzlj1
    }

    constructor(zzpg1: zzpg) {
        kind = 16
        target = zzpg1
    }

    constructor(resources: Resources) {
        kind = 10
        target = resources
    }

    constructor(flags: ex0, rootTraceCreator: g83, clock: o0OoOO0o) {
        kind = 4
        target = clock
        // Each flag read passes a default, 200 entries for the cache size and 6 hours for the
        // timeout, and the result is cast to Number or TimeSpan.
        val maxCacheSize = (flags.a("gads:maximum_query_json_cache_size", 200, yr.f) as Number).toInt()
        val timeoutMillis = (flags.a(
            "gads:timeout_query_json_cache:millis",
            o00o00oo_2.OooOO0(6, TimeSpanUnit.HOURS, "gads:timeout_query_json_cache:millis"),
            yr.j
        ) as TimeSpan).rawValue
        QueryCacheLock()
        val list = ArrayList<Any?>()
        nq0(maxCacheSize, list)
    }

    fun getRoleLabel(format: androidx.media3.common.OooO00o_2): String {
        // Bit 2 marks an alternate track, 4 supplementary, 8 commentary, and 1088 (64 or 1024)
        // closed captions. For example, flags 6 give the alternate and supplementary labels joined
        // into one list.
        val isAlternate: Int = format.OooO0o and 2
        val resources2 = target as Resources
        var roleLabel: String = if (isAlternate != 0) resources2.getString(R.string.exo_track_role_alternate) else ""
        if (format.OooO0o and 4 != 0) {
            roleLabel = joinNonEmpty(roleLabel, resources2.getString(R.string.exo_track_role_supplementary))
        }
        if (format.OooO0o and 8 != 0) {
            roleLabel = joinNonEmpty(roleLabel, resources2.getString(R.string.exo_track_role_commentary))
        }
        return if (format.OooO0o and 1088 != 0) {
            joinNonEmpty(roleLabel, resources2.getString(R.string.exo_track_role_closed_captions))
        } else roleLabel
    }

    /**
     * Empty pieces are skipped. The first non-empty piece becomes the result, and each later one
     * is merged through the exo_item_list format with the accumulated result as its first
     * argument. If every piece is empty, the method returns "".
     */
    fun joinNonEmpty(vararg strArr: String): String {
        var result = ""
        for (str2 in strArr) {
            if (str2.isNotEmpty()) {
                result = if (TextUtils.isEmpty(result)) {
                    str2
                } else {
                    val resources = target as Resources
                    resources.getString(R.string.exo_item_list, result, str2)
                }
            }
        }
        return result
    }

    fun getLanguageLabel(format: androidx.media3.common.OooO00o_2): String {
        val str = format.OooO0Oo
        val displayName: String
        // A missing tag or "und" produces no language name. Below API 21 the tag is passed to the
        // Locale constructor, and below API 24 the general default locale is used instead of the
        // display one.
        if (!TextUtils.isEmpty(str) && "und" != str) {
            val forLanguageTag: Locale = if (SdkInfo.SDK_INT >= 21) Locale.forLanguageTag(str) else Locale(str)
            val default: Locale = if (SdkInfo.SDK_INT >= 24) Locale.getDefault(Locale.Category.DISPLAY) else Locale.getDefault()
            var name: String = forLanguageTag.getDisplayName(default)
            if (!TextUtils.isEmpty(name)) {
                try {
                    // Only the first code point is uppercased, so surrogate pairs stay intact. If
                    // the name is too short, the exception is swallowed and the name is kept
                    // unchanged.
                    val firstEnd = name.offsetByCodePoints(0, 1)
                    name = name.substring(0, firstEnd).uppercase(default) + name.substring(firstEnd)
                } catch (unused: IndexOutOfBoundsException) {
                }
            } else {
                name = ""
            }
            displayName = name
        } else {
            displayName = ""
        }
        // If there is neither a language nor a role, the format's OooO0O0 field is used, and after
        // that "".
        val join: String = joinNonEmpty(displayName, getRoleLabel(format))
        if (!TextUtils.isEmpty(join)) {
            return join
        }
        val str2 = format.OooO0O0
        return if (!TextUtils.isEmpty(str2)) str2 else ""
    }

    override fun getTrackName(format: androidx.media3.common.OooO00o_2): String {
        var trackType: Int = MimeTypeUtil.getTrackType(format.OooOOO0)
        val channelCount: Int = format.OooOoOO
        val height: Int = format.OooOo00
        val width: Int = format.OooOOoo
        // -1 means the MIME type gave no type. In that case the first video codec in the
        // comma-separated codec list gives 2, otherwise the first audio codec gives 1. With no
        // codec match, a known width or height gives 2, and both channelCount and OooOoo0 being -1
        // keep -1. Anything else gives 1.
        if (trackType == -1) {
            val codecs: String? = format.OooOO0
            var videoCodecElement: String? = null
            if (codecs != null) {
                val strArr: Array<String> = if (TextUtils.isEmpty(codecs)) {
                    emptyArray()
                } else {
                    codecs.trim { it <= ' ' }.split(Regex("(\\s*,\\s*)"), 0).toTypedArray()
                }

                for (str2: String in strArr) {
                    val codecElement: String? = MimeTypeUtil.getMediaMimeType(str2)
                    if (codecElement != null && MimeTypeUtil.isVideo(codecElement)) {
                        videoCodecElement = codecElement
                        break
                    }
                }
            }
            if (videoCodecElement == null) {
                var audioCodecElement: String? = null
                if (codecs != null) {
                    val strArr2: Array<String> = if (TextUtils.isEmpty(codecs)) {
                        emptyArray()
                    } else {
                        codecs.trim { it <= ' ' }.split(Regex("(\\s*,\\s*)"), 0).toTypedArray()
                    }

                    for (str4: String in strArr2) {
                        val codecElement: String? = MimeTypeUtil.getMediaMimeType(str4)
                        if (codecElement != null && MimeTypeUtil.isAudio(codecElement)) {
                            audioCodecElement = codecElement
                            break
                        }
                    }
                }
                if (audioCodecElement != null) {
                    trackType = 1
                } else {
                    if (width != -1 || height != -1) {
                        trackType = 2
                    } else if (channelCount == -1 && format.OooOoo0 == -1) {
                        trackType = -1
                    } else {
                        trackType = 1
                    }
                }
            } else {
                trackType = 2
            }
        }
        val resources3 = target as Resources
        // The raw bitrate is divided by one million. For example, 2500000 is passed to the format
        // string as 2.5.
        val formattedBitrate: String = if (format.OooO != -1) resources3.getString(R.string.exo_track_bitrate, format.OooO / 1000000.0f) else ""
        val joinNonEmpty2: String
        if (trackType == 2) {
            joinNonEmpty2 = joinNonEmpty(
                getRoleLabel(format),
                if (width != -1 && height != -1) resources3.getString(R.string.exo_track_resolution, width, height) else "",
                formattedBitrate
            )
        } else if (trackType == 1) {
            // Counts below 1 give no label. 1 is mono and 2 is stereo, 6 or 7 is 5.1 and 8 is 7.1,
            // and every other count, such as 3, 4, 5 or 9, uses the generic surround string.
            val channelLabel: String = if (channelCount == -1 || channelCount < 1) {
                ""
            } else if (channelCount == 1) {
                resources3.getString(R.string.exo_track_mono)
            } else if (channelCount == 2) {
                resources3.getString(R.string.exo_track_stereo)
            } else if (channelCount == 6 || channelCount == 7) {
                resources3.getString(R.string.exo_track_surround_5_point_1)
            } else if (channelCount != 8) {
                resources3.getString(R.string.exo_track_surround)
            } else {
                resources3.getString(R.string.exo_track_surround_7_point_1)
            }
            joinNonEmpty2 = joinNonEmpty(
                getLanguageLabel(format),
                channelLabel,
                formattedBitrate
            )
        } else {
            joinNonEmpty2 = getLanguageLabel(format)
        }
        // If no label could be built, a non-blank language tag goes into the "unknown name"
        // string, otherwise the plain "unknown" string is used.
        if (joinNonEmpty2.isNotEmpty()) {
            return joinNonEmpty2
        }
        val str6: String? = format.OooO0Oo
        return if (str6 != null && !str6.trim { it <= ' ' }.isEmpty()) {
            resources3.getString(R.string.exo_track_unknown_name, str6)
        } else resources3.getString(R.string.exo_track_unknown)
    }

    override fun onActivityResult(obj: Any?) {
        val it = obj as ActivityResult
        val proxyBillingActivityV2 = target as ProxyBillingActivityV2

        val data = it.Oooo0OO
        // TAG is the same tag used in the log line below. The response code is parsed from the
        // result intent and forwarded with its extras whenever a receiver is set.
        val responseCodeFromIntent = zzc.OooO0o0(data, TAG).OooO00o
        proxyBillingActivityV2.Oooo0oo?.send(responseCodeFromIntent, data?.extras)
        val resultCode = it.Oooo0O0
        if (resultCode != Activity.RESULT_OK || responseCodeFromIntent != BillingClient.BillingResponseCode.OK) {
            zzc.OooO0oo(TAG, "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCodeFromIntent")
        }
        proxyBillingActivityV2.finish()
    }

    override fun OooO0OO(bitmap: Bitmap?) {
        // A null bitmap leaves the views unchanged. Otherwise the OooO0o0 view is hidden and the
        // image view shows the bitmap.
        if (bitmap == null) {
            return
        }
        val zzbz = target as zzbz
        zzbz.OooO0o0?.visibility = View.INVISIBLE
        val imageView = zzbz.OooO0O0
        imageView.visibility = View.VISIBLE
        imageView.setImageBitmap(bitmap)
        val listener = zzbz.OooO0oO
        // The activity is notified only when a listener is attached.
        if (listener != null) {
            val controllerFlag = ExpandedControllerActivity.o0Oo0oo
            listener.activity.OooOo()
        }
    }

    override fun get(): Any {
        // The target provider is queried on every call, and a new ServiceInstance is returned each
        // time.
        val dependency = (target as Provider<*>).get() as ServiceDependency
        return ServiceInstance()
    }

    override fun call(): ListenableFuture<Any?> {
        val zzui1 = target as zzui
        val o_ = o00Oo0O_2(zzui1)
        val zzxa1 = zzxa.OooO00o
        val listeningExecutorService = zzvy.OooO00o()
        val zzwy1 = zzwy(listeningExecutorService, o_)
        val executor = zzui1.OooO0Oo
        // Runs zzwy asynchronously on the OooO0O0 future of zzui1, using the executor that zzui1
        // supplies.
        val wrappedFuture = FutureOps.wrap(
            FutureOps.transformAsync(zzui1.OooO0O0, zzwy1, executor)
        )
        return wrappedFuture
    }

    override fun onComplete(task: Task<Any?>) {
        val future = target as o000o0Oo_2
        // The checks run in order. The first outcome cancels the future with false and the second
        // hands over the task's result. Otherwise the value from OooO() becomes the error, and an
        // IllegalStateException is thrown if that value is null.
        if (task.OooOO0o()) {
            future.cancel(false)
            return
        }
        if (task.OooOOO()) {
            future.setResult(task.OooOO0())
            return
        }
        val obj = task.OooO()
        if (obj == null) {
            throw IllegalStateException()
        }
        future.setError(obj)
    }

    override fun OooOO0() {
        val gtmVar = target as com.google.android.gms.internal.gtm.OooOOO_2
        gtmVar.Oooo00o()
    }

    fun logEvent(
        str: String?,
        str2: String,
        bundle: Bundle
    ) {
        // Kind 15 accepts only an empty name and records it as "_err" with origin "auto". Every
        // other kind casts `target` to zzpg, so this path needs a helper built from zzpg.
        when (kind) {
            15 -> {
                if (TextUtils.isEmpty(str)) {
                    (target as zzlj).OooOO0O("auto", "_err", bundle)
                    return
                } else {
                    throw IllegalStateException("Unexpected call on client side")
                }
            }

            else -> {
                val hVar = target as zzpg
                // With an empty name, the event is reported through gVar when one is present and
                // dropped when it is not. A non-empty name is posted to hVar's OooO0Oo as a
                // LogEventRunnable that carries this helper.
                if (TextUtils.isEmpty(str)) {
                    val gVar = hVar.OoooOO0_3
                    if (gVar != null) {
                        val zzgu1 = gVar.Oooo0oo
                        zzic.OooOO0o(zzgu1)
                        zzgu1.Oooo0oo.OooO0O0(str2, "AppId not known when logging event")
                        return
                    }
                    return
                } else {
                    hVar.OooO0Oo().OooOOOo(LogEventRunnable(this, str, str2, bundle))
                    return
                }
            }
        }
    }

    /**
     * Fullscreen, play, pause and volume events are ignored; only onComplete with a MediaView
     * reacts.
     */
    override fun onEnterFullscreen(mediaView: MediaView?) {
    }

    override fun onExitFullscreen(mediaView: MediaView?) {
    }

    override fun onFullscreenBackground(mediaView: MediaView?) {
    }

    override fun onFullscreenForeground(mediaView: MediaView?) {
    }

    override fun onPause(mediaView: MediaView) {
    }

    override fun onPlay(mediaView: MediaView) {
    }

    override fun onVolumeChange(mediaView: MediaView, f: Float) {
    }

    override fun onComplete(mediaView: MediaView?) {
        // `target` must be a NativeAdMapper, and completion is forwarded only when its callback is
        // set.
        val callback = (target as NativeAdMapper).nativeAdCallback
        if (callback != null) {
            callback.onVideoComplete()
        }
    }

    override fun get(i: Int): FloatSpec {
        // The index is ignored, and the one stored spec is returned.
        return target as SpringFloatSpec
    }

    fun addPrefixes(scope: NamespaceScope, parent: TrackHelper?) {
        // The parent's declarations are applied first.
        if (parent != null) {
            // Passing null stops the recursion after one level, so the parent's own parent is
            // never visited.
            parent.addPrefixes(scope, null)
        }
        val prefixes = scope.getPrefixes()
        for (declaration in target as ArrayList<NamespaceDecl>) {
            val reference = declaration.reference()
            val prefix = declaration.prefix()
            val prefixMap = prefixes as PrefixMap
            // A reference that is already mapped keeps its first prefix. That lets the parent's
            // declarations, and earlier entries in this list, win over later ones.
            if (prefixMap.lookup(reference) != null) {
                continue
            }
            prefixMap.put(reference, prefix)
        }
    }

    fun readSizedFloat(): Long {
        val parcel = target as Parcel
        // A type byte of 1 or 2 selects a unit tag, and any other byte means unspecified. In the
        // unspecified case no float is read, so the parcel advances by only one byte.
        val type = parcel.readByte()
        val unitType = when (type) {
            1.toByte() -> 0x100000000L
            2.toByte() -> 0x200000000L
            else -> 0L
        }
        return if (TextUnitType.equalsType(unitType, 0L)) {
            TextUnit.UNSPECIFIED
        } else TextUnitPacker.pack(unitType, parcel.readFloat())
    }

    fun readPackedLong(): Long {
        val colorFlags = ColorValue.FLAGS
        val parcel = target as Parcel
        val readLong = parcel.readLong()
        // The low 6 bits are checked. Values below 16 are returned unchanged; otherwise those bits
        // are increased by one and the upper bits kept. For example, low bits 20 become 21.
        val j2 = readLong and 0x3FL
        return if (j2 < 16) readLong else (j2 + 1) or (readLong and 0x3FL.inv())
    }

    companion object {
        private const val TAG = "ProxyBillingActivityV2"
    }
}
