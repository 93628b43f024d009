/*
 * Exposes a list of items loaded from Oooo0_2 when the object initializes.
 */
package app.tester

import dramerex.Oooo0_2

object TesterDefaults {
    val items: List<Any> = Oooo0_2.OooO0Oo()
}
