/*
 * Keeps TimedEntry items sorted by startTime and answers time queries on them: the value active at
 * a time, the nearest boundary before or after a time, and trimming of old entries. addEntry keeps
 * the order that every query relies on, and an end of TIME_UNSET makes an entry open-ended. The
 * class also serves as a service factory, a debug-log check and an HTTP callback, each reading
 * wrapped as a different type, so an instance works only in the roles that match what it was
 * given.
 */
package app.timeline

import android.content.Context
import android.util.Log
import app.checks.Assertions
import app.entries.TimedEntry
import kotlin.jvm.functions.Function2
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpResponse
import app.lists.ListUtils
import com.google.android.gms.internal.playcore_hsdp.zzg
import com.google.android.gms.measurement.internal.zzgm
import com.google.android.gms.measurement.internal.zzgu
import com.google.android.gms.measurement.internal.zzic
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory
import com.google.common.collect.ImmutableList
import java.io.IOException

/** Marks a start or end time that is not set. */
private const val TIME_UNSET = -9223372036854775807L

/**
 * Which type wrapped must hold depends on the method. The list methods need an ArrayList of
 * TimedEntry sorted by startTime, isDebugEnabled needs a zzic, and the HTTP callbacks need a
 * Function2.
 */
class TimedEntryList(@JvmField var wrapped: Any?) :
    ServiceFactory,
    HttpCallback,
    zzg,
    zzgm {

    /**
     * Leaves wrapped null, so the list, logging and callback methods throw until it is assigned,
     * while createService passes the null on.
     */
    constructor() : this(null)

    override fun createService(): Any {
        return HsdpDeepLinkServiceFactory.`_lambda$createInternal$1`(wrapped as Context?)
    }

    /**
     * Returns the value of the last entry starting at or before time, but only while that entry is
     * still open. Example: with entries at 0 (end 5) and 10, time 7 gives index 1, and the entry
     * at 0 ended at 5, so the result is empty.
     */
    override fun getEntryAt(time: Long): ImmutableList<*> {
        val index = findIndexAfter(time)
        if (index == 0) {
            return ImmutableList.of()
        }
        val entry = (wrapped as ArrayList<TimedEntry>)[index - 1]
        val end = entry.endTime
        return if (end == TIME_UNSET || time < end) {
            entry.value
        } else {
            ImmutableList.of()
        }
    }

    /**
     * Returns the latest boundary, either a start or a set end, at or before time, or TIME_UNSET
     * when time precedes the first start. Example: with entries at 0 (end 5) and 10, time 7
     * returns 5, time 3 returns 0 and time 10 returns 10.
     */
    override fun getAdjacentTime(time: Long): Long {
        val entries = wrapped as ArrayList<TimedEntry>
        if (entries.isEmpty() || time < entries[0].startTime) {
            return TIME_UNSET
        }
        for (i in 1 until entries.size) {
            val start = entries[i].startTime
            if (time == start) {
                return start
            }
            if (time < start) {
                val previous = entries[i - 1]
                val prevEnd = previous.endTime
                if (prevEnd != TIME_UNSET && prevEnd <= time) {
                    return prevEnd
                }
                return previous.startTime
            }
        }
        // Here time is at or after the last start, so only the last entry's own end can come
        // between.
        val last = ListUtils.lastItem(entries) as TimedEntry
        val lastEnd = last.endTime
        return if (lastEnd == TIME_UNSET || time < lastEnd) {
            last.startTime
        } else {
            lastEnd
        }
    }

    /**
     * Returns the earliest boundary after time, or Long.MIN_VALUE when there is none. Example:
     * with entries at 0 (end 5) and 10, time 3 returns 5 and time 7 returns 10.
     */
    override fun getFollowingTime(time: Long): Long {
        val entries = wrapped as ArrayList<TimedEntry>
        if (entries.isEmpty()) {
            return Long.MIN_VALUE
        }
        val first = entries[0].startTime
        if (time < first) {
            return first
        }
        for (i in 1 until entries.size) {
            val start = entries[i].startTime
            if (time < start) {
                val previousEnd = entries[i - 1].endTime
                // An end that falls at or after the next start is not reported, and the next start
                // is returned instead.
                return if (previousEnd != TIME_UNSET && previousEnd > time && previousEnd < start) {
                    previousEnd
                } else {
                    start
                }
            }
        }
        val lastEnd = (ListUtils.lastItem(entries) as TimedEntry).endTime
        return if (lastEnd == TIME_UNSET || time >= lastEnd) {
            Long.MIN_VALUE
        } else {
            lastEnd
        }
    }

    /**
     * Removes the entries started by time, except the last one while its end is unset or not
     * before time.
     */
    override fun discardBefore(time: Long) {
        // Example: with entries at 0 (end 5), 10 (open) and 20, time 12 gives index 2. The entry
        // at 10 is still open, so index drops to 1 and only the entry at 0 is removed.
        var index = findIndexAfter(time)
        if (index > 0) {
            val end = (wrapped as ArrayList<TimedEntry>)[index - 1].endTime
            if (end == TIME_UNSET || end >= time) {
                index--
            }
            (wrapped as ArrayList<TimedEntry>).subList(0, index).clear()
        }
    }

    /**
     * Inserts after every entry whose start is not later, so equal starts keep insertion order.
     * Returns true only if the new entry is active at time and no entry with a later start has
     * begun by time.
     */
    override fun addEntry(entry: TimedEntry, time: Long): Boolean {
        val start = entry.startTime
        // Rejects an entry without a start time before the list is changed.
        Assertions.checkArgument(start != TIME_UNSET)
        var isLastEntryOverlapping = start <= time && (entry.endTime == TIME_UNSET || time < entry.endTime)
        val entries = wrapped as ArrayList<TimedEntry>
        // Walks back from the latest start. Each entry passed starts after the new one, and if it
        // has already begun by time, the new entry is no longer the latest active one.
        for (i in entries.indices.reversed()) {
            if (start >= entries[i].startTime) {
                entries.add(i + 1, entry)
                return isLastEntryOverlapping
            }
            if (entries[i].startTime <= time) {
                isLastEntryOverlapping = false
            }
        }
        // No entry starts at or before the new one, so it goes first.
        entries.add(0, entry)
        return isLastEntryOverlapping
    }

    /**
     * A linear scan that returns the index of the first entry starting after time, or size if none
     * does. This equals the number of entries that have started by time.
     */
    fun findIndexAfter(time: Long): Int {
        val entries = wrapped as ArrayList<TimedEntry>
        for (i in entries.indices) {
            if (time < entries[i].startTime) {
                return i
            }
        }
        return entries.size
    }

    fun isDebugEnabled(): Boolean {
        // Takes the logger from the wrapped zzic and passes it to zzic.OooOO0o. Its OooOOo0()
        // result is then used as the tag for Log.isLoggable at level 3, which is Log.DEBUG.
        val logger: zzgu = (wrapped as zzic).Oooo0o
        zzic.OooOO0o(logger)
        return Log.isLoggable(logger.OooOOo0(), 3)
    }

    override fun clear() {
        (wrapped as ArrayList<*>).clear()
    }

    /**
     * Failures arrive as (null, exception) and responses as (response, null), so the wrapped
     * function always gets exactly one non-null argument.
     */
    override fun onFailure(call: HttpCall, e: IOException) {
        (wrapped as Function2<Any?, Any?, Unit>).invoke(null, e)
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        (wrapped as Function2<Any?, Any?, Unit>).invoke(response, null)
    }
}
