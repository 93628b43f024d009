/*
 * Reads the Google Play install referrer and reports it once per install. uploadInstallReferrer
 * runs on a worker thread and checks a preference flag. It then calls readReferrerForAttribution,
 * which either returns the cached referrerString or connects an InstallReferrerClient on another
 * thread. A non-empty result is logged to AnalyticsManager and TesterLogger, replayed into
 * CampaignTrackingReceiver on the main thread, and marks the flag. The object's fields hold
 * process-wide state: the cached referrer, whether it was read, and one optional update listener.
 */
package remote.market.google

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.RemoteException
import android.util.Log
import androidx.core.os.bundleOf
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.analytics.CampaignTrackingReceiver
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import app.ui4.Logger2
import app.ui4.MainThread
import app.ui4.PrefsStore

object InstallReferrerUploader {
    private const val TAG = "InstallReferrerUploader"
    private const val SP_NAME = "REFERRAL"
    private const val SP_REFERRAL_SENT = "SP_REFERRAL_SENT"
    /**
     * Becomes true only after the service returns a non-empty referrer, and nothing here sets it
     * back to false.
     */
    private var referrerUpdated: Boolean = false
    /**
     * Called with each non-empty referrer read from the service; the cached path in
     * readReferrerForAttribution does not call it.
     */
    private var referrerUpdateCallback: ((String) -> Unit)? = null
    /**
     * Empty until a read succeeds; a non-empty value lets later reads skip the service connection.
     */
    private var referrerString = ""

    fun getReferrer(): String {
        return referrerString
    }

    fun uploadInstallReferrer(context: Context) {
        Thread {
            val ps = PrefsStore(context, SP_NAME)
            // The flag is written only after a non-empty referrer was reported, so an empty or
            // failed read is retried on the next call.
            if (ps.getBoolean(SP_REFERRAL_SENT, false)) {
                //  already sent, skip
                return@Thread
            }
            readReferrerForAttribution(context) { referrerUrl ->
                if (referrerUrl.isEmpty()) {
                    // An empty referrer, from an error response, a RemoteException or no referrer,
                    // reports nothing and leaves the flag unset.
                    return@readReferrerForAttribution
                }
                Log.i(TAG, "referrerUrl=$referrerUrl")

                AnalyticsManager.logEvent(
                    "googleplay_referrer_info",
                    bundleOf("source" to referrerUrl)
                )
                TesterLogger.instance.log(
                    bundleOf("source" to referrerUrl),
                    "googleplay_referrer_info"
                )
                // The receiver gets the application context rather than the caller's context.
                val applicationContext = context.applicationContext
                MainThread.runOnMainThread {
                    dispatchLegacyCampaignReferrer(applicationContext, referrerUrl)
                }
                // This runs inside onResult, which readReferrerForAttribution hands to the main
                // thread.
                ps.putBoolean(SP_REFERRAL_SENT, true)
            }
        }.start()
    }

    // Hands the referrer to the campaign receiver as if it came from the INSTALL_REFERRER broadcast
    @SuppressLint("MissingPermission")
    private fun dispatchLegacyCampaignReferrer(appContext: Context, referrer: String) {
        Logger2.logDebug(TAG, "CampaignTrackingReceiver handle referrer")
        val intent = Intent("com.android.vending.INSTALL_REFERRER")
        intent.putExtra("referrer", referrer)
        // The receiver is instantiated and called directly, so no broadcast goes through the
        // system.
        CampaignTrackingReceiver().onReceive(appContext, intent)
    }

    fun referrerUpdated(): Boolean {
        return referrerUpdated
    }

    fun setReferrerUpdateCallback(referrerUpdateCallback: ((String) -> Unit)?) {
        this.referrerUpdateCallback = referrerUpdateCallback
    }

    fun readReferrerForAttribution(
        context: Context,
        onResult: (String) -> Unit
    ) {
        // A cached referrer is still delivered through MainThread, so both paths hand onResult to
        // the main thread.
        if (referrerString.isNotEmpty()) {
            MainThread.runOnMainThread {
                onResult.invoke(referrerString)
            }
            return
        }
        Thread {
            val referrerClient = InstallReferrerClient.newBuilder(context.applicationContext).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                @SuppressLint("MissingPermission")
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    var referrerUrl = ""
                    // Any other response code leaves referrerUrl empty, and onResult is still
                    // called with the empty string.
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            referrerUrl = referrerClient.installReferrer.installReferrer ?: ""
                            if (referrerUrl.isNotEmpty()) {
                                referrerUpdated = true
                                referrerString = referrerUrl
                                // The update callback runs on the thread that delivers the setup
                                // callback, before onResult is handed to the main thread.
                                referrerUpdateCallback?.invoke(referrerUrl)
                            }
                        } catch (e: RemoteException) {
                            Logger2.logError(TAG, "readReferrerForAttribution failed", null)
                            e.printStackTrace()
                        }
                    } else {
                        Logger2.logError(TAG, "readReferrerForAttribution code=$responseCode", null)
                    }

                    // The connection is closed after one read whatever the outcome, so each
                    // uncached call builds a new client.
                    referrerClient.endConnection()
                    MainThread.runOnMainThread {
                        onResult.invoke(referrerUrl)
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {

                }
            })
        }.start()
    }

}
