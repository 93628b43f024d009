/*
 * Holds which guide sections are open; none start expanded.
 */
package app.mirror.ui

data class NoRemoteGuideUiState(
    val expandedSections: Set<NoRemoteGuideSection> = emptySet(),
)
