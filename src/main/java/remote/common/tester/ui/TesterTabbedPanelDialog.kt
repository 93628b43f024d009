/*
 * A full-screen tester dialog that builds one tab view per entry from getTabs() and shows the
 * selected tab's fragment below the tabs. selectTab is the only place that changes the selection:
 * it marks the chosen tab view as selected and replaces the child fragment. The selected index is
 * saved in the instance state and clamped when it is restored.
 */
package remote.common.tester.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalvevan.lg.remote.R
import remote.common.databinding.DialogTesterTabbedPanelBinding
import remote.common.tester.EventsListPanelFragment

/**
 * 内置 tester 面板。
 *
 * - 上方 Segmented Control：tab 分段切换
 * - 下方 fragment 容器：根据选中 tab 显示对应模块内容
 */
abstract class TesterTabbedPanelDialog :
    FullScreenInternalTesterDialog<DialogTesterTabbedPanelBinding>() {

  abstract fun getTabs(): List<Tab>

  private var tabViews: List<TextView> = emptyList()
  private var selectedIndex: Int = 0

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putInt(KEY_SELECTED_INDEX, selectedIndex)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val tabs = getTabs()
    // require throws IllegalArgumentException, so a subclass with no tabs fails here, before any
    // fragment is shown.
    require(tabs.isNotEmpty()) { "tabs() must not be empty" }

    binding?.tvTitle?.text = "埋点验收"
    // o000_2 (merged, missing) case 4: the close button closes the panel.
    binding?.tvClose?.setOnClickListener { close() }

    // Build simple segmented tabs.
    val segmented: ViewGroup? = binding?.layoutTabs
    // If the binding has no tab container, tabViews stays empty and selection only swaps the
    // fragment.
    tabViews = if (segmented != null) {
      segmented.removeAllViews()

      val inflater = LayoutInflater.from(requireContext())
      tabs.mapIndexed { index, _ ->
        (inflater.inflate(R.layout.item_tester_segment_tab, segmented, false) as TextView).apply {
          // Every tab view gets this same label, whatever its Tab holds.
          text = "埋点日志"
          setOnClickListener(app.ui.RateUsClickListener(this@TesterTabbedPanelDialog, index, 1))
        }.also { segmented.addView(it) }
      }
    } else {
      emptyList()
    }

    if (savedInstanceState != null) {
      // Clamping keeps a saved index valid if fewer tabs come back now, for example a saved 3 with
      // two tabs gives 1.
      selectedIndex = savedInstanceState.getInt(KEY_SELECTED_INDEX, 0).coerceIn(0, tabs.lastIndex)
    }
    // force is needed because selectedIndex already equals the index on first show, so without it
    // the first fragment would never be committed.
    selectTab(selectedIndex, force = true)
  }

  fun selectTab(index: Int, force: Boolean) {
    val tabs = getTabs()
    if (index !in tabs.indices) return
    if (!force && index == selectedIndex) return
    selectedIndex = index

    tabViews.forEachIndexed { i, tv ->
      tv.isSelected = i == index
    }

    val tab = tabs[index]
    // binding!! throws if the view is already destroyed, and every tab uses the same fragment tag.
    childFragmentManager.beginTransaction()
      .replace(binding!!.fragmentContent.id, tab.fragmentFactory(), "tracking_events")
      .commit()
  }

  /** 子类总实现：一个 tab 对应一个 fragment。 */
  data class Tab(
    val fragmentFactory: () -> Fragment,
  ) {
    /**
     * Only the factory is a property, so equality and hash both depend on the same lambda
     * instance.
     */
    override fun hashCode(): Int = fragmentFactory.hashCode() - 1590563327

    override fun toString(): String =
      "Tab(tag=tracking_events, label=埋点日志, create=$fragmentFactory)"
  }

  /** Closes the panel (the close button; CastClickListener2's last case names it). */
  fun close() = dismissSafely()

  private companion object {
    private const val KEY_SELECTED_INDEX = "tester_tabbed_selected_index"
  }
}
