/*
 * Implements two callback interfaces over the same three stored objects, which must match
 * whichever callback runs. As ul.b, a() casts them to e2, ShowEvent and qb and calls e2.a. As an
 * EventStorage function, apply() walks a query cursor and rebuilds each row into an EventRecord.
 * When a row's payload is not inline, it reassembles it from chunks in the event_payloads table.
 * Each record goes into a PersistedEvent tagged with the TransportContext from third and is
 * appended to the ArrayList in second. apply() returns null, so results reach the caller only
 * through that list.
 */
package app.callbacks;

import android.database.Cursor;

import com.chartboost.sdk.events.ShowEvent;
import com.chartboost.sdk.impl.e2;
import com.chartboost.sdk.impl.qb;
import com.chartboost.sdk.impl.ul;

import java.util.ArrayList;
import java.util.HashMap;

import app.ads.banner.EncodedPayload;
import app.ads.banner.EventRecord;
import app.ads.banner.TransportContext;

import app.persistence.EventStorage;
import app.persistence.PersistedEvent;

import app.encoding.EncodingInfo;

public final class EventLoader implements ul.b, EventStorage.EventStorageFunction {
    public final Object first;
    public final Object second;
    public final Object third;

    public EventLoader(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override  // com.chartboost.sdk.impl.ul$b
    public void a() {
        e2.a(((e2)this.first), ((ShowEvent)this.second), ((qb)this.third));
    }

    @Override  // app.persistence.EventStorage$EventStorageFunction
    public Object apply(Object cursorObject) {
        Cursor cursor = (Cursor)cursorObject;
        EventStorage storage = (EventStorage)this.first;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // column 7 tells whether the payload is stored inline
            boolean inlinePayload = cursor.getInt(7) != 0;
            EventRecord.EventRecordBuilder eventBuilder = new EventRecord.EventRecordBuilder();
            eventBuilder.attributes = new HashMap<>();
            String transportName = cursor.getString(1);
            // A null transport name aborts the whole load, and rows already appended to the list
            // stay there.
            if (transportName == null) {
                throw new NullPointerException("Null transportName");
            }

            eventBuilder.transportName = transportName;
            eventBuilder.eventMillis = cursor.getLong(2);
            eventBuilder.uptimeMillis = cursor.getLong(3);
            if (inlinePayload) {
                String encoding = cursor.getString(4);
                EncodingInfo encodingInfo = encoding == null ? EventStorage.NO_ENCODING : new EncodingInfo(encoding);
                byte[] encodedFirstBytes = cursor.getBlob(5);
                eventBuilder.payload = new EncodedPayload(encodingInfo, encodedFirstBytes);
            } else {
                String encoding2 = cursor.getString(4);
                EncodingInfo encoding2Info = encoding2 == null ? EventStorage.NO_ENCODING : new EncodingInfo(encoding2);
                // Ordering by sequence_num makes plain concatenation restore the payload's
                // original byte order.
                Cursor payloadCursor = storage.openDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                byte[] mergedBytes;
                try {
                    ArrayList encodedBytes = new ArrayList<>();
                    int totalLength = 0;
                    while (payloadCursor.moveToNext()) {
                        byte[] chunk = payloadCursor.getBlob(0);
                        encodedBytes.add(chunk);
                        totalLength += chunk.length;
                    }

                    // The first pass only summed lengths; this pass copies each chunk at a running
                    // offset. With chunks of 3 and 5 bytes, the array holds 8 bytes and the second
                    // chunk starts at offset 3. With no chunk rows the payload is an empty array.
                    mergedBytes = new byte[totalLength];
                    int offset = 0;
                    for (int i = 0; i < encodedBytes.size(); i++) {
                        byte[] encodedByte = (byte[])encodedBytes.get(i);
                        System.arraycopy(encodedByte, 0, mergedBytes, offset, encodedByte.length);
                        offset += encodedByte.length;
                    }
                } finally {
                    // Closing in finally releases the chunk cursor even if reading a blob throws;
                    // the outer cursor is not closed here.
                    payloadCursor.close();
                }
                eventBuilder.payload = new EncodedPayload(encoding2Info, mergedBytes);
            }

            // Nullable columns are copied only when present, leaving those builder fields unset
            // otherwise.
            if (!cursor.isNull(6)) {
                eventBuilder.statusCode = cursor.getInt(6);
            }

            if (!cursor.isNull(8)) {
                eventBuilder.code = cursor.getInt(8);
            }

            if (!cursor.isNull(9)) {
                eventBuilder.placement = cursor.getString(9);
            }

            if (!cursor.isNull(10)) {
                eventBuilder.extraData = cursor.getBlob(10);
            }

            if (!cursor.isNull(11)) {
                eventBuilder.metadata = cursor.getBlob(11);
            }

            EventRecord persistedEvent = eventBuilder.build();
            TransportContext parentTransportContext = (TransportContext)this.third;
            PersistedEvent persistedEventStorage = new PersistedEvent(eventId, parentTransportContext, persistedEvent);
            ((ArrayList)this.second).add(persistedEventStorage);
        }
        return null;
    }
}
