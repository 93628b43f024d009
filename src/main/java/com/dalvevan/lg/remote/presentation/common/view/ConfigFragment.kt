/*
 * Lists configuration keys from ConfigManager, one row per key, with the value looked up again
 * each time a row binds. filterConfigs narrows the keys by a case-insensitive match on key or
 * value and replaces the adapter's list, and an empty filter shows every key.
 */
package com.dalvevan.lg.remote.presentation.common.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.FragmentAppInfoBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import remote.common.ui.BaseBindingFragment
import remote.market.config.ConfigManager

class ConfigFragment : BaseBindingFragment<FragmentAppInfoBinding>() {

    /**
     * Lazy, so filterConfigs and onViewCreated share one adapter whichever runs first.
     */
    private val adapter : ConfigAdapter by lazy { ConfigAdapter() }

    fun filterConfigs(filter: String) {
        val allConfig = ConfigManager.getAll()
        val filteredConfig = if (filter.isEmpty()) {
            allConfig
        } else {
            // E.g. filter "TIME" keeps a key "timeout" and any key whose value contains "time" in
            // any case.
            allConfig.filter { (key, value) ->
                key.contains(filter, ignoreCase = true) ||
                        value.contains(filter, ignoreCase = true)
            }
        }
        adapter.setList(filteredConfig.keys)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's start button has no use in this screen and is hidden.
        binding?.btnStart?.visibility = View.GONE
        binding?.rvList?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvList?.adapter = adapter
        adapter.setOnItemClickListener { _, _, _ ->

        }
    }

    class ConfigAdapter(layoutResId: Int = R.layout.item_log, data: List<String>? = null) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data?.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // item_log also holds a log line; config rows show the key/value group and hide the
            // log text.
            holder.getView<View>(R.id.ll_config).visibility = View.VISIBLE
            holder.getView<View>(R.id.tv_log).visibility = View.GONE
            holder.setText(R.id.tv_key, item)
            // The value is read at bind time, so a key that is no longer present shows empty text.
            holder.setText(R.id.tv_value, ConfigManager.getAll()[item] ?: "")
        }
    }
}
