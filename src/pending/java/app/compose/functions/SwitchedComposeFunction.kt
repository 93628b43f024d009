/*
 * Packs six unrelated two-argument handlers into one Function2 whose invoke picks a handler by
 * caseIndex, while target and extra hold the captured values that each handler casts to its own
 * types. Cases 0 and 1 pass measurement and content drawing on to a MeasurePolicy or ScreenContent
 * kept in target. Cases 3 and 4 emit a full-width column node by hand through the Composer and
 * fill it with text, images, dividers and buttons. Case 2 forwards an option to an optional
 * CastPlayer, and the last case turns the result of an HTTP send-text request into a callback
 * code. Because target and extra are untyped, a handler given values built for another index fails
 * at its first cast with ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compose.functions



import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materializeModifier
import androidx.compose.runtime.Composer
import app.assets.ColorHelper
import app.assets.ImageHelper
import app.compose.ExpandState
import app.connect.device.DeviceBrand
import app.device.DeviceCommand
import app.device.DeviceStatus
import app.mirror.ui.ActionButtons
import app.mirror.ui.HighlightedTextKt
import app.fonts.TextStyleHolder
import app.http.ResponseBody
import app.lambda.ComposableFunction0
import kotlin.jvm.functions.Function2
import app.launch.MirrorDeviceLauncher
import app.layout.ContentScale
import app.layout.MeasurePolicy
import app.layout.MeasureScope
import app.ui4.Logger2
import app.material.DividerHelper
import app.material.TextHelper
import app.cast.player.CastPlayer
import app.remote3.RemoteController
import app.resources.ComposeErrors
import app.resources.StringResources
import app.dispatch6.AnnotatedText
import app.richtext.SpanStyle
import app.screen.ScreenContent
import app.strings.StringUtils
import app.style.TextOverflowLambda
import app.theme.ColorDefaults
import app.ui.CommandCallback
import app.ui.IconHelper
import app.unit.Constraints
import app.util.SdkHelpers
import com.dalvevan.lg.remote.R
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Switched implementations from distinct call sites, selected by [caseIndex].
 */
class SwitchedComposeFunction(
    val caseIndex: Int,
    val target: Any?,
    val extra: Any?,
) : Function2 {

    /**
     * Sets caseIndex to 1, the content-drawing case, with content as target and onClose as extra;
     * flags is accepted but not stored.
     */
    constructor(content: ScreenContent, onClose: ComposableFunction0, flags: Int) : this(1, content, onClose)

    /**
     * Case 0: OooO0OO_2 turns measure and box.value into constraints, which are wrapped with the
     * ExpandState from extra into a ModifiedContentLambda. That lambda is subcomposed, and the
     * MeasurePolicy in target measures the subcompose result against box.value. Its return value
     * is what invoke returns.
     */
    fun measureContent(measure: MeasureScope, box: Constraints): Any? {
        val constraints = androidx.compose.foundation.layout.OooO0OO_2(
            measure,
            box.value
        )
        val closeable = Unit
        val holder = ModifiedContentLambda(
            extra as ExpandState,
            constraints
        )
        // The slot key is the constant Unit, so every call passes the same key to subcompose.
        val placeable = measure.subcompose(
            closeable,
            ExpandState(
                -431986394,
                holder,
                true
            )
        )
        val policy = target as MeasurePolicy
        return policy.measure(
            measure,
            placeable,
            box.value
        )
    }

    /**
     * Case 1: draws the ScreenContent in target and passes it the close lambda from extra. The
     * changed argument received here is not forwarded; the flags handed on come from
     * updateChangedFlags(7).
     */
    fun renderContent(composer: Composer, changed: Int) {
        val it = androidx.compose.runtime.updateChangedFlags(7)
        val lambda = extra as ComposableFunction0
        val lambdaImpl = target as ScreenContent
        lambdaImpl.Content(
            lambda,
            composer,
            it
        )
    }

    /**
     * Case 2: calls setOption on the CastPlayer in target, with the string from extra as the first
     * argument and isShowingTop as the second. When target is null, the safe call does nothing.
     */
    fun toggleOption(isShowingTop: Boolean, bottomBarHeightDp: String) {
        val errorMessage = extra as String
        val connectedPlayer = target as CastPlayer?
        connectedPlayer?.setOption(
            errorMessage,
            isShowingTop
        )
    }

    /**
     * Case 3: emits one column node holding a title, a three-colour subtitle, a tip line with an
     * image, and two buttons separated by dividers; otherwise it skips the group. The test changed
     * and 3 != 2 is false only when the low two bits are exactly 10, so changed = 2 lets the
     * composer skip, while 0 or 1 forces execution.
     */
    fun showAllowanceDialog(composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            val baseModifier = androidx.compose.ui.Modifier
            val fillModifier = baseModifier.fillMaxWidth(1f)
            val columnMeasurePolicy = ColumnHelper.measurePolicy(
                Arrangements.top,
                androidx.compose.ui.Alignment.Start,
                composer,
                0
            )
            // The composite key hash is stored on the node and compared with the remembered value
            // on later passes to decide whether it must be applied again.
            val viewModelStoreOwner = composer.compositeKeyHashCode.hashCode()
            val requestLayoutListener = composer.currentCompositionLocalMap
            val nodeContent = composer.materializeModifier(fillModifier)
            val composeBuilder = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Nodes can only be emitted through an applier. Without one, the error helper runs and
            // the method throws before startReusableNode, so no node group is left open.
            if (composer.applier == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            // Opens the node group that endNode closes at the bottom of the method; every child
            // emitted in between belongs to this column.
            composer.startReusableNode()
            // A new ComposeUiNode is built only while inserting; during recomposition the existing
            // node is reused.
            if (composer.inserting) {
                composer.createNode(composeBuilder)
            } else {
                composer.useNode()
            }
            // Updater.set writes the measure policy and the composition locals to the node only
            // when inserting or when the value differs from the one stored.
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(requestLayoutListener, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val modifier = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash follows the same rule as Updater.set: it is applied on first insertion
            // or when the remembered value differs.
            if (composer.inserting || composer.rememberedValue() != viewModelStoreOwner) {
                MirrorDeviceLauncher.applyKeyHash(
                    viewModelStoreOwner,
                    composer,
                    viewModelStoreOwner,
                    modifier
                )
            }
            // The modifier goes in last. It was materialized earlier against the composition
            // locals current at that point.
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(nodeContent, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // Title: 18 sp in titleColor with titleWeight, 16 dp padding at start, top and end,
            // and full width.
            val desc = StringResources.get(
                R.string.tizen_connect_allowance_title,
                composer
            )
            val onClick = ColorDefaults.titleColor
            val fontSize = SdkHelpers.sp(18)
            val fontStyle = TextStyleHolder.titleWeight
            val rowModifier = baseModifier
            TextHelper.text(
                desc,
                (rowModifier.padding(start = androidx.compose.ui.unit.Dp(16f), top = androidx.compose.ui.unit.Dp(16f), end = androidx.compose.ui.unit.Dp(16f))).fillMaxWidth(1f),
                onClick, fontSize, fontStyle,
                null, 0L, null,
                TextOverflowLambda(3),
                0L, 0, false, 0, 0,
                null, null, composer, 1_597_824, 0, 261_032
            )
            // The replace group wraps the string and colour reads for the subtitle, so they form
            // one group in the slot table.
            composer.startReplaceGroup(1_184_347_992)
            val prefix = AnnotatedText.Builder()
            val content = StringResources.get(
                R.string.tizen_connect_allowance_subtitle_prefix,
                composer
            )
            val color1 = StringResources.get(
                R.string.tizen_connect_allowance_subtitle_highlight,
                composer
            )
            val color2 = StringResources.get(
                R.string.tizen_connect_allowance_subtitle_suffix,
                composer
            )
            val subtitle2 = ColorHelper.get(
                R.color.color_cc_FFFFFF,
                composer
            )
            val subtitle3 = ColorHelper.get(
                R.color.color_F73563,
                composer
            )
            // Each segment is styled from the text length before its append to the length after
            // it. For example, a 10-character prefix spans 0 to 10; a 6-character highlight then
            // spans 10 to 16, and a 4-character suffix spans 16 to 20.
            prefix.append(content)
            prefix.addStyle(
                SpanStyle(
                    subtitle2,
                    0L, null, null, null, null,
                    null, 0L, null, null, null,
                    0L, null, null, 65_534
                ),
                0,
                content.length
            )
            // The length is read before the highlight is appended, so it marks where the
            // highlighted span starts; length1 does the same for the suffix.
            val start = prefix.text
            val length = start.length
            prefix.append(color1)
            prefix.addStyle(
                SpanStyle(
                    subtitle3, 0L, null,
                    null, null, null, null, 0L,
                    null, null, null, 0L, null,
                    null, 65_534
                ), length, prefix.text.length
            )
            val length1 = prefix.text.length
            prefix.append(color2)
            prefix.addStyle(
                SpanStyle(
                    subtitle2, 0L, null,
                    null, null, null, null, 0L,
                    null, null, null, 0L, null,
                    null, 65_534
                ), length1, prefix.text.length
            )
            // build turns the builder's text and spans into the annotated text that is drawn
            // below. The replace group closes right after.
            val centeredText = prefix.build()
            composer.endReplaceGroup()
            val fontSize2 = SdkHelpers.sp(15)
            val fontStyle2 = TextStyleHolder.bodyWeight
            val subtitleModifier = baseModifier
            // The subtitle sits 8 dp below the title, keeps the 16 dp side padding and uses
            // bodyWeight at 15 sp.
            TextHelper.annotatedText(
                centeredText,
                (subtitleModifier.padding(start = androidx.compose.ui.unit.Dp(16f), top = androidx.compose.ui.unit.Dp(8f), end = androidx.compose.ui.unit.Dp(16f))).fillMaxWidth(1f),
                0L, fontSize2,
                fontStyle2,
                0L, TextOverflowLambda(3),
                SdkHelpers.sp(15),
                0, false,
                0, 0, null, null, null,
                composer, 1_597_440, 48, 521_132
            )
            // Despite their names, BUTTON_SIZE holds the tip string, MARGIN its colour and
            // FONT_SIZE_LARGE its 13 sp size.
            val BUTTON_SIZE = StringResources.get(
                R.string.tizen_connect_allowance_tip,
                composer
            )
            val MARGIN = ColorHelper.get(
                R.color.color_99_FFFFFF,
                composer
            )
            val FONT_SIZE_LARGE = SdkHelpers.sp(13)
            TextHelper.text(
                BUTTON_SIZE,
                (subtitleModifier.padding(start = androidx.compose.ui.unit.Dp(16f), top = androidx.compose.ui.unit.Dp(8f), end = androidx.compose.ui.unit.Dp(16f))).fillMaxWidth(1f),
                MARGIN, FONT_SIZE_LARGE,
                fontStyle2, null, 0L,
                null, TextOverflowLambda(3),
                SdkHelpers.sp(13),
                0, false, 0, 0, null, null,
                composer, 1_597_440, 48, 258_984
            )
            // The tip image is scaled with the fit preset between 40 dp side insets, which are
            // wider than the 16 dp insets of the text above it.
            val ICON_SIZE = ImageHelper.painter(
                R.drawable.icon_connect_tizen_tips,
                composer,
                0
            )
            IconHelper.image(
                ICON_SIZE,
                null,
                (subtitleModifier.padding(start = androidx.compose.ui.unit.Dp(40f), top = androidx.compose.ui.unit.Dp(8f), end = androidx.compose.ui.unit.Dp(40f))).fillMaxWidth(1f),
                null,
                ContentScale.Presets.fit,
                0f,
                composer,
                24_624, 104
            )
            // A 0.5 thickness divider, 16 dp below the image, separates the content from the
            // buttons.
            DividerHelper.divider(
                subtitleModifier.padding(top = androidx.compose.ui.unit.Dp(16f)),
                0.5f,
                ColorHelper.get(
                    R.color.color_1A_E5E5E5,
                    composer
                ),
                composer, 54, 0
            )
            val actionModifier = StringResources.get(
                R.string.ok,
                composer
            )
            // The OK button runs the ComposableFunction0 in target, and the second button runs the
            // one in extra, so this case needs both values to be of that type.
            ActionButtons.labeledButton(
                actionModifier,
                target as ComposableFunction0,
                null, TextStyleHolder.buttonWeight,
                composer, 3072, 4
            )
            // The second divider is passed a null modifier, so it gets no top padding, unlike the
            // first.
            DividerHelper.divider(
                null, 0.5f,
                ColorHelper.get(
                    R.color.color_1A_E5E5E5,
                    composer
                ),
                composer, 48, 1
            )
            ActionButtons.labeledButton(
                StringResources.get(
                    R.string.tizen_connect_no_physical_remote,
                    composer
                ), extra as ComposableFunction0,
                null, null, composer, 0, 12
            )
            // Closes the node opened by startReusableNode; without it the composer's group stack
            // would stay unbalanced.
            composer.endNode()
        } else composer.skipToGroupEnd()
    }

    /**
     * Case 4: emits the same kind of full-width column as case 3, holding a title, a
     * brand-specific highlighted explanation, a divider and one default button. Here target must
     * be a DeviceBrand and extra the button's action.
     */
    fun showTooManyDevicesNotice(composer: Composer, changed: Int) {
        // The same execution test as case 3, written as an early return after skipToGroupEnd.
        if (!composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            composer.skipToGroupEnd()
            return
        }
        val baseModifier = androidx.compose.ui.Modifier
        val fillModifier = baseModifier.fillMaxWidth(1f)
        val columnMeasurePolicy = ColumnHelper.measurePolicy(
            Arrangements.top,
            androidx.compose.ui.Alignment.Start,
            composer,
            0
        )
        val viewModelStoreOwner = composer.compositeKeyHashCode.hashCode()
        val requestLayoutListener = composer.currentCompositionLocalMap
        val nodeContent = composer.materializeModifier(fillModifier)
        val composeBuilder = androidx.compose.ui.node.ComposeUiNode.Constructor
        if (composer.applier == null) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // When OooO0oO() is true, a new node is created from androidx.compose.ui.node.ComposeUiNode.Constructor; otherwise
        // OooOOo0 is called instead.
        if (composer.inserting) {
            composer.createNode(composeBuilder)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(requestLayoutListener, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val modifier = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != viewModelStoreOwner) {
            MirrorDeviceLauncher.applyKeyHash(
                viewModelStoreOwner,
                composer,
                viewModelStoreOwner,
                modifier
            )
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(nodeContent, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        val fontSize = SdkHelpers.sp(18)
        val rowModifier = baseModifier
        // Title: 18 sp in titleColor, with 12 dp side padding and 16 dp top padding; unlike case
        // 3, no weight is given.
        TextHelper.text(
            StringResources.get(
                R.string.too_many_devices_notice_title,
                composer
            ), (rowModifier.padding(start = androidx.compose.ui.unit.Dp(12f), top = androidx.compose.ui.unit.Dp(16f), end = androidx.compose.ui.unit.Dp(12f))).fillMaxWidth(1f),
            ColorDefaults.titleColor, fontSize,
            null, null, 0L, null,
            TextOverflowLambda(3),
            0L, 0, false, 0, 0, null, null,
            composer, 24_960, 0, 261_096
        )
        // The branch depends on the enum ordinal, so reordering DeviceBrand's constants changes
        // which text appears. Ordinals 9 and 10 each build a three-part highlighted text; every
        // other ordinal opens and closes an empty replace group.
        val ordinal: Int = (target as DeviceBrand).ordinal
        if (ordinal != 9) {
            if (ordinal != 10) {
                // The empty group still has its own key, so each branch uses a distinct group when
                // the brand changes between passes.
                composer.startReplaceGroup(1_158_376_260)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1_549_329_378)
                // The prefix, path and suffix strings go to highlighted together with the
                // composer, and the annotated text it returns is drawn below.
                val URL_WARNING = HighlightedTextKt.highlighted(
                    StringResources.get(
                        R.string.too_many_devices_sony_prefix,
                        composer
                    ),
                    StringResources.get(
                        R.string.too_many_devices_sony_path,
                        composer
                    ),
                    StringResources.get(
                        R.string.too_many_devices_sony_suffix,
                        composer
                    ), composer
                )
                val TEXT_SIZE_LARGE = SdkHelpers.sp(15)
                val modifier2 = baseModifier
                // Unlike the title, this text does not fill the width. It uses 20 dp side padding
                // and 5 dp top padding at 15 sp.
                TextHelper.annotatedText(
                    URL_WARNING,
                    modifier2.padding(start = androidx.compose.ui.unit.Dp(20f), top = androidx.compose.ui.unit.Dp(5f), end = androidx.compose.ui.unit.Dp(20f)),
                    0L, TEXT_SIZE_LARGE,
                    null, 0L,
                    TextOverflowLambda(3), 0L,
                    0, false, 0, 0, null, null,
                    null, composer, 24_576, 0,
                    523_244
                )
                composer.endReplaceGroup()
            }
        } else {
            composer.startReplaceGroup(1_548_664_831)
            // Same layout as the ordinal 10 branch, with a different set of three strings and a
            // different group key.
            val URL_WARNING = HighlightedTextKt.highlighted(
                StringResources.get(
                    R.string.too_many_devices_vizio_prefix,
                    composer
                ),
                StringResources.get(
                    R.string.too_many_devices_vizio_path,
                    composer
                ),
                StringResources.get(
                    R.string.too_many_devices_vizio_suffix,
                    composer
                ), composer
            )
            val TEXT_SIZE_LARGE = SdkHelpers.sp(15)
            val modifier2 = baseModifier
            TextHelper.annotatedText(
                URL_WARNING,
                modifier2.padding(start = androidx.compose.ui.unit.Dp(20f), top = androidx.compose.ui.unit.Dp(5f), end = androidx.compose.ui.unit.Dp(20f)),
                0L, TEXT_SIZE_LARGE,
                null, 0L,
                TextOverflowLambda(3), 0L,
                0, false, 0, 0, null, null,
                null, composer, 24_576, 0,
                523_244
            )
            composer.endReplaceGroup()
        }
        // Divider 18 dp below the text, drawn in a different colour resource than the dividers in
        // case 3.
        DividerHelper.divider(
            baseModifier.padding(top = androidx.compose.ui.unit.Dp(18f)),
            0.5f,
            ColorHelper.get(
                R.color.color_1A_FFFFFF,
                composer
            ),
            composer, 54, 0
        )
        // The single default button runs the ComposableFunction0 in extra.
        ActionButtons.defaultButton(
            extra as ComposableFunction0,
            null, composer, 0
        )
        // Closes the node opened by startReusableNode in this method.
        composer.endNode()
    }

    /**
     * Case 5 and any other index outside 0 to 4: maps a send-text HTTP result to a callback code.
     * It reports 0 on success and 1 on failure, and -1 when a 403 body matches "unauthorized".
     * target is the device id used when posting a DISCONNECTED status, and extra is the
     * CommandCallback.
     */
    fun onSendTextResult(responseBody: ResponseBody?, error: IOException?) {
        val commandManager = RemoteController.handlerThread
        val deviceId: String = target as String
        val callback: CommandCallback = extra as CommandCallback

        // A null response means the request failed. A SocketTimeoutException does not post
        // DISCONNECTED, but any other IOException, or a null error, does, because null !is
        // SocketTimeoutException is true.
        if (responseBody == null) {
            if (error !is SocketTimeoutException) {
                RemoteController.postEvent(
                    deviceId,
                    DeviceCommand.EventType.DEVICE_STATUS,
                    DeviceStatus.DISCONNECTED, null
                )
            }
            Logger2.error(
                "HttpsRemoteController",
                "sendText failed!", error
            )
            // Every failure with no response reports 1, whether or not DISCONNECTED was posted.
            callback.invoke(1)
            return
        }
        // The status code is read before close and reused in the success log line.
        val isSuccess = responseBody.isSuccessful()
        val code = responseBody.code
        if (isSuccess) {
            // The response is closed before the callback runs and before logging.
            responseBody.close()
            callback.invoke(0)
            LogHelper.logResult(
                "sendText success! response=",
                code,
                Logger2.Companion,
                "HttpsRemoteController"
            )
            return
        }

        // Any non-success starts at 1. Only a 403 reads the body: a 403 whose body matches
        // "unauthorized" under the contains check with its flag set to true posts DISCONNECTED and
        // gives -1. A 403 without that match, or a code such as 500, gives 1.
        var result = 1
        if (code == 403) {
            // When the body or its text is null, nothing is checked and the result stays 1.
            val workId = responseBody.body?.string()
            if (workId != null) {
                val isUnauthorized = StringUtils.contains(
                    workId,
                    "unauthorized", true
                )
                if (isUnauthorized) {
                    RemoteController.postEvent(
                        deviceId,
                        DeviceCommand.EventType.DEVICE_STATUS,
                        DeviceStatus.DISCONNECTED, null
                    )
                    result = -1
                }
            }
        }
        // Every non-success response is closed before the callback, including when its body text
        // has already been read.
        responseBody.close()
        callback.invoke(result)
    }


    /**
     * Chooses the handler by caseIndex and casts p1 and p2 to the types that handler expects. Any
     * index other than 0 to 4, including negative ones, reaches onSendTextResult. Only case 0
     * returns a measure result; every other case returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> measureContent(p1 as MeasureScope, p2 as Constraints)
            1 -> renderContent(p1 as Composer, p2 as Int)
            2 -> toggleOption(p1 as Boolean, p2 as String)
            3 -> showAllowanceDialog(p1 as Composer, p2 as Int)
            4 -> showTooManyDevicesNotice(p1 as Composer, p2 as Int)
            else -> onSendTextResult(p1 as ResponseBody?, p2 as IOException?)
        }
    }
}
