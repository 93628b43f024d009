package com.chartboost.sdk.impl

import org.w3c.dom.Element

/**
 * Maps a creative XML element to a [ParsedCreative].
 */
internal object CreativeParser {
    /**
     * Parses a single creative element.
     *
     * @return A [ParsedCreative], or null when the element's text cannot be read.
     */
    fun parseCreative(creativeElement: Element): ParsedCreative? {
        // No text means no creative at all, while the creativeType attribute is passed through
        // without any check.
        val creativeTypeText = XmlElementReader.readText(creativeElement) ?: return null
        return ParsedCreative(
            creativeType = XmlElementReader.readAttribute(creativeElement, "creativeType"),
            type = creativeTypeText,
        )
    }
}
