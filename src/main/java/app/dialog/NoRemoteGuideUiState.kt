/*
 * Holds which guide sections are expanded; none are by default.
 */
package app.dialog

import app.mirror.ui.GuideSection

data class NoRemoteGuideUiState(
    val expandedSections: Set<GuideSection> = emptySet(),
)
