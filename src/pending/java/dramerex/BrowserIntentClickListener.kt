/*
 * When a dialog button is clicked, opens the host's link with an ACTION_VIEW intent sent through
 * the host's intent launcher.
 */
package dramerex

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

class BrowserIntentClickListener(private val host: LinkDialogHost) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Intent.ACTION_VIEW, LinkDialogHost.LINK_URI)
        // The session extra key is present but holds a null binder, and the browser application id
        // extra is set to the host's package name.
        val extras = Bundle().apply {
            putBinder("android.support.customtabs.extra.SESSION", null)
            putString("com.android.browser.application_id", host.packageName)
        }
        intent.putExtras(extras)
        host.intentLauncher.launch(intent)
    }
}
