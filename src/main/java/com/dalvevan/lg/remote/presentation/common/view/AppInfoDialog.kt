/*
 * Shows a full-width, centred dialog that pages between a log view and a config view, both
 * filtered by one shared text field. The pager holds the two fragments in fixed order, log at
 * index 0 and config at index 1. Swiping is turned off, so the two tab labels are the only way to
 * switch pages. A tab click moves the pager and pushes the field's current text into that page.
 * After that, each edit of the field re-filters only the page that is showing.
 */
package com.dalvevan.lg.remote.presentation.common.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.dalvevan.lg.remote.databinding.DialogAppInfoBinding
import pager.DialogPagerAdapter
import remote.common.ui.BaseBindingDialog
import remote.common.ui.BaseBindingFragment

class AppInfoDialog : BaseBindingDialog<DialogAppInfoBinding>() {
    // The lazy behind logFragment, read by the tab's click (app.cast2.ClickHandler case 2).
    val logFragmentLazy: Lazy<LogFragment> = lazy { LogFragment() }
    /**
     * Delegating to logFragmentLazy means the pager list, the tab click and the text watcher all
     * use one and the same instance.
     */
    private val logFragment: LogFragment by logFragmentLazy
    private val configFragment: ConfigFragment by lazy { ConfigFragment() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        // Without this a swipe could change page without applying the current filter, since only
        // the tab clicks and later edits push the text into a page.
        binding?.vpFragments?.isUserInputEnabled = false
        binding?.vpFragments?.adapter = DialogPagerAdapter(
            listOf<BaseBindingFragment<*>>(logFragment, configFragment),
            requireActivity()
        )
        // app.cast2.ClickHandler case 2, un-merged: the log page opens without animation and
        // takes the filter field's text.
        binding?.tvLog?.let { it.setOnClickListener {
            binding?.vpFragments?.setCurrentItem(0, false)
            logFragment.applyFilter(binding?.etFiltr?.text.toString())
        }
        }
        // The config page's click, the same way for page 1.
        binding?.tvConfig?.let { it.setOnClickListener {
            binding?.vpFragments?.setCurrentItem(1, false)
            configFragment.filterConfigs(binding?.etFiltr?.text.toString())
        }
        }

        binding?.etFiltr?.let { it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        val currentItem = binding?.vpFragments?.currentItem
                        // These indices must match the order of the adapter's list above. Any
                        // other index leaves both pages as they are.
                        when (currentItem) {
                            0 -> logFragment.applyFilter(it.toString())
                            1 -> configFragment.filterConfigs(it.toString())
                            else -> {}
                        }
                    }
                }
            })
        }
    }

    override fun getWidth(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT

    // The older base dialog's padding share; the newer base sizes the window by width and gravity.
    val paddingPercent: Int
        get() = 100
    override fun getGravity(): Int =
        Gravity.CENTER
}
