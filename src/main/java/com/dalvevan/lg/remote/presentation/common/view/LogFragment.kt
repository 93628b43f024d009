package com.dalvevan.lg.remote.presentation.common.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.ExitClickListener
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.utils.LogcatState
import com.dalvevan.lg.remote.databinding.FragmentAppInfoBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import remote.common.ui.BaseBindingFragment

class LogFragment : BaseBindingFragment<FragmentAppInfoBinding>() {
    private var filterText: String = ""
    /**
     * Created on first access, in applyFilter or onViewCreated.
     */
    // app.remote.ui.ServiceFactory2 case 4, un-merged.
    private val adapter: Lazy<LogAdapter> = lazy { LogAdapter(R.layout.item_app_info, ArrayList()) }

    fun applyFilter(filter: String) {
        filterText = filter
        // A store with no value yet is treated as an empty list.
        val items = LogcatState.logsLiveData.value ?: emptyList()
        adapter.value.setList(
            if (filter.isEmpty()) items
            else items.filter { it.contains(filter, true) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is the lifecycle owner, so these observers live as long as the fragment view,
        // not the activity.
        // app.crypto.serialization2.LambdaAdapter case 6, un-merged: the button tells whether logging runs.
        LogcatState.loggingEnabled.observe(viewLifecycleOwner, Observer { isRunning -> binding?.btnStart?.text = if (isRunning) "STOP" else "START" })
        binding?.btnStart?.setOnClickListener(ExitClickListener(1))
        binding?.rvList?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvList?.adapter = adapter.value

        // app.dispatch5.LambdaAdapter case 4, un-merged: new log lines pass the current filter.
        LogcatState.logsLiveData.observe(viewLifecycleOwner, Observer { applyFilter(filterText) })
    }

    class LogAdapter(layoutResId: Int, data: List<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data?.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // The row layout has a config section, which is always hidden here; only the log text
            // is shown.
            holder.getView<View>(R.id.ll_config).isVisible = false
            with(holder.getView<TextView>(R.id.tv_log)) {
                isVisible = true
                text = item
            }
        }
    }

}
