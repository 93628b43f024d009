/*
 * An empty class whose Int constructor discards its argument.
 */
package app.ads3

class AdsDefaults() {
    constructor(value: Int) : this()
}
