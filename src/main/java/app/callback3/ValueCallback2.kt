package app.callback3

/**
 * Receives one value of type O and returns nothing.
 */
interface ValueCallback2<O> {
     fun accept(o: O)
}
