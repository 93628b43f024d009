/*
 * Holds one shared ValueWrapper, created once when ListHolder is first accessed.
 */
package app.composer.runtime

import app.remote.ui2.ServiceProvider
import app.composition.ValueWrapper

public object ListHolder {
    @JvmField
    val EMPTY_LIST: ValueWrapper<ServiceProvider> = ValueWrapper(ServiceProvider(6))
}
