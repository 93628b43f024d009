package com.inmobi.media

import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.ads.network.common.model.AdResponse

/**
 * Fetches an ad for [requestBody] and hands the response to this loader. Load failures
 * and unexpected errors are reported back through the loader's failure paths.
 */
suspend fun n1.adLoadWork(requestBody: ByteArray) {
    val fetcher: T0 = com.inmobi.media.a(requestBody, l.a, i)
    try {
        val response: AdResponse = fetcher.a { n1.a(this, it) }

        i?.let { e0.a(l.e, l.f, response, it) }

        a(response)
    } catch (e: Z) {
        // Z is caught before Throwable, so it never reaches the generic path; a vk cause is
        // reported on its own before the main failure.
        val cause = e.b
        if (cause is vk) {
            b(cause.a)
        }
        b(e.a, true, 0)
    } catch (t: Throwable) {
        i?.a("n1", "doAdLoadWork: $t")
        Ba.a(j3(t))
        b(mapOf("errorCode" to 2363.toShort()))
        b(InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR), 0)
    }
}
