/*
 * List extension that returns whatever g.a_3.a gives for the receiver.
 */
@file:JvmName("h")
package com.chartboost.sdk.tracking

fun <T> List<T>.a(): List<T> {
    return g.a_3.a(this)
}
