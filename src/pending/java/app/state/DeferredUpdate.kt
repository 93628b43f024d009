/*
 * Applies the latest saver, registry, key, value and inputs to a remembered holder when run as a
 * side effect. The registry is compared by identity and the key by equality. Only a change to
 * either, with a stored scheduleLimitage handle present, calls that handle, clears it and calls
 * frameEnabled on the holder.
 */
package app.state

import kotlin.jvm.functions.Function0
import lang.UnitResult

class DeferredUpdate(
    val holder: BaseGenericServerController<Any?>,
    val createUiSourceInfo: BaseInAppReview<Any?, Any?>,
    val obj: BaseGenericServer?,
    val objString: String,
    val typeTag: Any?,
    val signature: Array<out Any?>
) : Function0 {

    override fun invoke(): Any? {
        val updateTypeInfo = holder
        val mutableState = updateTypeInfo.launchPurchase
        val data = obj
        var flag3 = false
        if (mutableState !== data) {
            updateTypeInfo.launchPurchase = data
            flag3 = true
        }
        val mutableKey = updateTypeInfo.key
        val cellType = objString
        if (mutableKey != cellType) {
            updateTypeInfo.key = cellType
            flag3 = true
        }
        // Saver, value and inputs are copied on every run, whether or not anything changed, so the
        // holder always reflects the latest composition.
        updateTypeInfo.httpNames = createUiSourceInfo
        updateTypeInfo.specOperator = typeTag
        updateTypeInfo.inputsSpec = signature
        val otherMantissa = updateTypeInfo.scheduleLimitage
        // A changed registry or key re-registers the entry.
        if (otherMantissa != null && flag3) {
            otherMantissa.call()
            updateTypeInfo.scheduleLimitage = null
            updateTypeInfo.frameEnabled()
        }
        return UnitResult.VALUE
    }
}
