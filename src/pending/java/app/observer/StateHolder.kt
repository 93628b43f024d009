/*
 * Holds the latest AdContext, volatile so other threads see writes, plus a copy-on-write listener
 * set.
 */
package app.observer

import app.dispatch.AdContext
import java.util.concurrent.CopyOnWriteArraySet

class StateHolder {
    @Volatile
    var currentState: AdContext? = null
    val listeners = CopyOnWriteArraySet<ChangeListener>()
}
