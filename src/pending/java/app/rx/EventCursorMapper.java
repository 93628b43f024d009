/*
 * Serves two callbacks with the same three stored objects. As a ul.b, a() passes them to e2.a. As
 * an EventStore function, apply walks a cursor of event rows and rebuilds each row into EventData.
 * It appends a PersistedEvent, tagged with the stored TransportContext, to the stored ArrayList,
 * and reads split payloads from a second table through the EventStore's database. The list is
 * filled as a side effect, and apply returns null.
 */
package app.rx;

import android.database.Cursor;

import com.chartboost.sdk.events.ShowEvent;
import com.chartboost.sdk.impl.e2;
import com.chartboost.sdk.impl.qb;
import com.chartboost.sdk.impl.ul;

import java.util.ArrayList;
import java.util.HashMap;

import encoding.Encoding;

import persistence.EventStore;
import persistence.PersistedEvent;

import transport.EventData;
import transport.Payload;
import transport.TransportContext;

public final class EventCursorMapper implements ul.b, EventStore.Function {

    public final Object first;

    public final Object second;

    public final Object third;

    public EventCursorMapper(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public void a() {
        e2.a((e2) this.first, (ShowEvent) this.second, (qb) this.third);
    }

    @Override
    public Object apply(Object obj) {
        byte[] payloadBytes;
        Cursor cursor = (Cursor) obj;
        // In apply the first object must be the EventStore, whose database supplies the payload
        // chunks.
        EventStore store = (EventStore) this.first;
        // Calling getClass() fails fast with a NullPointerException if the store is null.
        store.getClass();
        while (cursor.moveToNext()) {
            // Column 0 holds the event id, which is used both to look up payload chunks and to
            // identify the PersistedEvent.
            final long eventId = cursor.getLong(0);
            // Column 7 is non-zero when the payload bytes sit in this row; otherwise they are
            // split into chunks in event_payloads.
            boolean inline = cursor.getInt(7) != 0;
            final EventData.Builder builder = new EventData.Builder();
            builder.metadata = new HashMap();
            String string = cursor.getString(1);
            // A null transport name aborts the whole mapping with a NullPointerException, and
            // events already added stay in the list.
            if (string == null) {
                throw new NullPointerException("Null transportName");
            }
            builder.transportName = string;
            builder.eventMillis = cursor.getLong(2);
            builder.uptimeMillis = cursor.getLong(3);
            if (inline) {
                String encodingName = cursor.getString(4);
                // A null encoding column falls back to EventStore.DEFAULT_ENCODING.
                Encoding encoding = encodingName == null ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName);
                byte[] blob = cursor.getBlob(5);
                builder.payload = new Payload(encoding, blob);
            } else {
                String encodingName = cursor.getString(4);
                Encoding encoding = encodingName == null ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName);
                // the payload is stored in chunks; join them in sequence order
                Cursor query = store.getDb().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                // The finally block closes the chunk cursor even if reading a blob throws.
                try {
                    Cursor cursor2 = query;
                    ArrayList arrayList = new ArrayList();
                    int totalLength = 0;
                    // The first pass collects the chunks and sums their lengths so the joined
                    // array can be sized exactly. For example, chunks of 3 and 5 bytes give an
                    // 8-byte array, with the second chunk copied at offset 3.
                    while (cursor2.moveToNext()) {
                        byte[] chunkBytes = cursor2.getBlob(0);
                        arrayList.add(chunkBytes);
                        totalLength += chunkBytes.length;
                    }
                    // With no chunk rows, totalLength stays 0 and the payload becomes an empty
                    // array rather than null.
                    byte[] joined = new byte[totalLength];
                    int offset = 0;
                    for (int index = 0; index < arrayList.size(); index++) {
                        byte[] chunk = (byte[]) arrayList.get(index);
                        System.arraycopy(chunk, 0, joined, offset, chunk.length);
                        offset += chunk.length;
                    }
                    payloadBytes = joined;
                } finally {
                    query.close();
                }
                builder.payload = new Payload(encoding, payloadBytes);
            }
            // Columns 6 and 8 to 11 are optional, and a null column leaves the matching builder
            // field unset instead of storing zero or an empty value.
            if (!cursor.isNull(6)) {
                builder.code = Integer.valueOf(cursor.getInt(6));
            }
            if (!cursor.isNull(8)) {
                builder.productId = Integer.valueOf(cursor.getInt(8));
            }
            if (!cursor.isNull(9)) {
                builder.pseudonymousId = cursor.getString(9);
            }
            if (!cursor.isNull(10)) {
                builder.experimentIdsClear = cursor.getBlob(10);
            }
            if (!cursor.isNull(11)) {
                builder.experimentIdsEncrypted = cursor.getBlob(11);
            }
            final EventData eventData = builder.build();
            TransportContext transportContext = (TransportContext) this.third;
            PersistedEvent event = new PersistedEvent(eventId, transportContext, eventData);
            ((ArrayList) this.second).add(event);
        }
        return null;
    }
}
