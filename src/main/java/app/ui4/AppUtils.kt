/*
 * Opens this app's store listing, trying the Play Store app and then its web page, and opens links
 * in a Custom Tab with a plain VIEW intent as backup. Exceptions from each attempt are caught
 * before the next one is tried.
 */
package app.ui4

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

object AppUtils {
    fun openPlayStore(context: Context?) {
        // With a null context the id is empty, the branch below is skipped and nothing is opened.
        val packageName: String = if (context == null) "" else context.packageName ?: ""
        try {
            if (context != null && context.packageName != null) {
                var i = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
                i.setPackage("com.android.vending")
                // NEW_TASK lets the start succeed even when the context is not an activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(i)
                return
            }
        } catch (e: Exception) {
            // Reached only when starting the Play Store intent throws; if the web page fails too,
            // the error is only printed.
            try {
                // Fall back to the Play Store web page in a browser
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=${context!!.packageName}")
                val openStoreIntent = Intent(Intent.ACTION_VIEW, uri)
                openStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(openStoreIntent)
            } catch (anf: Exception) {
                anf.printStackTrace()
            }
        }
    }

    fun openUrl(context: Context, link: String) {
        try {
            // Any exception from the Custom Tab launch, such as no supporting app, switches to a
            // plain VIEW intent below.
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(context, Uri.parse(link))
        } catch (e: Exception) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            Logger2.instance.logWarning("AppUtils", "startBrowser link=$link")
            try {
                context.startActivity(intent)
            } catch (exception: Exception) {
                ToastUtils.showToast("No browser found on your device!")
            }
        }
    }
}
