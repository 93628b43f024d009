/*
 * Turns raw rows from an SQLite event store into a batch of persisted events with their metadata
 * attached, and also serves as a small callback object for three other interfaces. Every callback
 * casts the two untyped fields, source and target, to the types it needs, so each instance is only
 * usable through the interface whose casts match what it was built with. In apply, source is the
 * EventStorage and target the TransportContext: events are loaded for the target's priority first,
 * then topped up from other priorities, then joined with the event_metadata table.
 */
package app.db

import android.database.sqlite.SQLiteDatabase
import com.amazon.whisperplay.install.RemoteInstallService
import com.chartboost.sdk.impl.o0_2
import com.chartboost.sdk.impl.ul
import com.chartboost.sdk.impl.w2
import app.state.Priority
import app.ads.banner.TransportContext
import app.eventstore.DefaultPersistedEvent
import app.eventstore.PersistedEvent
import app.eventstore.EventStorage
import app.media.MediaLoadData
import app.util.ListenerSet
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import kotlin.jvm.internal.Ref

class EventMetadataLoader(
    @JvmField val source: Any?,
    @JvmField val target: Any?,
) : ListenerSet.Event, ul.b, RemoteInstallService.FutureListener, EventStorage.Function<List<PersistedEvent>> {

    /**
     * Both fields are passed straight on, so here source must be an o0_2 and target a w2, or the
     * casts throw ClassCastException.
     */
    override fun a() = o0_2.a(source as o0_2, target as w2)

    override fun apply(input: Any?): List<PersistedEvent> {
        val db = input as SQLiteDatabase
        val instance = source as EventStorage

        // loadBatchSize caps the whole result, not each priority; the target's own priority is
        // loaded first and gets the full batch.
        var eventsRemaining = instance.config.loadBatchSize()
        val mutableList = instance.loadEvents(
            db,
            target as TransportContext,
            eventsRemaining
        )
        val events = mutableList

        // Priority.values() order decides which other priorities fill the remaining space first;
        // the target's own priority is skipped because it was loaded above.
        for (priority in Priority.values()) {
            if (priority == target.priority) {
                continue
            }
            // For example, with a batch size of 100 and 30 events already loaded, the next
            // priority is asked for at most 70; once 100 are held the loop stops.
            eventsRemaining = instance.config.loadBatchSize() - events.size
            if (eventsRemaining <= 0) {
                break
            }

            val currentEvents = instance.loadEvents(
                db,
                target.withPriority(priority),
                eventsRemaining
            )
            events.addAll(currentEvents)
        }

        val eventDataMap = HashMap<Long, MutableSet<EventStorage.Entry>>()
        // Ids are joined into one clause, so ids 4, 7 and 9 give "event_id IN (4,7,9)"; no comma
        // follows the last id.
        val builder = StringBuilder("event_id IN (")
        for (i in 0 until events.size) {
            builder.append((events[i] as PersistedEvent).id())
            if (i < events.size - 1) {
                builder.append(',')
            }
        }
        builder.append(')')

        // The selection has no bind arguments because the ids are numbers written into the clause;
        // the three columns are read below by index 0, 1 and 2.
        val cursor = db.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            builder.toString(),
            null,
            null,
            null,
            null
        )
        // The finally block closes the cursor even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Metadata rows are grouped by event id into a set, created the first time an id
                // is seen.
                var metadataEntries = eventDataMap[eventId]
                if (metadataEntries == null) {
                    metadataEntries = HashSet()
                    eventDataMap[eventId] = metadataEntries
                }
                metadataEntries.add(
                    EventStorage.Entry(
                        cursor.getString(1),
                        cursor.getString(2)
                    )
                )
            }
        } finally {
            cursor.close()
        }

        // set() replaces each event in place, so list order is kept; events with no metadata rows
        // stay as they were loaded.
        val listIterator = events.listIterator()
        while (listIterator.hasNext()) {
            val persistedEvent = listIterator.next() as PersistedEvent
            if (!eventDataMap.containsKey(persistedEvent.id())) {
                continue
            }

            val eventMetadataList = eventDataMap[persistedEvent.id()]
            // The event is copied through its builder and rewrapped with the same id and context,
            // so only the metadata changes.
            val eventMetadataBuilder = persistedEvent.event().toBuilder()
            for (item in eventMetadataList!!) {
                eventMetadataBuilder.addMetadata(item.key, item.value)
            }

            listIterator.set(
                DefaultPersistedEvent(
                    persistedEvent.id(),
                    persistedEvent.context(),
                    eventMetadataBuilder.build(),
                )
            )
        }
        return events
    }

    /**
     * The flag is set before the latch is released, so a thread returning from await sees it as
     * true.
     */
    override fun futureIsNow(future: Future<*>) {
        (source as Ref.BooleanRef).element = true
        (target as CountDownLatch).countDown()
    }

    /**
     * Here target is the MediaLoadData and source the event time, both handed to the listener
     * passed in.
     */
    override fun invoke(p1: Any?) {
        (p1 as PlaybackListener).onMediaLoadData(
            source as PlaybackListener.EventTime,
            target as MediaLoadData,
        )
    }
}
