/*
 * Holds one receiver response: an optional data map, an integer status and an optional error
 * message.
 */
package com.dalvevan.lg.remote.receiver.fire

data class FireReceiverResponseBean(val data: Map<String, Any>?, val status: Int, val errorMessage: String?)
