/*
 * Full-screen tester dialog for ad settings; it takes FILL gravity and the full-screen window size
 * from FullScreenInternalTesterDialog.
 */
package remote.common.tester.ui

import android.os.Bundle
import android.view.View
import remote.common.databinding.DialogTesterAdSettingsBinding

internal class AdSettingsDebugDialog : FullScreenInternalTesterDialog<DialogTesterAdSettingsBinding>() {
    // 未赋值时读取会抛出 UninitializedPropertyAccessException
    private lateinit var adSettings: Any

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isInitialized check keeps this read from throwing while adSettings is unset.
        if (::adSettings.isInitialized) adSettings
    }
}
