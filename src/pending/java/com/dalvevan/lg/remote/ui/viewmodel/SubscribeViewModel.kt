/*
 * Registers itself with SubscribeManager as both listener and callback when created, requests a
 * refresh, and republishes the manager's events as LiveData for the UI to observe. onCleared
 * removes both registrations. The companion object provides the paywall's subscription order from
 * remote config and starts a purchase while logging an analytics event for it.
 */
package com.dalvevan.lg.remote.ui.viewmodel

import android.app.Activity
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalvevan.lg.remote.subscribe.SubscribeManager
import com.google.gson.reflect.TypeToken

import java.io.Serializable

import vip.VipSource

import subscription.SubscribeEvent
import subscription.SubscriptionType

import analytics.EventReporter

import json.GsonProvider

import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import remote.market.iap.PurchaseResult

class SubscribeViewModel : ViewModel(), SubscribeManager.Listener, SubscribeManager.Callback {
    val subscribeSuccess = MutableLiveData<Boolean>()
    val skuType = MutableLiveData<Pair<SubscriptionType, String>>()
    val purchaseResult = MutableLiveData<PurchaseResult>()
    val subscribeState = MutableLiveData<SubscribeManager.PurchaseState>()

    init {
        // Two separate registrations are made here, and onCleared must undo both.
        SubscribeManager.addListener(this)
        SubscribeManager.callbacks.add(this)
        SubscribeManager.refresh(false)
    }

    override fun onSubscribeEvent(kind: SubscribeEvent, param: Serializable) {
        when (kind) {
            // postValue lets events arrive on any thread; observers receive them on the main
            // thread, and only the latest value is kept if several are posted before delivery.
            SubscribeEvent.VIP_STATUS -> subscribeSuccess.postValue(param as Boolean)
            SubscribeEvent.PURCHASE_RESULT -> purchaseResult.postValue(param as PurchaseResult)
            // The pair's first element is the product id and its second is forwarded unchanged.
            // For example, ".monthly.1" posts (MONTHLY, second). Unknown ids map to null and post
            // nothing.
            SubscribeEvent.SKU_INFO -> (param as Pair<String, String>).let { pair ->
                val info = pair.first
                val type = pair.second
                val subscribeType = when (info) {
                    "com.dalvevan.lg.remote.sub.weekly",
                    "com.dalvevan.lg.remote.sub.weekly.1" -> SubscriptionType.WEEK

                    "com.dalvevan.lg.remote.sub.monthly",
                    "com.dalvevan.lg.remote.sub.monthly.1" -> SubscriptionType.MONTHLY

                    "com.dalvevan.lg.remote.sub.annual",
                    "com.dalvevan.lg.remote.sub.annual.1" -> SubscriptionType.YEAR

                    "com.dalvevan.lg.remote.lifetime.3" -> SubscriptionType.LIFETIME
                    else -> null
                }
                subscribeType?.let {
                    skuType.postValue(Pair(it, type))
                }
            }
        }
    }

    override fun onPurchaseStateChanged(state: SubscribeManager.PurchaseState) {
        subscribeState.postValue(state)
    }

    public override fun onCleared() {
        // Both registrations are removed so the manager stops calling back into a cleared
        // ViewModel.
        SubscribeManager.removeListener(this)
        SubscribeManager.callbacks.remove(this)
    }

    companion object {
        fun getSubscriptionOrder(): ArrayList<*>? {
            // The raw config string is split on commas only to inspect its entries. For example,
            // ["Year_trial","Month"] gives a first entry containing "trial" and a trial count of
            // 1, so the string is kept. An empty string splits to [""], has no trial entry, and
            // falls back to the default.
            val orderConfig = ConfigManager.getString("lg_remote_subscription_pro_button_switch")
            val orderArray = orderConfig.split(",")
            val isContainTrial = orderArray.firstOrNull()?.let {
                it.contains("trial", true)
            } ?: false
            val trialCount = orderArray.count { it.contains("trial", true) }
            // The configured order is used only when its first entry is the single trial entry.
            val config = if (trialCount == 1 && isContainTrial) orderConfig else "[\"Year_trial\",\"Month\",\"Lifetime\"]"
            // The chosen string is parsed as a JSON array of strings; malformed JSON prints a
            // stack trace and returns null.
            return try {
                val typeToken = object : TypeToken<ArrayList<String>>() {}.type
                GsonProvider.gson.fromJson<ArrayList<String>>(config, typeToken)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun startPurchase(
            activity: Activity?,
            isNeedShowAdAfterPurchase: Boolean,
            type: SubscriptionType,
            source: VipSource?
        ) {
            // The purchase is started before the event is logged, so the event is recorded
            // whatever the purchase outcome.
            SubscribeManager.purchase(activity, type, isNeedShowAdAfterPurchase)
            // The when covers all four subscription types, so every type maps to exactly one event
            // name.
            val event = when (type) {
                SubscriptionType.WEEK -> "vip_purchase_weekly_subscription"
                SubscriptionType.MONTHLY -> "vip_purchase_monthly_subscription"
                SubscriptionType.YEAR -> "vip_purchase_annual_subscription"
                SubscriptionType.LIFETIME -> "vip_purchase_lifetime_subscription"
            }
            // A null source stores a null vip_source; the same bundle is sent to both analytics
            // sinks.
            val bundle = Bundle().apply {
                putString("vip_source", source?.name)
            }
            AnalyticsManager.logEvent(event, bundle)
            EventReporter.report(bundle, event)
        }
    }
}
