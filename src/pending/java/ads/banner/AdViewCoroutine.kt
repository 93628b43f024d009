/*
 * Holds four independent extension functions. One puts a banner's view into an AdView, and one
 * takes a validator view out of its window managers. One deletes a cached file inside a trace and
 * maps thrown errors to failure types, and one passes a video source from GMSG parameters to a
 * controller.
 */
package ads.banner

import dramerex.AdLogger
import dramerex.CacheHandle
import dramerex.CancellationFailure
import dramerex.DiagnosticLog
import dramerex.ErrorCode
import dramerex.ErrorFailure
import dramerex.ErrorResult
import dramerex.NativeAssetContainer
import dramerex.PassThroughException
import dramerex.ResultError
import dramerex.SuccessResult
import dramerex.TraceName
import dramerex.TraceRegistry
import dramerex.TimeoutFailure
import dramerex.TouchReporter
import dramerex.ValidatorHolder
import dramerex.ValidatorView
import dramerex.VideoGmsgHandler
import dramerex.ViewSource
import dramerex.WrappedFailure
import android.app.Activity
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import kotlinx.coroutines.TimeoutCancellationException
import channels.ChannelDefaults
import textutils.StringUtils
import java.util.concurrent.CancellationException

/**
 * Uses getView(activity) when the AdView's context is an Activity, and the plain view otherwise.
 * The banner and its size are stored before the view is added.
 */
fun AdView.setAdContent(bannerAd: BannerAdView) {

    val containerIn =
        context as? Activity

    removeAllViews()

    Oooo0O0 = bannerAd

    Oooo0OO = bannerAd.getAdSize()

    OooO0O0()

    val view =
        if (containerIn == null)
            bannerAd.view
        else
            bannerAd.getView(containerIn)

    val parent = view.parent

    // Android throws when you add a view that already has a parent, so the view is detached from
    // its old parent first.
    if (parent is ViewGroup) {

        val format = "Banner view provided from ${bannerAd.responseInfo.adSourceName()} already has a parent view. Removing its old parent."

        AdLogger.warn(format, null)

        parent.removeView(view)
    }

    addView(view)
}

fun ValidatorView.removeValidator(holder: ValidatorHolder) {

    // 8 is View.GONE, so the validator is hidden even when it cannot be removed.
    visibility = 8

    val provider =
        holder.windowManagerRef.provider.get() as WindowManager?

    val source =
        (holder.touchReporterRef.get() as TouchReporter)

            .viewRef.get() as ViewSource?

    val container =
        (source as NativeAssetContainer?)?.getContainerView()

    val context =
        container?.getContext()

    val window =
        (context as? Activity)
            ?.getSystemService(WindowManager::class.java)

    // Removal is tried through both the holder's WindowManager and the container Activity's one,
    // but only while the view is attached to a window.
    if (windowToken != null) {
        provider?.removeView(this)

        window?.removeView(this)
    }

    else
        DiagnosticLog.log("Failed to remove validator from WindowManager")
}

suspend fun CacheHandle.deleteCachedFile(filename: String): Any {

    val cache = cacheDirectory

    return TraceRegistry.startTrace(
        TraceName.CUI_NAME_PERSISTENT_CACHE_FILE_DELETE, ChannelDefaults.DEFAULT, true
    ).use { trace ->

        try {
            val result: Any = run {

                // Re-check the directory only while it is not known to exist
                if (!cache.directoryExists) {
                    // Once the directory has been found, the flag stays true and later calls skip
                    // the file-system check.
                    cache.directoryExists = cache.root.exists()
                    if (!cache.directoryExists) {
                        return@run ErrorResult("Cache directory not found", ErrorCode.INTERNAL_ERROR)
                    }
                }

                val file = cache.resolve(filename)

                when {
                    file == null -> ErrorResult("Invalid filename", ErrorCode.INTERNAL_ERROR)
                    !file.exists() -> ErrorResult("File not found", ErrorCode.INTERNAL_ERROR)
                    file.delete() -> SuccessResult(Unit)
                    else -> ErrorResult("Failed to delete file", ErrorCode.INTERNAL_ERROR)
                }
            }

            // Error results are logged but still returned, not thrown.
            if (result is ResultError) {
                DiagnosticLog.logFailure(result, false)
            }

            result

        } catch (e: Throwable) {

            // Every throwable is recorded on the trace before it is rethrown or mapped to another
            // type.
            trace.recordThrowable(e)

            if (e is PassThroughException)
                throw e

            // Cancellations are not reported as failures
            if (e !is TimeoutCancellationException && e !is CancellationException)
                trace.recordFailure(e)

            // TimeoutCancellationException is a subclass of CancellationException, so it has to be
            // tested first; otherwise timeouts would become CancellationFailure.
            if (e is TimeoutCancellationException)
                throw TimeoutFailure(e)

            if (e is CancellationException)
                throw CancellationFailure(e)

            if (e is ErrorFailure)
                throw e

            // Anything that is not already an ErrorFailure gets wrapped in WrappedFailure.
            throw WrappedFailure(e)
        }
    }
}

fun VideoGmsgHandler.setVideoSrc(params: Map<String, Any?>) {

    val src = params["src"] as String?

    val controller = controller

    // A missing or empty src is logged and then passed to the controller as null.
    if (src == null || StringUtils.isEmpty(src)) {
        DiagnosticLog.log("Src parameter missing from video GMSG: $params")

        controller.setSrc(null)
        return
    }
    controller.setSrc(src)
}
