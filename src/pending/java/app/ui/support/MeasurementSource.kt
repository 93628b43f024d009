/*
 * Collects unrelated static helpers on the companion of a small flag-reading class. The class
 * reads one of several measurement flag values, chosen by its kind. The companion holds Compose
 * entry points that read and provide composition locals and remembered state: a back-press handler
 * and a section that provides a saveable-state registry. Other helpers cover pointer, scroll,
 * text-layout and key-event queries, and serialise request objects to JSON. Media-packet parsing,
 * time formatting, shadowed-shape modifiers and file-path preparation are also here. None of the
 * helpers share mutable state, so they can be called in any order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.support


import androidx.compose.ui.draw.drawBehind
import activity.OnBackPressedDispatcher
import activity.OnBackPressedDispatcherOwner

import dramerex.OooOOO_2
import dramerex.f81
import dramerex.o0000O0_2

import android.content.Context
import android.content.ContextWrapper
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.text.Layout
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.view.ViewParent

import androidx.compose.runtime.Composer
import androidx.compose.runtime.tooling.DiagnosticComposeException
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.LifecycleOwner

import backhandler.BackCallback
import backhandler.BackCallbackRegistration
import backhandler.BackDispatcherLocals
import backhandler.BackHandlerRestart
import backhandler.CallbackEnabler

import com.dalvevan.lg.remote.R
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.measurement.internal.zzfy
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import compose.DisposableScope
import compose.Effects
import compose.LocalProvider

import composables.ContentLambda

import drawing.InsetContentDrawer
import drawing.RaisedContentDrawer

import errors.CauseChain

import app.compose.functions.FlagSupplier

import gestures.Orientation

import graphics.BitmapImage
import graphics.BitmapImages
import graphics.CanvasHolder
import graphics.CanvasHolders
import graphics.OutlineShape
import graphics.TileModes

import http.HttpRequest

import input.Keys

import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import lambdas.InitLambda

import layoutspec.RowDimens
import layoutspec.RowSpec

import lazylayout.HolderInitLambda
import lazylayout.HolderSaveLambda
import lazylayout.ProviderContent
import lazylayout.ProviderRestart
import lazylayout.WrappedStateHolder

import media.PacketBuffer

import pointer.PointerChange
import pointer.PointerPass
import pointer.PointerScope

import saveable.SaveableLocals
import saveable.Saveables
import saveable.StateHolder
import saveable.StateRegistry

import saving.RestoreLambda
import saving.StateSaver

import scrolling.ScrollNode

import shading.ShadowSpec

import shadows.ShadowModifiers
import shadows.ValueProvider

import text.LinkMark
import text.StyledText
import text.TextRanges

import theme.SurfaceTokens

import uiutil.ClipModifiers
import uiutil.ViewTree

import unit.DpValue

/**
 * Holds only an integer kind that selects which flag accessor get() calls; the companion keeps one
 * shared instance per known kind.
 */
class MeasurementSource(@JvmField val kind: Int) : FlagSupplier, ValueProvider {

    /**
     * Kinds 24 to 28 each map to their own accessor, and any other value, including 29, falls
     * through to the else branch. Kind 28 alone converts its result with toInt() before returning
     * it.
     */
    override fun get(): Any? {
        // Each read of zzfy.OooO00o_5 makes sure the flag list class is initialised.
        when (kind) {
            24 -> {
                zzfy.OooO00o_5
                return zzags.Oooo0OO.get().OooO0O0()
            }
            25 -> {
                zzfy.OooO00o_5
                return zzags.Oooo0OO.get().Oooooo()
            }
            26 -> {
                zzfy.OooO00o_5
                return zzags.Oooo0OO.get().OooO0o()
            }
            27 -> {
                zzfy.OooO00o_5
                return zzags.Oooo0OO.get().OooOo()
            }
            // Unlike the other branches, this accessor's result is narrowed to Int, so callers of
            // kind 28 receive an Int rather than the accessor's own type.
            28 -> {
                zzfy.OooO00o_5
                return zzags.Oooo0OO.get().OooO().toInt()
            }
            else -> {
                // Reached for kind 29 and for any kind outside 24 to 28.
                zzfy.OooO00o_5
                return zzags.Oooo0OO.get().Oooo0o()
            }
        }
    }

    /**
     * Each FLAG_ constant is a single shared instance, so callers can compare these suppliers by
     * identity.
     */
    companion object {
        @JvmField
        val FLAG_24 = MeasurementSource(24)

        @JvmField
        val FLAG_25 = MeasurementSource(25)

        @JvmField
        val FLAG_26 = MeasurementSource(26)

        @JvmField
        val FLAG_27 = MeasurementSource(27)

        @JvmField
        val FLAG_28 = MeasurementSource(28)

        /**
         * There is no case 29 in get(), so this instance always reads through the else branch.
         */
        @JvmField
        val FLAG_29 = MeasurementSource(29)

        /**
         * If the path names an existing regular file, that file is deleted so a directory can be
         * created in its place. The child name is built by OooOOO_2.OooO0oO from s2 and ".temp",
         * and nothing is created on disk for the child itself.
         */
        @JvmStatic
        fun createTempFileIn(s: String, s2: String): File {
            val file = File(s)
            if (file.isFile) {
                file.delete()
            }
            // mkdirs also creates any missing parent directories; its boolean result is not
            // checked.
            if (!file.exists()) {
                file.mkdirs()
            }
            return File(file, OooOOO_2.OooO0oO(s2, ".temp"))
        }

        /**
         * Registers a back-press callback for the lifetime of this composition. The dispatcher
         * owner is looked up first from the local, then from view tags up the view tree, then from
         * the context chain. If no owner is found, it throws IllegalStateException.
         */
        @JvmStatic
        fun BackPressHandler(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int) {
            var isEnabled = enabled
            val restartComposer = composer.startRestartGroup(-361453782)
            // Bits 0x2 and 0x4 are always forced on. The onBack slot gets 32 if the lambda
            // instance changed and 16 if it did not, unless the caller already set bits in 0x30.
            val dirty = changed or 6
            // Worked case: changed 0 gives dirty 6, and an unchanged onBack adds 16 for 22; 22 and
            // 0x13 is 18, so the body is skipped when the composer is skipping. A changed onBack
            // gives 38, and 38 and 0x13 is 2, so the body runs.
            if (((if ((changed and 0x30) == 0) dirty or (if (restartComposer.changedInstance(onBack)) 32 else 16) else dirty) and 0x13) == 18
                && restartComposer.skipping
            ) {
                restartComposer.skipToGroupEnd()
            } else {
                // The callback reads the latest lambda through this state, so a new onBack takes
                // effect without the callback being re-registered.
                val currentOnBack = androidx.compose.runtime.rememberUpdatedState(onBack)
                var rememberedCallback = restartComposer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                // The callback is created once per composition slot and reused on later
                // recompositions.
                if (rememberedCallback === empty) {
                    rememberedCallback = BackCallback(currentOnBack)
                    restartComposer.updateRememberedValue(rememberedCallback)
                }
                val backCallback = rememberedCallback as BackCallback
                val callbackChanged = restartComposer.changedInstance(backCallback)
                var rememberedEnabler = restartComposer.rememberedValue()
                // The enabler is rebuilt whenever the remembered callback instance differs from
                // the last composition.
                if (callbackChanged || rememberedEnabler === empty) {
                    rememberedEnabler = CallbackEnabler(0, backCallback)
                    restartComposer.updateRememberedValue(rememberedEnabler)
                }
                val enableEffect = rememberedEnabler as () -> Unit
                Effects.scope
                restartComposer.changed(enableEffect)
                // Owner resolution order is the composition local first, then view tags, then the
                // Context chain; each later step runs only while owner is still null.
                var owner = restartComposer.consume(BackDispatcherLocals.localOwner) as OnBackPressedDispatcherOwner?
                var context: Context? = null
                if (owner == null) {
                    // Each branch opens a replace group with its own key so the slot table stays
                    // aligned whichever branch ran last time.
                    restartComposer.startReplaceGroup(1208426157)
                    var view = restartComposer.consume(LocalView) as View?
                    // Walk up the view tree until a view carries a dispatcher owner tag.
                    while (true) {
                        if (view != null) {
                            // A tag that is set but is not a dispatcher owner is treated the same
                            // as no tag, and the walk continues to the parent.
                            val tag = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner)
                            owner = if (tag is OnBackPressedDispatcherOwner) tag else null
                            if (owner == null) {
                                // A parent that is not a View ends the walk with no owner found.
                                val parent: ViewParent? = ViewTree.parentOf(view)
                                if (parent is View) {
                                    view = parent
                                    continue
                                }
                                view = null
                                continue
                            }
                        } else {
                            owner = null
                        }
                        restartComposer.endReplaceGroup()
                        break
                    }
                } else {
                    restartComposer.startReplaceGroup(1208423708)
                    restartComposer.endReplaceGroup()
                }
                if (owner == null) {
                    restartComposer.startReplaceGroup(1208428160)
                    // ContextWrapper layers are peeled via baseContext until one implements the
                    // owner interface. A non-wrapper context ends the search with null, even if it
                    // would otherwise qualify.
                    var candidate = restartComposer.consume(LocalContext) as Context?
                    while (candidate is ContextWrapper) {
                        if (candidate is OnBackPressedDispatcherOwner) {
                            context = candidate
                            break
                        }
                        candidate = candidate.baseContext
                    }
                    owner = context as OnBackPressedDispatcherOwner?
                    restartComposer.endReplaceGroup()
                } else {
                    restartComposer.startReplaceGroup(1208423789)
                    restartComposer.endReplaceGroup()
                }
                // Reached only when the local, the view tree and the context chain all failed to
                // yield an owner.
                if (owner == null) {
                    throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
                }
                val onBackPressedDispatcher: OnBackPressedDispatcher = owner.onBackPressedDispatcher
                // The lifecycle owner may be null here; it is passed on to the registration and to
                // the effect keys as-is.
                val lifecycleOwner = restartComposer.consume(LocalLifecycleOwner) as LifecycleOwner?
                val registrationChanged = restartComposer.changedInstance(onBackPressedDispatcher) or
                    restartComposer.changedInstance(lifecycleOwner) or restartComposer.changedInstance(backCallback)
                var registration = restartComposer.rememberedValue()
                // A new registration is built when the dispatcher, the lifecycle owner or the
                // callback instance changes.
                if (registrationChanged || registration === empty) {
                    registration = BackCallbackRegistration(onBackPressedDispatcher, lifecycleOwner, backCallback)
                    restartComposer.updateRememberedValue(registration)
                }
                // The effect is keyed on the lifecycle owner and the dispatcher. When either
                // changes, the previous registration is disposed and the current one is run.
                Effects.disposableEffect(
                    lifecycleOwner,
                    onBackPressedDispatcher,
                    registration as (DisposableScope) -> Any?,
                    restartComposer
                )
                isEnabled = true
            }
            // endRestartGroup returns null when nothing read in this group can trigger
            // recomposition; in that case no restart lambda is stored.
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                // The restart lambda re-invokes the handler with the captured arguments when only
                // this group needs recomposing.
                scope.OooO0Oo = BackHandlerRestart(isEnabled, onBack, changed, 0)
            }
        }

        /**
         * The bare read of CanvasHolders.emptyCanvas touches that class before use. The new holder
         * draws straight into the bitmap converted from the image.
         */
        @JvmStatic
        fun newCanvasRecorder(image: BitmapImage): CanvasHolder {
            CanvasHolders.emptyCanvas
            val holder = CanvasHolder()
            holder.canvas = Canvas(BitmapImages.toBitmap(image))
            return holder
        }

        /**
         * Both axes use the tile mode produced by TileModes.toShaderTileMode(0), so horizontal and
         * vertical tiling always match.
         */
        @JvmStatic
        fun createBitmapShader(image: BitmapImage): BitmapShader = BitmapShader(
            BitmapImages.toBitmap(image),
            TileModes.toShaderTileMode(0),
            TileModes.toShaderTileMode(0)
        )

        /**
         * The result has a "firstline" object with "uri" and "verb", an optional "headers" array
         * of name/value objects, and an optional base64 "body".
         */
        @JvmStatic
        fun toJsonRequest(request: f81): JsonObject {
            val jsonObject = JsonObject()
            val firstline = JsonObject()
            firstline.addProperty("uri", request.a.toString())
            firstline.addProperty("verb", request.b)
            jsonObject.add("firstline", firstline)
            val headers = request.c
            // A null or empty header map omits the "headers" key entirely rather than writing an
            // empty array.
            if (headers != null && !headers.isEmpty()) {
                val headerArray = JsonArray()
                for (entry in headers.entries) {
                    // Keys and values are cast to String, so a non-string entry throws
                    // ClassCastException and no JSON is returned.
                    val key = entry.key as String
                    val value = entry.value as String
                    val header = JsonObject()
                    header.addProperty("name", key)
                    header.addProperty("value", value)
                    headerArray.add(header)
                }
                jsonObject.add("headers", headerArray)
            }
            val body = request.d
            if (body != null) {
                // Flag 0 is Base64.DEFAULT, which wraps long output with line breaks.
                jsonObject.addProperty("body", Base64.encodeToString(body, 0))
            }
            return jsonObject
        }

        /**
         * Gives the content a saveable-state registry of its own, layered over whatever registry
         * the parent composition provides.
         */
        @JvmStatic
        fun RenderSection(content: ContentLambda, composer: Composer, changed: Int) {
            val restartComposer = composer.startRestartGroup(-709502251)
            // Runs the body unless the caller marked content as unchanged (low bits 2); otherwise
            // it skips to the group end.
            if (restartComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
                val registryLocal = SaveableLocals.registry
                // The parent registry is read once for keying and again inside the replace group,
                // where it is assigned to the holder on every composition.
                val parentRegistry = restartComposer.consume(registryLocal) as StateRegistry?
                restartComposer.startReplaceGroup(1967008021)
                val noInputs = arrayOf<Any?>()
                val holderSaver: StateSaver = StateHolder.saver
                var rememberedInit = restartComposer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                // The init lambda is created once and reused, so rememberSaved sees a stable
                // factory for the state holder.
                if (rememberedInit === empty) {
                    rememberedInit = InitLambda(5)
                    restartComposer.updateRememberedValue(rememberedInit)
                }
                // The holder is restored through StateHolder.saver across configuration or process
                // restore, with no input keys.
                val stateHolder = Saveables.rememberSaved(
                    noInputs,
                    holderSaver,
                    rememberedInit as () -> Any?,
                    restartComposer,
                    384
                ) as StateHolder
                // This is refreshed on every composition, so the holder always points at the
                // current parent registry even though the holder itself is reused.
                stateHolder.parentRegistry = restartComposer.consume(registryLocal) as StateRegistry?
                restartComposer.endReplaceGroup()
                // The parent registry is the only input key, so a different parent registry
                // produces a freshly created wrapped holder.
                val inputs = arrayOf<Any?>(parentRegistry)
                val save = HolderSaveLambda(0.toByte(), 0)
                // The restore side captures both the parent registry and the inner holder.
                val restore = RestoreLambda(2, parentRegistry, stateHolder)
                val wrappedSaver = StateSaver(save, restore)
                val holderChanged = restartComposer.changedInstance(parentRegistry) or restartComposer.changedInstance(stateHolder)
                var rememberedHolderInit = restartComposer.rememberedValue()
                // The factory is rebuilt when either captured object changes, so it never closes
                // over stale instances.
                if (holderChanged || rememberedHolderInit === empty) {
                    rememberedHolderInit = HolderInitLambda(0, parentRegistry, stateHolder)
                    restartComposer.updateRememberedValue(rememberedHolderInit)
                }
                val wrappedHolder = Saveables.rememberSaved(
                    inputs,
                    wrappedSaver,
                    rememberedHolderInit as () -> Any?,
                    restartComposer,
                    0
                ) as WrappedStateHolder
                // Content sees the wrapped holder as the registry local in place of the parent's
                // registry.
                LocalProvider.provide(
                    registryLocal.provides(wrappedHolder),
                    androidx.compose.runtime.internal.rememberComposableLambda(-412824043, true, ProviderContent(0, content, wrappedHolder)),
                    restartComposer,
                    56
                )
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.OooO0Oo = ProviderRestart(changed, 0, content)
            }
        }

        /**
         * Produces the same JSON shape as toJsonRequest, but for HttpRequest objects.
         */
        @JvmStatic
        fun toJsonHttpRequest(request: HttpRequest): JsonObject {
            val jsonObject = JsonObject()
            val firstline = JsonObject()
            firstline.addProperty("uri", request.url.value)
            firstline.addProperty("verb", request.method)
            jsonObject.add("firstline", firstline)
            val headers = request.headers
            // Zero headers omit the "headers" key, matching the map-based variant.
            if (headers.size() > 0) {
                val headerArray = JsonArray()
                // Each header is a pair whose first and second parts are cast to String for the
                // name and value.
                for (header in headers) {
                    val item = JsonObject()
                    item.addProperty("name", header.first as String)
                    item.addProperty("value", header.second as String)
                    headerArray.add(item)
                }
                jsonObject.add("headers", headerArray)
            }
            val body = request.body
            if (body != null) {
                // The body is serialised with toString() and then UTF-8 encoded before base64, so
                // the JSON carries the body's text form.
                val bytes = body.toString().toByteArray(Charsets.UTF_8)
                jsonObject.addProperty("body", Base64.encodeToString(bytes, 0))
            }
            return jsonObject
        }

        // Waits for a pointer event in which every change is a fresh, unconsumed press.
        @JvmStatic
        suspend fun awaitDownChange(scope: PointerScope): Any? {
            // Loops forever until a qualifying event arrives; it can end early only if the
            // awaiting suspension is cancelled.
            wait@ while (true) {
                // Events are taken from the Main pass, after earlier passes may already have
                // consumed changes.
                val event = scope.awaitEvent(PointerPass.Main)
                // Only events whose type shares a bit with 0x42 are examined; any other event is
                // ignored and the wait continues.
                if ((event.type and 0x42) != 0) {
                    val changes = event.changes as List<*>
                    val size = changes.size
                    for (i in 0 until size) {
                        val change = changes[i] as PointerChange
                        // A single consumed, already-pressed or released change discards the whole
                        // event, not just that change.
                        if (change.consumed() || change.previousPressed || !change.pressed) {
                            continue@wait
                        }
                    }
                    // Returns the first change of the event, not necessarily the one for a
                    // particular pointer.
                    return changes[0]
                }
            }
        }

        /**
         * Total length of a stack of items with spacing between neighbours and edge padding on
         * both ends; the read of RowDimens.baseUnit only touches that class.
         */
        @JvmStatic
        fun measureStackSize(spacing: Float, list: List<*>): Float {
            RowDimens.baseUnit
            // An empty list still occupies both paddings.
            if (list.isEmpty()) {
                return RowDimens.edgePadding * 2
            }
            var total = 0f
            for (item in list as Iterable<DpValue>) {
                total += item.value
            }
            // For items 10, 10 and 20 with spacing 4, the content is 4 times 2 plus 40, giving 48,
            // before the two paddings are added.
            val content = spacing * (list.size - 1) + total
            return RowDimens.edgePadding * 2 + content
        }

        /**
         * SimpleDateFormat uses the default locale and is created per call.
         */
        @JvmStatic
        fun formatGmt(millis: Long, pattern: String): String {
            val format: DateFormat = SimpleDateFormat(pattern)
            // Fixing GMT makes the millis print as an elapsed span with no local zone offset
            // applied.
            format.timeZone = TimeZone.getTimeZone("GMT")
            return format.format(Date(millis))
        }

        @JvmStatic
        fun formatDuration(millis: Long): String {
            // 3,600,000 ms is one hour. For example, 125,000 ms prints as "02:05", while 3,725,000
            // ms prints as "01:02:05".
            if (millis < 3600000L) {
                return formatGmt(millis, "mm:ss")
            }
            return formatGmt(millis, "HH:mm:ss")
        }

        /**
         * The key is whatever Keys.fromKeyCode maps the Android key code to; the event's action
         * and modifiers are ignored.
         */
        @JvmStatic
        fun eventKey(event: KeyEvent): Long {
            return Keys.fromKeyCode(event.keyCode)
        }

        // Picks the x or y half of the packed offset, depending on the orientation.
        @JvmStatic
        fun axisComponent(node: ScrollNode): Float {
            if (node.config().orientation() == Orientation.Horizontal) {
                // The bits are reinterpreted with fromBits, not converted numerically, because the
                // offset stores raw float bits in each half.
                return Float.fromBits((node.offset() shr 32).toInt())
            }
            return Float.fromBits((node.offset() and 0xffffffffL).toInt())
        }

        /**
         * Maps a character offset to a line index. At a boundary shared by two lines, upstream
         * picks the earlier line and downstream the later one.
         */
        @JvmStatic
        fun lineForOffset(layout: Layout, offset: Int, upstream: Boolean): Int {
            // Offsets at or before the start clamp to the first line without consulting the
            // layout.
            if (offset <= 0) {
                return 0
            }
            // Offsets at or past the end clamp to the last line.
            if (offset >= layout.text.length) {
                return layout.lineCount - 1
            }
            var line = layout.getLineForOffset(offset)
            val lineStart = layout.getLineStart(line)
            val lineEnd = layout.getLineEnd(line)
            // Adjustment happens only when the offset sits exactly on the start or end of the
            // reported line.
            if (lineStart == offset || lineEnd == offset) {
                if (lineStart == offset) {
                    if (upstream) {
                        line--
                        return line
                    }
                } else if (!upstream) {
                    // If the offset is the end of the reported line and the caller wants
                    // downstream, the following line is used instead.
                    line++
                    return line
                }
            }
            return line
        }

        /**
         * ACTION_DOWN (0) maps to 2 and ACTION_UP (1) maps to 1; any other action, such as
         * ACTION_MULTIPLE, maps to 0.
         */
        @JvmStatic
        fun keyEventType(event: KeyEvent): Int {
            val action = event.action
            if (action != 0) {
                if (action != 1) {
                    return 0
                }
                return 1
            }
            return 2
        }

        /**
         * Returns true exactly when the sign test agrees with the reversed flag: a positive value
         * with reversal, or a non-positive value without it.
         */
        @JvmStatic
        fun pointsForward(node: ScrollNode, delta: Float): Boolean {
            val reversed = node.config().isReversed()
            val positive: Int
            // With useDelta, the delta is negated first. Otherwise the axis half of the current
            // offset is tested, and delta is ignored.
            if ((if (node.useDelta()) -delta else axisComponent(node)) > 0.0f) {
                positive = 1
            } else {
                positive = 0
            }
            // Example: not reversed and useDelta with delta 5 gives -5, which is not positive, so
            // the result is true. Zero also counts as not positive.
            return positive != 0 && reversed || positive == 0 && !reversed
        }

        /**
         * Checks whether any link mark overlaps the span from 0 to the text length; other
         * annotation kinds are ignored.
         */
        @JvmStatic
        fun hasLinkAnnotation(text: StyledText): Boolean {
            val length = text.text.length
            val annotations = text.annotations
            // A null annotation list yields false, as does an empty one.
            if (annotations != null) {
                val size = annotations.size
                for (i in 0 until size) {
                    val range = annotations[i] as StyledText.Range
                    // Stops at the first matching range.
                    if (range.item is LinkMark && TextRanges.intersects(0, length, range.start, range.end)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Clips to the shape, draws the raised content behind it, then stacks two shadows with
         * separate token radii and colours.
         */
        @JvmStatic
        fun Modifier.drawBorderedShape(shape: OutlineShape, clip: Boolean): Modifier {
            // The second argument of RaisedContentDrawer is fixed at 1 here.
            val drawn = ClipModifiers.clip(this, shape).drawBehind(RaisedContentDrawer(clip, 1))
            val f = 0f
            // Offsets pack x's float bits in the high 32 bits and y's in the low 32, as
            // axisComponent reads them. The mask is needed because -2f's bits sign-extend when
            // widened to Long, which would overwrite x. The outer shadow sits 4 below, the inner
            // one 2 above.
            return ShadowModifiers.addShadow(
                ShadowModifiers.addShadow(
                    drawn,
                    shape,
                    ShadowSpec(
                        SurfaceTokens.raisedTopRadius,
                        SurfaceTokens.raisedTopColor,
                        (f.toRawBits().toLong() shl 32) or ((-2f).toRawBits().toLong() and 0xffffffffL)
                    )
                ),
                shape,
                ShadowSpec(
                    SurfaceTokens.raisedBottomRadius,
                    SurfaceTokens.raisedBottomColor,
                    (f.toRawBits().toLong() shl 32) or (4f.toRawBits().toLong() and 0xffffffffL)
                )
            )
        }

        /**
         * Maps the integer keyboard type to its name for 0 through 9.
         */
        @JvmStatic
        fun keyboardTypeName(type: Int): String {
            if (type == 0) {
                return "Unspecified"
            }
            if (type == 1) {
                return "Text"
            }
            if (type == 2) {
                return "Ascii"
            }
            if (type == 3) {
                return "Number"
            }
            if (type == 4) {
                return "Phone"
            }
            if (type == 5) {
                return "Uri"
            }
            if (type == 6) {
                return "Email"
            }
            if (type == 7) {
                return "Password"
            }
            if (type == 8) {
                return "NumberPassword"
            }
            if (type == 9) {
                return "Decimal"
            }
            // Any value outside 0 to 9, including negatives, falls through to here.
            return "Invalid"
        }

        // Reads the program clock reference of a transport stream packet for the given PID, if it carries one.
        @JvmStatic
        fun readPcrFromPacket(packet: PacketBuffer, startOfPacket: Int, pcrPid: Int): Long {
            // The buffer position is moved to the packet start, and every later read advances it,
            // so the caller's position is not preserved.
            packet.setPosition(startOfPacket)
            // Fewer than 5 bytes cannot hold the 4-byte header plus the adaptation length byte, so
            // the sentinel is returned.
            if (packet.bytesLeft() < 5) {
                return -9223372036854775807L
            }
            val header = packet.readInt()
            // A set 0x800000 bit in the header rejects the packet without reading further.
            if ((0x800000 and header) != 0) {
                return -9223372036854775807L
            }
            // The 13-bit PID occupies bits 8 to 20 of the header. For example, a header of
            // 0x47010030 yields PID 0x100.
            if (((0x1fff00 and header) shr 8) != pcrPid) {
                return -9223372036854775807L
            }
            // The adaptation-field flag (0x20) must be set, the field must be at least 7 bytes
            // long, and its flags byte must have 0x10 set. Short-circuiting means the length and
            // flag bytes are read only when the earlier checks pass.
            if ((header and 0x20) != 0 && packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7
                && (packet.readUnsignedByte() and 0x10) == 16
            ) {
                val pcrBytes = ByteArray(6)
                packet.readBytes(pcrBytes, 0, 6)
                // Only the 33-bit base is assembled from the top 33 bits of the six bytes; the
                // remaining bits are dropped. Bytes 00 00 00 01 80 give 1 shifted left 1, plus
                // 0x80 shifted right 7, which is 3.
                return ((pcrBytes[0].toLong() and 0xffL) shl 25) or ((pcrBytes[1].toLong() and 0xffL) shl 17) or
                    ((pcrBytes[2].toLong() and 0xffL) shl 9) or ((pcrBytes[3].toLong() and 0xffL) shl 1) or
                    ((pcrBytes[4].toLong() and 0xffL) shr 7)
            }
            // Packets without a PCR for this PID all end with the same sentinel value.
            return -9223372036854775807L
        }

        /**
         * Besides clipping, this wraps the shape in an outer shadow of radius 5 at (0, 2). It then
         * draws inset content and adds two inner shadows of radius 2, at (0, 2) and (0, -2).
         */
        @JvmStatic
        fun Modifier.clipToShape(shape: OutlineShape, clip: Boolean): Modifier {
            val f = 0f
            val f1 = 2f
            // The outer shadow is applied before the clip and the two token-coloured shadows after
            // it. f1 serves as both a radius and a y offset, so changing it moves and resizes
            // together.
            return ShadowModifiers.addShadow(
                ShadowModifiers.addShadow(
                    ClipModifiers.clip(
                            ShadowModifiers.addOuterShadow(
                                this,
                                shape,
                                ShadowSpec(
                                    5f,
                                    SurfaceTokens.insetOuterColor,
                                    (f.toRawBits().toLong() shl 32) or (f1.toRawBits().toLong() and 0xffffffffL)
                                )
                            ),
                            shape
                        ).drawBehind(InsetContentDrawer(clip)),
                    shape,
                    ShadowSpec(
                        f1,
                        SurfaceTokens.insetTopColor,
                        (f.toRawBits().toLong() shl 32) or (f1.toRawBits().toLong() and 0xffffffffL)
                    )
                ),
                shape,
                ShadowSpec(
                    f1,
                    SurfaceTokens.insetBottomColor,
                    (f.toRawBits().toLong() shl 32) or ((-2f).toRawBits().toLong() and 0xffffffffL)
                )
            )
        }

        /**
         * Works like createTempFileIn, except the child is named exactly s2 with no suffix added.
         */
        @JvmStatic
        fun resolveFileIn(s: String, s2: String): File {
            val file = File(s)
            if (file.isFile) {
                file.delete()
            }
            if (!file.exists()) {
                file.mkdirs()
            }
            return File(file, s2)
        }

        /**
         * The top height is counted twice and the bottom height once, and the total is measured
         * with the spec's gap between rows.
         */
        @JvmStatic
        fun threeRowHeight(spec: RowSpec): Float {
            val topHeight = spec.topHeight
            // The three heights keep top, top, bottom order, although measureStackSize sums them
            // in any order to the same total.
            val list = o0000O0_2.OooOOO(
                arrayOf(DpValue(topHeight), DpValue(topHeight), DpValue(spec.bottomHeight))
            )
            return measureStackSize(spec.gap, list)
        }

        /**
         * Measures two rows, the leading height then the bottom height, with the spec's gap
         * between them.
         */
        @JvmStatic
        fun twoRowHeight(spec: RowSpec): Float {
            val heights = arrayOfNulls<DpValue>(2)
            val leading = spec.leadingHeight()
            heights[0] = DpValue(leading)
            heights[1] = DpValue(spec.bottomHeight)
            val list = o0000O0_2.OooOOO(heights)
            return measureStackSize(spec.gap, list)
        }

        // Attaches the supplied composition stack to the throwable unless one is already attached.
        @JvmStatic
        fun Throwable.attachComposeStack(stackSupplier: () -> Any?): Boolean {
            // Every throwable in the cause chain is checked, not just this one.
            val causes = CauseChain.instance.causes(this) as Iterable<Throwable>
            var attached = false
            // If a diagnostic is already present anywhere in the chain, the supplier is never
            // called and false is returned.
            if (causes.any { it is DiagnosticComposeException }) {
                return false
            }
            // Holds whatever gets added as suppressed: the diagnostic, a failure from the
            // supplier, or nothing.
            var extra: Throwable?
            try {
                // The supplier's result must be a List; any other type makes the cast throw, which
                // the catch below records.
                val stack = stackSupplier() as List<*>
                val empty = stack.isEmpty()
                // Only a non-empty stack counts as attached.
                attached = !empty
                extra = if (!empty) {
                    DiagnosticComposeException(stack)
                } else {
                    null
                }
            } catch (e: Throwable) {
                // A failing supplier is itself recorded as suppressed, but the method still
                // returns false.
                extra = e
            }
            if (extra != null) {
                // addSuppressed mutates this throwable in place rather than returning a copy.
                this.addSuppressed(extra)
            }
            // True only when a non-empty stack was wrapped and added.
            return attached
        }
    }
}
