/*
 * Maps an integer kind to one zero-argument computation, so a single class can serve as many
 * different Function0 values. The kind is fixed at construction, and each invoke runs the matching
 * branch and returns an untyped result that the caller must cast. Branches build ordered lists of
 * fetcher targets, return constants or a new fragment, or return the result of a static call on
 * another class.
 */
package app.remote.lambda

import collection.CollectionUtils3
import com.dalvevan.lg.remote.presentation.common.view.ConfigFragment
import com.chartboost.sdk.impl.hj
import com.chartboost.sdk.impl.k
import com.chartboost.sdk.impl.n1
import com.chartboost.sdk.impl.s1
import com.chartboost.sdk.impl.u2
import com.chartboost.sdk.impl.y3
import com.chartboost.sdk.internal.vast.ExclusionReason
import com.inmobi.media.G0
import com.inmobi.media.Ol
import com.inmobi.media.P6
import com.inmobi.media.Y5
import com.inmobi.media.Zg
import com.inmobi.media.yk
import datasource.SourceFetcherTarget
import defaults.DefaultValues
import factory.PriorityComparator
import fetcher.DefaultFetcherTarget
import loader.FetcherTarget
import loader.LoaderRegistry
import loader.ServiceLoaderUtil
import scope.ProviderScope
import sequence.SequenceBuilders
import sequence.SequenceCollectors
import java.util.ServiceConfigurationError

class ProviderFactory(val kind: Int) : Function0<Any> {

    /**
     * The scope is ignored and kind is always 21, which matches no branch, so invoke returns Unit.
     */
    constructor(scope: ProviderScope) : this(21)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (kind) {
            0 -> DefaultValues.DEFAULT
            1 -> {
                // Throws ClassCastException if the registry value is not a List.
                val procLoaders = LoaderRegistry.fetcherTargets.value as List<*>
                // Sorting happens before mapping, so the resulting pairs keep the comparator's
                // order.
                val mapped = CollectionUtils3.sortedWith(procLoaders, PriorityComparator(0))
                mapped.map { loader ->
                    val target = loader as FetcherTarget<Any>
                    // Each element becomes a pair of its factory result and its type, and an
                    // element that is not a FetcherTarget fails the cast.
                    Pair(target.factory(), target.type())
                }
            }
            2 -> {
                val iterator = try {
                    val classes = listOf(SourceFetcherTarget(), DefaultFetcherTarget())
                    classes.iterator()
                } catch (e: Throwable) {
                    // Any failure while building the two built-in targets is rethrown as
                    // ServiceConfigurationError, with the original as its cause.
                    throw ServiceConfigurationError(e.message, e)
                }
                // The iterator is drained into a list before being wrapped.
                ServiceLoaderUtil.wrap(
                    SequenceCollectors.toList(SequenceBuilders.fromIterator(iterator))
                )
            }
            3 -> false
            4 -> Unit
            5 -> ConfigFragment()
            // Kinds 6 to 20 each make one static call, and it runs again on every invoke.
            6 -> hj.b()
            7 -> k.c()
            8 -> n1.n()
            9 -> s1.T()
            10 -> s1.R()
            11 -> s1.y()
            12 -> u2.f()
            13 -> y3.a()
            14 -> ExclusionReason.OooO0o()
            15 -> G0.b()
            16 -> Ol.c()
            17 -> P6.b()
            18 -> Y5.D()
            19 -> Zg.b()
            20 -> yk.d()
            else -> Unit
        }
    }
}
