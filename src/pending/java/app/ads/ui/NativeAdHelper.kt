/*
 * NativeAdHelper holds one untyped `holder` object, and most of its operations cast `holder` to
 * the one type each needs. The `state` property casts it to StateStore, `onApplyWindowInsets` to
 * DeviceInfo, `setScaleType` to NativeAdView and `setProvider` to a LinkedHashMap. An operation
 * whose cast does not match what `holder` actually holds throws ClassCastException. The insets
 * path measures the window insets against the decor container, moves the ad view's margins out of
 * them and keeps a status-bar guard view sized and coloured. It then passes the insets on,
 * possibly with the top inset consumed.
 */
package app.ads.ui

import app.crypto.IndicationNodeFactory

import dramerex.OooOo0O_2
import dramerex.o0000oOO_2
import dramerex.o00oO0O_2
import dramerex.o0OO0Ooo_2
import dramerex.pe2

import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.dalvevan.lg.remote.R
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView

import compat.ContextColors

import flow.StateStore

import insets.SystemInsets
import insets.ViewInsets
import insets.WindowInsetsListener

import java.lang.reflect.Method
import java.util.LinkedHashMap

import kotlin.NoWhenBranchMatchedException

import loading.Initial
import loading.LoadState
import loading.Progress
import loading.Reset
import loading.ThemeHost

import org.json.JSONException
import org.json.JSONObject

class NativeAdHelper(var holder: Any?) : WindowInsetsListener {

    /**
     * Reads go straight to the store's current value; writes go through a compare-and-set loop so
     * concurrent updates never overwrite each other blindly.
     */
    var state: LoadState
        get() {
            val store = holder as StateStore
            return store.value as LoadState
        }
        set(newState) {
            var store: StateStore
            var current: Any?
            var next: LoadState
            // If another thread changes the store between the read and compareAndSet, the loop
            // rereads and recomputes `next`. For example, with current Progress at priority 2 and
            // a new state at priority 1, `next` stays the current value and the CAS just confirms
            // it.
            do {
                store = holder as StateStore
                current = store.value
                val curr = current as LoadState
                // A progress state is only replaced by a higher priority; ThemeHost is never replaced
                next = when {
                    curr is Initial -> newState
                    curr == Reset -> newState
                    curr is Progress -> if (newState.priority > curr.priority) newState else curr
                    curr is ThemeHost -> curr
                    else -> throw NoWhenBranchMatchedException()
                }
            } while (!store.compareAndSet(current, next))
        }

    override fun onApplyWindowInsets(v: View, windowInsets: SystemInsets): SystemInsets {
        // The top inset is kept so a new insets object is built at the end only when the top value
        // actually changed.
        val originalTop = windowInsets.topInset()
        val helper = holder as DeviceInfo

        var newTop = windowInsets.topInset()
        var guardVisible = false

        val content = helper.adview
        val params = content?.layoutParams
        var marginsApplied = false

        // Margins can only be moved for margin-based params. With no ad view, `params` is null,
        // this block is skipped and the guard is simply hidden below.
        if (params is ViewGroup.MarginLayoutParams) {
            if (content.isShown) {
                // Both rects are created together and reused on later calls, so `availRect` is
                // non-null whenever `insetsRect` is.
                if (helper.insetsRect == null) {
                    helper.insetsRect = Rect()
                    helper.availRect = Rect()
                }
                val insetsRect = helper.insetsRect
                val availRect = helper.availRect
                insetsRect.set(
                    windowInsets.leftInset(),
                    windowInsets.topInset(),
                    windowInsets.rightInset(),
                    windowInsets.bottomInset()
                )
                val group = helper.decorContainer
                if (Build.VERSION.SDK_INT >= 29) {
                    IndicationNodeFactory.Api29.computeFitSystemWindows(
                        group,
                        insetsRect,
                        availRect
                    )
                } else {
                    // Older platforms only expose the computation through a hidden View method
                    if (!IndicationNodeFactory.lookupAttempted) {
                        // The flag is set before the lookup, so a failed lookup is not repeated;
                        // the method stays null and the step is skipped on every later call.
                        IndicationNodeFactory.lookupAttempted = true
                        try {
                            IndicationNodeFactory.fitSystemWindowsMethod = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows",
                                Rect::class.java,
                                Rect::class.java
                            )
                            if (!IndicationNodeFactory.fitSystemWindowsMethod.isAccessible) {
                                IndicationNodeFactory.fitSystemWindowsMethod.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method: Method? = IndicationNodeFactory.fitSystemWindowsMethod
                    if (method != null) {
                        try {
                            // A failure is logged and swallowed, leaving `insetsRect` with the raw
                            // inset values it was filled with above.
                            method.invoke(group, insetsRect, availRect)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }

                // The margins come from `insetsRect` as the fit-system-windows computation left
                // it, while the guard's side margins come from the root insets.
                val paddingTop = insetsRect.top
                val paddingLeft = insetsRect.left
                val paddingRight = insetsRect.right
                val parentInsets = ViewInsets.Roots.rootInsets(helper.decorContainer)

                val leftInsets = parentInsets?.leftInset() ?: 0
                val rightInsets = parentInsets?.rightInset() ?: 0

                // The margins are written only when they differ, and `marginsApplied` leads to a
                // single layoutParams reassignment below, so no layout is requested when nothing
                // changed.
                if (params.topMargin != paddingTop ||
                    params.leftMargin != paddingLeft ||
                    params.rightMargin != paddingRight
                ) {
                    marginsApplied = true
                    params.topMargin = paddingTop
                    params.leftMargin = paddingLeft
                    params.rightMargin = paddingRight
                }

                val ctx = helper.context
                // The guard is created once, on the first positive top inset: full width (-1), as
                // tall as the top margin, pinned top-left and appended to the decor container. It
                // starts GONE so the colour step below runs on its first show.
                if (paddingTop > 0 && helper.statusGuard == null) {
                    helper.statusGuard = View(ctx)
                    helper.statusGuard.visibility = View.GONE
                    val guardParams = FrameLayout.LayoutParams(
                        -1,
                        params.topMargin,
                        Gravity.TOP or Gravity.LEFT
                    )
                    guardParams.leftMargin = leftInsets
                    guardParams.rightMargin = rightInsets
                    helper.decorContainer.addView(helper.statusGuard, -1, guardParams)
                } else if (helper.statusGuard != null) {
                    val gp = helper.statusGuard.layoutParams as ViewGroup.MarginLayoutParams
                    if (gp.height != params.topMargin ||
                        gp.leftMargin != leftInsets ||
                        gp.rightMargin != rightInsets
                    ) {
                        gp.height = params.topMargin
                        gp.leftMargin = leftInsets
                        gp.rightMargin = rightInsets
                        helper.statusGuard.layoutParams = gp
                    }
                }

                if (helper.statusGuard != null) {
                    guardVisible = true
                    // The background is set only when the guard is about to become visible. If bit
                    // 0x2000 of the window's system UI flags is set, the light guard colour is
                    // used, otherwise the default guard colour.
                    if (helper.statusGuard.visibility != View.VISIBLE) {
                        val guard = helper.statusGuard
                        guard.setBackgroundColor(
                            if (guard.windowSystemUiVisibility and 0x2000 != 0) {
                                ContextColors.getColor(ctx, R.color.abc_decor_view_status_guard_light)
                            } else {
                                ContextColors.getColor(ctx, R.color.abc_decor_view_status_guard)
                            }
                        )
                    }
                }

                // While the guard covers the status area, the top inset is consumed (zeroed)
                // unless `keepTopInset` asks for it to be passed on.
                if (!helper.keepTopInset && guardVisible) {
                    newTop = 0
                }
            } else if (params.topMargin != 0) {
                marginsApplied = true
                params.topMargin = 0
            }

            if (marginsApplied) {
                content.layoutParams = params
            }
        }

        if (helper.statusGuard != null) {
            // The visibility is applied on every call, so the guard tracks whether the ad view is
            // currently shown.
            helper.statusGuard.visibility = if (guardVisible) View.VISIBLE else View.GONE
        }

        var result = windowInsets
        // For example, with a top inset of 63, a visible guard and `keepTopInset` false, `newTop`
        // is 0 and the replacement keeps left, right and bottom unchanged.
        if (originalTop != newTop) {
            result = windowInsets.replaceInsets(
                windowInsets.leftInset(),
                newTop,
                windowInsets.rightInset(),
                windowInsets.bottomInset()
            )
        }
        return ViewInsets.dispatchInsets(v, result)
    }

    constructor(expectedSize: Int) : this(
        o00oO0O_2.OooO0Oo(expectedSize)
    )

    fun setScaleType(scaleType: ImageView.ScaleType) {
        val mediaView = holder as NativeAdView
        val container = mediaView.nativeAdViewContainer
        // The scale type is written under the container's lock, and only while the container's `d`
        // flag is false; once that flag is set, later calls have no effect.
        synchronized(container) {
            if (!container.d.get()) {
                container.f = scaleType
            }
        }
    }

    fun setProvider(assetId: String, provider: o0000oOO_2?) {
        val map = holder as LinkedHashMap<String, o0000oOO_2>
        // A null provider throws before the map is touched. The same `assetId` replaces the
        // earlier provider but keeps its original insertion position.
        if (provider == null) throw NullPointerException("provider")
        map.put(assetId, provider)
    }

    fun buildOutputDeviceStatus(view: View): JSONObject {
        val dataOutput = pe2.a(0, 0, 0, 0)
        // The state is 2 unless `OooOo0O_2.a()` returns 1, in which case it is read from
        // `o0OO0Ooo_2.OooO0OO`; a state of 0 is rejected with NullPointerException.
        val mediaSessionManagerState = if (OooOo0O_2.a() != 1) {
            2
        } else {
            o0OO0Ooo_2.OooO0OO
        }
        if (mediaSessionManagerState == 0) {
            throw NullPointerException()
        }

        return try {
            // `noOutputDevice` is true only for state 1; a state of 2 gives false. A JSONException
            // is logged and the object is returned without the key.
            dataOutput.put(
                "noOutputDevice",
                mediaSessionManagerState - 1 == 0
            )
            dataOutput
        } catch (e: JSONException) {
            Log.e("OMIDLIB", "Error with setting output device status", e)
            dataOutput
        }
    }

    /**
     * `holder` starts null and must be assigned before any operation that casts it, since casting
     * null to a non-null type throws.
     */
    constructor() : this(null)
}
