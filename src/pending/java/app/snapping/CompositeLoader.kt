/*
 * Implements several unrelated interfaces on one untyped sources value, which each method casts to
 * the type it needs: a byte array, AppUpdateSource, EventStoreSource, SpringSpec, List or
 * Array<SequenceableLoader>. A method called on an instance whose sources has another type fails
 * with ClassCastException. The loader methods combine child loaders by taking the minimum
 * positions while skipping Long.MIN_VALUE, and by repeating continueLoading until no loader
 * advances.
 */
package app.snapping

import app.callback.ScrollHost.ScrollScope
import app.cues.CueProvider
import app.dispatch4.SpringSpec
import app.dispatch4.animationStateOf
import app.event.BatchCallback
import app.event.store.EventStoreSource
import app.remote.ui.MixedActionLambda
import app.update2.AppUpdateSource
import com.google.android.exoplayer2.source.SequenceableLoader

class CompositeLoader(
    val sources: Any,
) : AnimationRunner,
    BatchCallback,
    SequenceableLoader,
    CueProvider,
    AppUpdateSource {
    // RC4 key scheduling: permutes a 256-byte state with the given key.
    constructor(key: ByteArray) : this(ByteArray(256)) {
        // The delegating call passed a fresh 256-byte array, so this cast matches. An empty key
        // makes i % key.size throw ArithmeticException.
        val s = sources as ByteArray
        for (i in 0..255) {
            s[i] = i.toByte()
        }
        var j = 0
        for (i in 0..255) {
            val temp = s[i]
            // Signed byte values are congruent mod 256 to their unsigned values, so masking with
            // 0xFF yields the same index as unsigned arithmetic.
            j = ((j + temp + key[i % key.size]) and 0xFF).toInt()
            s[i] = s[j]
            s[j] = temp
        }
    }

    override fun getAppUpdateManager(): Any {
        // A null result becomes a NullPointerException with this message.
        return (sources as AppUpdateSource).getAppUpdateManager() as com.google.android.play.core.appupdate.OooO00o_2?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    override fun removeItems(
        items: java.util.ArrayList<*>,
        flag: Boolean,
    ) {
        val sources = sources as EventStoreSource
        sources.tableConfig
        items.size
        // Items are removed only when flag is true, inside a lock on the entries collection; with
        // flag false the call does nothing.
        if (flag) {
            val entries = sources.entries
            synchronized(entries) {
                entries.removeAll(items)
            }
            return
        }
    }

    override suspend fun animate(
        scope: ScrollScope,
        value: Float,
        springSpec: Float,
        animationMode: MixedActionLambda,
    ): AnimationResult {
        // The target takes its magnitude from value and its sign from springSpec, e.g. value -3
        // and springSpec 2 give 3.
        val abs = Math.abs(value)
        val sign = Math.signum(springSpec)
        val spring = animationStateOf(0f, springSpec)
        return LaunchRequest.animateTo(
            scope,
            abs * sign,
            value,
            spring,
            sources as SpringSpec,
            animationMode,
        )
    }

    override fun continueLoading(positionUs: Long): Boolean {
        var madeProgress = false
        var progress: Boolean
        do {
            val nextLoadPositionUs = getNextLoadPositionUs()
            // Long.MIN_VALUE means every loader has finished, so the loop stops with whatever
            // progress it has made.
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress
            }
            val loaders = sources as Array<SequenceableLoader>
            progress = false
            for (loader in loaders) {
                val loaderNextLoadPositionUs = loader.nextLoadPositionUs
                // A loader is advanced if it sits at the overall minimum or lags at or behind
                // positionUs; with positions 100 and 300 and positionUs 200, only the first is
                // advanced.
                if (loaderNextLoadPositionUs == nextLoadPositionUs ||
                    (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs)
                ) {
                    progress = progress or loader.continueLoading(positionUs)
                }
            }
            madeProgress = madeProgress or progress
        } while (progress)
        return madeProgress
    }

    /**
     * Returns the smallest buffered position, skipping loaders that report MIN_VALUE; e.g. 500,
     * MIN_VALUE and 200 give 200. An empty array or all-ended loaders give MIN_VALUE.
     */
    override fun getBufferedPositionUs(): Long {
        var min = Long.MAX_VALUE
        val loaders = sources as Array<SequenceableLoader>
        for (loader in loaders) {
            val bufferedPositionUs = loader.bufferedPositionUs
            if (bufferedPositionUs != Long.MIN_VALUE) {
                min = Math.min(min, bufferedPositionUs)
            }
        }
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    override fun getCues(positionUs: Long): List<*> {
        // The cue list is sources itself, whatever the position.
        return sources as List<*>
    }

    override fun getEventTime(index: Int): Long {
        return 0L
    }

    /**
     * Reports one event at time 0, and getNextEventTimeIndex returns -1 for every position.
     */
    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun getNextEventTimeIndex(positionUs: Long): Int {
        return -1
    }

    /**
     * Uses the same minimum-ignoring-MIN_VALUE rule as getBufferedPositionUs.
     */
    override fun getNextLoadPositionUs(): Long {
        var min = Long.MAX_VALUE
        val loaders = sources as Array<SequenceableLoader>
        for (loader in loaders) {
            val nextLoadPositionUs = loader.nextLoadPositionUs
            if (nextLoadPositionUs != Long.MIN_VALUE) {
                min = Math.min(min, nextLoadPositionUs)
            }
        }
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    /**
     * True if any loader is loading; an empty array gives false.
     */
    override fun isLoading(): Boolean {
        val loaders = sources as Array<SequenceableLoader>
        for (loader in loaders) {
            if (loader.isLoading) {
                return true
            }
        }
        return false
    }

    override fun reevaluateBuffer(positionUs: Long) {
        val loaders = sources as Array<SequenceableLoader>
        for (loader in loaders) {
            loader.reevaluateBuffer(positionUs)
        }
    }
}
