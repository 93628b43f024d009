/*
 * Centred dialog for editing one local config key. InternalTesterDialog sets the content's
 * FrameLayout gravity to the TOP value returned here, so the form sits at the top of the window.
 */
package remote.common.tester.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import remote.common.databinding.DialogTesterEditConfigKeyBinding

internal class EditLocalConfigKeyDialog : InternalTesterDialog<DialogTesterEditConfigKeyBinding>() {
    override fun getGravity(): Int = Gravity.CENTER
    // 未赋值时读取会抛出 UninitializedPropertyAccessException
    private lateinit var config: Any

    override fun getContentGravity(): Int = Gravity.TOP

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard lets this touch config without throwing while it is unset.
        if (::config.isInitialized) config
    }
}
