/*
 * Implements a two-argument function whose behaviour is picked by kind, with arg holding the
 * object that behaviour works on. Kinds 0, 3, 4 and 5 act as composable lambdas taking a Composer
 * and changed flags: they render state content, a full-size panel, the cast screen from a
 * fragment's state holders, or the media screen from an activity. Kind 1 computes a packed offset,
 * kind 2 forwards a receiver result, kind 6 handles the response of a key send, kind 7 logs a
 * subscribe outcome, and any other kind forwards to w6.a. Every branch casts p1, p2 and arg to the
 * types its kind expects.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.dispatch5


import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.viewpager.widget.ViewPager
import app.compat.orderHelper1
import app.cast.ui.CastScreen
import castui.CastUiState
import castui.MediaScreen
import castui.MediaUiState
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.CastViewModel
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import com.inmobi.media.w6
import config.PageConfigs
import configmodel.PageConfig
import connection.RemoteState
import geometry.Direction
import geometry.PackedOffset
import geometry.PackedSize
import http.HttpResponse
import kotlin.jvm.internal.OooOo00_2
import logging.AppLog
import app.compose.functions.LogHelper
import media.CastKind
import mqtt.SubscribeAck
import panel.PanelView
import panelmodel.PanelModel
import placement.AlignRule
import snapshot.IntStateHolderImpl
import snapshot.LongStateHolderImpl
import snapshot.StateHolderImpl
import status.StatusCenter
import app.device.DeviceStatus
import statusmodel.StatusEvent
import tvremote.TvRemoteManager
import widgets.ActionLambda
import java.io.IOException
import java.net.SocketTimeoutException

// One class serving several callbacks, selected by kind
class DispatchFunction(@JvmField val kind: Int,
                       @JvmField val arg: Any?) : (Any?, Any?) -> Any? {

    /**
     * Secondary constructor producing the kind 0 dispatcher, with state as arg.
     */
    constructor(state: orderHelper1, i: Int) : this(0, state)

    /**
     * If kind does not match the runtime types of p1, p2 or arg, the casts in the chosen branch
     * throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Composer.Empty is what rememberedValue returns for a slot never written; kinds 4 and 5
        // compare against it to detect their first composition.
        val empty = Composer.Empty
        return when (kind) {
            0 -> {
                val composable = p1 as Composer
                val ModifierResult = p2 as Int
                // p2 is not used; fixed flags from androidx.compose.runtime.updateChangedFlags(1) are passed instead.
                StateContent.render(arg as orderHelper1, composable, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }
            1 -> {
                val minWidth = p1 as PackedSize
                val composable = p2 as Direction
                // The raw long is read out of the PackedSize and passed, with 0L and the
                // direction, to AlignRule.place; the long that comes back is wrapped as a
                // PackedOffset.
                val packedSize = minWidth.packed
                PackedOffset((arg as AlignRule).place(0L, packedSize, composable))
            }
            2 -> {
                val error = p1 as Boolean
                val response = p2 as String
                // Forwards the flag and response text to FireReceiverController.onResult together
                // with arg, and returns whatever that call returns.
                FireReceiverController.onResult(arg as OooOo00_2, error, response)
            }
            3 -> {
                val composable = p1 as Composer
                val i = p2 as Int
                // The panel renders unless the low two bits of i equal exactly 2 (bit 1 set, bit 0
                // clear): i = 2 skips, while i = 0, 1 or 3 renders. Bit 0 is also passed on as the
                // force flag.
                if (composable.shouldExecute((i and 3) != 2, 1 and i)) {
                    val modifier = Modifier.fillMaxSize(1.0f)
                    PanelView.render(arg as PanelModel, modifier, true, composable, 432, 0)
                } else {
                    composable.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val composable = p1 as Composer
                val i = p2 as Int
                // Same skip rule as kind 3.
                if (composable.shouldExecute((i and 3) != 2, i and 1)) {
                    val fragment = arg as CastFragment
                    val castState = fragment.castState
                    val remoteState = fragment.remoteState
                    val lazyTime = fragment.lazyTime
                    val subscribeState = fragment.subscribeState
                    val countState = fragment.countState
                    fragment.viewModelLazy.value as CastViewModel
                    // The option list is rebuilt on every run of this branch and holds photo,
                    // video and web cast, each with its icon and label.
                    val list = dramerex.o0000O0_2.OooOOOO(
                        CastFragment.OptionsItem(R.drawable.icon_cast_photo,
                            R.string.photo_cast, CastKind.PHOTO),
                        CastFragment.OptionsItem(R.drawable.icon_cast_video,
                            R.string.video_cast, CastKind.VIDEO),
                        CastFragment.OptionsItem(R.drawable.icon_web_video,
                            R.string.web_cast, CastKind.WEB)
                    )
                    // Each holder is cast to its concrete type and read once, so CastScreen
                    // receives plain values rather than holders.
                    val castValue = (castState as StateHolderImpl<*>).value as CastUiState
                    val remoteValue = (remoteState as StateHolderImpl<*>).value as RemoteState
                    val pageConfig = PageConfigs.castPageConfig.value as PageConfig
                    val time = (lazyTime as LongStateHolderImpl).readLong()
                    val subscribed = (subscribeState as StateHolderImpl<*>).value as Boolean
                    val count = (countState as IntStateHolderImpl).readInt()
                    // Each changedInstance and rememberedValue pair takes its own slots, which are
                    // read in sequence, so the three pairs must keep this order across
                    // compositions. A method reference is stored when the fragment instance
                    // differs from last time or the slot is still empty; otherwise the same
                    // callback object is reused.
                    val subscribeChanged = composable.changedInstance(fragment)
                    var openSubscribe = composable.rememberedValue()
                    if (subscribeChanged || openSubscribe === empty) {
                        openSubscribe = fragment::openSubscribePage
                        composable.updateRememberedValue(openSubscribe)
                    }
                    val mirrorChanged = composable.changedInstance(fragment)
                    var openMirror = composable.rememberedValue()
                    if (mirrorChanged || openMirror === empty) {
                        openMirror = fragment::openMirrorPage
                        composable.updateRememberedValue(openMirror)
                    }
                    val optionChanged = composable.changedInstance(fragment)
                    var optionClick = composable.rememberedValue()
                    if (optionChanged || optionClick === empty) {
                        optionClick = fragment::onOptionClick
                        composable.updateRememberedValue(optionClick)
                    }
                    // The casts restore the callback types lost while the values sat in untyped
                    // remembered slots, and 0 is passed as the changed argument.
                    CastScreen.render(
                        list,
                        castValue,
                        remoteValue,
                        pageConfig,
                        time,
                        subscribed,
                        count,
                        openSubscribe as () -> Unit,
                        openMirror as () -> Unit,
                        optionClick as (CastFragment.OptionsItem) -> Unit,
                        composable, 0
                    )
                } else {
                    composable.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val composable = p1 as Composer
                val i = p2 as Int
                // Uses the same skip rule and remembering pattern as kind 4, keyed on the activity
                // instead of the fragment.
                if (composable.shouldExecute((i and 3) != 2, i and 1)) {
                    val activity = arg as MediaBrowseActivity
                    val mediaState = activity.mediaState
                    val lazyTime = activity.lazyTime
                    val mediaValue = (mediaState as StateHolderImpl<*>).value as MediaUiState
                    val viewPager: ViewPager = activity.binding.viewPager
                    val remoteValue = (activity.remoteState as StateHolderImpl<*>).value as RemoteState
                    val pageConfig = PageConfigs.mediaPageConfig.value as PageConfig
                    val time = (lazyTime as LongStateHolderImpl).readLong()
                    val actionChanged = composable.changedInstance(activity)
                    var activityAction = composable.rememberedValue()
                    if (actionChanged || activityAction === empty) {
                        // Unlike the other two callbacks, the first one is an ActionLambda built
                        // with 7 and the activity rather than a method reference.
                        activityAction = ActionLambda(7, activity)
                        composable.updateRememberedValue(activityAction)
                    }
                    val permissionChanged = composable.changedInstance(activity)
                    var requestPermission = composable.rememberedValue()
                    if (permissionChanged || requestPermission === empty) {
                        requestPermission = activity::launchRequestPermission
                        composable.updateRememberedValue(requestPermission)
                    }
                    val pageChanged = composable.changedInstance(activity)
                    var selectPage = composable.rememberedValue()
                    if (pageChanged || selectPage === empty) {
                        selectPage = activity::selectMediaPage
                        composable.updateRememberedValue(selectPage)
                    }
                    MediaScreen.render(
                        mediaValue,
                        viewPager,
                        remoteValue,
                        pageConfig,
                        time,
                        activityAction as () -> Unit,
                        requestPermission as () -> Unit,
                        selectPage as (Int) -> Unit,
                        composable, 0
                    )
                } else {
                    composable.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val err = p1 as HttpResponse?
                val e = p2 as IOException?
                val state = arg as String
                // A null response means the request failed with e. A SocketTimeoutException is
                // only logged, while any other failure, including a null e, also posts
                // DISCONNECTED for the string in arg.
                val result = if (err == null) {
                    if (e !is SocketTimeoutException) {
                        StatusCenter.post(
                            state,
                            StatusEvent.Kind.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null
                        )
                    }
                    AppLog.logError("HttpsRemoteController", "sendKey failed!", e)
                    Unit
                } else if (err.isSuccessful()) {
                    val failResponse = err.code
                    err.close()
                    LogHelper.logWithNumber(
                        "sendKey success! response=",
                        failResponse, AppLog,
                        "HttpsRemoteController"
                    )
                    Unit
                } else {
                    val code = err.code
                    // Only a 403 whose body equals "unauthorized", ignoring case, posts
                    // DISCONNECTED. A 403 with "Unauthorized" posts, while a 403 with "Forbidden"
                    // or a 500 only closes the response, and a null body skips the post.
                    if (code == 403) {
                        err.body?.string()
                            ?.takeIf { responseBody: String? ->
                                responseBody.equals("unauthorized", true)
                            }?.let {
                            StatusCenter.post(
                                state,
                                StatusEvent.Kind.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null
                            )
                        }
                    }
                    // The body is read before this close, and every non-null response is closed on
                    // both the success and non-success paths.
                    err.close()
                    Unit
                }
                result
            }
            7 -> {
                val packet = p1 as SubscribeAck?
                val throwable = p2 as Throwable?
                val status = arg as TvRemoteManager

                // The log text depends on the outcome: the throwable's message when the subscribe
                // failed, otherwise the acknowledgement packet in the success text.
                if (throwable != null) {
                    LogHelper.logWithText(
                        "---- mqtt Subscribes error -- ",
                        throwable.message, AppLog,
                        "HisenseTVRemoteManager", null
                    )
                } else {
                    AppLog.log(
                        "HisenseTVRemoteManager",
                        "---- mqtt Subscribes success -- $packet"
                    )
                }
                Unit
            }
            else -> {
                // Any kind not matched above lands here: p2 is cast to a string map, and both
                // values are forwarded with arg to w6.a, whose result is returned.
                val remaining = p1 as String
                val queryDescendantsOfAndroid = p2 as Map<String, String>
                w6.a(arg as w6, remaining, queryDescendantsOfAndroid)
            }
        }
    }
}
