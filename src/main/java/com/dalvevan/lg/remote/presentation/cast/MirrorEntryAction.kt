/*
 * Handles a tap on the mirror entry. It returns while any ad or child-page flag on CastFragment is
 * set, then uses MirrorAccess and purchase state to choose between the paywall and the Connected
 * interstitial. openMirrorPage runs from the first showAdWithAction lambda. It rechecks the
 * fragment, hides the main container and mini player, disables CAST in both registries and pushes
 * MirrorFragment onto the child back stack. A delayed MirrorPageTask then clears
 * childReturnRequested and reruns updateChildFragmentState. The flags written here are the ones
 * tryExitMirror and updateCastOptions read.
 */
package com.dalvevan.lg.remote.presentation.cast

import ads.init.AdPlacement
import ads.init.InterstitialAdManager
import ads.init.AdConfig2
import ads.init.ListenerRegistry
import ads.init.PlayerType
import ads.init.PromoManager
import android.os.Bundle
import android.view.View
import billing.MirrorAccess
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.infra.util.PremiumGate
import com.dalvevan.lg.remote.infra.util.PaywallGate.Decision as GateDecision
import com.dalvevan.lg.remote.presentation.mirror.MirrorFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import paywall.CastDeviceRegistry
import paywall.ClickCallback
import paywall.MirrorMode as PlanType
import logging.Logger
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import subscription.SubscribeSource
import tasks.MirrorPageTask

/**
 * 进入镜像：需要付费时打开订阅页，否则先展示进入镜像广告。
 */
class MirrorEntryAction(
    private val receiver: CastFragment
) : () -> Unit {
    override fun invoke() {
        // Ignores taps while an ad flow runs or a child page is shown, pending or being left.
        if (receiver.empowerPower || receiver.childHostScrolling ||
            receiver.childReturnRequested || receiver.exitWithoutDeviceRequested) return

        val activity = receiver.requireActivity()
        // The group's mirror mode ("lg_remote_enable_mirror"), read as the start button reads it:
        // PaywallPolicy(0).planFor/configFor by region are MirrorAccess(0)'s requiredProduct and
        // activeEntitlement for the paywall group, PlanType is MirrorMode (SCREEN_MIRROR:
        // START_MIRROR), PayManager.isVip is CastDeviceRegistry.isPurchased.
        val policy = MirrorAccess(0)
        val isVip = CastDeviceRegistry.isPurchased()
        // A REMOVE_ADS entitlement clears the plan, so it falls back to FREE and never reaches the
        // paywall.
        var plan: PlanType? = policy.requiredProduct(PremiumGate.getPlanType(activity))
        if (policy.activeEntitlement(PremiumGate.getPlanType(activity)).config.main.ui == ClickCallback.REMOVE_ADS) {
            plan = null
        }
        val effectivePlan = plan ?: PlanType.FREE
        val switchOn = policy.isPaywallEnabled()
        // Example: switch on, not purchased, START_MIRROR gives PAYWALL; purchased with the same
        // plan gives ALLOW.
        val needsMirrorPlan = effectivePlan == PlanType.START_MIRROR
        // The paywall is shown only when the switch is on, the user is not VIP, and the plan is
        // START_MIRROR.
        val decision = if (switchOn && !isVip && needsMirrorPlan) GateDecision.PAYWALL else GateDecision.ALLOW

        when (decision) {
            GateDecision.ALLOW -> {
                // Reset and captured before the ad so tryExitMirror picks its placement from this
                // attempt.
                receiver.power = false
                receiver.engageState = AdConfig2.mirrorInterstitialEnabled

                // Blocks further entry taps and back-press ads until openMirrorPage clears it.
                receiver.empowerPower = true
                InterstitialAdManager.showAdWithAction(
                    receiver.requireActivity(),
                    AdPlacement.Connected,
                    { openMirrorPage(receiver) },
                    { receiver.power = true }
                )
            }
            // The paywall path leaves every fragment flag unchanged.
            GateDecision.PAYWALL -> SubscribeActivity.launchIfEligible(activity, SubscribeSource.StartMirror)
        }
    }

    /**
     * Opens the mirror page over the Cast tab once the entry ad closed. Un-merged from
     * app.cast.dispatch.DispatchThunk case 11 (merged).
     */
    private fun openMirrorPage(castFragment: CastFragment) {
        // Cleared before the recheck so a failed check does not leave taps blocked.
        castFragment.empowerPower = false
        // Rechecked because the fragment may be detached, state-saved or showing a child page by
        // now; committing after state save would throw.
        if (castFragment.isAdded && !castFragment.childFragmentManager.isStateSaved &&
            !castFragment.childHostScrolling &&
            !castFragment.childReturnRequested &&
            !castFragment.exitWithoutDeviceRequested
        ) {
            AnalyticsManager.logEvent("click_mirror_cast", null)
            TestEventLogger.log(null, "click_mirror_cast")
            Logger.log("statstics", "click_mirror_cast:null")
            // Marks the entry pending so updateCastOptions hides the mirror entry and
            // updateChildFragmentState keeps back enabled.
            castFragment.childReturnRequested = true
            castFragment.exitWithoutDeviceRequested = false
            (castFragment.activity as? MainActivity)?.mainContainerVisible?.value = false
            ListenerRegistry.setRegistered(PlayerType.CAST, false)
            PromoManager.setEnabled(PlayerType.CAST, false)
            castFragment.binding?.miniPlay?.visibility = View.GONE
            castFragment.cancelNativeAdTask()
            castFragment.binding?.mirrorPageContainer?.visibility = View.VISIBLE
            castFragment.callbackLink?.isEnabled = true
            val mirrorFragment = MirrorFragment()
            mirrorFragment.arguments = Bundle().apply {
                putBoolean("cast_secondary_page", true)
            }
            // Added to the back stack, so back presses and tryExitMirror's popBackStack remove
            // this page.
            castFragment.childFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.mirror_page_enter,
                0,
                0,
                R.animator.mirror_page_exit,
            ).replace(
                R.id.mirror_page_container,
                mirrorFragment,
                "cast_mirror_page",
            ).addToBackStack("cast_mirror_page").commit()
            // Removes any earlier task so only one delayed task is pending.
            castFragment.pendingMirrorRunnable?.let { runnable ->
                castFragment.binding?.mirrorPageContainer?.removeCallbacks(runnable)
            }
            castFragment.pendingMirrorRunnable = null
            castFragment.binding?.mirrorPageContainer?.let { container ->
                // Once the page is in, the entry is no longer pending.
                val pageTask = MirrorPageTask(castFragment, castFragment.view, 1, castFragment.activity) {
                    castFragment.childReturnRequested = false
                    castFragment.updateChildFragmentState()
                }
                castFragment.pendingMirrorRunnable = pageTask
                // After 320 ms the task clears the pending flag and rederives child state.
                container.postDelayed(pageTask, 320L)
            }
        }
    }
}
