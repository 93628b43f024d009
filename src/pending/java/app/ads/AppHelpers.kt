/*
 * Gathers stateless static helpers for arithmetic and string building, supplies a scheduled
 * executor through the ExecutorProvider contract, and reports failed GDPR consent requests.
 * logGdprFailure reads the shared ConsentPrefs.startTime and sends one bundle to analytics, the
 * tester log and the debug log.
 */
package app.ads

import androidx.core.os.bundleOf
import app.components.ExecutorProvider
import app.components.ProviderScope
import app.consent.GdprError
import app.support.ConsentPrefs
import app.ui4.Logger2
import com.google.firebase.concurrent.ExecutorsRegistrar
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager

class AppHelpers : ExecutorProvider {

    companion object {
        @JvmStatic
        fun mapRange(t: Float, inStart: Float, slope: Float, outStart: Float): Float {
            return (t - inStart) * slope + outStart
        }

        @JvmStatic
        fun joinWithInt(value: Int, prefix: String, middle: String, suffix: String): String {
            return StringBuilder(prefix).append(value).append(middle).append(suffix).toString()
        }

        @JvmStatic
        fun appendValue(value: Int, prefix: String, sb: StringBuilder): String {
            return sb.append(prefix).append(value).toString()
        }

        @JvmStatic
        fun newBuilderWith(value: Int, prefix: String, suffix: String): StringBuilder {
            return StringBuilder(prefix).append(value).append(suffix)
        }

        // The message arguments describe the values that must not be null.
        @JvmStatic
        fun toLowerCaseLocalized(
            locale: Locale,
            localeMessage: String,
            value: String,
            targetLocale: Locale,
            resultMessage: String
        ): String {
            // The result depends only on value and targetLocale, so "TITLE" with Locale.ROOT gives
            // "title".
            return value.lowercase(targetLocale)
        }

        @JvmStatic
        fun appendAll(sb: StringBuilder, a: String, b: String, c: String) {
            sb.append(a).append(b).append(c)
        }
    }

    override fun provide(scope: ProviderScope): Any {
        // The cast throws ClassCastException if the returned object is not a
        // ScheduledExecutorService.
        return ExecutorsRegistrar.OooO0O0.get() as ScheduledExecutorService
    }

    fun logGdprFailure(error: GdprError) {
        // The duration is the time elapsed since ConsentPrefs.startTime, divided by 1000.
        val params = bundleOf(
            "duration" to (System.currentTimeMillis() - ConsentPrefs.startTime) / 1000
        )
        AnalyticsManager.logEvent("gdpr_request_failed", params)
        TesterLogger.log(params, "gdpr_request_failed")
        Logger2.run {
            logDebug("statstics", "gdpr_request_failed:$params")
            // error.message becomes the log text, and no throwable is attached.
            logError("GDPR", error.message, null)
        }
    }
}
