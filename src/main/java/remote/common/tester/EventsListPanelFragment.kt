/*
 * Lists logged events for in-app testing and filters them over state shared through
 * TestEventLogger. The ad mode and the ad revenue switch are kept in TestEventLogger, while the
 * keyword is kept in this fragment. Every control updates its own state and then calls
 * refreshList, which rebuilds the whole shown list and its count line from TestEventLogger.events.
 * updateAdFilter only redraws the mode buttons, the hint and the revenue row. Each event row holds
 * a nested list of its parameters.
 */
package remote.common.tester

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import events.EventRecord
import events.ParamRecord
import remote.common.databinding.FragmentEventsListBinding
import remote.common.databinding.ItemEventsBinding
import remote.common.databinding.ItemParamBinding
import remote.common.ui.BaseBindingFragment
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder

class EventsListPanelFragment : BaseBindingFragment<FragmentEventsListBinding>() {

    /**
     * Matched against event ids ignoring case; an empty keyword turns the keyword filter off.
     */
    var filterKeyword = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = BaseBindingRcvAdapter(EventListViewHolder::class.java)
        binding?.rvList?.adapter = adapter
        binding?.rvList?.layoutManager =
            LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)

        // Tied to the view lifecycle, so it stops when the view is destroyed; the emitted value is
        // ignored and the list is rebuilt from TestEventLogger.events.
        TestEventLogger.eventsLiveData.observe(viewLifecycleOwner) {
            refreshList(adapter)
        }

        // refreshList reads TestEventLogger.adFilter rather than the clicked mode, so it must run
        // after setAdFilter.
        binding?.tvAdFilterAll?.setOnClickListener {
            TestEventLogger.setAdFilter(it, TestEventLogger.AdFilter.ALL)
            updateAdFilter(TestEventLogger.AdFilter.ALL)
            refreshList(adapter)
        }
        binding?.tvAdFilterOnly?.setOnClickListener {
            TestEventLogger.setAdFilter(it, TestEventLogger.AdFilter.AD_ONLY)
            updateAdFilter(TestEventLogger.AdFilter.AD_ONLY)
            refreshList(adapter)
        }
        binding?.tvAdFilterHide?.setOnClickListener {
            TestEventLogger.setAdFilter(it, TestEventLogger.AdFilter.HIDE_AD)
            updateAdFilter(TestEventLogger.AdFilter.HIDE_AD)
            refreshList(adapter)
        }
        // Shows the selection from the mode already held in TestEventLogger.
        updateAdFilter(TestEventLogger.adFilter)

        // The checked state is set before the listener is attached so this restore does not fire
        // it.
        binding?.switchAdRevenue?.isChecked = TestEventLogger.showAdRevenue
        binding?.switchAdRevenue?.setOnCheckedChangeListener { _, isChecked ->
            TestEventLogger.setShowAdRevenue(requireContext(), isChecked)
            refreshList(adapter)
            // Runs again because the hint text for ALL and AD_ONLY depends on showAdRevenue.
            updateAdFilter(TestEventLogger.adFilter)
        }

        // Fills the list with the current state without waiting on the observer.
        refreshList(adapter)

        binding?.etFilter?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty keyword, which shows every event that passes
                // the other filters.
                filterKeyword = s?.toString() ?: ""
                refreshList(adapter)
            }
        })

        binding?.tvClear?.setOnClickListener {
            TestEventLogger.clear()
            refreshList(adapter)
        }

    }

    /** [TesterLogger]'s name for [updateAdFilter]: its filter names the same three modes. */
    fun updateFilterState(filter: TesterLogger.EventFilter) = updateAdFilter(TestEventLogger.AdFilter.valueOf(filter.name))

    /**
     * Returns without effect once the binding is gone; the hint depends on both the mode and
     * showAdRevenue.
     */
    fun updateAdFilter(filter: TestEventLogger.AdFilter) {
        val b = binding ?: return
        b.tvAdFilterAll.isSelected = filter == TestEventLogger.AdFilter.ALL
        b.tvAdFilterOnly.isSelected = filter == TestEventLogger.AdFilter.AD_ONLY
        b.tvAdFilterHide.isSelected = filter == TestEventLogger.AdFilter.HIDE_AD
        b.tvAdFilterHint.text = when (filter) {
            TestEventLogger.AdFilter.ALL -> if (TestEventLogger.showAdRevenue)
                "显示全部埋点（含广告收入）" else "显示全部埋点（已隐藏广告收入）"
            TestEventLogger.AdFilter.AD_ONLY -> if (TestEventLogger.showAdRevenue)
                "仅显示广告相关埋点（含收入）" else "仅显示广告相关埋点（已隐藏收入）"
            TestEventLogger.AdFilter.HIDE_AD -> "已隐藏广告相关埋点"
        }
        // HIDE_AD 模式下隐藏广告收入开关所在行
        b.rowAdRevenue.visibility =
            if (filter == TestEventLogger.AdFilter.HIDE_AD) View.GONE else View.VISIBLE
    }

    /**
     * Filters in three stages: ad mode, then the revenue switch, then keyword. For example,
     * suppose isAdEvent holds for ad_revenue and ad_click and isAdRevenueEvent holds only for
     * ad_revenue. With AD_ONLY and the switch off, the list is [ad_click]. The keyword CLICK still
     * matches it, giving "匹配 1 条 · 广告 1 / 非广告 0".
     */
    fun refreshList(adapter: BaseBindingRcvAdapter) {
        // Read once so the whole pass and the count text use one keyword.
        val keyword = filterKeyword
        val modeFiltered = when (TestEventLogger.adFilter) {
            TestEventLogger.AdFilter.ALL -> TestEventLogger.events
            TestEventLogger.AdFilter.AD_ONLY -> TestEventLogger.events.filter {
                TestEventLogger.isAdEvent(it.id)
            }
            TestEventLogger.AdFilter.HIDE_AD -> TestEventLogger.events.filter {
                !TestEventLogger.isAdEvent(it.id)
            }
        }

        // 广告收入总开关拦截优先级高于模式过滤：
        // 关闭后无论当前模式如何（ALL / AD_ONLY），收入事件一律不展示。
        val displayList = (if (TestEventLogger.showAdRevenue) modeFiltered
        else modeFiltered.filterNot { TestEventLogger.isAdRevenueEvent(it.id) })
            .let { list ->
                if (keyword.isEmpty()) list else list.filter {
                    it.id.contains(keyword, ignoreCase = true)
                }
            }

        // The whole data set is reported as changed because any position may differ after
        // filtering.
        adapter.setDatas(displayList)
        adapter.notifyDataSetChanged()

        // Counts only what is shown, so under HIDE_AD the ad count is 0.
        val adCount = displayList.count { TestEventLogger.isAdEvent(it.id) }
        binding?.tvEventCount?.text = if (keyword.isEmpty()) {
            "共 ${displayList.size} 条 · 广告 ${adCount} / 非广告 ${displayList.size - adCount}"
        } else {
            "匹配 ${displayList.size} 条 · 广告 ${adCount} / 非广告 ${displayList.size - adCount}"
        }

        // The empty view and the list take turns being visible.
        val empty = displayList.isEmpty()
        binding?.rvList?.visibility = if (empty) View.GONE else View.VISIBLE
        binding?.tvEmpty?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    /**
     * Shows one "key = value" line per parameter.
     */
    class ParamsListViewHolder(binding: ItemParamBinding) :
        BaseBindingViewHolder<ParamRecord, ItemParamBinding>(binding) {
        override fun bindView(data: ParamRecord) {
            binding.tvParam.text = "${data.key} = ${data.value}"
        }
    }

    class EventListViewHolder(binding: ItemEventsBinding) :
        BaseBindingViewHolder<EventRecord, ItemEventsBinding>(binding) {
        /**
         * The nested adapter is made once per holder and reused for every bind.
         */
        override fun createView(itemView: View) {
            val adapter = BaseBindingRcvAdapter(ParamsListViewHolder::class.java)
            binding.rvParams.adapter = adapter
            binding.rvParams.layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        }

        /**
         * The cast relies on createView having set the nested adapter.
         */
        override fun bindView(data: EventRecord) {
            // Revenue is checked first so that revenue events get the fuller tag and not plain
            // "广告".
            val tag = when {
                TestEventLogger.isAdRevenueEvent(data.id) -> "广告 · 收入"
                TestEventLogger.isAdEvent(data.id) -> "广告"
                else -> "非广告"
            }
            binding.tvTime.text = "${data.time} · $tag"
            binding.tvEventsId.text = data.id
            binding.tvEventsId.typeface = Typeface.MONOSPACE
            val adapter = binding.rvParams.adapter as BaseBindingRcvAdapter
            adapter.setDatas(data.params)
        }
    }
}
