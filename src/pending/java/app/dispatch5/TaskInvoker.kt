/*
 * Bundles several unrelated callbacks into one two-argument function, with the body chosen by
 * caseIndex and the captured target. The cases are a drag-move forwarder, a set-change check that
 * notifies a SelectionCallback, and three composable bodies: a full-width labeled button, a
 * channel header, and a dimmed full-screen overlay with a back handler. Further cases pass their
 * arguments through to u4.a or handle an HTTP response reporting volume-control support. Each case
 * casts p1, p2 and target to the types it expects, so a mismatched case and argument pair fails
 * with ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.dispatch5



import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materializeModifier
import app.compose.functions.LayoutHelper
import app.crypto.bridge.ProtoSerializationAdapter
import app.dispatch4.ComposerChecks
import app.mirror.ui.PairingDismissOverlay
import app.overlay.OverlayController
import app.pager.Dimens
import app.remote.ui.CallbackLambda
import app.remote.ui.DispatchLambda
import app.ui.neumorphic.ChannelHeader
import app.ui.neumorphic.labeledButton
import app.ui.support.BackPressHandler
import app.ui4.Logger2
import app.watch.WatchFreeController
import channels.SelectionCallback
import com.chartboost.sdk.impl.ia
import com.chartboost.sdk.impl.m7
import com.chartboost.sdk.impl.u4
import com.chartboost.sdk.impl.u5
import geometry.LongValue
import graphics.ClipDefaults
import graphics.ColorDefaults
import java.io.IOException
import org.json.JSONObject
import pointer.PointerEvent
import snapshots.NodeFilter
import snapshots.NodeSet
import wrappers.SetWrapper

/**
 * Two-argument function whose behaviour is chosen by [caseIndex].
 * [target] holds the value captured for the selected case.
 */
class TaskInvoker(
    val caseIndex: Int,
    val target: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Always builds a case-3 invoker, so the text becomes the ChannelHeader title.
     */
    constructor(text: String, marker: Int) : this(3, text)

    /**
     * Every case returns Unit except 5, and any caseIndex outside 0 to 5 falls to the HTTP
     * response branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val desc = p1 as PointerEvent
                val data = (p2 as LongValue).value
                (target as GestureCallback).onMove(data)
                return Unit
            }
            // Calls onSelectionChanged with the whole set at most once, and only if some element
            // is not a NodeFilter or is a NodeFilter that accepts 4; otherwise no call is made.
            1 -> {
                val skippedList = p1 as Set<*>
                val total = p2 as NodeSet
                // A SetWrapper's backing scatter set is scanned slot by slot through its control
                // words instead of through an iterator.
                if (skippedList is SetWrapper) {
                    val scatterSet = skippedList.storage
                    val values = scatterSet.values
                    val accessorFunction2 = scatterSet.controls
                    // item is the index of the last control word to examine; with fewer than two
                    // control words it is negative and nothing is scanned.
                    val item = accessorFunction2.size - 2
                    if (item >= 0) {

                        // Each control word holds eight slot bytes; a byte below 0x80 marks a used slot.
                        var count = 0
                        while (true) {
                            var encodedEntryOffset = accessorFunction2[count]
                            // A word that satisfies this mask test is skipped without inspecting
                            // its bytes, and the loop ends once the word at index item has been
                            // reached.
                            if ((-9187201950435737472L and (encodedEntryOffset.inv() shl 7 and encodedEntryOffset)) == -9187201950435737472L) {
                                if (count == item) {
                                    break
                                }
                                count++
                                continue
                            }
                            // Gives 8 bytes to check for every word before item and 7 for the word
                            // at item. Example with item 1: count 0 gives (-1).inv() = 0, ushr 31
                            // = 0, so 8; count 1 gives 0.inv() = -1, ushr 31 = 1, so 7.
                            val i = 8 - (count - item).inv().ushr(31)
                            for (j in 0 until i) {
                                if ((0xFFL and encodedEntryOffset) < 128L) {
                                    // The slot index is count times 8 plus j; for example, word 1,
                                    // byte 2 reads values[10]. Each shift right by 8 below brings
                                    // the next slot's control byte into the low byte.
                                    val candidate = values[(count shl 3) + j]
                                    if (candidate !is NodeFilter || candidate.accepts(4)) {
                                        (target as SelectionCallback).onSelectionChanged(skippedList)
                                        return Unit
                                    }
                                }
                                encodedEntryOffset = encodedEntryOffset shr 8
                            }
                            // Only the word at item yields fewer than 8, so the scan ends after
                            // it.
                            if (i != 8) {
                                break
                            }
                            if (count == item) {
                                break
                            }
                            count++
                        }
                        return Unit
                    } else {
                        return Unit
                    }
                } else
                    if (skippedList is Collection<*> && skippedList.isEmpty()) {
                        return Unit
                    } else {
                        for (element in skippedList) {
                            if ((element !is NodeFilter || (element as NodeFilter).accepts(
                                    4
                                ))
                            ) {
                                (target as SelectionCallback).onSelectionChanged(
                                    skippedList
                                )
                                return Unit
                            }
                        }
                        return Unit
                    }
            }

            2 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val index = p2 as Int
                // The first argument is false only when the low two bits of index are 2. When
                // shouldExecute returns false, the whole group is skipped with skipToGroupEnd.
                if (composer.shouldExecute((index and 3) != 2, index and 1)) {
                    val controller = target as WatchFreeController
                    // The click lambda is remembered in the composer's slot and rebuilt only when
                    // the controller instance changes or nothing was stored yet. Recompositions
                    // with the same controller therefore reuse one DispatchLambda.
                    val changed = composer.changedInstance(controller)
                    var cached = composer.rememberedValue()
                    if (changed || cached == androidx.compose.runtime.Composer.Empty) {
                        cached = DispatchLambda(
                            5,
                            controller
                        )
                        composer.updateRememberedValue(cached)
                    }
                    val onClick = cached as Function0<Unit>

                    labeledButton(
                        label = "Watch Free",
                        onClick = onClick,
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f),
                        height = Dimens.MediumGap,
                        borderWidth = 0.0f,
                        activated = false,
                        composer = composer,
                        changed = 390
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                ChannelHeader(target as String, composer = composer, changed = changed)
                return Unit
            }

            4 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val index = p2 as Int
                if (composer.shouldExecute((index and 3) != 2, index and 1)) {
                    val controller = target as OverlayController
                    // Same remember pattern as case 2: one CallbackLambda per controller instance,
                    // used both as the disabled back handler's action and as the overlay's dismiss
                    // action.
                    val changed = composer.changedInstance(controller)
                    var cached = composer.rememberedValue()
                    if (changed || cached == androidx.compose.runtime.Composer.Empty) {
                        cached = CallbackLambda(
                            11,
                            controller
                        )
                        composer.updateRememberedValue(cached)
                    }
                    val onBack = cached as Function0<Unit>
                    BackPressHandler(
                        enabled = false,
                        onBack = onBack,
                        composer = composer,
                        changed = 0
                    )
                    // Builds a full-size background in the default color at half alpha, clipped by
                    // ClipDefaults.shape, with Alignment.Center passed to the measure policy for
                    // the node's children.
                    val background = androidx.compose.ui.Modifier.fillMaxSize(1.0f).background(ColorDefaults.withAlpha(
                            ColorDefaults.DefaultColor,
                            0.5f
                        ), ClipDefaults.shape)
                    val measurePolicy = LayoutHelper.measurePolicy(
                        androidx.compose.ui.Alignment.Center,
                        false
                    )
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(background)
                    val node = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // A null applier goes to ComposerChecks.failNullComposer before any node is
                    // started.
                    if (composer.applier == null) {
                        ComposerChecks.failNullComposer()
                    }
                    // Emit the layout node and apply its measure policy, locals, key hash and modifier.
                    composer.startReusableNode()
                    // A new node is built from androidx.compose.ui.node.ComposeUiNode.Constructor only when OooO0oO is true;
                    // otherwise OooOOo0 runs instead.
                    if (composer.inserting) {
                        composer.createNode(node)
                    } else {
                        composer.useNode()
                    }
                    // Each Updater.set writes its value to the node on insertion or when it
                    // differs from the last one; the key hash is handled by hand just below.
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is kept in a remembered slot and pushed to the node only on
                    // insertion or when it no longer matches the stored value.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        composer.updateRememberedValue(hashCode); composer.apply(hashCode, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // The overlay is emitted as the child of the centered node and dismisses
                    // through the same remembered onBack. endNode below must stay paired with
                    // startReusableNode.
                    PairingDismissOverlay(
                        onDismiss = onBack,
                        composer = composer,
                        changed = 0
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                // Passes target, as an ia, together with both arguments to u4.a and returns its
                // result; this is the one case whose return value is not fixed at Unit.
                val u5Value = p1 as u5
                val m7Listener = p2 as m7
                return u4.a(target as ia, u5Value, m7Listener)
            }

            else -> {
                // Handles a volume-support check. The captured (Boolean) -> Unit receives false
                // for a null response, a failed status, an empty or null body, or unparseable
                // JSON, and the JSON flag otherwise.
                val response = p1 as okhttp3.Response?
                val exception = p2 as IOException?
                val volumeSupported = target as (Boolean) -> Unit
                // A null response means the request failed; the IOException, which may itself be
                // null, is logged with the error.
                if (response == null) {
                    Logger2.instance.logError("HttpsRemoteController", "check volume support failed!", exception)
                    volumeSupported.invoke(false)
                    return Unit
                }
                val code = response.code
                val msg    = "check volume support response=$code"
                Logger2.instance.logDebug("HttpsRemoteController", msg)
                if (response.isSuccessful) {
                    val str = response.body?.string()
                    if (str == null || str.isEmpty()) {
                        volumeSupported.invoke(false)
                    } else {
                        try {
                            // optBoolean yields false when the key is missing: a body
                            // {"isVolumeControlsSupported":true} reports true and {} reports
                            // false. Malformed JSON throws and is reported as false by the catch.
                            volumeSupported.invoke(JSONObject(str).optBoolean("isVolumeControlsSupported"))
                        } catch (e: Exception) {
                            volumeSupported.invoke(false)
                        }
                    }
                } else {
                    volumeSupported.invoke(false)
                }
                response.close()
                return Unit
            }
        }
    }
}
