/*
 * Wraps one guide item in GuideBackground at full width. Header and expandable body come from
 * GuideSurfaceContent, and the caller owns the expanded state and toggles it through onToggle.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object GuideAccordion {
    @JvmStatic
    @Composable
    fun GuideAccordion(
        item: GuideAccordionItemData,
        expanded: Boolean,
        onToggle: () -> Unit,
        modifier: Modifier.Companion
    ) {
        GuideBackground.Background(modifier.fillMaxWidth(), 16.dp) {
            GuideSurfaceContent(onToggle, expanded, item)
        }
    }
}
