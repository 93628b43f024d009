/*
 * One listener class whose single target field takes a different runtime type for each role. It is
 * an AppBarLayout for window insets, an IntArray for screen bounds, a PangleNativeAd for ad
 * callbacks, and a VimeoExtractor.Request for HTTP callbacks. Each method casts target to the type
 * its role needs, so calling a method on an instance built for another role throws
 * ClassCastException. onResponse parses the video JSON into one stream entry per progressive
 * quality and hands the list to the extractor's listener. JSON errors, network failures and
 * non-success status codes end in the request's onError.
 */
package app.dispatch5

import dramerex.pe2
import android.text.TextUtils
import android.view.View
import app.callback3.TaskListener
import app.download.DownloadConfig
import app.extractor.VimeoExtractor
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpResponse
import app.pangle.PangleNativeAd
import app.requests.RequestInfo
import app.selection.SortComparator
import app.sources.StreamSource
import app.viewinsets.ApplyInsetsListener
import app.viewinsets.ViewPropertyEntry
import app.viewinsets.ViewSupport
import app.viewinsets.WindowInsetsInfo
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.google.android.gms.measurement.internal.zzji
import com.google.android.gms.measurement.internal.zzjl
import com.google.android.material.appbar.AppBarLayout
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.WeakHashMap
import org.json.JSONException
import org.json.JSONObject

class VimeoAdListener : PAGNativeAdInteractionListener, ApplyInsetsListener, HttpCallback {
    override fun onApplyWindowInsets(view: View?, insets: WindowInsetsInfo?): WindowInsetsInfo? {
        val appBarLayout = target as AppBarLayout
        val viewProperties: WeakHashMap<View, ViewPropertyEntry> = ViewSupport.propertyMap
        // When fitsSystemWindows is false, null is stored instead of the insets; the insets are
        // returned unchanged in every case.
        val systemWindowInsets = if (appBarLayout.fitsSystemWindows) insets else null
        // Objects.equals treats two nulls as equal, so repeated identical insets cause no
        // relayout.
        if (!Objects.equals(
                appBarLayout.Oooo,
                systemWindowInsets
            )
        ) {
            appBarLayout.Oooo = systemWindowInsets
            // Drawing is enabled only when OooooOO is non-null and topInset is positive.
            appBarLayout.setWillNotDraw(
                !(appBarLayout.OooooOO != null
                        && appBarLayout.topInset > 0)
            )
            appBarLayout.requestLayout()
        }
        return insets
    }

    fun toBoundsJson(view: View?): JSONObject {
        if (view == null) {
            // A null view yields a JSON object built from four zeros.
            return pe2.a(0, 0, 0, 0)
        }

        val width = view.width
        val height = view.height
        // The array from the no-argument constructor receives x and y from getLocationOnScreen and
        // is reused on every call.
        val location = target as IntArray
        view.getLocationOnScreen(location)
        return pe2.a(location[0], location[1], width, height)
    }

    @JvmField
    val target: Any

    /**
     * The two-slot array created here is the one toBoundsJson expects.
     */
    constructor() : this(IntArray(2)) {}

    constructor(target: Any) {
        this.target = target
    }

    constructor(request: VimeoExtractor.Request, info: RequestInfo?) {
        this.target = request
    }

    override fun onAdClicked() {
        val callback = (target as PangleNativeAd).adCallback
        // With no adCallback, the click is ignored.
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    override fun onAdDismissed() {
    }

    override fun onAdShowed() {
        val callback = (target as PangleNativeAd).adCallback
        if (callback != null) {
            callback.reportAdImpression()
        }
    }

    /**
     * Any network failure ends in the request's onError.
     */
    override fun onFailure(call: HttpCall?, e: IOException?) {
        (target as VimeoExtractor.Request).onError()
    }

    @Throws(IOException::class)
    override fun onResponse(call: HttpCall?, response: HttpResponse) {
        if (response.isSuccessful()) {
            val responseBody = response.body.string()

            var duration = 0L
            var title = ""
            val resolutions: MutableMap<String, String> = HashMap()
            val images: MutableMap<String, String> = HashMap()

            // A JSON error is logged and ends in onError, so no partial result is sent.
            try {
                val requestJson = JSONObject(responseBody)

                val videoObject = requestJson.getJSONObject("video")
                // The video, duration, title, owner, thumbs, request, files and progressive fields
                // are required, and any missing one throws JSONException; owner fields read with
                // opt fall back to empty or zero.
                duration = videoObject.getLong("duration")
                title = videoObject.getString("title")

                val ownerObject = videoObject.getJSONObject("owner")
                val type = ownerObject.optString("account_type")
                val name = ownerObject.optString("name")
                val lowResImg = ownerObject.optString("img")
                val highResImg = ownerObject.optString("img_2x")
                val url = ownerObject.optString("url")
                val id = ownerObject.optLong("id")
                val thumbsObj = videoObject.getJSONObject("thumbs")
                val thumbsIterator: Iterator<String> = thumbsObj.keys()
                // Every thumbnail key is copied, so the map holds one URL per thumbs entry.
                while (thumbsIterator.hasNext()) {
                    val key = thumbsIterator.next()
                    images[key] = thumbsObj.getString(key)
                }

                val filesJson = requestJson.getJSONObject("request").getJSONObject("files")

                val progressiveArray = filesJson.getJSONArray("progressive")

                // Each progressive entry maps its quality to its URL, and a repeated quality keeps
                // the last URL.
                for (i in 0 until progressiveArray.length()) {
                    val videoObj = progressiveArray.getJSONObject(i)
                    val link = videoObj.getString("url")
                    val quality = videoObj.getString("quality")
                    resolutions[quality] = link
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                (target as VimeoExtractor.Request).onError()
                return
            }

            // Pick a thumbnail for the UI
            var defaultThumbnail = ""
            // Empty thumbs leave the thumbnail as an empty string; otherwise pairs are sorted with
            // SortComparator(3) and the first pair's URL is used.
            if (!images.isEmpty()) {
                val sortedByLargestWidth = images.toList().toMutableList()
                sortedByLargestWidth.sortWith(SortComparator(3))
                val firstImage = sortedByLargestWidth[0]
                defaultThumbnail = firstImage.second.toString()
            }

            // Prepare videos for UI
            val streams = ArrayList<TaskListener>()
            // One TaskListener is built per quality, with the URL's hashCode widened to Long as
            // its id and the duration multiplied by 1000, so 95 becomes 95000.
            for (q in resolutions.entries) {
                streams.add(
                    TaskListener(
                        q.value.hashCode().toLong(),
                        title,
                        DownloadConfig.forExtension("mp4"),
                        0,
                        q.value,
                        (target as VimeoExtractor.Request).capturedId,
                        duration * 1000,
                        0,
                        0, q.key,
                        defaultThumbnail,
                        "mp4", false, false          )
                )
            }

            // Send the new metadata to be shown in the UI
            (target as VimeoExtractor.Request).extractor.listener.onResult(
                true,
                streams,
                StreamSource.Vimeo
            )
        } else {
            var ex: IOException? = null
            // 404 and 403 get their own messages and any other status gets a generic one; the
            // request's onError runs in all three cases.
            ex = when (response.code) {
                404 -> {
                    IOException("Video could not be found")
                }

                403 -> {
                    IOException("Video has restricted playback")
                }

                else -> {
                    IOException("An unknown error occurred")
                }
            }

            (target as VimeoExtractor.Request).onError()
        }
    }

    companion object {
        @JvmStatic
        fun ofChar(v: String?): VimeoAdListener {
            return VimeoAdListener(
                if (!TextUtils.isEmpty(v) && v!!.length <= 1)
                    zzjl.OooO0o0(v.get(0))
                else
                    zzji.UNINITIALIZED
            )
        }
    }
}
