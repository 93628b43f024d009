/*
 * Dispatches one two-argument callback on the kind code fixed at construction, and reads state
 * differently for each kind. Kind 0 turns a measured size into a vertical alignment offset. Kind 1
 * composes a permission prompt with a title, tips text, a divider and a two-button row, and kind 2
 * renders a content block with the stored modifier. Kind 3 handles the reply to a PIN request, and
 * any other kind applies a message pushed by a TV session. Kinds 1 and 2 must be called by a
 * Compose composer with its change flags, because they emit nodes and remembered values into the
 * current group. The TV-message branch fills the session's service caches and posts results to any
 * waiting one-shot listener.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compose.functions



import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.materializeModifier
import actions.ForwardingAction
import alignment.Alignments
import alignment.BiasAlign
import androidx.compose.foundation.layout.LayoutWeightElement
import callbacks.Action
import callbacks.BiCallback
import callbacks.Callback
import checks.ArgumentChecks
import colors.ColorValues
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import composables.Appliers
import composables.StringResources
import core.Done
import dialogs.ButtonContents
import events.AppEntry
import events.ConnectionState
import events.CustomEvent
import events.EventMessage
import http.HttpReply
import java.io.IOException
import jobs.MissingResponseTask
import logging.AppLog
import org.json.JSONObject
import remote.DeviceEvents
import resources.ColorResources
import screens.ContentBlock
import shapes.CornerShape
import shapes.CornerShapes
import shapes.FixedCorner
import storage.TokenStore
import tasks.ForwardingTask
import text.Strings
import textstyle.TextPlacement
import textunits.TextSizes
import tvlink.AppItem
import tvlink.MessageType
import tvlink.SourceItem
import tvlink.TvSession
import units.Direction
import units.PackedOffset
import units.PackedSize
import widgets.Buttons
import widgets.Dividers
import widgets.Labels
import work.FailedResponseTask

/**
 * kind picks the branch of invoke and never changes. state holds a VerticalAlign for kind 0, a
 * Callback for kind 1, a Modifier for kind 2, a device id for kind 3 and a TvSession otherwise.
 * Each branch casts state when it uses it, so a mismatched value fails the cast.
 */
class RemoteActionHandler(
    val kind: Int,
    val state: Any?
) : BiCallback {

    /**
     * Builds the kind 2 wrapper around a modifier. The changed argument is not stored, since the
     * kind 2 branch recomputes its flags itself.
     */
    constructor(modifier: androidx.compose.ui.Modifier, changed: Int) : this(2, modifier)

    /**
     * Every kind returns Done.VALUE except kind 0, which returns the computed PackedOffset. Each
     * branch first casts both arguments to the types it expects.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                // offset taken from the vertical alignment within the measured height
                val size = arg1 as PackedSize
                arg2 as Direction?
                val height = (size.packed and 0xffffffffL).toInt()
                val y = (state as BiasAlign.VerticalAlign).offsetFor(0, height)
                // The offset puts y in the low 32 bits and leaves the high half zero. Masking y
                // stops a negative offset from sign-extending into the high half, so y = -1 is
                // stored as 0x00000000FFFFFFFF.
                return PackedOffset((y.toLong() and 0xffffffffL) or (0L shl 32))
            }
            1 -> {
                val composer = arg1 as androidx.compose.runtime.Composer
                val flags = arg2 as Int
                // The body runs unless the low two flag bits equal 2, which is the case where the
                // composer may skip. When it skips, skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    val companion = androidx.compose.ui.Modifier
                    val columnModifier = companion.fillMaxWidth(1.0f)
                    // The column policy stacks children from the top. The hash, locals and
                    // materialized modifier are captured before the node starts, so they describe
                    // the enclosing composition.
                    val columnPolicy = VerticalStacks.policyFor(Arrangements.top, Alignments.Presets.forColumn, composer, 0)
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materializeModifier(columnModifier)
                    val createNode = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Emitting a node needs an applier. Without one, the code reports through
                    // Appliers.fail and throws.
                    if (composer.applier == null) {
                        Appliers.fail()
                        throw NullPointerException()
                    }
                    // A new node is created when inserting, and the existing node is reused on
                    // recomposition. The setters below must follow in this order, so the node gets
                    // its policy, locals, key hash and modifier before any child is emitted.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    NodeUpdates.set(composer, columnPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    NodeUpdates.set(composer, columnLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is reapplied only on first insertion or when it differs from
                    // the remembered one. This avoids a node update on recompositions where
                    // nothing changed.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash); composer.apply(columnHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    NodeUpdates.set(composer, columnMaterialized, setModifier)

                    val title = StringResources.get(com.dalvevan.lg.remote.R.string.permission_required, composer)
                    val titleColor = ColorValues.primary
                    val titleSize = TextSizes.sp(18)
                    val titleSide = 12f
                    // The title is 18 sp in the primary color, with 12 dp side and 16 dp top
                    // padding, and fills the width. Both texts pass TextPlacement(3).
                    Labels.text(
                        title,
                        (companion.padding(start = androidx.compose.ui.unit.Dp(titleSide), top = androidx.compose.ui.unit.Dp(16f), end = androidx.compose.ui.unit.Dp(titleSide))).fillMaxWidth(1.0f),
                        titleColor, titleSize, null, null, 0L, null, TextPlacement(3), 0L, 0, false, 0, 0, null, null,
                        composer, 24960, 0, 261096
                    )
                    val tips = StringResources.get(com.dalvevan.lg.remote.R.string.permission_required_tips, composer)
                    val tipsColor = ColorResources.get(com.dalvevan.lg.remote.R.color.color_4d_ffffff, composer)
                    val tipsSize = TextSizes.sp(15)
                    val tipsSide = 20f
                    // The tips sit 5 dp under the title with 20 dp sides, so they are inset
                    // further than the title.
                    Labels.text(
                        tips,
                        companion.padding(start = androidx.compose.ui.unit.Dp(tipsSide), top = androidx.compose.ui.unit.Dp(5f), end = androidx.compose.ui.unit.Dp(tipsSide)),
                        tipsColor, tipsSize, null, null, 0L, null, TextPlacement(3), 0L, 0, false, 0, 0, null, null,
                        composer, 24576, 0, 261096
                    )
                    val dividerModifier = companion.padding(top = androidx.compose.ui.unit.Dp(18f))
                    val thickness = 0.5f
                    // A line of thickness 0.5, 18 dp below the tips, separates the text from the
                    // button row. The same thickness is reused for the vertical divider between
                    // the buttons.
                    Dividers.horizontal(
                        dividerModifier,
                        thickness,
                        ColorResources.get(com.dalvevan.lg.remote.R.color.color_1A_FFFFFF, composer),
                        composer,
                        54,
                        0
                    )

                    val rowModifier = (import androidx.compose.foundation.layout.fillMaxWidth

                        companion.fillMaxWidth(1.0f)).height(androidx.compose.ui.unit.Dp(48f))
                    // The second node is a row 48 dp high, built with the same sequence as the
                    // column. It is nested inside the column because the column node is still
                    // open.
                    val rowPolicy = HorizontalStacks.policyFor(Arrangements.start, Alignments.Presets.forRow, composer, 0)
                    val rowHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materializeModifier(rowModifier)
                    if (composer.applier == null) {
                        Appliers.fail()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, rowPolicy, setPolicy)
                    NodeUpdates.set(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash); composer.apply(rowHash, setKeyHash)
                    }
                    NodeUpdates.set(composer, rowMaterialized, setModifier)

                    // Both button actions wrap the same Callback. composer.changed registers it,
                    // so a new callback instance rebuilds the remembered action, while an
                    // unchanged one keeps the cached action across recompositions.
                    val onResult = state as Callback?
                    val firstChanged = composer.changed(onResult)
                    var first = composer.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (firstChanged || first === empty) {
                        // ForwardingAction(11, ...) and the ForwardingTask(10, ...) below are
                        // remembered in separate slots, which are read in this order on each pass.
                        // Reordering them would swap the cached values.
                        first = ForwardingAction(11, onResult)
                        composer.updateRememberedValue(first)
                    }
                    val firstClick = first as Action
                    if (!(1.0f > 0.0)) {
                        ArgumentChecks.fail("invalid weight; must be greater than zero")
                    }
                    // The weight is clamped to Float.MAX_VALUE. With weight 1.0 and fill on, each
                    // button takes half of the row width left after the divider.
                    val firstWeight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
                    val firstWeighted: androidx.compose.ui.Modifier = LayoutWeightElement(firstWeight, true)
                    val fill = androidx.compose.foundation.layout.SizeKt.OooO0O0
                    val firstModifier = firstWeighted.OooOo(fill)
                    val defaultShape = CornerShapes.preset
                    val noCorner = 0f
                    val firstCorner = FixedCorner(noCorner)
                    // Each button has four zero-size corners, so it draws square.
                    // ButtonContents.left and ButtonContents.right supply the content of the two
                    // halves.
                    Buttons.flat(
                        firstClick,
                        firstModifier,
                        false,
                        CornerShape(firstCorner, firstCorner, firstCorner, firstCorner),
                        null,
                        null,
                        ButtonContents.left,
                        composer,
                        805306368,
                        500
                    )
                    // The vertical divider has no modifier and sits between the two weighted
                    // buttons.
                    Dividers.vertical(
                        null,
                        thickness,
                        ColorResources.get(com.dalvevan.lg.remote.R.color.color_1A_FFFFFF, composer),
                        composer,
                        48
                    )
                    val secondChanged = composer.changed(onResult)
                    var second = composer.rememberedValue()
                    if (secondChanged || second === empty) {
                        second = ForwardingTask(10, onResult)
                        composer.updateRememberedValue(second)
                    }
                    val secondClick = second as Action
                    if (!(1.0f > 0.0)) {
                        ArgumentChecks.fail("invalid weight; must be greater than zero")
                    }
                    val secondWeight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
                    val secondModifier = LayoutWeightElement(secondWeight, true).OooOo(fill)
                    val secondCorner = FixedCorner(noCorner)
                    Buttons.flat(
                        secondClick,
                        secondModifier,
                        false,
                        CornerShape(secondCorner, secondCorner, secondCorner, secondCorner),
                        null,
                        null,
                        ButtonContents.right,
                        composer,
                        805306368,
                        500
                    )
                    // The first endNode closes the row and the second closes the column, matching
                    // the two startReusableNode calls.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Done.VALUE
            }
            2 -> {
                val composer = arg1 as androidx.compose.runtime.Composer
                arg2 as Int
                // The flags are rebuilt from the constant 7 rather than taken from arg2, which is
                // only cast. So the block always composes with the same change mask.
                val changed = androidx.compose.runtime.updateChangedFlags(7)
                ContentBlock.render(state as androidx.compose.ui.Modifier?, composer, changed)
                return Done.VALUE
            }
            3 -> {
                // Handles the reply to a PIN request for the device id held in state. The
                // IOException is used only for logging when no reply arrived.
                val response = arg1 as HttpReply?
                val error = arg2 as IOException?
                val thread = DeviceEvents.workerThread
                val deviceId = state as String?
                if (response == null) {
                    // A missing reply posts a MissingResponseTask for the device and logs the
                    // error. There is no reply to close on this path.
                    DeviceEvents.reportError(deviceId, MissingResponseTask(22, deviceId))
                    AppLog.error("HttpsRemoteController", "request pin failed!", error)
                    return Done.VALUE
                }
                if (response.isSuccessful()) {
                    // On success, the shared failure counter resets to 0. The device then moves to
                    // PAIRING and a request for PIN-code pairing follows; the status event is
                    // dispatched before the custom event.
                    DeviceEvents.failureCount = 0
                    AppLog.debug("HttpsRemoteController", "requestPin success! response=" + response.detail)
                    DeviceEvents.dispatch(deviceId, EventMessage.Category.DEVICE_STATUS, ConnectionState.PAIRING, null)
                    DeviceEvents.dispatch(
                        deviceId,
                        EventMessage.Category.DEVICE_CUSTOM_EVENT,
                        CustomEvent.Kind.REQUIRE_PAIRING,
                        CustomEvent.PairingMethod.PIN_CODE
                    )
                } else {
                    // An unsuccessful reply posts a FailedResponseTask instead and leaves the
                    // failure counter as it is.
                    DeviceEvents.reportError(deviceId, FailedResponseTask(18, deviceId))
                }
                // The reply is closed on both the success and the failure path, after it has been
                // read.
                response.close()
                return Done.VALUE
            }
            else -> {
                val type = arg1 as MessageType
                val payload = arg2 as JSONObject
                val session = state as TvSession
                // The branch is chosen by the message type's ordinal, from 2 to 5. Any other
                // ordinal is ignored and still returns Done.VALUE.
                when (type.ordinal) {
                    2 -> {
                        // refresh token pushed by the TV
                        val refreshToken: String = payload.optString("refreshtoken", "")
                        val tokenTime: String = payload.optString("refreshtoken_time", "0")
                        // The time defaults to "0", so a missing field parses to 0. A non-numeric
                        // value makes toLong throw NumberFormatException out of invoke.
                        val issuedAt = tokenTime.toLong()
                        val durationDays = payload.optInt("refreshtoken_duration_day", 0)
                        // Nothing is stored when the refresh token is empty or absent, but the
                        // time has already been parsed by then.
                        if (refreshToken.length > 0) {
                            val record = JSONObject()
                            // The credentials are a pair whose first and second values become
                            // clientId and username. A null pair or a null value stores an empty
                            // string.
                            val clientId = session.credentials?.first as String? ?: ""
                            record.put("clientId", clientId)
                            val username = session.credentials?.second as String? ?: ""
                            record.put("username", username)
                            record.put("refreshToken", refreshToken)
                            record.put("refreshtoken_time", issuedAt)
                            record.put("refreshtoken_duration_day", durationDays)
                            val store = TokenStore.prefs
                            val json: String = record.toString()
                            // The record is saved as a JSON string under the session's deviceKey.
                            // session.service?.OooO0Oo() then runs, and is skipped when the
                            // service is null.
                            TokenStore.save(session.deviceKey, json)
                            session.service?.OooO0Oo()
                        }
                    }
                    3 -> {
                        // input sources
                        val sources = payload.optJSONArray("sourece_list")
                        if (sources != null) {
                            // Every entry of the source array becomes a SourceItem, and missing
                            // fields become empty strings. The signal, lock and hotel flags are
                            // kept as text rather than booleans.
                            val items = ArrayList<SourceItem>()
                            val count = sources.length()
                            for (i in 0 until count) {
                                val entry = sources.optJSONObject(i)
                                val sourceId: String = entry.optString("sourceid", "")
                                val sourceName = entry.optString("sourcename", "")
                                val displayName = entry.optString("displayname", "")
                                val displayName2 = entry.optString("displayname2", "")
                                val httpIcon = entry.optString("httpIcon", "")
                                val isSignal = entry.optString("is_signal", "")
                                val hasSignal = entry.optString("has_signal", "")
                                val isLock = entry.optString("is_lock", "")
                                val hotelMode = entry.optString("hotel_mode", "")
                                items.add(
                                    SourceItem(
                                        sourceId, sourceName, displayName, displayName2, httpIcon,
                                        isSignal, hasSignal, isLock, hotelMode
                                    )
                                )
                            }
                            val service = session.service
                            if (service != null) {
                                val inputs = service.OoooO
                                // The service's input list is cleared and refilled, so it reflects
                                // only the latest push. Only the id, name and icon URL are copied
                                // into each ExternalInputInfo; the other SourceItem fields are
                                // dropped.
                                inputs.clear()
                                for (item in items) {
                                    val info = ExternalInputInfo()
                                    info.setId(item.id)
                                    info.setName(item.name)
                                    info.setIconURL(item.iconUrl)
                                    inputs.add(info)
                                }
                                // A waiting listener receives the input list once and is then
                                // cleared. Later pushes only refresh the cached inputs.
                                val listener = service.OoooOO0
                                if (listener != null) {
                                    Util.postSuccess(listener, inputs)
                                    service.OoooOO0 = null
                                }
                            }
                        }
                    }
                    4 -> {
                        // volume level
                        val volume = payload.optInt("volume_value", -1)
                        // -1 marks an absent value. A reported level of 25 reaches the listener as
                        // 25.0f. This listener is not cleared, so every volume push is delivered
                        // to it.
                        if (volume != -1) {
                            val service = session.service
                            if (service != null) {
                                @Suppress("UNCHECKED_CAST")
                                val listener = service.OoooO0O as ResponseListener<Any?>?
                                listener?.onSuccess(volume * 1.0f)
                            }
                        }
                    }
                    5 -> {
                        // installed apps
                        val appList = payload.optJSONArray("app_list")
                        if (appList != null) {
                            val items = ArrayList<AppItem>()
                            val count = appList.length()
                            for (i in 0 until count) {
                                val entry = appList.optJSONObject(i)
                                val url: String = entry.optString("url", "")
                                // A missing isunInstalled defaults to true, while missing move and
                                // isFavorite default to false.
                                val uninstalled = entry.optBoolean("isunInstalled", true)
                                val name: String = entry.optString("name", "")
                                val from: String = entry.optString("from", "")
                                val storeType = entry.optInt("storeType", 0)
                                val appId: String = entry.optString("appId", "")
                                val move = entry.optBoolean("move", false)
                                val favorite = entry.optBoolean("isFavorite", false)
                                val httpIcon: String = entry.optString("httpIcon", "")
                                val stripped = Strings.replace(httpIcon, "https://", "")
                                val host = if (stripped.length <= 0) null else stripped
                                val iconUrl = if (host == null) "" else "https://" + host
                                items.add(
                                    AppItem(url, uninstalled, name, from, storeType, appId, move, favorite, iconUrl, entry)
                                )
                            }
                            val service = session.service
                            // The AppEntry list and the service's app cache are rebuilt only while
                            // an app-list listener is waiting. That listener receives the entries
                            // once and is then cleared.
                            if (service != null && service.OoooO0 != null) {
                                val entries = ArrayList<AppEntry>()
                                for (i in 0 until items.size) {
                                    val item = items[i]
                                    entries.add(AppEntry(service.Oooo0OO, item.appId, item.name, item.iconUrl))
                                }
                                val apps = service.OoooO00
                                apps.clear()
                                apps.addAll(entries)
                                Util.postSuccess(service.OoooO0, entries)
                                service.OoooO0 = null
                            }
                            // The session's own app list is replaced on every push that carries
                            // app_list, whether or not a listener was waiting. It keeps the full
                            // AppItem, including the raw JSON entry.
                            val known = session.apps
                            known.clear()
                            known.addAll(items)
                        }
                    }
                }
                return Done.VALUE
            }
        }
    }
}
