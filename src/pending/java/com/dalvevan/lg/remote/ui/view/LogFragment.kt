/*
 * Lists recorded log lines, filtered by a case-insensitive substring. filter stores the text and
 * rebuilds the list from LogRecorder.logs. The fragment observes both logChanged and logs and
 * reruns filter with the last stored text each time, so newly recorded lines still respect the
 * current filter. A button throws a RuntimeException when clicked.
 */
package com.dalvevan.lg.remote.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.FragmentAppInfoBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import logging.LogRecorder
import o0ooOO.OooO0OO_2
import remote.common.ui.BaseBindingFragment

class LogFragment : BaseBindingFragment<FragmentAppInfoBinding>() {

    /**
     * An empty string means no filtering; the stored value lets observer-triggered refreshes
     * reapply the last filter.
     */
    private var filterText = ""

    private val adapter by lazy { LogAdapter() }

    fun filter(filter: String) {
        this.filterText = filter
        // A null LiveData value is treated as an empty list.
        val list = LogRecorder.logs.value ?: emptyList()
        // The match ignores case, so "err" matches "ERROR".
        val filtered = if (filter.isNotEmpty()) list.filter { it.contains(filter, true) } else list
        adapter.OooO(filtered)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers use the fragment view's lifecycle, so they are removed when the
        // view is destroyed.
        LogRecorder.logChanged.observe(viewLifecycleOwner) {
            filter(this.filterText)
        }

        binding?.btnStart?.setOnClickListener {
            // 制造崩溃
            throw RuntimeException("Test crash")
        }

        binding?.rvList?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvList?.adapter = adapter
        LogRecorder.logs.observe(viewLifecycleOwner) {
            filter(this.filterText)
        }
    }


    /**
     * Each bound item is cast to String, so the list must hold only strings; every row hides
     * ll_config and shows the line in tv_log.
     */
    class LogAdapter : OooO0OO_2() {
        override fun OooO0Oo(holder: BaseViewHolder, item: Any?) {
            item as String
            holder.getView<View>(R.id.ll_config).visibility = View.GONE
            holder.getView<TextView>(R.id.tv_log).apply {
                visibility = View.VISIBLE
                text = item
            }
        }
    }
}
