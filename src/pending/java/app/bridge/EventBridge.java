/*
 * Declares what an event bridge must offer: logging named events with an origin and an optional
 * Bundle of parameters, setting a user id, reading user properties and their maximum count,
 * managing conditional user properties described by EventRecord, and sending a named request for a
 * DeviceListItem. EventRecord is a plain mutable carrier whose nullable fields may be left unset,
 * and implementations decide how its fields are used.
 */
package app.bridge;

import dramerex.o0oOo0O0_2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.ArrayList;
import java.util.Map;

import devices.DeviceListItem;

public interface EventBridge {

    @KeepForSdk
    public static final class EventRecord {

        @NonNull
        @KeepForSdk
        public String name;
        @Nullable
        @KeepForSdk
        public Bundle params;
        @Nullable
        @KeepForSdk
        public Object value;
        @NonNull
        @KeepForSdk
        public String origin;
        @KeepForSdk
        public long creationTimestamp;
        @Nullable
        @KeepForSdk
        public String triggerEventName;
        @Nullable
        @KeepForSdk
        public Bundle triggerParams;
        @KeepForSdk
        public long triggerTimeout;
        @Nullable
        @KeepForSdk
        public String timedOutEventName;
        @Nullable
        @KeepForSdk
        public Bundle timedOutParams;
        @Nullable
        @KeepForSdk
        public String triggerEventParamsName;
        @Nullable
        @KeepForSdk
        public String expiredEventName;
        @KeepForSdk
        public long timeToLive;
        @KeepForSdk
        public boolean active;
        @KeepForSdk
        public long activeTimestamp;
    }

    @KeepForSdk
    void logEvent(@NonNull final String origin, @NonNull final String event, @Nullable final Bundle params);

    /**
     * The ArrayList is raw, with no declared element type, so callers must cast its elements.
     */
    @NonNull
    @KeepForSdk
    ArrayList getConditionalUserProperties();

    @KeepForSdk
    void setUserId(@NonNull final String userId);

    @KeepForSdk
    void clearConditionalUserProperty(@NonNull final String key);

    @KeepForSdk
    void setConditionalUserProperty(@NonNull final EventRecord eventRecord);

    /**
     * The boolean flag is passed straight to the implementation; the map is never null.
     */
    @NonNull
    @KeepForSdk
    Map<String, Object> getUserProperties(final boolean isClearProperties);

    @KeepForSdk
    int getMaxUserProperties();

    /**
     * May return null, so callers must check before using the result.
     */
    @Nullable
    @KeepForSdk
    o0oOo0O0_2 sendRequest(
        @NonNull final String eventName,
        @NonNull final DeviceListItem clientInfo);
}
