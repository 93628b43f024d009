package com.dalvevan.lg.remote.ui.view

import adapters.ConfigClickListener
import adapters.LogClickListener
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.dalvevan.lg.remote.databinding.DialogAppInfoBinding
import configs.ConfigFragmentFactory
import logs.LogFragmentFactory
import pager.DialogPagerAdapter
import remote.common.ui.BaseBindingDialog
import remote.common.ui.BaseBindingFragment

class AppInfoDialog : BaseBindingDialog<DialogAppInfoBinding>() {
    private val logFragment: LogFragment by lazy(LogFragmentFactory(4))
    private val configFragment: ConfigFragment by lazy(ConfigFragmentFactory(2))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        // Swiping is off, so pages change only from code, such as the tab click listeners.
        binding?.vpFragments?.isUserInputEnabled = false
        // Page order matters: the filter watcher maps index 0 to logFragment and 1 to
        // configFragment.
        binding?.vpFragments?.adapter = DialogPagerAdapter(
            listOf<BaseBindingFragment<*>>(logFragment, configFragment),
            requireActivity()
        )
        binding?.tvLog?.let { it.setOnClickListener(LogClickListener(this, 1))
        }
        binding?.tvConfig?.let { it.setOnClickListener(ConfigClickListener(this, 1))
        }

        binding?.etFiltr?.let { it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Only the page on screen gets the filter. The other page keeps its previous
                // result until the text changes while it is shown. Without a binding, currentItem
                // is null and nothing is filtered.
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        val currentItem = binding?.vpFragments?.currentItem
                        when (currentItem) {
                            0 -> logFragment.filter(it.toString())
                            1 -> configFragment.filterConfigs(it.toString())
                            else -> {}
                        }
                    }
                }
            })
        }
    }

    override val width: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val paddingPercent: Int
        get() = 100
    override val gravity: Int
        get() = Gravity.CENTER
}
