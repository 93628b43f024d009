/*
 * Holds an optional Float and an optional AnimationTrack, both read-only after construction.
 */
package app.snapping

import app.dispatch4.AnimationTrack
import app.dispatch4.StyleGroup

class AnimationValue<T, V : StyleGroup>(
    value: Float?,
    animation: AnimationTrack<T, V>?,
) {
    val value: Float? = value
    val animation: AnimationTrack<T, V>? = animation
}
