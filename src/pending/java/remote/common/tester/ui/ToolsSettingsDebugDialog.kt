package remote.common.tester.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.cast.browse.DispatchLambda
import app.dispatch4.DispatchFunction3
import app.dispatch4.TokenDispatch
import app.dispatch4.ValueConverter
import app.tester.TesterToolItem
import com.dalvevan.lg.remote.R
import remote.common.databinding.DialogTesterToolsBinding

// 测试工具面板：工具项列表与关闭按钮
internal class ToolsSettingsDebugDialog : FullScreenInternalTesterDialog<DialogTesterToolsBinding>() {

    /**
     * Rows are recycled, so every field is reset on each bind rather than only when set.
     */
    class ToolRowAdapter(layoutResId: Int) : FieldAdapter<TesterToolItem>(layoutResId) {
        override fun bindItem(holder: FieldViewHolder, item: TesterToolItem) {
            val tvLabel = holder.itemView.findViewById<TextView>(R.id.tv_label)
            tvLabel.text = item.title
            val tvHint = holder.itemView.findViewById<TextView>(R.id.tv_hint)
            val hintText = item.hint
            // A null or blank hint hides the view; the text is still reset so a recycled row does
            // not keep an earlier hint.
            if (hintText.isNullOrBlank()) {
                tvHint.visibility = View.GONE
                tvHint.text = hintText ?: ""
            } else {
                tvHint.visibility = View.VISIBLE
                tvHint.text = hintText
            }
            holder.itemView.findViewById<android.widget.FrameLayout>(R.id.tool_inline_container).apply {
                // Clears views a recycled holder may still hold from its previous item and keeps
                // the container hidden.
                removeAllViews()
                visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        // List order is display order.
        val tools = buildList<TesterToolItem> {
            add(TesterToolItem("日志设置", null, DispatchFunction3(10)))
            addAll(ArrayList())
            add(
                TesterToolItem(
                    "Date 模拟器",
                    "按天模拟当前日期；格式 yyyy/MM/dd。点进查看规则与示例。",
                    ValueConverter(16)
                )
            )
            add(
                TesterToolItem(
                    "GetToken",
                    "Installation Token（推送/归因/绑设备）；成功复制剪贴板并 Toast。",
                    TokenDispatch(16)
                )
            )
        }

        val adapter = ToolRowAdapter(R.layout.item_tester_tool_row).apply {
            setItems(tools)
            binder = DispatchLambda(2, activity)
        }

        // Binding is null once the view is destroyed, so these calls then do nothing.
        binding?.rvTools?.run {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        binding?.tvClose?.setOnClickListener { dismissSafely() }
    }
}
