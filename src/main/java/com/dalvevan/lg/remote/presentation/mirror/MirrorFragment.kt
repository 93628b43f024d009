/*
 * Hosts a Compose mirror page inside a tab whose parent is a CastFragment, and switches the MIRROR
 * promo and timer on and off as the tab is entered, left and resumed. Both ways out of the page
 * lead back to the parent. The page's close action asks the parent to tryExitMirror. When the
 * slide-out exit animator ends, its listener posts MirrorPageTask runnables on the parent's page
 * container. Those runnables hide the container and give back the Cast tab's main container, ads
 * and mini player, each step only once no child back-stack entry remains. The parent keeps each
 * posted task in cancelOnboardingDisplay or cancelNativeAdDisplay, and the lambda handed to each
 * task clears its own field.
 */
package com.dalvevan.lg.remote.presentation.mirror

import ads.init.PlayerType
import ads.init.PromoManager
import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import app.solvaro.TimerRegistry
import app.mirror3.MirrorViewModel
import ads.init.ListenerRegistry
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import tasks.MirrorPageTask
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.ViewComposeBinding
import paywall.CastDeviceRegistry
import remote.common.ui.TabBindingFragment

internal class MirrorFragment : TabBindingFragment<ViewComposeBinding>() {

    // Un-merged from app.callbacks.UiActionRunner case 13: the fragment's own MirrorViewModel from
    // its store, default factory and creation extras.
    private val viewModel: MirrorViewModel by lazy {
        // Built from this fragment's own viewModelStore, so the view model is scoped to this
        // fragment and not shared with the parent or the activity.
        ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[MirrorViewModel::class]
    }

    override fun onTabEnter() {
        // The promo is switched on before the view model starts observing the mirror state.
        PromoManager.setEnabled(PlayerType.MIRROR, true)
        viewModel.observeMirrorState()
    }

    override fun onTabExit() {
        // Creates the view model if it does not exist yet.
        viewModel
        // The MIRROR timer is stopped here, and onResume restarts it.
        TimerRegistry.stopTimer(PlayerType.MIRROR)
        PromoManager.setEnabled(PlayerType.MIRROR, false)
    }

    override fun onResume() {
        super.onResume()
        // Each resume sets the registry's processing flag back to false, whatever tab state the
        // fragment is in.
        CastDeviceRegistry.setProcessing(false)
        TimerRegistry.restartTimer(PlayerType.MIRROR)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a binding the method returns early, so no content is composed and no pre-draw
        // listener is added.
        val root = binding?.root ?: return
        // A missing arguments bundle or a missing key both give false.
        val showMirrorPage = arguments?.getBoolean("cast_secondary_page") ?: false

        // Ties the composition to the view tree's lifecycle, so it is disposed with the fragment
        // view and not when the window detaches.
        root.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        root.setContent {
            MirrorPage(
                onClose = CastParentInvoker(this),
            )
        }

        // Runs once, just before the root's first draw, after layout, then removes itself; the
        // runnable gets the root, the flag and this fragment.
        OneShotPreDrawListener.add(root, MirrorPageVisibilityRunnable(root, showMirrorPage, this))
    }

    override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        // Only the exit transition that uses mirror_page_exit is built here; any other transition
        // falls through to super.
        if (!enter && nextAnim == R.animator.mirror_page_exit) {
            // Takes the parent view's height when it is laid out and positive, and otherwise the
            // screen height; for example, a parent height of 0 on a 2400-pixel-tall display gives
            // 2400.
            val containerHeight = (view?.parent as? View)
                ?.height?.takeIf { it > 0 }
                ?: resources.displayMetrics.heightPixels
            val animator = AnimatorInflater.loadAnimator(requireContext(), nextAnim) as ObjectAnimator
            // Replaces the values from the animator resource, so the resource's property runs from
            // 0 to the container height.
            animator.setFloatValues(0f, containerHeight.toFloat())
            val castParent = parentFragment as? CastFragment
            // When the parent is not a CastFragment the listener gets null and does nothing when
            // the animation ends.
            animator.addListener(AnimationEndListener(castParent))
            return animator
        }
        return super.onCreateAnimator(transit, enter, nextAnim)
    }

    internal class AnimationEndListener(
        private val castFragment: CastFragment?,
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            val fragment = castFragment ?: return
            // Acts only when the parent's child host is not scrolling and an exit without a device
            // was requested.
            if (!fragment.childHostScrolling && fragment.exitWithoutDeviceRequested) {
                // The parent's earlier onboarding task is cancelled before a new one is stored in
                // cancelOnboardingDisplay.
                fragment.cancelOnboardingTask()
                fragment.binding?.mirrorPageContainer?.let { container ->
                    // app.dispatch.SwitchedAction case 3 (merged): the container is hidden only
                    // once no child back-stack entries remain.
                    val task = MirrorPageTask(fragment, fragment.view, 1, fragment.activity) {
                        fragment.cancelOnboardingDisplay = null
                        // The back stack is checked when the posted task runs, not when it is
                        // posted.
                        if (fragment.childFragmentManager.backStackEntryCount == 0) {
                            container.visibility = View.GONE
                        }
                    }
                    fragment.cancelOnboardingDisplay = task
                    container.post(task)
                }
                if (fragment.exitWithoutDeviceRequested) {
                    fragment.cancelNativeAdTask()
                    fragment.binding?.mirrorPageContainer?.let { container ->
                        // app.cast2.CastShowCallback case 0 (merged): the Cast tab comes back
                        // when no child page remains.
                        val task = MirrorPageTask(fragment, fragment.view, 1, fragment.activity) {
                            fragment.cancelNativeAdDisplay = null
                            // A child fragment still on the back stack keeps the tab in child
                            // mode, and nothing is restored.
                            if (fragment.childFragmentManager.backStackEntryCount <= 0) {
                                // Clearing the flag here means a later animation end for the same
                                // parent does nothing until the flag is set again.
                                fragment.exitWithoutDeviceRequested = false
                                fragment.callbackLink?.isEnabled = false
                                (fragment.activity as? MainActivity)?.mainContainerVisible?.value = true
                                // Ads and the mini player are refreshed only when resumed.
                                if (fragment.isResumed) {
                                    ListenerRegistry.setRegistered(PlayerType.CAST, true)
                                    PromoManager.setEnabled(PlayerType.CAST, true)
                                    fragment.updateCastOptions()
                                    fragment.showPaywallIfNeeded()
                                    fragment.binding?.miniPlay?.visibility = View.VISIBLE
                                    fragment.postMiniPlayLayout()
                                }
                            }
                        }
                        fragment.cancelNativeAdDisplay = task
                        container.post(task)
                    }
                }
            }
        }
    }

    /**
     * Passed to the Compose page as its onClose callback. It looks up parentFragment only at the
     * moment it is invoked, and does nothing if the parent is not a CastFragment.
     */
    private class CastParentInvoker(
        private val receiver: MirrorFragment,
    ) : () -> Unit {
        override fun invoke() {
            (receiver.parentFragment as? CastFragment)?.tryExitMirror()
        }
    }
}
