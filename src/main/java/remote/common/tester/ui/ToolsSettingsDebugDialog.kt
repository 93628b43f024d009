/*
 * Builds a fixed list of tester tool rows (log settings, the date simulator and an
 * installation-token fetch), shows them in a RecyclerView through ToolRowAdapter, and runs a row's
 * action with the host activity when that row is clicked. Each action runs with the activity as
 * its receiver, so supportFragmentManager, getSystemService and the Toast context all come from
 * it. The close text dismisses the panel through dismissSafely.
 */
package remote.common.tester.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import app.tester.TesterToolItem
import com.google.firebase.installations.FirebaseInstallations
import remote.common.tester.datesimulator.DateSimulatorDialog
import com.dalvevan.lg.remote.R
import remote.common.databinding.DialogTesterToolsBinding

// 测试工具面板：工具项列表与关闭按钮
internal class ToolsSettingsDebugDialog : FullScreenInternalTesterDialog<DialogTesterToolsBinding>() {

    /**
     * Rebinds every view of a row on each bind, because RecyclerView reuses holders and a row must
     * not keep the previous item's hint or inline views.
     */
    class ToolRowAdapter(layoutResId: Int) : FieldAdapter<TesterToolItem>(layoutResId) {
        override fun bindItem(holder: FieldViewHolder, item: TesterToolItem) {
            val tvLabel = holder.itemView.findViewById<TextView>(R.id.tv_label)!!
            tvLabel.text = item.title
            val tvHint = holder.itemView.findViewById<TextView>(R.id.tv_hint)!!
            val hintText = item.hint
            // A null or blank hint hides the hint view, and its text is still reset so a reused
            // row shows nothing stale.
            if (hintText.isNullOrBlank()) {
                tvHint.visibility = View.GONE
                tvHint.text = hintText ?: ""
            } else {
                tvHint.visibility = View.VISIBLE
                tvHint.text = hintText
            }
            // The inline container is emptied and hidden on every bind, so no row in this adapter
            // ever shows inline content.
            holder.itemView.findViewById<android.widget.FrameLayout>(R.id.tool_inline_container)!!.apply {
                removeAllViews()
                visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        // Rows appear in the order they are added here.
        val tools = buildList<TesterToolItem> {
            // The rows' merged actions (DispatchFunction3, ValueConverter, TokenDispatch) un-merged as
            // their titles say: each opens its tester page or fetches the token.
            add(TesterToolItem("日志设置", null, action = { LogSettingsDebugDialog().show(supportFragmentManager, "LogSettingsDebugDialog") }))
            addAll(ArrayList())
            add(
                TesterToolItem(
                    "Date 模拟器",
                    "按天模拟当前日期；格式 yyyy/MM/dd。点进查看规则与示例。",
                    action = { DateSimulatorDialog().show(supportFragmentManager, "DateSimulatorDialog") }
                )
            )
            // getToken(false) asks for the token without forcing a refresh; only a success
            // listener is attached, so a failed fetch shows nothing.
            add(
                TesterToolItem(
                    "GetToken",
                    "Installation Token（推送/归因/绑设备）；成功复制剪贴板并 Toast。",
                    action = {
                        FirebaseInstallations.getInstance().getToken(false).addOnSuccessListener { result ->
                            val clipboard = getSystemService(ClipboardManager::class.java)!!
                            clipboard.setPrimaryClip(ClipData.newPlainText("token", result.token))
                            Toast.makeText(this, result.token, Toast.LENGTH_SHORT).show()
                        }
                    }
                )
            )
        }

        // The activity captured above is passed to each row's action when the row is clicked.
        val adapter = ToolRowAdapter(R.layout.item_tester_tool_row).apply {
            setItems(tools)
            // app.cast.browse.DispatchLambda case 2, un-merged: a row's click runs its action.
            binder = { item, _ -> item.action(activity) }
        }

        binding?.rvTools?.run {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        binding?.tvClose?.setOnClickListener { dismissSafely() }
    }
}
