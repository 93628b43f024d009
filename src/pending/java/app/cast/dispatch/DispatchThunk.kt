/*
 * Packs many unrelated zero-argument callbacks into one Function0 whose behavior is picked by an
 * integer case index fixed at construction, with the receiver stored untyped and cast inside the
 * chosen branch. Most cases are short: reading busy or scroll state, resetting a session, showing
 * or dismissing dialogs, fetching a ViewModel, or attaching player listeners when a fragment is
 * resumed. Case 10 is a full bitmap decode that reads the bounds and EXIF orientation from peeked
 * copies of one buffered stream before the real decode and transform. Case 11 moves the cast
 * screen into a mirror page. Results come back as Any?, with Unit for side-effect-only cases, so
 * each caller must know which case it built.
 */
package app.cast.dispatch

import ads.init.ListenerRegistry
import ads.init.PlayerType
import ads.init.PromoManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.actions.ActionThunk
import app.callbacks.ScrollTracker
import app.cast2.CastUnavailableDialog
import app.cast2.MediaBrowseViewModel
import app.crypto.serialization2.SessionHolder
import app.dispatch.PagerController
import app.functions2.ObservableValue
import app.geometry.PackedSize
import app.logging.Logger2
import app.mirrorpage.MirrorPageTask
import app.region.PlainRegionState
import app.remote.lambda.StrokeSource
import app.remote.lambda.TargetValueCalculator
import app.remote.task.RemoteViewModel
import app.tasks2.UploadTask
import app.upload.UploadDialogs
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
import com.dalvevan.lg.remote.presentation.common.view.InputSelectDialog
import com.dalvevan.lg.remote.presentation.mirror.MirrorFragment
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.chartboost.sdk.impl.bl
import com.chartboost.sdk.impl.f6
import com.chartboost.sdk.impl.hl
import com.chartboost.sdk.impl.l0
import com.chartboost.sdk.impl.m3
import com.chartboost.sdk.impl.n1
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.s1
import com.inmobi.media.H1
import com.inmobi.media.J3
import com.inmobi.media.Rk
import com.inmobi.media.Xn
import com.inmobi.media.s3
import kotlin.jvm.functions.Function0
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

/**
 * Each instance runs exactly one branch; a target whose type does not match its case fails with
 * ClassCastException from the unchecked `as`, and any index outside 0..27, negatives included,
 * falls into the final else branch.
 */
class DispatchThunk(
    private val caseIndex: Int,
    private val target: Any,
) : Function0<Any?> {
    /**
     * The return type varies by case (Boolean, Unit, an adapter, a ViewModel or the forwarded
     * call's result), so the caller casts the result back.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val status = (target as StatusOwner).status
            // Busy when the primary is busy, or when a secondary exists and is busy; a null
            // secondary counts as idle.
            val busy = if (!status.primary.isBusy()) {
                val secondary = status.secondary
                secondary != null && secondary.isBusy()
            } else {
                true
            }
            // True only when neither status is busy.
            !busy
        }
        1 -> (target as StrokeSource).getStroke2()
        // True only for a strictly positive offset; zero or negative offsets give false.
        2 -> (target as ScrollTracker).offset.floatValue > 0f
        3 -> (target as PagerController).getPageCountState2()
        4 -> {
            (target as SessionHolder).session.reset()
            // Always reports success after the reset; the reset's own outcome is not checked.
            true
        }
        // True unless the packed value is the unspecified marker
        5 -> (target as TargetValueCalculator).calculateTargetValue() and 9223372034707292159L != 9205357640488583168L
        6 -> (target as ObservableValue<*>).value
        7 -> {
            UploadDialogs.showCancelUploadDialog(target as UploadTask)
            Unit
        }
        // Returns the composer call's result unchanged.
        8 -> (target as androidx.compose.runtime.Composer).OoooO00()
        9 -> {
            val regionState = target as PlainRegionState
            // The sentinel compare and the isFinite1 check both return null early, so resolve runs
            // only for packed values that pass both tests; the value is read again from the state
            // before resolving.
            if (regionState.plainName.value.packedValue == 9205357640488583168L) {
                null
            } else {
                val sizeState = regionState.plainName
                val packedValue = sizeState.value.packedValue
                if (PackedSize.isFinite1(packedValue)) {
                    null
                } else {
                    val packedValue2 = sizeState.value.packedValue
                    regionState.plainRegion.resolve(packedValue2)
                }
            }
        }
        10 -> {
            val options = BitmapFactory.Options()
            val decoder = target as image.OooO0O0_2
            // The source is wrapped so that a read failure is stored rather than lost inside
            // BitmapFactory; each decode below is followed by a check of that stored exception.
            val catchingSource = image.OooO0O0_2.OooO00o_2(decoder.OooO00o.source())
            val buffered = oO00oO0o.OooOo_2.OooO0O0(catchingSource)
            // Read only the bounds first, from a peeked copy of the stream
            options.inJustDecodeBounds = true
            val boundsPeek = oO00oO0o.OooOo_2.OooO0O0(oO00oO0o.OooOoo0_2(buffered))
            BitmapFactory.decodeStream(oO00oO0o.OooOooO_2.OooO00o(boundsPeek), null, options)
            // Rethrows a read error recorded during the bounds pass so that a stream failure is
            // not taken for an undecodable image.
            catchingSource.Oooo00o?.let { throw it }
            options.inJustDecodeBounds = false
            // EXIF is read only for MIME types the decoder's check accepts; other types get the
            // default no-flip, no-rotation value.
            val exifData = if (decoder.OooO0Oo.OooO00o(options.outMimeType)) {
                val exifPeek = oO00oO0o.OooOo_2.OooO0O0(oO00oO0o.OooOoo0_2(buffered))
                val exif = app.firebase.registry.OooO0O0_2(image.OooOO0_2(oO00oO0o.OooOooO_2.OooO00o(exifPeek)))
                val orientation = exif.OooO0OO()
                // EXIF orientation codes 2, 4, 5 and 7 are the mirrored ones, and each rotation
                // case below pairs a mirrored code with an unmirrored one, for example 4 is a flip
                // plus 180 degrees.
                val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val rotation = when (exif.OooO0OO()) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                image.OooO_2(flipped, rotation)
            } else {
                image.OooO_2.OooO0OO
            }
            catchingSource.Oooo00o?.let { throw it }
            options.inMutable = false
            val sdkInt = Build.VERSION.SDK_INT
            val requestOptions = decoder.OooO0O0
            if (sdkInt >= 26) {
                val colorSpaceKey = o00o00o.OooO0oo_2.OooO0OO
                // On API 26 and later the color space is applied only when the request options
                // carry a value for that key.
                if (factory.OooO0o_2.OooO0O0(requestOptions, colorSpaceKey) != null) {
                    OooOO0.OooOOO0_2.OooO(options, factory.OooO0o_2.OooO0O0(requestOptions, colorSpaceKey))
                }
            }
            options.inPremultiplied = factory.OooO0o_2.OooO0O0(requestOptions, o00o00o.OooO0oo_2.OooO0Oo)
            var config = factory.OooO0o_2.OooO0O0(requestOptions, o00o00o.OooO0oo_2.OooO0O0)
            val rotation = exifData.OooO0O0
            val flipped = exifData.OooO00o
            // A flipped or rotated image is redrawn through a Canvas later, so the config is
            // forced to ARGB_8888 when none is set or when the helper check on the config passes.
            if ((flipped || rotation > 0) && (config == null || o00o0O0.OooO0O0_2.OooO00o(config))) {
                config = Bitmap.Config.ARGB_8888
            }
            // JPEG carries no alpha channel, so when the request option allows it, ARGB_8888 is
            // lowered to RGB_565 to halve memory per pixel.
            if (factory.OooO0o_2.OooO0O0(requestOptions, o00o00o.OooO0oo_2.OooO0oO) &&
                config == Bitmap.Config.ARGB_8888 &&
                options.outMimeType == "image/jpeg"
            ) {
                config = Bitmap.Config.RGB_565
            }
            // A source that reports RGBA_F16 keeps that config unless HARDWARE was asked for.
            options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 &&
                config != Bitmap.Config.HARDWARE
            ) {
                Bitmap.Config.RGBA_F16
            } else {
                config
            }
            val outWidth = options.outWidth
            if (outWidth > 0 && options.outHeight > 0) {
                val outHeight = options.outHeight
                // For 90 and 270 degree rotations width and height are swapped, so the target size
                // is matched against the image as it will look after rotation.
                val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                val maxSize = factory.OooO0o_2.OooO0O0(requestOptions, o00o00o.OooO0oO_2.OooO0O0)
                val targetSize = requestOptions.OooO0O0
                val scale = requestOptions.OooO0OO
                val dstSize = image.OooO0oO_2.OooO00o(srcWidth, srcHeight, targetSize, scale, maxSize)
                // The helper packs the target size into one Long, width in the high 32 bits and
                // height in the low 32 bits.
                val dstWidth = (dstSize shr 32).toInt()
                val dstHeight = (dstSize and 0xffffffffL).toInt()
                // highestOneBit rounds each ratio down to a power of two; for a 4000x3000 source
                // and an 800x600 target, 4000/800 = 5 becomes 4.
                val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                // Ordinal 0 takes the smaller sample so the decoded image is at least the target
                // on both sides; ordinal 1 takes the larger one.
                var sampleSize = when (scale.ordinal) {
                    0 -> Math.min(widthSample, heightSample)
                    1 -> Math.max(widthSample, heightSample)
                    else -> throw NoWhenBranchMatchedException()
                }
                // When the target is bigger than the source the integer ratio is 0,
                // highestOneBit(0) is 0, and the sample size is clamped up to 1.
                if (sampleSize < 1) {
                    sampleSize = 1
                }
                options.inSampleSize = sampleSize
                val sample = sampleSize.toDouble()
                // Scales are measured against the already sampled size: with sample 4, 800 / (4000
                // / 4) = 0.8.
                val widthScale = dstWidth / (srcWidth / sample)
                val heightScale = dstHeight / (srcHeight / sample)
                var scaleFactor = when (scale.ordinal) {
                    0 -> Math.max(widthScale, heightScale)
                    1 -> Math.min(widthScale, heightScale)
                    else -> throw NoWhenBranchMatchedException()
                }
                // INEXACT requests never upscale, so any factor above 1.0 is capped at 1.0.
                if (requestOptions.OooO0Oo == o00o00oO.OooO0OO_2.INEXACT && scaleFactor > 1.0) {
                    scaleFactor = 1.0
                }
                val unscaled = scaleFactor == 1.0
                options.inScaled = !unscaled
                // Scale through the density pair, since inSampleSize only supports powers of two
                if (!unscaled) {
                    if (scaleFactor > 1.0) {
                        // The density ratio encodes the factor: for 0.8 the decode runs with
                        // inDensity at Int.MAX_VALUE and inTargetDensity near 0.8 times that,
                        // shrinking the output by 0.8.
                        options.inDensity = oO0OOO00.OooO00o_2.OooO00o(Int.MAX_VALUE / scaleFactor)
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        options.inDensity = Int.MAX_VALUE
                        options.inTargetDensity = oO0OOO00.OooO00o_2.OooO00o(Int.MAX_VALUE * scaleFactor)
                    }
                }
            } else {
                // Without usable bounds the image is decoded at full size with no sampling or
                // scaling.
                options.inSampleSize = 1
                options.inScaled = false
            }
            // use closes the buffered stream after the final decode, even when decoding throws.
            var bitmap: Bitmap? = buffered.use {
                BitmapFactory.decodeStream(oO00oO0o.OooOooO_2.OooO00o(it), null, options)
            }
            // Checked before the null test so that a stream failure is reported as itself and not
            // as the generic null-bitmap error.
            catchingSource.Oooo00o?.let { throw it }
            if (bitmap == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            val context = requestOptions.OooO00o
            // Setting the bitmap to the display density keeps BitmapDrawable from applying another
            // density scaling.
            bitmap.density = context.resources.displayMetrics.densityDpi
            // Undo the EXIF flip and rotation
            if (flipped || rotation > 0) {
                val matrix = Matrix()
                val centerX = bitmap.width / 2.0f
                val centerY = bitmap.height / 2.0f
                if (flipped) {
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotation > 0) {
                    matrix.postRotate(rotation.toFloat(), centerX, centerY)
                }
                val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(bounds)
                val left = bounds.left
                // Rotation about the center can move the content off the origin: a 400x300 bitmap
                // rotated 90 degrees maps to left 50, top -50, so it is translated by (-50, 50).
                if (left != 0.0f || bounds.top != 0.0f) {
                    matrix.postTranslate(-left, -bounds.top)
                }
                // The output swaps width and height for 90 and 270 degrees and keeps the decoded
                // config, falling back to ARGB_8888 when the config is null.
                val transformed = if (rotation != 90 && rotation != 270) {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(transformed).drawBitmap(bitmap, matrix, image.OooOOO0_2.OooO00o)
                // The untransformed bitmap is recycled at once, since only the transformed copy is
                // returned.
                bitmap.recycle()
                bitmap = transformed
            }
            val image = factory.OooOO0o_2.OooO0O0(BitmapDrawable(context.resources, bitmap))
            // Marks the result as sampled when it was subsampled or density-scaled, so it is not
            // at full source resolution.
            val sampled = options.inSampleSize > 1 || options.inScaled
            image.OooO0o_2(image, sampled)
        }
        11 -> {
            val castFragment = target as CastFragment
            // The ad-flow flag is cleared before the guard, so it resets even when entry is
            // refused.
            castFragment.mirrorAdFlowRunning = false
            // Entry proceeds only while the fragment is attached, its child manager's check
            // returns false, no child fragments are shown, and no mirror entry or exit is in
            // progress.
            if (castFragment.isAdded && !castFragment.childFragmentManager.Oooo0o0() &&
                !castFragment.hasChildFragments &&
                !castFragment.isMirrorEntryPending &&
                !castFragment.isExitingMirror
            ) {
                AnalyticsManager.logEvent("click_mirror_cast", null)
                TestEventLogger.logEvent(null, "click_mirror_cast")
                Logger2.log("statstics", "click_mirror_cast:null")
                val hostActivity = castFragment.activity as? MainActivity
                if (hostActivity != null) {
                    hostActivity.lastClickTime = 0L
                }
                // Setting the pending flag makes later calls fail the guard until the flag is
                // cleared elsewhere, which blocks a double entry.
                castFragment.isMirrorEntryPending = true
                castFragment.isExitingMirror = false
                val hostActivity2 = castFragment.activity as? MainActivity
                if (hostActivity2 != null) {
                    hostActivity2.keyPressedEventDispatched.value = false
                }
                // The cast player is marked inactive and not playing before the mirror page takes
                // over the screen.
                ListenerRegistry.setActive(PlayerType.CAST, false)
                PromoManager.setPlaying(PlayerType.CAST, false)
                castFragment.binding?.miniPlay?.visibility = View.GONE
                castFragment.clearMirrorPageRunnable()
                castFragment.binding?.mirrorPageContainer?.visibility = View.VISIBLE
                castFragment.onBackPressedCallback?.isEnabled = true
                val mirrorFragment = MirrorFragment()
                mirrorFragment.setArguments(
                    Bundle().apply {
                        putBoolean("cast_secondary_page", true)
                    },
                )
                mirrorFragment.suppressMirrorAdOnStart = true
                val childFragmentManager = castFragment.childFragmentManager
                // The page is added under the tag and back-stack name "cast_mirror_page", so back
                // navigation pops it with the exit animator.
                childFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.mirror_page_enter,
                    0,
                    0,
                    R.animator.mirror_page_exit,
                ).OooO0o0(
                    R.id.mirror_page_container,
                    mirrorFragment,
                    "cast_mirror_page",
                ).addToBackStack("cast_mirror_page").commit()
                // Any earlier pending page task is removed from the container before a new one is
                // posted, so only one can run.
                castFragment.webPageRunnable?.let { runnable ->
                    castFragment.binding?.mirrorPageContainer?.removeCallbacks(runnable)
                }
                castFragment.webPageRunnable = null
                castFragment.binding?.mirrorPageContainer?.let { frameLayout2 ->
                    val onShown = ActionThunk(12, castFragment)
                    val view = castFragment.view
                    val hostActivity3 = castFragment.activity
                    val pageTask = MirrorPageTask(castFragment, view, 1, hostActivity3, onShown)
                    castFragment.webPageRunnable = pageTask
                    // The follow-up task runs 320 ms later and is stored in webPageRunnable so a
                    // later entry can cancel it.
                    frameLayout2.postDelayed(pageTask, 320L)
                }
            }
            Unit
        }
        12 -> {
            (target as CastUnavailableDialog).dismissInternal(false, false)
            Unit
        }
        13 -> {
            val activity = target as MediaBrowseActivity
            val provider = ViewModelProvider(
                activity.viewModelStore,
                activity.defaultViewModelProviderFactory,
                activity.defaultViewModelCreationExtras,
            )
            val modelClass = MediaBrowseViewModel::class
            val className = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key matches ViewModelProvider's default key format, so this returns the same
            // activity-scoped instance as any other default lookup by class; qualifiedName is null
            // only for local or anonymous classes, which throw above.
            provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass]
        }
        14 -> {
            val videoMiniPlayFragment = target as VideoMiniPlayFragment
            // Player updates are attached only while the fragment is resumed; otherwise the call
            // does nothing and returns Unit.
            if (videoMiniPlayFragment.isResumed) {
                videoMiniPlayFragment.subscribeToPlayerUpdates()
            }
            Unit
        }
        15 -> {
            val webMiniPlayFragment = target as WebMiniPlayFragment
            if (webMiniPlayFragment.isResumed) {
                // The cast listener is bound only while the fragment is resumed.
                webMiniPlayFragment.bindCastListener()
            }
            Unit
        }
        // A new adapter over the dialog's current input items is built on every call.
        16 -> InputSelectDialog.InputAdapter(
            R.layout.view_input_item,
            (target as InputSelectDialog).inputItems,
        )
        17 -> {
            val fragment = target as RemoteFragment
            val provider = ViewModelProvider(
                fragment.viewModelStore,
                fragment.defaultViewModelProviderFactory,
                fragment.defaultViewModelCreationExtras,
            )
            val modelClass = RemoteViewModel::class
            val className = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // Same default-key lookup as case 13, scoped to the fragment's own ViewModelStore.
            provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass]
        }
        // Cases 18 through 27 and else cast the target and return the result of a static call on a
        // class; in cases 21 and 26 that class differs from the one the target is cast to.
        18 -> bl.q(target as bl)
        19 -> f6.f(target as f6)
        20 -> l0.a(target as l0)
        21 -> m3.a(target as hl)
        22 -> n1.f(target as n1)
        23 -> od.f(target as od)
        24 -> s1.m(target as s1)
        25 -> H1.a(target as H1)
        26 -> J3.b(target as s3)
        27 -> Rk.d(target as Rk)
        else -> Xn.m(target as Xn)
    }
}
