/*
 * Hosts the mirror tab. Showing or hiding the tab refreshes the MIRROR subscription state, and
 * showing also registers an action wrapping the view model when FeatureFlags is enabled. Resuming
 * unblocks the premium page and reports a MIRROR screen view, and the view fills its root with
 * MirroringScreen.
 */
package com.dalvevan.lg.remote.ui.fragment

import Oooo0OO.ViewModelAction
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.dalvevan.lg.remote.databinding.ViewComposeBinding
import com.dalvevan.lg.remote.subscribe.SubscribeManager
import o00000O0.ComposeViewStrategy
import o00Oo0oO.FeatureFlags
import o00Oo0oO.SubscriptionRegistry
import o00Oo0oO.TabType
import o00OooO.MirrorViewModel
import o00OooOO.TabSubscriptions
import remote.common.ui.TabBindingFragment

class MirrorFragment: TabBindingFragment<ViewComposeBinding>() {

    /**
     * Created lazily on first access and scoped to this fragment.
     */
    private val viewModel: MirrorViewModel by viewModels()

    override fun onTabShown() {
        val model = viewModel
        TabSubscriptions.refreshSubscription(TabType.MIRROR)
        if (FeatureFlags.isEnabled()) {
            // Registration happens only when the flag is on.
            SubscriptionRegistry.register(TabType.MIRROR, ViewModelAction(model, 2))
        }
    }

    override fun onTabHidden() {
        // Touching the delegate makes sure the view model has been created.
        viewModel
        TabSubscriptions.refreshSubscription(TabType.MIRROR)
    }

    override fun onResume() {
        super.onResume()
        SubscribeManager.setPremiumPageBlocked(false)
        TabSubscriptions.sendScreenViewEvent(TabType.MIRROR)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When binding is null, no content is set.
        binding?.root?.apply {
            setViewCompositionStrategy(ComposeViewStrategy.DisposeOnLifecycleDestroyed)
            setContent {
                MirroringScreen()
            }
        }
    }
}
