package app.menu.model

/**
 * Passed to MenuItem2 actions so that an action can close the menu.
 */
interface Dismissible {
    fun close()
}
