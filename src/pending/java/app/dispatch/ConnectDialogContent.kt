/*
 * Implements one two-argument callback whose behaviour is chosen by branch, casting the captured
 * first and second values differently for each case. Branches 0 and 1 handle a scroll step and a
 * drawable render. Branches 2, 3 and 5 and the fallback emit Compose UI, reading the composer from
 * arg1 and the changed bitmask from arg2. Branch 4 handles the completion of a sendText HTTP
 * request and reports an integer result through a MultiCaseFunction. The branch number and the
 * types given at construction must match, or the casts in invoke throw ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.dispatch



import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.materializeModifier
import ads.banner.ClickableButton
import dramerex.o00O0Oo_2
import dramerex.oOO00O_2
import android.graphics.drawable.Drawable
import android.os.HandlerThread
import app.alignment.Alignment
import app.animation.AnimationSpec
import app.callbacks.MultiCaseFunction
import app.compat.DrawableApplier
import app.compose.Dividers
import app.compose.Texts
import app.device.TvBrand
import app.dialog.DialogButtonKt
import app.dialog.GuideAnnotatedTextKt
import app.dialog.ScreenContentLambda
import app.font.FontWeights
import app.foundation.Images
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function0
import app.graphics.Palette
import app.http.HttpResponse
import app.layout.ContentScaling
import app.log.Logger
import app.promo.SettingsUiState
import app.remote.event.ConnectionStatus
import app.remote.event.RemoteEvent
import app.remote.spec.RemoteController
import app.remote.state.Arrangements
import app.remote.state.ColumnLayout
import app.remote.state.IndicationNode
import app.res.ColorResources
import app.res.PainterResources
import app.screen.ScreenEvents
import app.screen.ScreenState
import app.strings.StringResources
import app.text.StyledText
import app.text.TextSpanStyle
import app.textstyle.TextAlignment
import app.updater.Updater
import app.viewport.ApplierChecks
import com.dalvevan.lg.remote.R
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Shared implementation of several two-argument callbacks; [branch] selects which one runs,
 * [first] and [second] are the values it captured.
 */
class ConnectDialogContent(
    @JvmField val branch: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function2 {

    /**
     * Fixes the branch at 1, so the applier becomes first and the drawable becomes second; the
     * changed argument is not stored or forwarded.
     */
    constructor(drawableApplier: DrawableApplier, drawable: Drawable, changed: Int) : this(1, drawableApplier, drawable)

    /**
     * Returns Unit on every path. What arg1 and arg2 mean depends on branch: a Float target for 0,
     * a Composer and changed bits for the composable branches, and an HttpResponse? with an
     * IOException? for 4.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any {
        // Horizontal alignment used by the column layouts below
        val start = Alignment.Companion.start
        // Only branch 4 reads this. It is the result for a failed sendText, which is 1 unless a
        // 403 "unauthorized" body lowers it to -1. For example, a 500 response leaves it at 1.
        var resultCode = 1
        // The explicit branches are 0 through 5; any other value, including negatives, takes the
        // else case.
        when (branch) {
            0 -> {
                // first holds the running offset already scrolled, and arg1 is the absolute
                // position wanted. For example, with target 100 and element 30 the delta is 70; if
                // scrollBy consumes 50, element becomes 80.
                val target = arg1 as Float
                val offset = first as kotlin.jvm.internal.Ref.FloatRef
                val delta = target - offset.element
                val consumed = (second as ScrollDispatcher).scrollScope.scrollBy(delta)
                // Only the consumed amount is added, so a partial scroll leaves the remainder to
                // be requested again on the next call instead of being counted as done.
                offset.element += consumed
                return Unit
            }

            1 -> {
                val composer = arg1 as androidx.compose.runtime.Composer
                // arg2 is not read here; flags derived through updateChangedFlags are what render
                // receives along with the composer.
                val flags = androidx.compose.runtime.updateChangedFlags(49)
                val drawable = second as Drawable
                (first as DrawableApplier).render(drawable, composer, flags)
                return Unit
            }

            2 -> {
                val composer = arg1 as androidx.compose.runtime.Composer
                val changed = arg2 as Int
                // The body runs when shouldExecute allows it. Bit 0 of changed is passed along,
                // and the first argument is true unless the low two bits equal 2. When it returns
                // false, skipToGroupEnd keeps the previously emitted output.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = androidx.compose.ui.Modifier
                    val columnModifier = modifier.fillMaxWidth(1.0f)
                    // The column stacks its children from the top and aligns them to start, at
                    // full width. Every child below is emitted inside this node until endNode.
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(columnModifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Emitting a node requires an applier. A null one calls invalidApplier and
                    // then throws, so nothing is emitted half-way.
                    if (composer.applier == null) {
                        ApplierChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // When OooO0o() is true a node is created from androidx.compose.ui.node.ComposeUiNode.Constructor; otherwise
                    // OooOOOo() runs.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, composition locals, key hash and modifier are pushed onto
                    // the node through Updater in this order, before any child is emitted.
                    Updater.set(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater.set(composer, locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied only on first insertion or when it differs from the
                    // remembered value. This avoids re-applying an unchanged hash on every
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    Updater.set(composer, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // The title uses an 18 size and the title weight, with 16dp inset at start,
                    // top and end.
                    val title = StringResources.string(R.string.tizen_connect_allowance_title, composer)
                    val titleColor = Palette.titleColor
                    val titleSize = o00O0Oo_2.OooOOO(18)
                    val titleWeight = FontWeights.titleWeight
                    val horizontal = 16f
                    Texts.text(
                        title,
                        (modifier.padding(start = androidx.compose.ui.unit.Dp(horizontal), top = androidx.compose.ui.unit.Dp(horizontal), end = androidx.compose.ui.unit.Dp(horizontal))).fillMaxWidth(1.0f),
                        titleColor, titleSize, titleWeight, null, 0L, null, TextAlignment(3),
                        0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 261032
                    )
                    // The styled subtitle is built inside its own replace group. It must be closed
                    // at 157 before the next sibling is emitted.
                    composer.startReplaceGroup(1184347992)
                    // The subtitle joins three strings, styling prefix and suffix with
                    // color_cc_FFFFFF and the highlight with color_F73563. For example, a
                    // 6-character prefix gets the range 0..6, and a 3-character highlight then
                    // gets 6..9.
                    val builder = StyledText.Builder()
                    val prefix = StringResources.string(R.string.tizen_connect_allowance_subtitle_prefix, composer)
                    val highlight = StringResources.string(R.string.tizen_connect_allowance_subtitle_highlight, composer)
                    val suffix = StringResources.string(R.string.tizen_connect_allowance_subtitle_suffix, composer)
                    val plainColor = ColorResources.color(R.color.color_cc_FFFFFF, composer)
                    val highlightColor = ColorResources.color(R.color.color_F73563, composer)
                    builder.append(prefix)
                    builder.addStyle(
                        TextSpanStyle(plainColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534),
                        0, prefix.length
                    )
                    // Each span's start is read before its append and its end from text.length
                    // after it. The ranges therefore depend on text reflecting the builder's later
                    // appends.
                    val text = builder.text
                    val highlightStart = text.length
                    builder.append(highlight)
                    builder.addStyle(
                        TextSpanStyle(highlightColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534),
                        highlightStart, text.length
                    )
                    val suffixStart = text.length
                    builder.append(suffix)
                    builder.addStyle(
                        TextSpanStyle(plainColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534),
                        suffixStart, text.length
                    )
                    val subtitle = builder.toStyledText()
                    composer.endReplaceGroup()
                    // The subtitle size and line height both use 15, with an 8dp top gap under the
                    // title.
                    val bodySize = o00O0Oo_2.OooOOO(15)
                    val bodyWeight = FontWeights.bodyWeight
                    val bodyLineHeight = o00O0Oo_2.OooOOO(15)
                    val top = 8f
                    Texts.styledText(
                        subtitle,
                        (modifier.padding(start = androidx.compose.ui.unit.Dp(horizontal), top = androidx.compose.ui.unit.Dp(top), end = androidx.compose.ui.unit.Dp(horizontal))).fillMaxWidth(1.0f),
                        0L, bodySize, bodyWeight, 0L, TextAlignment(3), bodyLineHeight, 0,
                        false, 0, 0, null, null, null, composer, 1597440, 48, 521132
                    )
                    // The tip reuses the body weight, at size 13 in color_99_FFFFFF with the same
                    // 16dp side insets.
                    val tip = StringResources.string(R.string.tizen_connect_allowance_tip, composer)
                    val tipColor = ColorResources.color(R.color.color_99_FFFFFF, composer)
                    val tipSize = o00O0Oo_2.OooOOO(13)
                    val tipLineHeight = o00O0Oo_2.OooOOO(13)
                    Texts.text(
                        tip,
                        (modifier.padding(start = androidx.compose.ui.unit.Dp(horizontal), top = androidx.compose.ui.unit.Dp(top), end = androidx.compose.ui.unit.Dp(horizontal))).fillMaxWidth(1.0f),
                        tipColor, tipSize, bodyWeight, null, 0L, null, TextAlignment(3),
                        tipLineHeight, 0, false, 0, 0, null, null, composer, 1597440, 48, 258984
                    )
                    // The tip icon is narrower than the text, with 40dp side insets and 8dp above.
                    val tipIcon = PainterResources.painter(R.drawable.icon_connect_tizen_tips, composer, 0)
                    val scale = ContentScaling.Companion.standard
                    val iconInset = 40f
                    Images.image(
                        tipIcon, null,
                        (modifier.padding(start = androidx.compose.ui.unit.Dp(iconInset), top = androidx.compose.ui.unit.Dp(top), end = androidx.compose.ui.unit.Dp(iconInset))).fillMaxWidth(1.0f),
                        null, scale, 0.0f, composer, 24624, 104
                    )
                    // The divider has 16dp above it and 0.5 thickness. The same thickness is
                    // reused for the divider between the two buttons.
                    val dividerModifier = modifier.padding(top = androidx.compose.ui.unit.Dp(horizontal))
                    val dividerThickness = 0.5f
                    Dividers.divider(
                        dividerModifier, dividerThickness,
                        ColorResources.color(R.color.color_1A_E5E5E5, composer),
                        composer, 54, 0
                    )
                    val ok = StringResources.string(R.string.ok, composer)
                    val actionWeight = FontWeights.actionWeight
                    // first is the click handler for the OK button here. In this branch it must be
                    // a Function0<Unit>, not the DrawableApplier of branch 1.
                    DialogButtonKt.dialogButton(ok, first as Function0<Unit>, null, actionWeight, composer, 3072, 4)
                    Dividers.divider(
                        null, dividerThickness,
                        ColorResources.color(R.color.color_1A_E5E5E5, composer),
                        composer, 48, 1
                    )
                    // second handles the button shown with the tizen_connect_no_physical_remote
                    // text.
                    DialogButtonKt.dialogButton(
                        StringResources.string(R.string.tizen_connect_no_physical_remote, composer),
                        second as Function0<Unit>, null, null, composer, 0, 12
                    )
                    // This closes the column node opened by startReusableNode, and it must stay
                    // paired with it. Every child above ends up inside that column.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val composer = arg1 as androidx.compose.runtime.Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = androidx.compose.ui.Modifier
                    val columnModifier = modifier.fillMaxWidth(1.0f)
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(columnModifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        ApplierChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater.set(composer, locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    Updater.set(composer, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // The title here has 12dp side insets, 16dp top, and no explicit font weight.
                    val title = StringResources.string(R.string.too_many_devices_notice_title, composer)
                    val titleColor = Palette.titleColor
                    val titleSize = o00O0Oo_2.OooOOO(18)
                    val titleInset = 12f
                    Texts.text(
                        title,
                        (modifier.padding(start = androidx.compose.ui.unit.Dp(titleInset), top = androidx.compose.ui.unit.Dp(16f), end = androidx.compose.ui.unit.Dp(titleInset))).fillMaxWidth(1.0f),
                        titleColor, titleSize, null, null, 0L, null,
                        TextAlignment(3), 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 261096
                    )
                    // Brand-specific guide text; other brands show none
                    val ordinal = (first as TvBrand).ordinal
                    // The guide is chosen by TvBrand ordinal: 9 uses the vizio strings and 10 the
                    // sony strings. Reordering the enum's constants therefore changes which brand
                    // gets which guide.
                    if (ordinal != 9) {
                        if (ordinal != 10) {
                            // Brands without a guide still open and close a group with their own
                            // key, so the slot structure differs per brand and content is not
                            // reused across them.
                            composer.startReplaceGroup(1158376260)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(1549329378)
                            // guideText combines the prefix, path and suffix strings. The result
                            // is drawn at size 15 with 20dp side insets and 5dp above.
                            val guide = GuideAnnotatedTextKt.guideText(
                                StringResources.string(R.string.too_many_devices_sony_prefix, composer),
                                StringResources.string(R.string.too_many_devices_sony_path, composer),
                                StringResources.string(R.string.too_many_devices_sony_suffix, composer),
                                composer
                            )
                            val guideSize = o00O0Oo_2.OooOOO(15)
                            val guideInset = 20f
                            Texts.styledText(
                                guide,
                                modifier.padding(start = androidx.compose.ui.unit.Dp(guideInset), top = androidx.compose.ui.unit.Dp(5f), end = androidx.compose.ui.unit.Dp(guideInset)),
                                0L, guideSize, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0,
                                null, null, null, composer, 24576, 0, 523244
                            )
                            composer.endReplaceGroup()
                        }
                    } else {
                        composer.startReplaceGroup(1548664831)
                        // This is the same layout as the other guide branch, but with the vizio
                        // strings and a separate group key.
                        val guide = GuideAnnotatedTextKt.guideText(
                            StringResources.string(R.string.too_many_devices_vizio_prefix, composer),
                            StringResources.string(R.string.too_many_devices_vizio_path, composer),
                            StringResources.string(R.string.too_many_devices_vizio_suffix, composer),
                            composer
                        )
                        val guideSize = o00O0Oo_2.OooOOO(15)
                        val guideInset = 20f
                        Texts.styledText(
                            guide,
                            modifier.padding(start = androidx.compose.ui.unit.Dp(guideInset), top = androidx.compose.ui.unit.Dp(5f), end = androidx.compose.ui.unit.Dp(guideInset)),
                            0L, guideSize, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null,
                            null, null, composer, 24576, 0, 523244
                        )
                        composer.endReplaceGroup()
                    }
                    // An 18dp gap and a 0.5 divider in color_1A_FFFFFF separate the text from the
                    // button.
                    Dividers.divider(
                        modifier.padding(top = androidx.compose.ui.unit.Dp(18f)), 0.5f,
                        ColorResources.color(R.color.color_1A_FFFFFF, composer),
                        composer, 54, 0
                    )
                    // The single button invokes second, so this branch needs second to be a
                    // Function0<Unit>.
                    DialogButtonKt.singleButton(second as Function0<Unit>, null, composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                // A null response means the request failed and arg2 carries the IOException, which
                // may itself be null.
                val response = arg1 as HttpResponse?
                val error = arg2 as IOException?
                val workerThread: HandlerThread = RemoteController.workerThread
                // first is the host key used when reporting status, and second receives the
                // numeric outcome.
                val host = first as String
                val callback = second as MultiCaseFunction
                if (response == null) {
                    // A socket timeout is logged and reported as 1, but the device is not marked
                    // DISCONNECTED. Any other failure, including a null error, also posts
                    // DISCONNECTED.
                    if (error !is SocketTimeoutException) {
                        RemoteController.notifyStatus(host, RemoteEvent.Type.DEVICE_STATUS, ConnectionStatus.DISCONNECTED, null)
                    }
                    Logger.error("HttpsRemoteController", "sendText failed!", error)
                    callback.invoke(1)
                } else {
                    // A successful response is closed, then the callback receives 0, and only then
                    // is the code logged.
                    val success = response.isSuccessful()
                    val code = response.code
                    if (success) {
                        response.close()
                        callback.invoke(0)
                        oOO00O_2.OooOOO0("sendText success! response=", code, Logger.Companion, "HttpsRemoteController")
                    } else {
                        // A 403 mentioning "unauthorized" means the TV revoked access
                        if (code == 403) {
                            // Only a 403 body is read. A 403 with a null body, or with text
                            // lacking the word, keeps the result at 1.
                            val body = response.body
                            if (body != null) {
                                val text = body.string()
                                // The match ignores case. For example, "Unauthorized token" posts
                                // DISCONNECTED and the callback receives -1, while "forbidden"
                                // yields 1.
                                if (text != null && text.contains("unauthorized", true)) {
                                    RemoteController.notifyStatus(host, RemoteEvent.Type.DEVICE_STATUS, ConnectionStatus.DISCONNECTED, null)
                                    resultCode = -1
                                }
                            }
                        }
                        // Every non-success response is closed after any body read and before the
                        // callback runs.
                        response.close()
                        callback.invoke(resultCode)
                    }
                }
                return Unit
            }

            5 -> {
                val composer = arg1 as androidx.compose.runtime.Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // When visible, the state's item is shown as a clickable button that invokes
                    // second. Otherwise a 28dp indication is drawn.
                    val state = first as SettingsUiState
                    if (state.visible) {
                        // The two outcomes use distinct group keys, so switching visibility
                        // replaces the slot contents instead of reusing them.
                        composer.startReplaceGroup(-952050377)
                        val onClick = second as Function0<Unit>
                        ClickableButton.ClickableButtonContent(state.item, 0, 4, composer, null, onClick)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1631862669)
                        IndicationNode.draw(
                            composer,
                            androidx.compose.ui.Modifier.size(androidx.compose.ui.unit.Dp(28f))
                        )
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer = arg1 as androidx.compose.runtime.Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The screen content is wrapped in a composable lambda remembered under a
                    // fixed key. The lambda is built from ScreenContentLambda with branch 2 and
                    // the captured state and events.
                    AnimationSpec.wrap(
                        null,
                        androidx.compose.runtime.internal.rememberComposableLambda(-448401197, true, ScreenContentLambda(2, first as ScreenState, second as ScreenEvents)),
                        composer, 48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
