/*
 * Marker interface with two type parameters and no members, implemented by CastPlayer.
 */
package app.cast.player

interface PlayerContract<T, S>
