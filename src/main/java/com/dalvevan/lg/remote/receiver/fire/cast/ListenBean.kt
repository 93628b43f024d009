/*
 * Immutable holder pairing a player state with a mutable string map and a message.
 */
package com.dalvevan.lg.remote.receiver.fire.cast

data class ListenBean(
    val state: PlayerState,
    val data: MutableMap<String, String>,
    val message: String
)
