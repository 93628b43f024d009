/*
 * One accordion entry: its section, the title string resource, and the blocks revealed on expand.
 */
package app.ui.components

import androidx.annotation.StringRes
import app.mirror.ui.GuideSection

data class GuideAccordionItemData(
    val section: GuideSection,
    @field:StringRes val titleRes: Int,
    val contentBlocks: List<GuideAccordionContentBlock>
)
