/*
 * DispatchCallable is a no-argument function object that chooses one of thirty branches by the
 * integer f and runs it against the single target value given at construction. Each branch casts
 * target to the type it expects, does one small action and returns the result, or Unit for
 * side-effect branches. The actions cover reading Compose state, registering layout-node
 * callbacks, resetting ad and cast screen state, and fetching screen view models. The largest
 * branch decodes an image in three passes: bounds, EXIF orientation, then pixels. There is no
 * state besides f and target, so each invoke call stands alone and calls may repeat in any order.
 */
package app.dispatch5

import dramerex.o0oOo0O0_2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build

import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.ViewModelProvider

import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.chartboost.sdk.impl.a8
import com.chartboost.sdk.impl.f6
import com.chartboost.sdk.impl.gi
import com.chartboost.sdk.impl.j2
import com.chartboost.sdk.impl.jf
import com.chartboost.sdk.impl.l0
import com.chartboost.sdk.impl.n1
import com.chartboost.sdk.impl.ni
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.pf
import com.chartboost.sdk.impl.s1
import com.chartboost.sdk.impl.x7

import kotlin.NoWhenBranchMatchedException

import app.layout.PagerState
import app.remote.control.RemoteKeyHandler
import app.input.RemoteKey
import app.ads2.NativeAdManager
import app.cast.browse.WebBrowseViewModel
import app.remote.fragment.RemoteViewModel
import app.mirror3.MirrorViewModel
import app.state.ComposeState
import app.state.LifecycleEventState
import app.state.FloatState
import app.state.ValueState
import app.util.RoundingUtils
import kotlin.Pair
import app.values.LongValue
import app.node.NodeElement
import app.layout.NodeLookup
import app.layout.OwnerLookup
import app.layout.NodeInvalidation
import app.tracking.NodeUpdateCallback
import app.graphics.PackedSize
import app.graphics.BitmapOptionsCompat
import app.draw.DrawNode
import app.layoutinfo.ItemsInfo
import app.layoutinfo.ItemInfo
import app.imagedecode.BitmapDecodeTask
import app.imagedecode.DecodePaints
import app.imagedecode.ExifInfo
import app.imagedecode.ExifStream
import app.imagedecode.DecodeSizes
import app.imagedecode.DecodedImage
import app.io.IoBuffers
import app.io.PeekingSource
import app.io.BufferedByteSource
import app.exif.ExifReader
import app.imagerequest.DecodeExtras
import app.imagerequest.SizeExtras
import app.size.Precision
import app.extras.ExtrasAccess
import app.extras.Images
import app.bitmap.BitmapConfigs
import app.adsupport.AdInput

/**
 * Callers must pair f with a target of the matching type, because each branch casts
 * unconditionally and a mismatch throws ClassCastException at invoke time.
 */
class DispatchCallable(val f: Int, val target: Any?) : Function0<Any?> {

    /**
     * Selector values 0 through 28 have their own branches, and any other value, negatives
     * included, falls through to the last branch.
     */
    override fun invoke(): Any? {
        when (f) {
            0 -> {
                val scrollState = target as ScrollState
                // Returns a Boolean that is true while the current offset is strictly below the
                // bound, so equal values give false.
                return (scrollState.offsetValue as FloatState).current() <
                        (scrollState.boundsValue as FloatState).current()
            }
            1 -> {
                return (target as PagerState).snapshotValue()
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                return PagerState(0, 0.0f, target as () -> Int)
            }
            3 -> {
                val layoutNode = NodeLookup.requireLayoutNode(target as NodeElement)
                // Registration happens only for an attached node whose owner passes the static
                // check and has a non-null tracker; otherwise the branch just returns Unit.
                if (!layoutNode.isDetached) {
                    val view = OwnerLookup.requireOwner(layoutNode) as AndroidComposeView
                    if (AndroidComposeView.OooOO0()) {
                        val tracker = view.o00ooo
                        if (tracker != null) {
                            // Callbacks are stored by the node's nodeId, and each one is built
                            // with both the tracker and the node.
                            tracker.registry.callbacks.put(layoutNode.nodeId, NodeUpdateCallback(tracker, layoutNode))
                        }
                    }
                }
                return Unit
            }
            4 -> {
                // Clears both sign bits and compares against the packed pair of NaN values
                return ((target as PackedSize).packedValue() and 0x7fffffff7fffffffL) != 9205357640488583168L
            }
            5 -> {
                val packed = ((target as ValueState).value as LongValue).value
                // Wraps the long read from the state in a fresh LongValue, so callers get a new
                // object rather than the state's own value instance.
                return LongValue(packed)
            }
            6 -> {
                NodeInvalidation.invalidate(target as DrawNode)
                return Unit
            }
            7 -> {
                return (target as androidx.compose.runtime.Composer).OoooO00()
            }
            8 -> {
                // Picks the item with the largest extent value, 0 when there are no items
                val list = (target as ItemsInfo).items
                var largest: Any?
                if (list.isEmpty()) {
                    largest = null
                } else {
                    largest = list[0]
                    // The first item seeds the running maximum, so the loop can start at index 1
                    // and a one-item list skips the loop entirely.
                    var maxValue = (largest as ItemInfo).holder.extent.value()
                    val lastIndex = dramerex.o0000O0_2.OooO(list)
                    if (1 <= lastIndex) {
                        var index = 1
                        while (true) {
                            val candidate = list[index]
                            val value = (candidate as ItemInfo).holder.extent.value()
                            // Float.compare orders NaN above every number and -0.0 below 0.0, and
                            // the strict less-than keeps the earlier item on ties; for extents 3,
                            // 7, 7 the second item wins.
                            if (java.lang.Float.compare(maxValue, value) < 0) {
                                largest = candidate
                                maxValue = value
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                }
                val item = largest as ItemInfo?
                return if (item != null) item.holder.extent.value() else 0.0f
            }
            9 -> {
                return dramerex.o0000O0_2.OooOOO0(target as Pair)
            }
            10 -> {
                // Only casts the state's current value, so the branch throws ClassCastException if
                // that value is not a RemoteKeyHandler.
                return (target as LifecycleEventState).value as RemoteKeyHandler
            }
            11 -> {
                (target as RemoteKeyHandler).featureToggle(RemoteKey.HOME)
                return Unit
            }
            12 -> {
                val manager = target as NativeAdManager
                // Clearing the flag and dropping the callback leaves the manager with no request
                // marked in flight and no reference to the old callback.
                manager.requestInFlight = false
                manager.resultCallback = null
                return Unit
            }
            13 -> {
                val fragment = target as CastFragment
                // Pending state is cleared before the readiness check, so it is dropped even when
                // the fragment is not ready and the player is left alone.
                fragment.pendingItem = null
                fragment.hasPendingPlayback = false
                if (!fragment.isReady) return Unit
                fragment.releasePlayer()
                return Unit
            }
            14 -> {
                val fragment = target as PhotoMiniPlayFragment
                // Player registration is skipped unless the fragment is resumed at the moment of
                // the call.
                if (!fragment.isResumed) return Unit
                fragment.registerPlayer()
                return Unit
            }
            15 -> {
                val activity = target as WebBrowseActivity
                val provider = ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras
                )
                val qualifiedName = WebBrowseViewModel::class.qualifiedName
                if (qualifiedName == null) throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // This key has the same form as the default key ViewModelProvider uses for
                // get(Class), so this lookup returns the instance stored in the activity's
                // ViewModelStore.
                val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
                return provider.get(key, WebBrowseViewModel::class.java)
            }
            16 -> {
                val fragment = target as RemoteFragment
                val provider = ViewModelProvider(
                    fragment.viewModelStore,
                    fragment.defaultViewModelProviderFactory,
                    fragment.defaultViewModelCreationExtras
                )
                val qualifiedName = RemoteViewModel::class.qualifiedName
                if (qualifiedName == null) throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
                // Same default-key lookup as branch 15, scoped to the fragment's own
                // ViewModelStore.
                return provider.get(key, RemoteViewModel::class.java)
            }
            17 -> {
                (target as MirrorViewModel).observeMirrorStatus()
                return Unit
            }
            18 -> {
                return (target as ComposeState).read()
            }

            19 -> {
                val options = BitmapFactory.Options()
                val task = target as BitmapDecodeTask
                val source = task.imageSource.source()
                // Read failures from the source are recorded on this wrapper and checked after
                // each BitmapFactory pass, because decodeStream returns null on bad input instead
                // of throwing.
                val errorSource = BitmapDecodeTask.ErrorTrackingSource(source)
                val buffered = IoBuffers.buffer(errorSource)

                // First pass only reads the image bounds from a peeked copy of the stream
                options.inJustDecodeBounds = true
                val boundsSource = IoBuffers.buffer(PeekingSource(buffered))
                BitmapFactory.decodeStream(BufferedByteSource.SourceInputStream(boundsSource), null, options)
                val boundsError = errorSource.error
                // Reports a source I/O failure directly, rather than letting it surface later as a
                // null bitmap.
                if (boundsError != null) throw boundsError
                options.inJustDecodeBounds = false

                val paint: Paint = DecodePaints.paint
                val outMimeType = options.outMimeType
                val exifInfo = if (task.exifPolicy.supports(outMimeType)) {
                    val exifSource = IoBuffers.buffer(PeekingSource(buffered))
                    val exif = ExifReader(ExifStream(BufferedByteSource.SourceInputStream(exifSource)))
                    val orientation = exif.orientation()
                    // EXIF orientations 2, 4, 5 and 7 are the mirrored variants; for example, 7
                    // gives a flip plus 90 degrees, and 8 gives 270 degrees with no flip.
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val rotationDegrees = when (exif.orientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifInfo(isFlipped, rotationDegrees)
                } else {
                    ExifInfo.NONE
                }
                val exifError = errorSource.error
                if (exifError != null) throw exifError

                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val decodeOptions = task.options
                if (sdkInt >= 26) {
                    val colorSpaceKey = DecodeExtras.colorSpace
                    if (ExtrasAccess.get(decodeOptions, colorSpaceKey) != null) {
                        BitmapOptionsCompat.setPreferredColorSpace(options, ExtrasAccess.get(decodeOptions, colorSpaceKey))
                    }
                }
                options.inPremultiplied = ExtrasAccess.get(decodeOptions, DecodeExtras.premultiplied)
                var config = ExtrasAccess.get(decodeOptions, DecodeExtras.bitmapConfig)
                val rotationDegrees = exifInfo.rotationDegrees
                val isFlipped = exifInfo.isFlipped
                // A flip or rotation means the bitmap is later drawn into a software Canvas, which
                // cannot draw hardware bitmaps, so a null or hardware config becomes ARGB_8888.
                if ((isFlipped || rotationDegrees > 0) && (config == null || BitmapConfigs.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // The 565 format is used only for JPEG, which has no alpha channel, and only when
                // the config is already ARGB_8888.
                if (ExtrasAccess.get(decodeOptions, DecodeExtras.allowRgb565)
                    && config == Bitmap.Config.ARGB_8888
                    && options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                // A source reporting RGBA_F16 keeps that config unless a hardware bitmap was
                // requested, in which case the chosen config is used.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
                    && config != Bitmap.Config.HARDWARE
                ) Bitmap.Config.RGBA_F16 else config

                val outWidth = options.outWidth
                // If the bounds pass gave no positive size, sampling and scaling are turned off
                // and the image decodes at full size.
                if (outWidth > 0 && options.outHeight > 0) {
                    val outHeight = options.outHeight
                    // Width and height of the source as it appears after rotation
                    val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                    val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                    val maxSize = ExtrasAccess.get(decodeOptions, SizeExtras.maxSize)
                    val size = decodeOptions.size
                    val scale = decodeOptions.scale
                    val dstSize = DecodeSizes.computeDstSize(srcWidth, srcHeight, size, scale, maxSize)
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // Integer division gives the power-of-two factor; for a 4000x3000 source and a
                    // 500x500 target, width gives highestOneBit(8)=8 and height gives
                    // highestOneBit(6)=4.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    // Ordinal 0 takes the smaller sample, 4 in that example, and ordinal 1 the
                    // larger, 8.
                    var sampleSize = when (scale.ordinal) {
                        0 -> Math.min(widthSample, heightSample)
                        1 -> Math.max(widthSample, heightSample)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A target larger than the source gives a quotient of 0 and
                    // highestOneBit(0)=0, so the sample is raised to 1.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sample = sampleSize.toDouble()
                    // Scale is measured against the already-sampled size; with sample 8,
                    // 500/(4000/8)=1.0 and 500/(3000/8)≈1.33, and ordinal 1 takes the minimum,
                    // 1.0, which leaves the image unscaled.
                    val widthScale = dstWidth / (srcWidth / sample)
                    val heightScale = dstHeight / (srcHeight / sample)
                    var scaleFactor = when (scale.ordinal) {
                        0 -> Math.max(widthScale, heightScale)
                        1 -> Math.min(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // With inexact precision the decoder never enlarges the image past its sampled
                    // size.
                    if (decodeOptions.precision == Precision.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val isUnscaled = scaleFactor == 1.0
                    options.inScaled = !isUnscaled
                    if (!isUnscaled) {
                        if (scaleFactor > 1.0) {
                            // BitmapFactory scales by inTargetDensity/inDensity, so one side is
                            // fixed at Int.MAX_VALUE and the other derived from it; for 0.5 the
                            // ratio becomes round(MAX*0.5)/MAX, with very little rounding loss.
                            options.inDensity = RoundingUtils.roundToInt(Int.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = RoundingUtils.roundToInt(Int.MAX_VALUE * scaleFactor)
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                val decoded = try {
                    // The bounds and EXIF passes each read through their own PeekingSource
                    // wrapper, while this decode reads buffered itself.
                    BitmapFactory.decodeStream(BufferedByteSource.SourceInputStream(buffered), null, options)
                } catch (e: Throwable) {
                    // Any throwable is rethrown after o0oOo0O0_2.OooO0Oo runs with buffered and
                    // that throwable, so the close call below runs only when decoding succeeds.
                    try {
                        throw e
                    } finally {
                        o0oOo0O0_2.OooO0Oo(buffered, e)
                    }
                }
                buffered.close()
                val decodeError = errorSource.error
                // The recorded source error is checked before the null check, so a real read
                // failure wins over the generic null-bitmap message.
                if (decodeError != null) throw decodeError
                if (decoded == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                var bitmap: Bitmap = decoded
                val context = decodeOptions.context
                // Marks the bitmap with the screen density, matching the BitmapDrawable built from
                // the same resources below.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        // Flip and rotation both pivot on the centre; for a 400x200 bitmap, a 90
                        // degree turn about (200,100) maps the bounds to left 100 and top -100.
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    // Translating by the mapped left and top, by (-100, 100) in that example,
                    // moves the turned image back to the origin of the new canvas.
                    if (left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-left, -bounds.top)
                    }
                    // A 90 or 270 degree turn swaps the canvas width and height, and a missing
                    // source config falls back to ARGB_8888.
                    val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, paint)
                    // The source bitmap is recycled once its pixels are drawn, and from here only
                    // the transformed copy is used.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val resources = context.resources
                val image = Images.fromDrawable(BitmapDrawable(resources, bitmap))
                // The image counts as sampled when it was either subsampled or density-scaled
                // while decoding, and the no-size path sets neither.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                return DecodedImage(image, isSampled)
            }
            20 -> {
                return a8.a(target as x7)
            }
            21 -> {
                return f6.c(target as f6)
            }
            22 -> {
                return gi.b(target as gi)
            }
            23 -> {
                return j2.OooO00o(target as AdInput)
            }
            24 -> {
                return l0.h(target as l0)
            }
            25 -> {
                return n1.c(target as n1)
            }
            26 -> {
                return ni.b(target as ni)
            }
            27 -> {
                return od.g(target as od)
            }
            28 -> {
                return pf.a(target as pf)
            }
            else -> {
                return s1.a(target as jf)
            }
        }
    }
}
