/*
 * Acts as a single Function1 that picks its behaviour by a fixed case index. Each invoke casts its
 * one argument to the type the chosen case expects, so a mismatched argument throws
 * ClassCastException. The cases find the nearest Activity, split packed 64-bit values, turn a text
 * search into an offset, and build scroll and lookup results. Others list text-processing
 * activities, set request values, draw a rounded toggle background and log an analytics event. An
 * instance keeps no state beyond its index.
 */
package app.dispatch2

import dramerex.StatsLog
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.compose.ui.platform.LocalContext
import app.attribution.AttributionRequest
import app.callback.DragTracker
import channel.ChannelDefaults
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.yb
import drawing.DrawScope
import app.sort.EventDispatcher
import events.EventKeys
import app.sort.RequestSink
import foundation.CallbackScope
import foundation.IntOffset
import foundation.TextSearch
import geometry.IntValue
import graphics.ColorValue
import graphics.GradientBrush
import app.ui4.Logger2
import mapping.Mapped
import mapping.MappedProviders
import mapping.MappedQuad
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import runtime.PrecisionType
import app.dispatch5.ScrollState
import app.attribution.AppStats
import strings.StringUtils
import textfield.TextFieldEvent
import textfield.TextFieldState
import app.banner.ToggleSwitchKt

class SwitchFunction(val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Any caseIndex outside 0 to 13, negative ones included, falls to the final branch, which
     * needs a String argument.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = p1 as PrecisionType
                // Walks the ContextWrapper chain up to the first Activity
                var context = scope.currentValueOf(LocalContext) as Context?
                var activity: Activity? = null
                // Activity is itself a ContextWrapper, so it enters the loop; the walk returns
                // null once baseContext stops being a wrapper without an Activity having been
                // seen.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                return activity
            }
            1 -> {
                val layoutNode = p1 as CallbackScope
                return Unit
            }
            2 -> {
                // High 32 bits become x and low 32 bits become y, each read as signed:
                // 0x0000000500000003 gives (5, 3), and a low half of 0xFFFFFFFF gives y = -1.
                val packed = (p1 as IntValue).value
                return IntOffset(
                    (packed shr 32).toInt(),
                    (packed and 0xffffffffL).toInt()
                )
            }
            3 -> {
                val range = p1 as AttributionRequest
                val text = range.target.text
                val startPosition = (range.id and 0xffffffffL).toInt()

                val resultIndex = TextSearch.indexFrom(startPosition, text)

                // A -1 search result yields null; otherwise the second value is relative to the
                // start, so start 4 and a match at 9 build the state with 0 and 5.
                return if (resultIndex == -1) {
                    null
                } else {
                    TextFieldState(0, resultIndex - (range.id and 0xffffffffL).toInt())
                }
            }
            4 -> {
                // Expects at least two elements, a Float position and then a Boolean; true picks
                // Vertical and false Horizontal.
                val pair = p1 as List<*>
                val orientation = if (pair[1] as Boolean) DragTracker.Vertical else DragTracker.Horizontal
                val position = pair[0] as Float
                return ScrollState(orientation, position)
            }
            5 -> {
                // The cast only checks that the argument is an Int; every Int yields the same
                // ChannelDefaults.DEFAULT.
                p1 as Int
                return ChannelDefaults.DEFAULT
            }
            6 -> {
                val context = p1 as Context
                val queryFactory = { ->
                    Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                }
                // Lists every activity that resolves ACTION_PROCESS_TEXT for text/plain, and the
                // result list is sized to that query as an upper bound.
                val results = context.packageManager.queryIntentActivities(queryFactory(), 0)
                val mappedResults = ArrayList<Any?>(results.size)
                for (resolveInfo in results) {
                    val packageName = resolveInfo.activityInfo.packageName
                    // Activities in this app's own package are kept unconditionally; others must
                    // be exported and, if they declare a permission, must have it already granted.
                    if (context.packageName != packageName) {
                        val activityInfo = resolveInfo.activityInfo
                        if (!activityInfo.exported) {
                            continue
                        }
                        val permission = activityInfo.permission
                        if (permission != null && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                            continue
                        }
                    }
                    mappedResults.add(resolveInfo)
                }
                return mappedResults
            }
            7 -> {
                val event = p1 as TextFieldEvent
                return Unit
            }
            8 -> {
                val sink = p1 as RequestSink
                EventDispatcher.setMode(sink, 0)
                return Unit
            }
            9 -> {
                val sink = p1 as RequestSink
                sink.put(EventKeys.FLAG, true)
                return Unit
            }
            10 -> {
                val list = p1 as List<*>
                val storageProvider = MappedProviders.DEFAULT
                val searchChar = storageProvider.storage as Function1<Any?, Mapped?>
                val keyName = list[0]
                // Needs at least four elements; false and null slots become null without a lookup,
                // so ["a", false, null, "b"] looks up only "a" and "b".
                return MappedQuad(
                    if (keyName == false || keyName == null) null else searchChar(keyName),
                    if (list[1] == false || list[1] == null) null else searchChar(list[1]),
                    if (list[2] == false || list[2] == null) null else searchChar(list[2]),
                    if (list[3] == false || list[3] == null) null else searchChar(list[3])
                )
            }
            11 -> {
                val drawScope = p1 as DrawScope
                // Sizes, offsets and radii are two floats packed into a long (x high, y low)
                val drawScopeSize = drawScope.size
                // The background corner radius is half the height on both axes, which makes a pill
                // shape: a 100 x 40 size gets radius 20.
                val halfHeight = Float.fromBits((drawScope.size and 0xffffffffL).toInt()) / 2.0f
                val cornerRadius = (halfHeight.toRawBits().toLong() shl 32) or
                        (halfHeight.toRawBits().toLong() and 0xffffffffL)
                drawScope.drawRoundRect(
                    color = ToggleSwitchKt.BACKGROUND_COLOR,
                    size = drawScopeSize,
                    cornerRadius = cornerRadius
                )
                // The gradient has two stops, the highlight colour at 0 and
                // ColorValue.DEFAULT_VALUE at 0.35.
                val gradient = GradientBrush.Factory.fromColorStops(
                    Pair(0.0f, ColorValue(ToggleSwitchKt.HIGHLIGHT_COLOR)),
                    Pair(0.35f, ColorValue(ColorValue.DEFAULT_VALUE))
                )
                // The overlay starts at x 0 and at y equal to toPx(2f), keeps the full width and
                // loses the same amount from the height; with toPx(2f) = 4 and a 100 x 40 size it
                // covers (0, 4) to (100, 40).
                val offset = drawScope.toPx(2f)
                val topLeft = (0.0f.toRawBits().toLong() shl 32) or (offset.toRawBits().toLong() and 0xffffffffL)
                val width = Float.fromBits((drawScope.size shr 32).toInt())
                val height = Float.fromBits((drawScope.size and 0xffffffffL).toInt()) - drawScope.toPx(2f)
                val gradientSize = (height.toRawBits().toLong() and 0xffffffffL) or
                        (width.toRawBits().toLong() shl 32)
                // The overlay radius still uses half the full height, 20 in that example, not half
                // the reduced height.
                val radius = Float.fromBits((drawScope.size and 0xffffffffL).toInt()) / 2.0f

                drawScope.drawGradientRoundRect(
                    brush = gradient,
                    topLeft = topLeft,
                    size = gradientSize,
                    cornerRadius = (radius.toRawBits().toLong() shl 32) or
                            (radius.toRawBits().toLong() and 0xffffffffL)
                )
                return Unit
            }
            12 -> {
                val videoAd = p1 as vb
                return yb.b(videoAd)
            }
            13 -> {
                val videoAd = p1 as vb
                return yb.e(videoAd)
            }
            else -> {
                val str = p1 as String
                // Only non-empty strings that StringUtils.matchesText accepts against this key log
                // anything; every other string returns Unit with no effect.
                if (str.isNotEmpty() && StringUtils.matchesText(str, "brazil_seven_notopen", false)) {
                    val params = Bundle().apply {
                        putString("source", "bv_download_open")
                        // A negative openCount is reported as 0.
                        AppStats.openCount.coerceAtLeast(0).let {
                            putInt("last_days_logon", it)
                        }
                    }
                    // The same bundle and event name go to three loggers in turn: analytics,
                    // tester and stats.
                    AnalyticsManager.logEvent("brazil_seven_notopen_ace_open_app", params)
                    TesterLogger.log(params, "brazil_seven_notopen_ace_open_app")
                    StatsLog.log("brazil_seven_notopen_ace_open_app:", params, Logger2.DEFAULT, "statstics")
                }
                return Unit
            }
        }
    }
}
