/*
 * Packs four unrelated callbacks into one two-argument function chosen by kind, with first and
 * second as captured values and p1 and p2 as call arguments. Kind 0 composes the apps screen from
 * an AppsFragment and a ComposeView, and kind 1 composes the receiver install tips from two
 * callbacks. Kind 2 forwards to g0.b, and any other kind handles the result of an HTTPS connect
 * attempt for a device id and an IP address. Each branch casts first and second to its own types,
 * so the captured values must match the kind given at construction.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compose.sort

import dramerex.oOO00O_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import app.compat.RemoteAction2
import app.compose.adapters.MiniPlayPairAction
import app.compose.form.AppsScene
import app.dialog.ReceiverInstallTipsContent
import app.functions.ActionDispatcher
import app.logging.Logger2
import app.network.HttpResponse
import app.remote.ui.DispatchLambda
import app.remote2.RemoteController
import com.dalvevan.lg.remote.feature.channel.apps.AppCatalog
import com.dalvevan.lg.remote.feature.channel.apps.AppItem
import com.dalvevan.lg.remote.infra.util.PaywallGate
import com.dalvevan.lg.remote.presentation.channel.AppsFragment
import com.dalvevan.lg.remote.receiver.fire.FireTask
import com.chartboost.sdk.impl.g0
import com.chartboost.sdk.impl.p1
import com.chartboost.sdk.impl.pb
import com.chartboost.sdk.internal.Model.CBError
import com.common.impl.amazon.https.TokenCache
import java.io.IOException

class RemoteActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds a kind 1 instance that holds the two callbacks; the flags argument is not stored.
     */
    constructor(first: Function0<Unit>, second: Function0<Unit>, flags: Int) : this(1, first, second)

    /**
     * The result follows the branch: Unit for kind 0, kind 1 and the connect branch, and g0.b's
     * result for kind 2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            // Runs unless the low two bits of changed are exactly 2. For example, changed=2 skips,
            // while 0 or 3 runs.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // first must be the AppsFragment, and second the ComposeView whose context decides
                // isTablet.
                val fragment = first as AppsFragment
                val state = fragment.uiState.value
                val context = (second as ComposeView).context
                // Composer.Empty marks a slot that has never held a remembered value, which forces
                // each handler to be built on the first run. The seven handler slots below are
                // read in argument order, so reordering the arguments would pair slots with the
                // wrong handlers. changedInstance is checked separately for each handler.
                val empty = androidx.compose.runtime.Composer.Empty
                // Each handler is remembered and only recreated when the fragment instance changes.
                AppsScene(
                    state = state,
                    isTablet = PaywallGate.isTablet(context),
                    appCount = AppCatalog.apps.size,
                    onOpenPremium = composer.changedInstance(fragment).let { invalid ->
                        composer.rememberedValue().takeUnless { invalid || it === empty } ?: AppsFragment.SubscribeClickHandler(
                            0,
                            fragment,
                            AppsFragment::class.java,
                            "openUpgrade",
                            "openUpgrade()V",
                            0,
                        ).also(composer::OooOOo)
                    } as Function0<Unit>,
                    onRetry = composer.changedInstance(fragment).let { invalid ->
                        composer.rememberedValue().takeUnless { invalid || it === empty } ?: AppsFragment.RefreshClickHandler(
                            0,
                            fragment,
                            AppsFragment::class.java,
                            "onRefresh",
                            "onRefresh()V",
                            0,
                        ).also(composer::OooOOo)
                    } as Function0<Unit>,
                    onQueryChange = composer.changedInstance(fragment).let { invalid ->
                        composer.rememberedValue().takeUnless { invalid || it === empty } ?: AppsFragment.SearchQueryHandler(
                            1,
                            fragment,
                            AppsFragment::class.java,
                            "onQueryChanged",
                            "onQueryChanged(Ljava/lang/String;)V",
                            0,
                        ).also(composer::OooOOo)
                    } as Function1<String, Unit>,
                    onHideKeyboard = composer.changedInstance(fragment).let { invalid ->
                        composer.rememberedValue().takeUnless { invalid || it === empty } ?: AppsFragment.HideKeyboardHandler(
                            0,
                            fragment,
                            AppsFragment::class.java,
                            "hideSoftInput",
                            "hideSoftInput()V",
                            0,
                        ).also(composer::OooOOo)
                    } as Function0<Unit>,
                    onCommitSearch = composer.changedInstance(fragment).let { invalid ->
                        composer.rememberedValue().takeUnless { invalid || it === empty } ?: ActionDispatcher(
                            15,
                            fragment,
                        ).also(composer::OooOOo)
                    } as Function0<Unit>,
                    onAppClick = composer.changedInstance(fragment).let { invalid ->
                        composer.rememberedValue().takeUnless { invalid || it === empty } ?: AppsFragment.OpenChannelHandler(
                            1,
                            fragment,
                            AppsFragment::class.java,
                            "onAppClick",
                            "onAppClick(Lcom/dalvevan/lg/remote/feature/channel/apps/AppItem;)V",
                            0,
                        ).also(composer::OooOOo)
                    } as Function1<AppItem, Unit>,
                    onFavoriteToggle = composer.changedInstance(fragment).let { invalid ->
                        composer.rememberedValue().takeUnless { invalid || it === empty } ?: AppsFragment.FavoriteToggleHandler(
                            1,
                            fragment,
                            AppsFragment::class.java,
                            "onFavoriteClick",
                            "onFavoriteClick(Lcom/dalvevan/lg/remote/feature/channel/apps/AppItem;)V",
                            0,
                        ).also(composer::OooOOo)
                    } as Function1<AppItem, Unit>,
                    composer,
                    384,
                )
            } else {
                // Skipping leaves the previously composed AppsScene output in place.
                composer.skipToGroupEnd()
            }
            Unit
        }

        // p2 is unused here. The composer comes from p1, and the changed flags are forced through
        // updateChangedFlags(1) instead of being taken from the caller.
        1 -> {
            ReceiverInstallTipsContent(
                first as Function0<Unit>,
                second as Function0<Unit>,
                p1 as Composer,
                androidx.compose.runtime.updateChangedFlags(1),
            )
            Unit
        }

        // Returns whatever g0.b returns; p1 and p2 may be null and are passed on as pb and
        // CBError.
        2 -> g0.b(
            first as g0,
            second as p1,
            p1 as pb?,
            p2 as CBError?,
        )

        else -> {
            // Connection callback: a null response means the request failed with an exception.
            val response = p1 as HttpResponse?
            val e = p2 as IOException?
            val deviceId = first as String
            // first carries the device id and second the IP address, which matches the arguments
            // given to DispatchLambda, RemoteAction2 and MiniPlayPairAction below.
            val ip = second as String
            // A null response returns right after the failure is reported, since there is no
            // response to close.
            if (response == null) {
                Logger2.error("HttpsRemoteController", "connect failed!", e)
                // The failure is logged with the exception and passed to onConnectFailed together
                // with a kind 5 DispatchLambda built from ip and deviceId.
                RemoteController.onConnectFailed(deviceId, DispatchLambda(5, ip, deviceId))
                Unit
            } else {
                val success = response.isSuccessful
                val code = response.code
                // On success, the retry counter is reset to 0 before the status code is logged.
                if (success) {
                    RemoteController.retryCount = 0
                    oOO00O_2.OooOOO0("connect success! response=", code, Logger2.Companion, "HttpsRemoteController")
                    // When no token is cached for this IP, the device is asked to pair. Otherwise
                    // a FireTask carrying a kind 4 RemoteAction2 is posted to workHandler, so it
                    // runs on that handler's thread instead of inside this callback.
                    if (TokenCache.getToken(ip).isEmpty()) {
                        RemoteController.requestPairing(deviceId)
                    } else {
                        val action = RemoteAction2(4, ip, deviceId)
                        val handler = RemoteController.workHandler
                        handler.post(FireTask(deviceId, ip, 2, action))
                    }
                } else {
                    // An unsuccessful status goes to onConnectFailed with a kind 6
                    // MiniPlayPairAction, and then the status code is logged.
                    RemoteController.onConnectFailed(deviceId, MiniPlayPairAction(6, ip, deviceId))
                    oOO00O_2.OooOOO0("connect failed! response=", code, Logger2.Companion, "HttpsRemoteController")
                }
                // The response is closed after both the success and the failure branches, once its
                // code has been read.
                response.close()
                Unit
            }
        }
    }
}
