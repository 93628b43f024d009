/*
 * Declares one read-only integer property for implementers to expose.
 */
package app.numbers

interface NumberHolder {
    val number: Int
}
