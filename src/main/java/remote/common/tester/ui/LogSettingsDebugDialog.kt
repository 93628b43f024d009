/*
 * Full-screen tester dialog for log settings. Its LogLineAdapter writes each log string into
 * tv_log_line of item_tester_log_line.
 */
package remote.common.tester.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dalvevan.lg.remote.R
import remote.common.databinding.DialogLogSettingsBinding

internal class LogSettingsDebugDialog : FullScreenInternalTesterDialog<DialogLogSettingsBinding>()  {
    /**
     * The adapter is built together with the dialog object, before any view or binding exists.
     */
    private val logLineAdapter = remote.common.tester.ui.LogSettingsDebugDialog.LogLineAdapter(R.layout.item_tester_log_line)
    // 未赋值时读取会抛出 UninitializedPropertyAccessException
    private lateinit var logCapture: Any
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (::logCapture.isInitialized) logCapture
    }

    /**
     * The layout passed in must contain tv_log_line; otherwise the !! in bindItem throws a
     * NullPointerException.
     */
    class LogLineAdapter(layoutRes: Int) : LayoutAdapter<String>(layoutRes) {
        override fun bindItem(holder: ViewHolder, item: String) {
            holder.itemView.findViewById<TextView>(R.id.tv_log_line)!!.text = item
        }
    }
}
