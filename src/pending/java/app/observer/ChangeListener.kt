/*
 * Single-method callback that is handed an AdContext through onChanged.
 */
package app.observer

import app.dispatch.AdContext

interface ChangeListener {
    fun onChanged(state: AdContext)
}
