/*
 * Implements two-argument callbacks chosen by an integer kind. Kind 0 saves the grid's scroll
 * position as an index and offset pair. Kind 1 saves each styled range of a text with the current
 * dispatcher scope. Kind 2 checks argument types and returns Unit. Any other kind resolves
 * serializers for a class and its type arguments.
 */
package lazygrid

import dramerex.ArrayFactory
import axis.SelectorFunction
import builtins.SerializerWrappers
import app.compose.functions.DefaultProviderFactory
import modules.SerializerModules
import reflection.ClassRef
import savers.ActionDispatcherItem
import saving.SaveScope
import serialization.SerializerLookup
import state.FlagSink
import text.StyledRange
import text.StyledText

class LazyGridPredicates(
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * This constructor always creates kind 2 and does not keep its argument.
     */
    constructor(index: DefaultProviderFactory) : this(2)

    override fun invoke(v: Any?, a2: Any?): Any? {
        when (kind) {
            0 -> {
                v as SaveScope
                val integers = arrayOfNulls<Int>(2)
                val gridState = a2 as LazyGridState
                // Order matters: the first index holds the index and the second holds the offset,
                // so any restore must read them the same way.
                integers[0] = (gridState.scrollPosition.indexState as FlagSink).readInt()
                integers[1] = (gridState.scrollPosition.offsetState as FlagSink).readInt()
                return ArrayFactory.asList(integers)
            }

            1 -> {
                val scope = v as SaveScope
                val l: List<StyledRange> =
                    (a2 as StyledText).ranges
                val m = ArrayList<Any?>(l.size)
                val size = l.size
                for (i in 0 until size) {
                    m.add(
                        ActionDispatcherItem.save(
                            l.get(i) as StyledRange,
                            ActionDispatcherItem.currentScope,
                            scope,
                        ),
                    )
                }
                return m
            }

            2 -> {
                v as Boolean
                val text: String = a2 as String
                return Unit
            }

            else -> {
                val clazz = v as ClassRef
                val types = a2 as List<*>
                val serializers = SerializerLookup.serializersForTypes(SerializerModules.EMPTY, types, true)
                // Throws NullPointerException if the type-argument lookup returns null. Returns
                // null when no parametrized serializer is found, otherwise a nullable wrapper.
                val serializer = SerializerLookup.findParametrizedSerializer(clazz, serializers!!, SelectorFunction(27, types))
                return if (serializer != null) SerializerWrappers.nullable(serializer) else null
            }
        }
    }
}
