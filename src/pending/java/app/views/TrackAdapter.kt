/*
 * Keeps two untyped fields, source and data, and each interface method casts them to the shape it
 * needs, so the constructor used decides which methods work. As a Subtitle, source is a cue array
 * and data the matching event times in microseconds, sorted for binary search. As a ValueProvider
 * they supply the context and settings for a ContextService. The kind constructor builds a
 * reference vector with a queue or a pair of maps.
 */
package app.views

import android.content.Context
import app.collect.ArrayVector
import app.holder.InstanceHolder
import app.provide.ValueProvider
import app.service.ContextService
import app.service.ServiceSettings
import app.subtitle.Cue
import app.subtitle.Subtitle
import app.util.Assertions
import app.util.BinarySearchUtil
import com.google.android.gms.internal.measurement.o0000_2
import com.google.android.gms.internal.measurement.o00Oo000_2
import com.google.android.gms.internal.measurement.zzao
import com.google.android.gms.internal.measurement.zzg
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.LinkedHashMap

class TrackAdapter : o0000_2, Subtitle, ValueProvider {

    val source: Any?
    val data: Any?

    constructor(source: Any?, data: Any?) {
        this.source = source
        this.data = data
    }

    /**
     * Each call builds a new ContextService from the holder's context and the provider's current
     * settings.
     */
    override fun get(): Any {
        val context = ((source as InstanceHolder).instance as o00Oo000_2).Oooo0O0 as Context
        val settings = (data as ValueProvider).get()
        return ContextService(context, settings as ServiceSettings)
    }

    /**
     * Writes value under name into the scope from source and marks that name true in the scope's
     * OooO0Oo map.
     */
    override fun OooO0Oo(value: zzao): zzg {
        val scope = (this.source as zzg).OooO0OO()
        val name = this.data as String
        scope.OooO0o(name, value)
        scope.OooO0Oo.put(name, true)
        return scope
    }

    override fun getCues(timeUs: Long): List<Cue> {
        val eventTimesUs = this.data as LongArray
        // Floor search finds the last event before timeUs; with times [0, 500, 900], timeUs 700
        // gives 1, and -1 means timeUs precedes every event.
        val index = BinarySearchUtil.binarySearchFloor(eventTimesUs, timeUs, false)
        @Suppress("UNCHECKED_CAST")
        val cues = this.source as Array<Cue>
        // Cue.EMPTY marks a gap, so it also yields an empty list.
        return if (index == -1 || cues[index] === Cue.EMPTY) {
            Collections.emptyList()
        } else {
            Collections.singletonList(cues[index])
        }
    }

    override fun getEventTime(i: Int): Long {
        Assertions.checkArgument(i >= 0)
        val eventTimesUs = this.data as LongArray
        Assertions.checkArgument(i < eventTimesUs.size)
        return eventTimesUs[i]
    }

    override fun getEventTimeCount(): Int {
        return (this.data as LongArray).size
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val eventTimesUs = this.data as LongArray
        // With times [0, 500, 900], timeUs 700 gives 2 and timeUs 1000 gives 3, which equals the
        // size and is reported as -1.
        val index = BinarySearchUtil.binarySearchCeil(eventTimesUs, timeUs, false)
        return if (index < eventTimesUs.size) index else -1
    }

    /**
     * Kind 2 makes a 16-slot vector with a ReferenceQueue; any other kind makes the two maps that
     * ViewPoolGroup's registry uses.
     */
    constructor(kind: Int) {
        when (kind) {
            2 -> {
                this.source = ArrayVector(arrayOfNulls<Reference<*>>(16))
                this.data = ReferenceQueue<Any>()
            }
            else -> {
                this.source = LinkedHashMap<Any?, Any?>()
                this.data = LinkedHashMap<Any?, Any?>()
            }
        }
    }
}
