package com.dalvevan.webmirror

/**
 * subType and param are untyped and nullable, so readers must cast them.
 */
data class MirrorEvent(
    val eventType: MirrorEventType,
    val subType: Any?,
    val param: Any?,
) {
}
