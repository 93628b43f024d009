/*
 * Names the three media kinds a cast request can carry.
 */
package com.dalvevan.lg.remote.receiver.roku

enum class CastType {
    Photo, Video, Audio
}
