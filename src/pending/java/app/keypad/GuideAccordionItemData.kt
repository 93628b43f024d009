/*
 * Bundles a guide section, a title string resource and ordered content blocks.
 */
package app.keypad

import app.dialog.NoRemoteGuideSection

data class GuideAccordionItemData(
    val section: NoRemoteGuideSection,
    val titleRes: Int,
    val contentBlocks: List<GuideAccordionContentBlock>
)
