/*
 * Acts as both a StateProvider and a StateConsumer, and passes every save, restore and register
 * call straight to a StateRegistry built from the constructor's flags and provider. Render wraps
 * valueStore's own Render in a restart group. It remembers one ListAddAction for each node and key
 * pair and hands it to IndicationBinder. collectValues first drops every key held in slots from
 * valueStore's registries or saved states, then returns what the registry collects.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compose.adapters

import androidx.compose.runtime.Composer
import app.adapter.ItemSetBuilder
import app.adapter.ItemSetBuilderFactory
import app.callbacks.ActionCallback
import app.core2.ActionDispatcher2
import app.functions.ListAddAction
import app.functions2.IndicationBinder
import app.state.IndexedObject
import app.state.StateConsumer
import app.state.StateProvider
import app.state.StateRegistry

class IndicationNode(
    provider: StateProvider,
    flags: Map<String, List<Any?>>,
    valueStore: IndexedObject
) : StateProvider, StateConsumer {

    /**
     * Built once from the constructor flags and a dispatcher wrapping provider; canBeSaved,
     * collectValues, consumeRestored and registerProvider all end here.
     */
    @JvmField
    val registry: StateRegistry = StateRegistry(flags, ActionDispatcher2(1, provider))

    @JvmField
    val valueStore: IndexedObject = valueStore

    /**
     * Hash set of keys scanned by collectValues; each key found in it is removed from valueStore.
     */
    @JvmField
    val slots: ItemSetBuilder<Any?> = ItemSetBuilderFactory.create()

    override fun canBeSaved(value: Any?): Boolean {
        return registry.canBeSaved(value)
    }

    override fun Render(
        key: Any?,
        content: ActionCallback,
        composer: Composer,
        changed: Int
    ) {
        // The restart group lets Render be re-run on its own through the scope set at the end.
        val group = composer.startRestartGroup(-858296452)
        // Two bits per parameter record whether it changed; when the caller passes no state, the
        // slot table is compared, giving 4 for changed and 2 for same. For example, changed=0 with
        // only key different gives 4|16|128 = 148.
        var dirty = if ((changed and 6) == 0) {
            (if (group.changed(key)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (group.changed(content)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (group.changed(this)) 256 else 128)
        }
        // 0x93 keeps the low bit of each parameter's field: 148 and 0x93 = 144, not 146, so the
        // body runs. If nothing changed, 2|16|128 = 146 matches, and the composer may skip unless
        // bit 0 forces the body to run.
        if (group.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            // Masking with 0x7e forwards only the key and content bits, dropping bit 0 and this
            // node's bits.
            valueStore.Render(key, content, group, dirty and 0x7e)
            // The action is rebuilt only when the node or key changed, or on first composition;
            // otherwise the remembered instance is reused.
            val invalid = group.changed(this) or group.changed(key)
            var remembered = group.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = ListAddAction(1, this, key)
                group.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            IndicationBinder.bind(key, remembered as (Any?) -> Any?, group)
        } else {
            group.skipToGroupEnd()
        }
        // On restart, the same key, content and changed value are replayed; ?. does nothing when
        // endRestartGroup gives no scope.
        group.endRestartGroup()?.updateScope(RestartLambdas(this, key, content, changed, 0))
    }

    override fun collectValues(): Map<String, List<Any?>> {
        // Elements are stored flat; each Long in metadata packs eight one-byte tags, one for each
        // slot in a group.
        val elements = slots.elements
        val metadata = slots.metadata
        // With fewer than two metadata words, lastIndex is negative and no key is visited.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var word = metadata[group]
                // Skip metadata groups that hold no occupied slot
                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                    // For any earlier group, group - lastIndex is negative, its inverse has a
                    // clear sign bit, and slotCount is 8. For the last group the difference is 0,
                    // its inverse is -1, ushr 31 gives 1, and only 7 slots are scanned.
                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        // An occupied slot has its high bit clear
                        if ((0xffL and word) < 128L) {
                            val key = elements[(group shl 3) + slot]
                            val holder = valueStore
                            // Each key is removed from registries first; savedStates is touched
                            // only when no registry was stored for it.
                            if (holder.registries.remove(key) == null) {
                                holder.savedStates.remove(key)
                            }
                        }
                        word = word shr 8
                    }
                    // A short count means the last group was just scanned.
                    if (slotCount != 8) {
                        break
                    }
                }
                // This break is still needed when the last group held no occupied slot and so was
                // skipped above.
                if (group == lastIndex) {
                    break
                }
                group++
            }
        }
        // The pruning runs before the registry's values are collected, on every call.
        return registry.collectValues()
    }

    override fun consumeRestored(key: String): Any? {
        return registry.consumeRestored(key)
    }

    override fun registerProvider(key: String, valueProvider: () -> Any?): StateProvider.Entry {
        return registry.registerProvider(key, valueProvider)
    }
}
