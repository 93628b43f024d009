/*
 * Implements a single two-argument function object whose integer kind picks one of several
 * unrelated bodies, and an unmatched kind passes a String and a Map to Ub.a. Compose kinds take
 * the Composer as the first argument and the changed-flags Int as the second. They cache callbacks
 * in remembered slots keyed on the target, so the callbacks are rebuilt only when the target
 * instance changes. Kind 1 takes a media projection permission result (data Intent, result code)
 * and moves CaptureManager out of PREPARING, either by starting MirrorService or by obtaining a
 * projection directly.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.dispatch5

import android.app.Activity
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.Composer
import androidx.fragment.app.FragmentActivity
import app.dispatch5.PaywallScreen
import app.billing.ConfiguredProduct
import app.billing.PurchaseRequest
import app.compose.functions.LogHelper
import app.connect.ConnectDialog
import app.dispatch4.ActivityAction
import app.dispatch4.ViewActionInvoker
import app.lambda.ProviderLambda
import app.mirror.ui.TizenPairingOverlayHost
import app.remote.ui.ActionRunner
import app.runtime.EffectLauncher
import app.runtime.ShapeHoldery
import app.runtime.StateValue
import app.state.StateUpdater
import app.task.CaptureManager
import app.task.CaptureState
import app.task.ScreenPuller
import app.tutorial.TutorialAdLayout
import app.ui4.Logger2
import app.ui4.MainThread
import app.util.ServiceLauncher
import com.dalvevan.capture.MirrorService
import com.dalvevan.capture.NotificationChannelData
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.dalvevan.lg.remote.receiver.roku.ActionRunnable
import com.connectsdk.service.OooOo0O_2
import com.inmobi.media.Ub

// Shared two-argument callback; [kind] selects which body runs against [target].
class ActionLambda(val kind: Int, val target: Any?) : (Any?, Any?) -> Any? {

    /**
     * Fixes kind at 0, so this instance renders the given PaywallRenderer.
     */
    constructor(renderer: PaywallRenderer, unused: Int) : this(0, renderer)
    @Override
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // Composer.Empty is the sentinel that rememberedValue returns for an empty slot, so
        // comparing against it detects first composition.
        val composer = Composer.Empty
        var updateChangedFlags: Int
        val z = false
        when (kind) {
            0 -> {
                val composer2 = obj as Composer
                // Kind 0 ignores obj2 and renders with flags derived from the constant 1 rather
                // than the caller's flags.
                updateChangedFlags = ShapeHoldery.updateChangedFlags(1)
                (target as PaywallRenderer).render(updateChangedFlags, composer2)
                return Unit
            }

            1 -> {
                // In kind 1, obj is the permission result data and obj2 is the result code.
                val nullable = obj as Intent?
                updateChangedFlags = obj2 as Int
                // The event is reported before any check, so denied or cancelled results are
                // recorded too.
                CaptureManager.dispatchCustomEvent("EVENT_MEDIA_PROJECTION_PERMISSION", updateChangedFlags)
                // Any code other than RESULT_OK, for example RESULT_CANCELED (0), returns the
                // capture state to IDLE.
                if (Activity.RESULT_OK != updateChangedFlags) {
                    CaptureManager.dispatchStatus(CaptureManager, CaptureState.IDLE)
                } else if (CaptureState.PREPARING == CaptureManager.state && nullable != null) {
                    // This path runs only while capture is still PREPARING and the data Intent is
                    // present; otherwise the branch does nothing further.
                    val startParams = CaptureManager.startParams
                    val mIsAfterO = CaptureManager.isAtLeastO
                    val obj2 = target as FragmentActivity
                    // On the isAtLeastO path the permission data goes to MirrorService in extras;
                    // on the other path the projection is obtained here in the activity.
                    if (mIsAfterO) {
                        val intent = Intent(obj2, MirrorService::class.java)
                        val notificationClickTargets = startParams.notificationClickTargets
                        val notificationIcon = startParams.notificationIcon
                        val notificationTitle = startParams.notificationTitle
                        val notificationContent = startParams.notificationContent
                        // The notification data combines the configured icon, title, content and
                        // click targets with fixed channel id and name strings.
                        intent.putExtra(
                            "mirror_params",
                            NotificationChannelData(
                                notificationIcon,
                                notificationTitle,
                                notificationContent,
                                notificationClickTargets,
                                "notification_id",
                                "notification_name",
                                110
                            )
                        )
                        // The permission result Intent rides along under "data", so the service
                        // receives it together with the notification data.
                        intent.putExtra("data", nullable)
                        // If the service cannot start, the error is logged and the state reset to
                        // IDLE, so capture does not stay stuck in PREPARING.
                        try {
                            ServiceLauncher.start(obj2, intent)
                        } catch (e: Exception) {
                            val logger = Logger2
                            LogHelper.logError("startForegroundService failed: ", e.message, logger, "CaptureManager", null)
                            CaptureManager.dispatchStatus(CaptureManager, CaptureState.IDLE)
                        }
                    } else {
                        // -1 is the value of Activity.RESULT_OK; a null projection returns at once
                        // and skips the overlay step below.
                        val mMediaProjection =
                            (obj2.getSystemService("media_projection") as MediaProjectionManager).getMediaProjection(
                                -1,
                                nullable
                            ) ?: return Unit
                        val mHandler = CaptureManager.handler
                        // The projection is wrapped in OooOo0O_2 with kind 3 and posted to
                        // CaptureManager's handler.
                        mHandler.post(OooOo0O_2(3, mMediaProjection))
                    }
                    // The state is checked again because the catch block above may already have
                    // reset it to IDLE.
                    if (CaptureState.PREPARING == CaptureManager.state && CaptureManager.startParams.enableSystemAlert) {
                        // On API 30 and higher the overlay permission is logged and an
                        // ActionRunnable (kind 6) runs on the main thread after 2000 ms; on older
                        // versions ScreenPuller starts at once.
                        if (Build.VERSION.SDK_INT >= 30) {
                            val logger2 = Logger2
                            val msg2 = "canDrawOverlays:" + Settings.canDrawOverlays(obj2)
                            logger2.logDebug("CaptureManager", msg2)
                            MainThread.postDelayed(ActionRunnable(6, obj2), 2000L)
                        } else {
                            ScreenPuller.start(obj2)
                        }
                    }
                }
                return Unit
            }

            // Kind 2 delegates entirely and returns whatever TutorialAdLayout.content returns.
            2 -> return TutorialAdLayout.content(
                target as TutorialAdLayout,
                obj as Composer,
                obj2 as Int
            )

            3 -> {
                val composer3 = obj as Composer
                updateChangedFlags = obj2 as Int
                // This is the Compose skip test: a changed-flags value whose low two bits equal 2
                // means nothing changed, unless bit 0 forces execution; a skipped call jumps to
                // the group end.
                if (composer3.shouldExecute(updateChangedFlags and 3 != 2, updateChangedFlags and 1)) {
                    val dialogTmp = target as ConnectDialog
                    val z2 = composer3.changed(dialogTmp)
                    var value = composer3.rememberedValue()
                    // The ActionRunner (kind 15) is created on first composition or when a
                    // different dialog instance arrives, then reused on later recompositions.
                    if (z2 || value == composer) {
                        val actionRunner = ActionRunner(15, dialogTmp)
                        value = actionRunner
                        composer3.updateRememberedValue(actionRunner)
                    }
                    // The cached callback is passed with 0 as its changed flags.
                    TizenPairingOverlayHost(value as () -> Unit, composer3, 0)
                } else {
                    composer3.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                val composer4 = obj as Composer
                updateChangedFlags = obj2 as Int
                val bl = updateChangedFlags and 1
                // This is the same skip test as kind 3, with false supplied through z.
                val bl2 = if (updateChangedFlags and 3 != 2) true else z
                if (composer4.shouldExecute(bl2, bl)) {
                    val results = Unit
                    val connectDialog4 = target as SubscribeActivity
                    val changed = composer4.changed(connectDialog4)
                    var rememberedValue = composer4.rememberedValue()
                    // FirstProSetupTask is rebuilt only when the activity changes and is handed to
                    // EffectLauncher.handle with Unit as its key.
                    if (changed || rememberedValue == composer) {
                        rememberedValue = SubscribeActivity.FirstProSetupTask(connectDialog4, null)
                        composer4.updateRememberedValue(rememberedValue)
                    }
                    EffectLauncher.handle(
                        composer4,
                        results,
                        rememberedValue as (Any?, Any?) -> Any?)
                    // These reads take the current state values, and each cast throws if a holder
                    // carries a different type.
                    val paywallConfig = connectDialog4.paywallConfig
                    val value2 = connectDialog4.purchaseRequest.value as PurchaseRequest
                    val value3 = (connectDialog4.productListState as StateValue).value as List<*>
                    val value4 = (connectDialog4.isPurchasing as StateValue).value as Boolean
                    val value5 = (connectDialog4.selectedProductState as StateValue).value as ConfiguredProduct
                    // Each callback below follows the same remember pattern, and remembered slots
                    // are read by position. Reordering, adding or removing any rememberedValue
                    // call in this branch therefore shifts which cached object every later call
                    // gets back.
                    var updated: Boolean = composer4.changed(connectDialog4)
                    var value6 = composer4.rememberedValue()
                    if (updated || value6 === composer) {
                        value6 = SubscribeActivity.ProductLoadCheck(
                            0,
                            connectDialog4,
                            SubscribeActivity::class.java,
                            "closePaywall",
                            "closePaywall()V",
                            0
                        )
                        // ProductLoadCheck is bound to closePaywall on this activity and used as
                        // the close callback.
                        composer4.updateRememberedValue(value6)
                    }
                    val obj5 = value6 as () -> Unit
                    updated = composer4.changed(connectDialog4)
                    var value7 = composer4.rememberedValue()
                    if (updated || value7 === composer) {
                        value7 = SubscribeActivity.PurchaseResultHandler(
                            1,
                            connectDialog4,
                            SubscribeActivity::class.java,
                            "purchase",
                            "purchase(Lcom/dalvevan/lg/remote/infra/billing/ConfiguredProduct;)V",
                            0
                        )
                        // PurchaseResultHandler is bound to purchase and receives the
                        // ConfiguredProduct chosen on screen.
                        composer4.updateRememberedValue(value7)
                    }
                    val obj6 = value7 as (ConfiguredProduct) -> Unit
                    // This slot has no changed() key, so ProviderLambda(1) is created once and
                    // kept for the lifetime of the composition.
                    var obj7 = composer4.rememberedValue()
                    if (obj7 === composer) {
                        obj7 = ProviderLambda(1)
                        composer4.updateRememberedValue(obj7)
                    }
                    val obj8 = obj7 as () -> Unit
                    val bl5: Boolean
                    var value8: Any?
                    bl5 = composer4.changed(connectDialog4)
                    value8 = composer4.rememberedValue()
                    if (bl5 || value8 == composer) {
                        // ViewActionInvoker (kind 14) is cached against the activity like the
                        // others.
                        val viewActionInvoker = ViewActionInvoker(14, connectDialog4)
                        value8 = viewActionInvoker
                        composer4.updateRememberedValue(viewActionInvoker)
                    }
                    val obj9 = value8 as () -> Unit
                    var updated4: Boolean = composer4.changed(connectDialog4)
                    var value9 = composer4.rememberedValue()
                    if (updated4 || value9 === composer) {
                        // ActivityAction (kind 8) is cached against the activity like the others.
                        value9 = ActivityAction(8, connectDialog4)
                        composer4.updateRememberedValue(value9)
                    }
                    val obj10 = value9 as () -> Unit
                    updated4 = composer4.changed(connectDialog4)
                    var value10 = composer4.rememberedValue()
                    if (updated4 || value10 === composer) {
                        // StateUpdater (kind 8) is cached against the activity like the others.
                        value10 = StateUpdater(8, connectDialog4)
                        composer4.updateRememberedValue(value10)
                    }
                    val obj11 = value10 as () -> Unit
                    updated4 = composer4.changed(connectDialog4)
                    var value11 = composer4.rememberedValue()
                    if (updated4 || value11 === composer) {
                        // OfferSkipAction is bound to dismissOffer on this activity.
                        value11 = SubscribeActivity.OfferSkipAction(
                            0,
                            connectDialog4,
                            SubscribeActivity::class.java,
                            "dismissOffer",
                            "dismissOffer()V",
                            0
                        )
                        composer4.updateRememberedValue(value11)
                    }
                    val obj12 = value11 as () -> Unit
                    // The arguments follow PaywallScreen's parameter order: config, request,
                    // products, purchasing flag, selected product, then seven callbacks, then the
                    // composer and a fixed flags value.
                    PaywallScreen(
                        paywallConfig,
                        value2,
                        value3,
                        value4,
                        value5,
                        obj5,
                        obj6,
                        obj8,
                        obj9,
                        obj10,
                        obj11,
                        obj12,
                        composer4,
                        12582912
                    )
                } else {
                    // A skipped recomposition reuses the whole previous paywall group without
                    // reading state or touching any slot.
                    composer4.skipToGroupEnd()
                }
                return Unit
            }

            else -> return Ub.a(target as Ub, obj as String, obj2 as Map<*, *>)
        }
    }
}
