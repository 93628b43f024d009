/*
 * Turns the MediaFile children of a VAST element into MediaFile objects, reading elements and
 * attributes through hm.a. c() sends each found element through b(). It drops elements that have
 * no URI, logging a warning. It catches any exception per element, so one bad entry does not abort
 * the whole list. a() supplies the summary text used in both log messages.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.internal.vast.MediaFile
import org.w3c.dom.Element

/**
 * Parses individual MediaFile elements from VAST XML.
 */
internal object bc {
    private val reader = hm.a

    fun c(parentElement: Element): List<MediaFile> =
        reader.c(parentElement, "MediaFile").mapNotNull { el ->
            try {
                b(el) ?: run {
                    tb.e("MediaFile skipped, empty URI: ${a(el)}")
                    null
                }
            } catch (e: Exception) {
                tb.b("MediaFile parse failed: ${a(el)}, errorType=${e.javaClass.simpleName}, message=${e.message}", e)
                null
            }
        }

    fun b(element: Element): MediaFile? {
        // A missing URI returns null, which c() treats as a skip. A missing type becomes an empty
        // string. Numeric attributes that are missing or unparsable become null.
        val uri = reader.a(element) ?: return null
        return MediaFile(
            reader.a(element, "type") ?: "",
            reader.a(element, "width")?.toIntOrNull(),
            reader.a(element, "height")?.toIntOrNull(),
            reader.a(element, "bitrate")?.toIntOrNull(),
            uri,
            reader.a(element, "weight")?.toFloatOrNull(),
            reader.a(element, "apiFramework"),
            reader.a(element, "codec")
        )
    }

    fun a(element: Element): String {
        return "mimeType=${reader.a(element, "type")}, width=${reader.a(element, "width")}, height=${reader.a(element, "height")}"
    }
}
