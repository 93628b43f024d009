package com.dalvevan.lg.remote.presentation.cast

import ads.init.AdPlacement
import ads.init.InterstitialAdManager
import com.dalvevan.lg.remote.infra.util.PaywallGate
import billing.GateDecision
import billing.OfferType
import billing.PayManager
import billing.PaywallPolicy
import billing.PlanType
import paywall.PurchaseSwitch
import com.dalvevan.lg.remote.infra.util.ContextUtil
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import paysource.SubscribeSource

/**
 * 进入镜像：需要付费时打开订阅页，否则先展示进入镜像广告。
 */
class MirrorEntryAction(
    private val receiver: CastFragment
) : () -> Unit {
    override fun invoke() {
        // Taps are ignored while an ad flow runs, a child page is open, or an exit is pending.
        if (receiver.empowerPower || receiver.childHostScrolling ||
            receiver.childReturnRequested || receiver.exitWithoutDeviceRequested) return

        val activity = receiver.requireActivity()
        val policy = PaywallPolicy(0)
        val isVip = PayManager.isVip()
        var plan: PlanType? = policy.planFor(ContextUtil.regionOf(activity))
        // A REMOVE_ADS mirror offer clears the plan, so it falls back to FREE and never triggers
        // the paywall.
        if (policy.configFor(ContextUtil.regionOf(activity)).entry.mirror.offer == OfferType.REMOVE_ADS) {
            plan = null
        }
        val effectivePlan = plan ?: PlanType.FREE
        val switchOn = PurchaseSwitch.isEnabled()
        val needsMirrorPlan = effectivePlan == PlanType.SCREEN_MIRROR
        // The paywall is shown only when the switch is on, the user is not VIP, and the plan is
        // SCREEN_MIRROR.
        val decision = if (switchOn && !isVip && needsMirrorPlan) GateDecision.PAYWALL else GateDecision.ALLOW

        when (decision) {
            GateDecision.ALLOW -> {
                // power becomes true only in the shown callback. Together with the engageState
                // snapshot, it lets tryExitMirror choose the compensating ad.
                receiver.power = false
                receiver.engageState = PaywallGate.enterMirrorAdConfigured

                // Stays true until the ad's closing callback, blocking repeat taps and back
                // presses in the meantime.
                receiver.empowerPower = true
                InterstitialAdManager.showEntryAd(
                    receiver.requireActivity(),
                    AdPlacement.Connected,
                    { receiver.power = true },
                    { receiver.empowerPower = false }
                )
            }
            GateDecision.PAYWALL -> SubscribeActivity.launchIfEligible(activity, SubscribeSource.StartMirror)
            else -> Unit
        }
    }
}
