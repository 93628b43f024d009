/*
 * Abstract base generic over T whose only member is an empty nested Listener interface.
 */
package app.cast.player

abstract class ItemHolder<T> {
    interface Listener<T> {
    }

}
