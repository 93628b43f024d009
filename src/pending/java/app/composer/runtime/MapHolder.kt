/*
 * Holds one shared ValueWrapper around an SdkInitializer, created once.
 */
package app.composer.runtime

import app.dispatch2.SdkInitializer
import app.composition.ValueWrapper

public object MapHolder {
    @JvmField
    val EMPTY_MAP: ValueWrapper<SdkInitializer> = ValueWrapper(SdkInitializer(5))
}
