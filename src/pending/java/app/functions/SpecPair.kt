/*
 * Carries a value and an optional first function; the single-argument constructor leaves first
 * null until it is assigned.
 */
package app.functions

import dramerex.ValueSource

class SpecPair {
    val value: Any?
    var first: Any? = null

    constructor(value: ValueSource) {
        this.value = value
    }

    constructor(first: Function1<Any?, Any?>, value: Function1<Any?, Any?>) {
        this.first = first
        this.value = value
    }
}
