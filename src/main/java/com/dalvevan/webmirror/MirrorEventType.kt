package com.dalvevan.webmirror

/**
 * Top-level category carried by every MirrorEvent.
 */
enum class MirrorEventType {
    STATUS,
    ERROR,
    CUSTOM
}
