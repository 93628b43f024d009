/*
 * Default width of the cursor, as a Float constant.
 */
package app.dispatch5

const val CURSOR_WIDTH = 2F
