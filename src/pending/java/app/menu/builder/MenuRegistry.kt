/*
 * Shared singletons: the query MenuBuilder lists activities from, and builder state.
 */
package app.menu.builder

import queries.ContextQuery

object MenuRegistry {
    val divider = ContextQuery(6)
    val menuState = BuilderState()
}
