/*
 * Remembers a value across compositions so it can be restored from a saveable state registry. On
 * first composition boardArticle looks up a stored value by key, restores it through the saver or
 * falls back to init, and keeps it in a BaseGenericServerController. Each later composition
 * returns the stored value while the inputs stay equal. A DeferredUpdate is recorded as a side
 * effect, so the holder catches up with the latest registry, key, saver and value after
 * composition. rememberSaved and rememberSavedWith copy the inputs array and choose the saver and
 * change flags.
 */
package app.state

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import handlers.SaveHandler
import java.util.Arrays
import lambdas.RestoreHandler
import lang.Composable
import node.Chunk
import runtime.EffectRegistry

val defaultSaver: Chunk<Any?, Any?> = Chunk(SaveHandler(3), RestoreHandler(7))

fun browsingContext(value: Any?): String {
    return "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
}

@Composable
fun boardArticle(
    inputs: Array<Any?>,
    type: Chunk<Any?, Any?>,
    init: Function0,
    composer: Composer,
    changed: Int
): Any? {
    // The key is composer.compositeKeyHashCode in base 36, so the same value maps to the same registry entry
    // on restore.
    val key = composer.compositeKeyHashCode.toString(36)
    // The registry comes from the OwnerParentAtEnd composition local and may be null, in which
    // case nothing is restored and init supplies the value.
    val registry = composer.consume(OwnerParentAtEnd) as BaseGenericServer?
    var value = composer.rememberedValue()
    val empty = androidx.compose.runtime.Composer.Empty
    var obj: Any? = null
    // On first composition the value is restored from the registry when possible.
    if (value === empty) {
        val restoredValue = registry?.consumeValue(key)
        val restored = if (restoredValue != null) {
            (type.restore as Function1).invoke(restoredValue)
        } else {
            null
        }
        val builderNameValue = restored ?: init.invoke()
        val builder = BaseGenericServerController(type, registry, key, builderNameValue, inputs)
        composer.updateRememberedValue(builder)
        value = builder
    }
    val saved = value as BaseGenericServerController<Any?>
    // Different inputs discard the stored value and run init again, and a stored null value also
    // falls through to init.
    if (Arrays.equals(inputs, saved.inputsSpec)) {
        obj = saved.specOperator
    }
    if (obj == null) {
        obj = init.invoke()
    }
    // For the saver, bits 4-6 of changed decide. rememberSaved passes 3456 (0xD80), whose 0x70
    // bits are 0, so 0 xor 0x30 = 48 > 32 and the saver is compared by instance; a value of 0x20
    // in those bits counts as changed outright.
    val anyChanged = composer.changedInstance(saved) or
        ((((changed and 0x70) xor 0x30) > 32 && composer.changedInstance(type)) || (changed and 0x30) == 32) or
        composer.changedInstance(registry) or
        composer.changed(key) or
        composer.changedInstance(obj) or
        composer.changedInstance(inputs)
    var update = composer.rememberedValue()
    if (anyChanged || update === empty) {
        val deferred = DeferredUpdate(
            holder = saved,
            createUiSourceInfo = type,
            obj = registry,
            objString = key,
            typeTag = obj,
            signature = inputs,
        )
        composer.updateRememberedValue(deferred)
        update = deferred
    }
    val updateAction = update as Function0
    val effectDefaults = EffectRegistry.DEFAULT
    composer.recordSideEffect(updateAction)
    return obj
}

fun rememberSaved(inputs: Array<Any?>, init: Function0, composer: Composer): Any? {
    // The copy keeps later edits to the caller's array from altering the stored inputs that
    // Arrays.equals compares.
    return boardArticle(Arrays.copyOf(inputs, inputs.size), defaultSaver, init, composer, 3456)
}

fun rememberSavedWith(
    inputs: Array<Any?>,
    type: Chunk<Any?, Any?>,
    init: Function0,
    composer: Composer,
    changed: Int
): Any? {
    return boardArticle(
        Arrays.copyOf(inputs, inputs.size),
        type,
        init,
        composer,
        ((changed shl 3) and 0x1c00) or 0x180
    )
}
