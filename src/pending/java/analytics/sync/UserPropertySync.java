/*
 * Brings the analytics SDK's conditional user properties in line with a list of maps. Each map
 * becomes a UserProperty. An empty list clears every existing property. Otherwise properties are
 * matched by name and value: existing ones missing from the input are cleared, new ones are set,
 * and the oldest are evicted to stay within a limit the SDK reports. Each SDK access goes through
 * analyticsHolder, and a null from it raises AbtException.
 */
package analytics.sync;

import androidx.annotation.Nullable;

import com.google.firebase.abt.AbtException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.bridge.EventBridge;
import app.bridge.EventBridge.EventRecord;
import inject.SessionCallback;

public final class UserPropertySync {

    public final SessionCallback<EventBridge> analyticsHolder;

    /**
     * Stays null until the first non-empty sync asks the SDK for the limit; later syncs reuse the
     * cached value.
     */
    @Nullable public Integer maxUserProperties;

    public UserPropertySync(SessionCallback<EventBridge> analyticsListener) {
        this.analyticsHolder = analyticsListener;
        this.maxUserProperties = null;
    }

    /**
     * Linear scan that matches on both name and value, so existing ("a","1") against input
     * ("a","2") is not a match: the old one is cleared and the new one is set.
     */
    public static boolean containsProperty(ArrayList list, UserProperty userProperty) {
        String name = userProperty.getName();
        String value = userProperty.getValue();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            UserProperty existing = (UserProperty) iterator.next();
            if (existing.getName().equals(name) && existing.getValue().equals(value)) {
                return true;
            }
        }
        return false;
    }

    public final void syncUserProperties(ArrayList properties) throws AbtException {
        if (this.analyticsHolder.get() == null) {
            throw new AbtException("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
        } else {
            Iterator syncUserProperties = properties.iterator();
            ArrayList<UserProperty> userPropertiesFromMaps = new ArrayList();
            while (syncUserProperties.hasNext()) {
                userPropertiesFromMaps.add(UserProperty.fromMap((Map) syncUserProperties.next()));
            }

            // An empty input list is a request to clear all properties, so every name the SDK
            // reports is cleared.
            if (userPropertiesFromMaps.isEmpty()) {
                if (this.analyticsHolder.get() == null) {
                    throw new AbtException("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
                }

                ArrayList<EventRecord> eventRecords = this.analyticsHolder.get().getConditionalUserProperties();
                Iterator iterator = eventRecords.iterator();
                while (iterator.hasNext()) {
                    EventRecord eventRecord = (EventRecord)iterator.next();
                    String name = eventRecord.name;
                    this.analyticsHolder.get().clearConditionalUserProperty(name);
                }

            } else {
                if (this.analyticsHolder.get() == null) {
                    throw new AbtException("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
                }

                // Existing records are converted to UserProperty so both sides can be compared
                // with containsProperty.
                ArrayList eventRecords = this.analyticsHolder.get().getConditionalUserProperties();
                ArrayList existingUserProperties = new ArrayList();

                UserProperty converted;
                // The loop's update clause adds each converted property after the body converts
                // it.
                for (Iterator iterator = eventRecords.iterator(); iterator.hasNext(); existingUserProperties.add(converted)) {
                    EventRecord eventRecord = (EventRecord) iterator.next();
                    converted = UserProperty.fromEventRecord(eventRecord);
                }

                ArrayList eventRecordsToRemove = new ArrayList();

                // Removals are collected first and cleared in a separate pass.
                for (Iterator iterator = existingUserProperties.iterator(); iterator.hasNext(); ) {
                    UserProperty existing = (UserProperty) iterator.next();
                    if (!containsProperty(userPropertiesFromMaps, existing)) {
                        eventRecordsToRemove.add(existing.toEventRecord());
                    }
                }

                Iterator removeIterator = eventRecordsToRemove.iterator();

                while (removeIterator.hasNext()) {
                    EventRecord eventRecord = (EventRecord) removeIterator.next();
                    String name = eventRecord.name;
                    analyticsHolder.get().clearConditionalUserProperty(name);
                }

                // Holds UserProperty objects despite its name; each is turned into a record only
                // when it is set.
                ArrayList eventRecordsToAdd = new ArrayList();

                for (Iterator iterator = userPropertiesFromMaps.iterator(); iterator.hasNext(); ) {
                    UserProperty userProperty = (UserProperty) iterator.next();
                    if (!containsProperty(existingUserProperties, userProperty)) {
                        eventRecordsToAdd.add(userProperty);
                    }
                }

                // Read again after the removals, so the deque holds only what remains; pollFirst
                // later takes from its head.
                ArrayDeque<EventRecord> arrayDeque = new ArrayDeque(analyticsHolder.get().getConditionalUserProperties());

                if (maxUserProperties == null) {
                    maxUserProperties = analyticsHolder.get().getMaxUserProperties();
                }

                // With a limit of 3 and 3 remaining records, adding one polls and clears the head
                // (size 2), then offers the new record (size 3).
                Integer maxAllowedProperties = maxUserProperties;
                Iterator addIterator = eventRecordsToAdd.iterator();

                while (addIterator.hasNext()) {
                    UserProperty userProperty = (UserProperty) addIterator.next();
                    EventRecord eventRecord;

                    // Drop the oldest entries until there is room for a new one.
                    while (arrayDeque.size() >= maxAllowedProperties) {
                        eventRecord = arrayDeque.pollFirst();
                        String name = eventRecord.name;
                        analyticsHolder.get().clearConditionalUserProperty(name);
                    }

                    eventRecord = userProperty.toEventRecord();
                    analyticsHolder.get().setConditionalUserProperty(eventRecord);
                    // New records go to the tail, so properties added in this call are evicted
                    // only after the older ones.
                    arrayDeque.offer(eventRecord);
                }

            }
        }
    }

}
