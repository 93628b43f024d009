/*
 * Enumerates the media kinds for casting, each carrying its string form in value.
 */
package com.dalvevan.lg.remote.receiver.fire.cast

enum class CastType(val value: String) {
    VIDEO("VIDEO"),
    IMAGE("IMAGE"),
    AUDIO("AUDIO");
}
