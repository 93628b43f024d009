/*
 * Holds an insertion-ordered map exposed as a public JVM field.
 */
package app.autofill

import app.annotation.HiddenApi
import java.util.LinkedHashMap

@HiddenApi
class ValueMap {
    @JvmField
    val entries = LinkedHashMap<Any, Any>()
}
