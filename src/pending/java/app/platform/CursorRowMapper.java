/*
 * Turns a database cursor of stored transport rows into a list of transport contexts, and adds
 * small string and arithmetic helpers. apply reads from the cursor's current position to its end,
 * so the cursor must start before the first row for every row to be read.
 */
package app.platform;

import android.database.Cursor;
import android.util.Base64;
import android.util.Log;

import java.util.ArrayList;

import app.mapping.PriorityMapper;
import app.priority.Priority;
import app.storage.EventStore;
import app.ads.banner.TransportContext;

public final class CursorRowMapper implements EventStore.EventStorageFunction {
    /**
     * Integer-divides index by factor, doubles the quotient and adds base; for example, 7, 3 and
     * 10 give 2 + 2 + 10 = 14. A zero factor throws ArithmeticException.
     */
    public static int scaleAndOffset(int index, int factor, int base) {
        int quotient = index / factor;
        return quotient + quotient + base;
    }

    public static StringBuilder buildKeyString(long timestamp, String prefix, String separator, String delimiter) {
        return new StringBuilder(prefix).append(separator).append(delimiter).append(timestamp);
    }

    public static StringBuilder concatStrings(String str1, String str2) {
        return new StringBuilder().append(str1).append(str2);
    }

    public static void logWarning(int length, String message, String tag) {
        Log.w(tag, new StringBuilder(message).append(length).toString());
    }
    
    // Maps each cursor row (backend name, priority, extras) to a transport context.
    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor)obj;
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            String string = cursor.getString(1);
            // Column 1 must hold a backend name; a null value aborts the whole mapping and no list
            // is returned.
            if (string == null) {
                throw new NullPointerException("Null backendName");
            }
            Priority priority = PriorityMapper.fromValue(cursor.getInt(2));
            String string2 = cursor.getString(3);
            // Column 3 holds optional extras as default-flag Base64 text, which is decoded to
            // bytes; the extras stay null when the column is null.
            arrayList.add(new TransportContext(string, string2 == null ? null : Base64.decode(string2, 0), priority));
        }
        return arrayList;
    }
}
