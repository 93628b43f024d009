/*
 * Entry point whose init passes the context to InstallReferrerUploader.uploadInstallReferrer.
 */
package remote.market

import android.content.Context
import remote.market.google.InstallReferrerUploader

object Market {

    fun init(context: Context, paramsMap: Map<String, String>) {
        InstallReferrerUploader.uploadInstallReferrer(context)
    }
}
