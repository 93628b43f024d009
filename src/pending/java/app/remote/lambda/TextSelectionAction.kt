/*
 * Turns one two-argument callable into four behaviours chosen by kind, with owner and extra read
 * differently in each. Kind 0 fills a text-selection context menu, putting text-classifier items
 * around the default and text items. Kind 1 passes a boolean to a toggle handler under the key in
 * extra. Kind 2 handles the result of a launchApp HTTP call and may report the host as
 * disconnected. Any other kind is a composable body that remembers paywall callbacks on the
 * activity and shows the paywall screen.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.lambda

import dramerex.oOO00O_2
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.Composer
import callbacks.ScreenCallback
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity.OfferSkipHandler
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity.ProductsLoadedCheck
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity.PurchaseResultHandler
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity.VipEventCoroutine
import com.dalvevan.lg.remote.receiver.fire.FireValueSupplier
import common.ScreenAction
import composeutil.Effects
import composeutil.ValueState
import connection.ConnectionMonitor
import contextmenu.MenuBuilderScope
import contextmenuitems.ClassificationItem
import contextmenutext.TextItems
import events.ConnectionState
import events.DeviceEvent
import handlers.ActivityHandler
import http.WebResponse
import java.io.IOException
import java.net.SocketTimeoutException
import logging.AppLog
import menuactions.DefaultMenuItems
import paywallmodel.PaywallOptions
import paywallmodel.PaywallSelection
import paywallui.PaywallScreen
import ranges.RangePacking
import scope.ActionScope
import settings.ToggleHandler
import text.PackedRange
import textutil.TextMatch

/** Two-argument callback whose behaviour is selected by [kind]. */
class TextSelectionAction(val kind: Int, val owner: Any?, val extra: Any?) :
    (Any?, Any?) -> Any? {

    /**
     * Each branch casts its arguments to the types it expects, so a wrong pairing of kind and
     * arguments throws ClassCastException; every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0    -> {
        val state = p1 as MenuBuilderScope
        val ctx = p2 as Context
        val manager = owner as SelectionManager
        val passChecksOnly = (manager.enabledState as ValueState).value as Boolean
        val urlText = manager.currentValue()?.text
        // With no selection, selRange stays null and the menu takes the fallback branch below.
        val selRange = manager.selection?.let { sr ->
            val packed = sr.packedValue
            // The upper 32 bits hold the start and the lower 32 bits the end: packed = (3 shl 32)
            // or 7 gives s = 3 and e = 7, each checked by offsetValidator before being packed
            // again.
            val s = (packed shr 32).toInt()
            manager.offsetValidator.check(s)
            val e = (packed and 0xFFFF_FFFFL).toInt()
            manager.offsetValidator.check(e)
            PackedRange(RangePacking.pack(s, e))
        }
        val classifier = manager.classificationSource

        // Called later with state to append the default menu items, so the order of its calls sets
        // where those items sit relative to classification items.
        val actionProvider = DefaultMenuItems(manager, extra as ActionScope, 2, ctx)
        MenuDefaults.instance

        // The classification path needs API 28 or newer, text, a range, and a
        // CachedClassificationSource; otherwise only default and text items are added.
        if (Build.VERSION.SDK_INT >= 28 && urlText != null && selRange != null
            && classifier != null && classifier is CachedClassificationSource
        ) {
            val liveClassifier = classifier as CachedClassificationSource
            var classification: TextClassification? = null
            // The cached classification is only reused when the lock is free.
            val lockTaken = liveClassifier.cacheLock.tryLock()
            // If tryLock fails, classification stays null and the menu is built from default items
            // without waiting for the lock.
            if (lockTaken) {
                val result = (liveClassifier.cachedResultState as ValueState).value as ClassificationResult?
                if (result != null) {
                    // The cached result counts only when both its range and its text match the
                    // current selection, so a result for earlier text or an earlier selection is
                    // ignored.
                    val canReuse = PackedRange.isSame(
                        selRange.packedValue, result.range
                    )
                    if (canReuse && urlText == result.text) {
                        classification = result.classification
                    }
                }
                // Unlock runs only inside the taken branch, matching the successful tryLock.
                liveClassifier.cacheLock.unlock(null)
            }

            // No usable cached classification means no classification items, only defaults.
            if (classification == null) {
                actionProvider(state)
            } else {
                val cb = liveClassifier.actionHandler
                // When actions exist, action 0 becomes the first item, ahead of the default items.
                if (classification.getActions().isNotEmpty()) {
                    state.items.add(
                        ClassificationItem(cb, classification, 0)
                    )
                } else if ((classification.getIcon() != null ||
                            !TextUtils.isEmpty(classification.getLabel())) &&
                    (classification.getIntent() != null ||
                            classification.getOnClickListener() != null)
                ) {
                    state.items.add(
                        ClassificationItem(cb, classification, -1)
                    )
                }
                actionProvider(state)

                val actions = classification.getActions()
                // Every action is passed to verify, but only indices from 1 up become items here:
                // with three actions, item 0 comes before the defaults and items 1 and 2 come
                // after them.
                for (i in actions.indices) {
                    ActionChecks.verify(actions[i])
                    if (i > 0) {
                        state.items.add(
                            ClassificationItem(cb, classification, i)
                        )
                    }
                }
            }

            // Text items always come last on this path; the outer condition guarantees text and
            // range are non-null.
            TextItems.addTextItems(
                state, ctx, passChecksOnly, urlText, selRange.packedValue
            )
        } else {
            // Fallback: default items first, then text items only when both text and selection
            // range exist.
            actionProvider(state)
            if (urlText != null && selRange != null) {
                TextItems.addTextItems(
                    state, ctx, passChecksOnly, urlText, selRange.packedValue
                )
            }
        }
        Unit
    }

        // A null owner makes this a no-op; otherwise extra is the key the boolean is stored under.
        1 -> {
        val token = p1 as Boolean
        val urlText = p2 as String?
        val handler = owner as ToggleHandler?
        handler?.setEnabled(extra as String, token)
        Unit
    }

        // p1 is the response and p2 the failure; a null response is treated as failure.
        2 -> {
        val response = p1 as WebResponse?
        val exception = p2 as IOException?
        val handlerThread = ConnectionMonitor.handlerThread
        val host = owner as String
        val callback = extra as ((Boolean) -> Any?)?
        if (response == null) {
            // A timeout does not mark the device disconnected, while any other failure does,
            // including a null exception, since null is not a SocketTimeoutException.
            if (exception !is SocketTimeoutException) {
                ConnectionMonitor.reportStatus(
                    host,
                    DeviceEvent.Type.DEVICE_STATUS,
                    ConnectionState.DISCONNECTED,
                    null
                )
            }
            AppLog.error("HttpsRemoteController", "launchApp failed!", exception)
            // The callback gets false on every failure path and true only on success.
            callback?.invoke(false)
        } else {
            val isSuccess = response.isSuccessful()
            val code = response.code
            if (isSuccess) {
                // The response is closed before the callback runs.
                response.close()
                oOO00O_2.OooOOO0("launchApp response=", code, AppLog.instance, "HttpsRemoteController")
                callback?.invoke(true)
            } else {
                // Only a 403 whose body matches "unauthorized" reports DISCONNECTED; other error
                // codes just close and report false.
                if (code == 403) {
                    val errorBody = response.body
                    if (errorBody != null) {
                        val body = errorBody.string()
                        if (body != null && TextMatch.matches(body, "unauthorized", true)) {
                            ConnectionMonitor.reportStatus(
                                host,
                                DeviceEvent.Type.DEVICE_STATUS,
                                ConnectionState.DISCONNECTED,
                                null
                            )
                        }
                    }
                }
                // Closing here covers every unsuccessful response, whether or not the body was
                // read.
                response.close()
                callback?.invoke(false)
            }
        }
        Unit
    }

        else -> {
        val composer = p1 as Composer
        val changedInt = p2 as Int
        // Compose's skip check, using the low bits of the changed flags; when it says no,
        // skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((changedInt and 3) != 2, changedInt and 1)) {
            val void_ = Unit
            val act = owner as SubscribeActivity
            // Each rememberedValue call reads the next slot in order, so the sequence of these
            // remember blocks must stay the same across recompositions or values land in the wrong
            // slots.
            val startLoadChanged = composer.changedInstance(act)
            var startLoad = composer.rememberedValue()
            val layoutState = androidx.compose.runtime.Composer.Empty
            // Rebuilt when the activity instance changed or the slot is still Composer.Empty on
            // first composition.
            if (startLoadChanged || startLoad === layoutState) {
                startLoad = VipEventCoroutine(act, null)
                composer.updateRememberedValue(startLoad)
            }
            // The effect key is the constant Unit, so it never changes between recompositions.
            Effects.launched(composer, void_, startLoad as (Any?, Any?) -> Any?)
            val continueWithEconomyPro = act.paywall
            // Reading these state values during composition ties this body to their later changes.
            val discountProducts = (act.products as ValueState).value as List<*>
            val subLoading = (act.purchaseCompleted as ValueState).value as Boolean
            val selectedIndex = (act.selectedProduct as ValueState).value
                    as PaywallSelection
            val closeChanged = composer.changedInstance(act)
            var opt = composer.rememberedValue()
            if (closeChanged || opt === layoutState) {
                // A function reference bound to this activity's closePaywall, rebuilt only when
                // the activity changes.
                val reference = ProductsLoadedCheck(
                    0,
                    act,
                    SubscribeActivity::class.java,
                    "closePaywall",
                    "closePaywall()V",
                    0
                )
                composer.updateRememberedValue(reference)
                opt = reference
            }
            val purchaseChanged = composer.changedInstance(act)
            var saleCountdownText = composer.rememberedValue()
            if (purchaseChanged || saleCountdownText === layoutState) {
                // Bound reference to purchase, which takes one product argument.
                val reference = PurchaseResultHandler(
                    1,
                    act,
                    SubscribeActivity::class.java,
                    "purchase",
                    "purchase(Lcom/dalvevan/lg/remote/infra/billing/ConfiguredProduct;)V",
                    0
                )
                composer.updateRememberedValue(reference)
                saleCountdownText = reference
            }
            var productLoadFailed = composer.rememberedValue()
            // Unlike the others, this slot does not depend on the activity and is created only
            // once.
            if (productLoadFailed === layoutState) {
                productLoadFailed = FireValueSupplier(14)
                composer.updateRememberedValue(productLoadFailed)
            }
            val pulseChanged = composer.changedInstance(act)
            var subscribePulse = composer.rememberedValue()
            if (pulseChanged || subscribePulse === layoutState) {
                subscribePulse = ScreenCallback(16, act)
                composer.updateRememberedValue(subscribePulse)
            }
            val breathChanged = composer.changedInstance(act)
            var breathAnim = composer.rememberedValue()
            if (breathChanged || breathAnim === layoutState) {
                breathAnim = ScreenAction(18, act)
                composer.updateRememberedValue(breathAnim)
            }
            val shakeChanged = composer.changedInstance(act)
            var subscribeShake = composer.rememberedValue()
            if (shakeChanged || subscribeShake === layoutState) {
                subscribeShake = ActivityHandler(18, act)
                composer.updateRememberedValue(subscribeShake)
            }
            val dismissChanged = composer.changedInstance(act)
            var sfPro = composer.rememberedValue()
            if (dismissChanged || sfPro === layoutState) {
                // Bound reference to dismissOffer, rebuilt on activity change like the others.
                val reference = OfferSkipHandler(
                    0,
                    act,
                    SubscribeActivity::class.java,
                    "dismissOffer",
                    "dismissOffer()V",
                    0
                )
                composer.updateRememberedValue(reference)
                sfPro = reference
            }
            // The remembered callbacks are passed in the same order they were created, together
            // with the paywall, products, loading flag, selection and the PaywallOptions from
            // extra.
            PaywallScreen.show(
                continueWithEconomyPro, extra as PaywallOptions, discountProducts, subLoading, selectedIndex,
                opt as () -> Any?, saleCountdownText as (Any?) -> Any?, productLoadFailed as () -> Any?,
                subscribePulse as () -> Any?, breathAnim as () -> Any?, subscribeShake as () -> Any?,
                sfPro as () -> Any?, composer, 12582912
            )
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
    }
}
