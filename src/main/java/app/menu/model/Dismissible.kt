package app.menu.model

/**
 * Passed to MenuTextItem actions so that an action can close the menu.
 */
interface Dismissible {
    fun close()
}
