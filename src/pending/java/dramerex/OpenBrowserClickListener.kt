/*
 * On a click of any dialog button, whichever it is, opens AdController.browserUri through the
 * owner's activityLauncher as a VIEW intent.
 */
package dramerex

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

internal class OpenBrowserClickListener(private val owner: AdController) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        val intent = Intent("android.intent.action.VIEW", AdController.browserUri)
        val bundle = Bundle()
        // Adding the Custom Tabs session extra, even with a null binder, marks the intent as a
        // Custom Tabs request.
        bundle.putBinder("android.support.customtabs.extra.SESSION", null)
        // The browser application id extra tells the browser which app sent the intent.
        bundle.putString("com.android.browser.application_id", owner.packageName)
        intent.putExtras(bundle)
        owner.activityLauncher.launch(intent)
    }
}
