/*
 * Holds one shared LocalSpec built from SdkInitializer with argument 0.
 */
package app.dispatch2

import runtime.LocalSpec

object SharedMapperHolder {
    val SHARED_MAPPER = LocalSpec(SdkInitializer(0))
}
