package app.dialog

/**
 * Every section starts collapsed, and a set holds each section once.
 */
data class NoRemoteGuideUiState(
    val expandedSections: Set<NoRemoteGuideSection> = emptySet(),
)
