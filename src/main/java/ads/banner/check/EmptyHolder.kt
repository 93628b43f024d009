/*
 * Defines a class with no members, whose secondary constructor ignores its Int argument.
 */
package ads.banner.check

class EmptyHolder() {
    constructor(kind: Int) : this()
}
