/*
 * Hosts a paged keypad whose key presses are sent through a view model, but only while the device
 * reports a network connection. Once the view exists, the pager gets its adapter and an indicator,
 * and its overscroll effect is switched off.
 */
package com.dalvevan.lg.remote.ui.fragment

import adapters.KeypadPagerAdapter
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvevan.lg.remote.databinding.FragmentWebOsKeypadBinding
import com.dalvevan.lg.remote.utils.NetworkUtils
import indicator.IndicatorAttacher
import keypad.KeypadViewModel
import providers.KeypadViewModelFactory
import remote.common.ui.BaseBindingFragment
import tracking.KeypadTracker

class WebOSKeypadFragment : BaseBindingFragment<FragmentWebOsKeypadBinding>() {

    val viewModel: KeypadViewModel by lazy(KeypadViewModelFactory(this, 5))

    var isKeypadReady = false

    /**
     * Haptic feedback fires on every press, even when offline. The result is true only when the
     * key was actually sent and tracked, so callers can tell a dropped press from a sent one.
     */
    fun onKeyPressed(view: View, key: String): Boolean {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        if (NetworkUtils.isConnected(requireActivity())) {
            viewModel.sendKey(key)
            KeypadTracker.track()
            return true
        } else {
            return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = KeypadPagerAdapter(this)
        binding?.vpKeypad?.run {
            setAdapter(adapter)
            binding?.remoteIndicator?.let { IndicatorAttacher(4).attach(it, this) }
            (getChildAt(0) as? RecyclerView)?.also { it.overScrollMode = View.OVER_SCROLL_NEVER }
        }
    }
}
