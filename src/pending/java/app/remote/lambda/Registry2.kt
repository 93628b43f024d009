/*
 * Holds a LazyValue over ProviderFactory kind 0 and one shared AdapterFactory.
 */
package app.remote.lambda

import app.functions2.LazyValue

object Registry2 {
    val sharedLoader = LazyValue(ProviderFactory(0))

    val defaultRegistry = AdapterFactory()
}
