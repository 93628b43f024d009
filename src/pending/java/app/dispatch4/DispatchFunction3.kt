/*
 * A kind-switched single-argument function with no captures, so each branch works only from its
 * argument and from globals. The branches observe a node's snapshot reads, pack a float point into
 * an offset, ignore some events, style link ranges, restore a saved URL link, look up a catalog
 * entry, flag a referral, lower-case a device name, delegate to helpers, return a string
 * unchanged, and show a dialog. Any kind above 15 takes the dialog branch.
 */
package app.dispatch4

import android.content.Context

import androidx.fragment.app.FragmentActivity

import catalog.Catalog
import catalog.CatalogEntry

import com.chartboost.sdk.impl.ba
import com.chartboost.sdk.impl.da
import com.chartboost.sdk.impl.ok
import com.chartboost.sdk.impl.t2
import com.chartboost.sdk.impl.wb
import com.chartboost.sdk.impl.yb
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations

import connection.Device
import core.AppGlobals
import input.InputEvent

import org.json.JSONObject

import remote.common.tester.datesimulator.DateSimulatorDialog

import snapshot.SnapshotChange
import snapshot.SnapshotObserver
import style.TextDecoration
import text.AnnotatedString
import text.LinkAnnotation
import text.Savers
import text.SpanStyle
import text.TextLinkStyles
import unit.PackedOffset

class DispatchFunction3(
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as ObservedNode
                // The observer comes from a Lazy global, so the first call here creates it before
                // reads for the node are observed.
                val caller = (AnimatedVisibilityKt.defaultTransitionData as Lazy<*>).value
                        as SnapshotObserver
                caller.observeReads(
                    p1,
                    AnimatedVisibilityKt.emptyState,
                    null
                )
                return kotlin.Unit
            }

            1 -> {
                // floatToRawIntBits keeps the sign of -0f and any NaN bits; for example, the point
                // (1.0f, 2.0f) packs to 0x3F80000040000000.
                p1 as FloatPoint
                // raw bits of x in the high 32 bits, raw bits of y in the low 32 bits
                return PackedOffset(
                    (java.lang.Float.floatToRawIntBits(p1.x).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(p1.y).toLong() and 0xFFFFFFFFL)
                )
            }

            2 -> {
                p1 as InputEvent
                return kotlin.Unit
            }

            3 -> {
                p1 as AnnotatedString.Range<*>
                val annotation = p1.item
                if (annotation is LinkAnnotation) {
                    val styles = annotation.styles

                    // A style range is added only when the link has a styles object that sets at
                    // least one of its four states; every other range, non-links included, takes
                    // the one-argument call.
                    if (styles != null && (styles.style != null || styles.focusedStyle != null ||
                                styles.hoveredStyle != null || styles.pressedStyle != null)
                    ) {
                        // add a range carrying the link's base style, or an empty style
                        val spanStyle = (p1.item as LinkAnnotation).styles?.style ?: SpanStyle()
                        return dramerex.o0000O0_2.OooO0O0(
                            p1,
                            AnnotatedString.Range(p1.start, p1.end, spanStyle)
                        )
                    }
                }
                return dramerex.o0000O0_2.OooO0O0(p1)
            }

            4 -> {
                return TextDecoration(p1 as Int)
            }

            5 -> {
                p1 as List<*>
                // Index 0 holds the URL and must be non-null, or the !! throws. Index 1 holds the
                // saved styles: false or null means no styles, and any other value is restored
                // through the text link styles saver.
                val url = p1[0] as String?
                val savedStyles = p1[1]
                val saver = Savers.textLinkStylesSaver
                return LinkAnnotation.Url(
                    url!!,
                    if (savedStyles != false && savedStyles != null) {
                        (saver.restore as Function1<Any?, Any?>).invoke(savedStyles) as TextLinkStyles
                    } else {
                        null
                    }
                )
            }

            6 -> {
                p1 as SnapshotChange
                return kotlin.Unit
            }

            7 -> {
                p1 as CatalogEntry
                return Catalog.lookup(
                    p1.key
                )
            }

            8 -> {
                val referrer = p1 as String

                // The match ignores case, and a referrer without the marker leaves the stored flag
                // untouched instead of writing false.
                if (referrer.contains("roku_receiver", ignoreCase = true)) {
                    AppGlobals.spUtils.putBoolean("roku_receiver_referral", true)
                }
                return kotlin.Unit
            }

            9 -> {
                p1 as Device

                // lowercase() uses the invariant locale, so the result does not depend on the
                // device language.
                return p1.name.lowercase()
            }

            10 -> {
                p1 as da

                return ba.c(p1)
            }

            11 -> {
                p1 as Context

                return ok.OooO0OO(p1)
            }

            12 -> {
                p1 as Context

                return t2.c(p1)
            }

            13 -> {
                p1 as wb

                return yb.a(p1)
            }

            14 -> {
                p1 as JSONObject
                return TimeoutConfigurations.a(p1)
            }

            15 -> {
                p1 as String
                return p1
            }

            else -> {
                p1 as FragmentActivity
                // A new dialog instance is created on every call and shown on the activity's
                // support fragment manager under this fixed tag.
                DateSimulatorDialog().show(p1.supportFragmentManager, "DateSimulatorDialog")
                return Unit
            }
        }
    }
}
