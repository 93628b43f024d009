package app.compose.debug

import app.compose.info.GroupSourceInfo

/**
 * A single frame of a composition stack trace.
 */
data class ComposeStackTraceFrame(
    val sourceInfo: GroupSourceInfo,
    val groupOffset: Int?
)
