/*
 * Builds StructuredUserAgent values in two ways. toStructuredUserAgent maps the fields of an
 * OooOO0o_2 object. createStructuredUserAgent derives its values from a user-agent string and the
 * device build, with defaults read from the WebView package, the ABI list and the process. Both
 * split dotted version strings with parseVersionParts, which turns blank or empty results into
 * null.
 */
package com.chartboost.sdk.impl

import android.os.Build
import android.os.Process
import android.webkit.WebView
import com.chartboost.sdk.internal.Model.openrtb26.BrandVersion
import com.chartboost.sdk.internal.Model.openrtb26.StructuredUserAgent
import o00Oo0oo.OooOO0o_2

public object UserAgentBuilder {

    public fun toStructuredUserAgent(metadata: OooOO0o_2): StructuredUserAgent {
        // The brands list becomes null rather than empty when the metadata has no entries.
        val brands = metadata.OooO00o.map { brand ->
            // Fall back to the second version field when the first yields no parts
            BrandVersion(brand.OooO00o, brand.OooO0OO.parseVersionParts() ?: brand.OooO0O0.parseVersionParts())
        }.takeIf { it.isNotEmpty() }

        val fullVersionList = metadata.OooO0OO
            ?.takeIf { it.isNotBlank() }
            ?.let { versionStr ->
                BrandVersion(
                    versionStr,
                    metadata.OooO0Oo.parseVersionParts()
                )
            }

        val mobileInt = if (metadata.OooO0oO) 1 else 0
        val platformVal = metadata.OooO0o0?.takeIf { it.isNotBlank() }
        // A bitness of 0 counts as unknown and becomes null, while 64 becomes "64".
        val bitnessVal = if (metadata.OooO0oo != 0) metadata.OooO0oo.toString() else null
        val modelVal = metadata.OooO0o?.takeIf { it.isNotBlank() }

        return StructuredUserAgent(
            brands,
            fullVersionList,
            mobileInt,
            platformVal,
            bitnessVal,
            modelVal,
            2
        )
    }

    /**
     * Extracts the WebView version, or null
     */
    public fun getWebViewVersion(): String? = try {
        // Devices below API level O report no version, and any exception also yields null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WebView.getCurrentWebViewPackage()?.versionName
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }

    public fun createStructuredUserAgent(
        userAgent: String,
        webViewVersion: String? = getWebViewVersion(),
        primaryAbi: String? = Build.SUPPORTED_ABIS?.firstOrNull(),
        is64Bit: Boolean? = is64Bit()
    ): StructuredUserAgent {
        val parsedWebViewVersion = webViewVersion.parseVersionParts()
        val architecture = CpuArchitecture
            .fromAbi(primaryAbi)
            ?.bitnessString()

        // The "Mobile" check runs first, so it wins; the sentinel string gives null, and anything
        // else gives 0.
        val mobileInt = when {
            userAgent.contains("Mobile") -> 1
            userAgent == "Invalid user-agent value" -> null
            else -> 0
        }

        val bitness = when (is64Bit) {
            true -> "64"
            false -> "32"
            else -> null
        }

        val model = Build.MODEL?.takeIf { it.isNotBlank() }

        // Both brand entries share the same parts, so "120.0.6099" gives [120, 0, 6099] for each.
        return StructuredUserAgent(
            parsedWebViewVersion
                ?.let { listOf(BrandVersion("Android WebView", it), BrandVersion("Chromium", it)) },
            BrandVersion(
                "Android",
                Build.VERSION.RELEASE.parseVersionParts()
            ),
            mobileInt,
            architecture,
            bitness,
            model,
            0
        )
    }

    /**
     * Empty segments are dropped, so "1..2" gives [1, 2]; null, "" and "." give null.
     */
    public fun String?.parseVersionParts(): List<String>? = this
        ?.split(".")
        ?.filter(String::isNotBlank)
        ?.takeIf { it.isNotEmpty() }

    /**
     * The nullable type lets callers pass null so that bitness stays unset.
     */
    public fun is64Bit(): Boolean? {
        return Process.is64Bit()
    }
}
