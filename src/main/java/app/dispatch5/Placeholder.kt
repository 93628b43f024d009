/*
 * Declares an empty class whose only member is an empty companion object.
 */
package app.dispatch5

class Placeholder {
    companion object
}
