/*
 * Full-screen, read-only view of subscribe fields: a collapsible list of sections fed by
 * TabAdapter, a VIP status line and a refresh action. A click on the header flips
 * sectionsExpanded, and refreshToggle maps that flag onto both the list's visibility and the
 * toggle label, so the two always change together.
 */
package remote.common.tester.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvevan.lg.remote.R
import remote.common.databinding.DialogTesterSubscribeBinding

/**
 内部调试：看曝光实时字段（只读）。
 */
internal class SubscribeSettingsDebugDialog : FullScreenInternalTesterDialog<DialogTesterSubscribeBinding>() {
    // 未赋值时读取会抛出 UninitializedPropertyAccessException
    private lateinit var subscribe: Any

    /**
     * Starts as true, so the first refreshToggle shows the list and labels the toggle 收起.
     */
    private var sectionsExpanded = true
    // 曝光字段 adapter（左右结构）
    private val sectionsAdapter = TabAdapter(R.layout.item_tester_debug_field)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            rvPaywallSections.layoutManager = LinearLayoutManager(requireContext())
            rvPaywallSections.itemAnimator = null   // 禁用 item 动画
            // This tells RecyclerView that adapter changes do not change the list's own size, so
            // it can skip relaying out the list itself.
            rvPaywallSections.setHasFixedSize(true)
            rvPaywallSections.adapter = sectionsAdapter
        }
        // Runs after the list is set up so that its visibility matches sectionsExpanded before any
        // click.
        refreshToggle()

        // 收起 / 展开
        binding?.headerPaywall?.setOnClickListener {
            sectionsExpanded = !sectionsExpanded
            refreshToggle()
        }

        binding?.tvRefreshPaywall?.setOnClickListener {
            if (::subscribe.isInitialized) subscribe
        }

        // With subscribe unset, the VIP status line is empty rather than throwing.
        binding?.tvVipStatus?.text = if (::subscribe.isInitialized) subscribe.toString() else ""
        if (::subscribe.isInitialized) subscribe
    }

    fun refreshToggle() {
        binding?.rvPaywallSections?.isVisible = sectionsExpanded
        binding?.tvPaywallToggle?.text = if (sectionsExpanded) "收起" else "展开"
    }
}
