/*
 * Bundles many small single-argument callbacks behind one Function1, choosing the branch by kind
 * and casting the single captured value and the argument to what that branch needs. The branches
 * cover Compose drag and placement steps, text replacement and layout rebuilding, dismissing a
 * popup, binding native ads, showing an exit ad, and formatting a map entry. Others forward to
 * library calls, and the fallback stores the argument in a shared ref. Pairing a kind with the
 * wrong captured type fails with a ClassCastException at the first cast.
 */
package app.dispatch5

import adshow.AdGate
import app.ads2.AdPlacement
import adview.NativeAdHolder
import android.view.View
import androidx.compose.ui.layout.Placeable
import androidx.viewpager.widget.ViewPager
import callbacks.ActivityAction
import colors.ColorValues
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.lg.remote.presentation.common.view.ExitNativeDialog
import com.chartboost.sdk.impl.w0
import com.inmobi.media.Ff
import com.inmobi.media.Mj
import com.inmobi.media.Up
import com.inmobi.media.X
import com.inmobi.media.l1
import com.inmobi.media.n1
import gesture.DragEvent
import json.JsonConverter
import kotlin.jvm.internal.Ref
import nativead.NativeAd
import popup.PopupController
import simpletext.SimpleTextNode
import text.LayoutInput
import text.LayoutResult
import text.ParagraphGroup
import text.ParagraphMeasures
import text.StyledText
import textnode.TextNode

/** Runs one of several captured callbacks, chosen by [kind]. */
class UiActionLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (kind) {
            0 -> {
                // Only the drag offset is passed on; the rest of the event is not used.
                val offset = (arg as DragEvent).offset
                (captured as DragListener).onDrag(offset)
                Unit
            }

            1 -> {
                // Places the captured Placeable at the origin of the scope passed as arg;
                // placeRelative mirrors that position horizontally in right-to-left layouts.
                val result = arg as Placeable.PlacementScope
                val measurable2 = captured as Placeable
                with(result) { measurable2.placeRelative(0, 0) }
                Unit
            }

            // Replaces the node's text with the arg's text and always returns true.
            2 -> {
                val entry = captured as TextNode
                val componentNode = arg as StyledText
                TextNode.replaceText(entry.textState, componentNode.text, entry.layoutState)
                true
            }
            3 -> {
                val sGColor = arg as MutableList<LayoutResult>
                val modifier = captured as SimpleTextNode
                val resolvedColor = modifier.layoutCache()
                val style = modifier.style.copy(ColorValues.UNSPECIFIED)

                // A result is only built when the cache already holds a measured paragraph.
                val layoutDirection = resolvedColor.layoutDirection
                // layoutDirection, density, paragraph and paragraphIntrinsics must all be
                // non-null. If any is missing, nothing is appended and the branch returns false.
                val info = if (layoutDirection != null) {
                    val density = resolvedColor.density
                    if (density != null) {
                        val text = StyledText(resolvedColor.text)
                        if (resolvedColor.paragraph != null && resolvedColor.paragraphIntrinsics != null) {
                            // prevConstraints is reused with the mask's bits cleared. The same
                            // value goes into both LayoutInput and ParagraphGroup, so the two
                            // agree.
                            val constraints = resolvedColor.prevConstraints and 0x1fffffffcL.inv()
                            // Both the input and the measures get an empty list, and the size is
                            // taken from the cache rather than from a fresh measure.
                            LayoutResult(
                                LayoutInput(
                                    text, style, emptyList(), resolvedColor.maxLines, resolvedColor.softWrap,
                                    resolvedColor.overflow, density, layoutDirection, resolvedColor.fontResolver,
                                    constraints
                                ),
                                ParagraphGroup(
                                    ParagraphMeasures(text, style, emptyList(), density, resolvedColor.fontResolver),
                                    constraints, resolvedColor.maxLines, resolvedColor.overflow
                                ),
                                resolvedColor.layoutSize
                            )
                        } else null
                    } else null
                } else null
                if (info != null) {
                    sGColor.add(info)
                }
                // The caller learns from this Boolean whether a layout was appended to its list.
                info != null
            }
            4 -> {
                (captured as PopupController).dismiss()
                Unit
            }
            5 -> {
                val ad = arg as NativeAd
                val exitNativeDialog = captured as ExitNativeDialog
                val binding = exitNativeDialog.binding
                // If the binding or its ad view is missing, the ad is not shown and the timer is
                // left untouched.
                if (binding?.nativeAdExit != null) {
                    val exitAdView = binding.nativeAdExit
                    exitAdView.visibility = View.VISIBLE
                    exitAdView.setNativeAd(ad)
                    // cancel runs before start, so the timer is started over each time an ad is
                    // bound.
                    exitNativeDialog.timer.run {
                        cancel()
                        start()
                    }
                }
                Unit
            }

            6 -> {
                val ad = arg as NativeAd
                (captured as TutorialActivity).nativeView.bind(ad)
                Unit
            }

            // Returns the holder's view and ignores arg.
            7 -> (captured as NativeAdHolder).view
            8 -> {
                // The cast only checks the captured type; the conversion itself goes through
                // JsonConverter's static convert.
                captured as JsonConverter
                JsonConverter.convert(arg as com.google.gson.OooO0oO_2)
            }

            9 -> {
                val browseActivity = captured as WebBrowseActivity
                // Shows the ExitWeb placement and passes it an ActivityAction built with 10 and
                // the same activity.
                AdGate.show(
                    browseActivity,
                    AdPlacement.ExitWeb,
                    ActivityAction(10, browseActivity)
                )
                Unit
            }

            // Returns the captured ViewPager unchanged, ignoring arg.
            10 -> (captured as ViewPager)
            // Kinds 11 through 14 pass the captured value and the argument to the named static
            // calls and return their results.
            11 -> w0.a(captured as w0, arg as String)
            12 -> Ff.b(captured as Ff, arg as Boolean)
            13 -> Up.a(captured as View, arg as Mj)
            14 -> l1.a(captured as n1, arg as X)
            15 -> {
                // Formats an entry as key=value and compares by identity against the map, so a map
                // that contains itself prints "(this Map)" instead of recursing; an entry from "a"
                // to the map gives "a=(this Map)".
                val map = captured as AbstractMap<*, *>
                (arg as Map.Entry<*, *>).run {
                    "${if (key === map) "(this Map)" else key}=${if (value === map) "(this Map)" else value}"
                }
            }

            else -> {
                (captured as Ref.ObjectRef<Any?>).element = arg
                // Every kind not matched above stores arg in the shared ref, replacing its
                // previous element, so the caller sees only the latest value.
                Unit
            }
        }
    }
}
