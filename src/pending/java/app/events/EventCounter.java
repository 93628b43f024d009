/*
 * Keeps per-code event counts in memory and persists them in SharedPreferences named by instance
 * id, event type and session id. addCount() locks on counts, as do the restore and snapshot steps,
 * so updates from other threads do not interleave with them. loadAndUpload() creates the Handler
 * on the given Looper, so it must run before any message can reach handleMessage. It either logs
 * the stored data and clears the preferences once the upload interval has passed, or restores
 * earlier counts. A message whose what is 10000 writes the counts back to the event_counts
 * preference.
 */
package app.events;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseIntArray;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import app.event.store.AppLogCache;
import app.event.store.EventStore;
import app.fonts.ValueSupplier;

import app.event.monitor.CacheEntry;
import app.event.monitor.EventLogger;

import app.session.SessionIdProvider;

import org.json.JSONObject;

public final class EventCounter implements Handler.Callback {
    public final AppLogCache session;
    public final String eventType;
    /**
     * SparseIntArray.get returns 0 for a missing code, so the first addCount for a code stores
     * just its count.
     */
    public final SparseIntArray counts = new SparseIntArray();
    public final String instanceId;
    public Handler handler;
    public final EventLogger logger;

    public EventCounter(AppLogCache session, String eventType, EventLogger logger) {
        this.instanceId = session.config.getInstanceId();
        this.session = session;
        this.eventType = eventType;
        this.logger = logger;
    }

    public final void addCount(int code, int count) {
        synchronized (counts) {
            int oldCount = counts.get(code);
            counts.put(code, oldCount + count);
        }
    }

    public final void loadAndUpload(Looper looper, EventStore<? extends CacheEntry> database) {
        // A missing timestamp reads as 0, which marks a first run: no upload is tried and the
        // current time is stored below.
        long last = getPreferences().getLong("last_upload_time", 0L);
        long intervalInMillis = logger.getUploadIntervalMs();

        // once the interval has passed the stored counters are sent and cleared, otherwise they are restored
        boolean uploaded = false;
        // With an interval of 60000 ms and last set 90000 ms ago, 90000 > 60000 so the upload
        // runs; at exactly 60000 it does not.
        if (last > 0 && System.currentTimeMillis() - last > intervalInMillis) {
            try {
                JSONObject jo = new JSONObject();
                jo.putOpt("instance_id", instanceId);
                jo.putOpt("event_type", eventType);
                jo.putOpt("db_data_count", database.countEntries(session.getDatabase()));
                SharedPreferences pref2 = getPreferences();
                Map<String, ?> data = pref2.getAll();
                for (String key : data.keySet()) {
                    if (!"last_upload_time".equals(key)) {
                        Object val = data.get(key);
                        jo.put(key, val);
                    }
                }
                logger.log(jo.toString());
                // Clearing and restamping happen only after logging succeeds; if anything in this
                // block throws, uploaded stays false and the counts are restored instead.
                pref2.edit().clear().putLong("last_upload_time", System.currentTimeMillis()).apply();
                uploaded = true;
            } catch (Throwable ignored) {
            }
        }
        if (!uploaded) {
            SharedPreferences pref = getPreferences();
            String val = pref.getString("event_counts", null);
            if (val != null) {
                try {
                    JSONObject jo = new JSONObject(val);
                    Iterator<String> codes = jo.keys();
                    synchronized (counts) {
                        while (codes.hasNext()) {
                            String code = codes.next();
                            // A restored value replaces any in-memory count for the same code
                            // instead of adding to it; a bad key or value stops the restore there,
                            // keeping codes already put.
                            counts.put(Integer.parseInt(code), jo.getInt(code));
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            if (last == 0) {
                pref.edit().putLong("last_upload_time", System.currentTimeMillis()).apply();
            }
            Objects.toString(counts);
        }
        this.handler = new Handler(looper, this);
    }

    public final SharedPreferences getPreferences() {
        String pref_name = "event_monitor_" + instanceId + "_" + this.eventType
                + "_" + SessionIdProvider.getSessionId();
        return ValueSupplier.appContext.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // message 10000 writes the current counters to the preferences
        if (msg.what == 10000) {
            Objects.toString(counts);
            JSONObject jo = new JSONObject();
            synchronized (counts) {
                try {
                    for (int i = 0; i < counts.size(); i++) {
                        int key = counts.keyAt(i);
                        int value = counts.valueAt(i);
                        jo.putOpt(String.valueOf(key), value);

                    }
                } catch (Exception ignored) {
                }
            }
            // When counts is empty nothing is written, so any earlier event_counts value stays in
            // place.
            if (jo.length() > 0) {
                SharedPreferences pref = getPreferences();
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("event_counts", jo.toString());
                editor.apply();
            }
        }
        // Returning true for every message, 10000 or not, keeps the Handler's own handleMessage
        // from being called.
        return true;
    }
}
