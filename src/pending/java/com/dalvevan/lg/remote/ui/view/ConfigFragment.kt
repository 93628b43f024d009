/*
 * Lists config keys from ConfigManager, reusing the app-info layout with its start button hidden.
 * filterConfigs reads all configs, keeps the entries whose key or value contains the filter
 * without regard to case, and passes only the surviving keys to the adapter. Each row looks up its
 * value again in ConfigManager when it is bound, so it shows the value current at bind time.
 */
package com.dalvevan.lg.remote.ui.view

import adviews.ConfigItemClickListener
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.FragmentAppInfoBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import configlist.ConfigAdapterFactory
import listadapter.BaseListAdapter
import remote.common.ui.BaseBindingFragment
import remote.market.config.ConfigManager

class ConfigFragment : BaseBindingFragment<FragmentAppInfoBinding>() {

    private val adapter: ConfigAdapter by lazy(ConfigAdapterFactory(2))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.btnStart?.let { it.visibility = View.GONE }
        binding?.rvList?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvList?.adapter = adapter
        adapter.onItemClick = ConfigItemClickListener(this, 0)
    }

    fun filterConfigs(filter: String) {
        val allConfigs = ConfigManager.getAll()
        // An empty filter keeps every entry. For example, the filter "url" keeps a key "api_url"
        // and also any key whose value contains "URL".
        val filteredConfigs = if (filter.isEmpty()) allConfigs else {
            allConfigs.filter { config ->
                config.key.contains(filter, ignoreCase = true) || config.value.contains(filter, ignoreCase = true)
            }
        }

        adapter.setItems(filteredConfigs.keys)
    }

    class ConfigAdapter(layoutResId: Int, data: List<String>?) : BaseListAdapter<String>(layoutResId, data) {

        override fun convert(holder: BaseViewHolder, item: String) {
            // Rows share a layout with log entries, so every bind must show the config block and
            // hide the log text, or a row could show the wrong section.
            holder.getView<View>(R.id.ll_config).visibility = View.VISIBLE
            holder.getView<View>(R.id.tv_log).visibility = View.GONE

            holder.setText(R.id.tv_key, item)
            // A key with no entry at bind time shows an empty value instead of failing.
            val string  = ConfigManager.getAll().get(item) ?: ""
            holder.setText(R.id.tv_value, string )
        }
    }
}
