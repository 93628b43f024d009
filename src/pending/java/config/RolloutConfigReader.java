/*
 * Parses a rollout assignment JSON object into a RolloutAssignment through its builder. The nested
 * rolloutVariant object must hold both rolloutId and variantId, or parsing throws. The class also
 * supplies a ConcurrentHashMap factory, a Task continuation and a CAS helper that clears a field.
 * These members share no state.
 */
package config;

import dramerex.StringBuilderHelper;

import android.util.JsonReader;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import report.RolloutAssignment;
import report.RolloutVariant;

import collect.MapSupplier;

import device.ConnectedDevice;

public final class RolloutConfigReader implements JsonParsers.CommandEnvelope, Continuation, MapSupplier {

    public RolloutConfigReader() {}

    public RolloutConfigReader(int unused) {}

    /**
     * Sets the field from expected to null. It retries only while the field still holds expected,
     * and returns false once another thread has changed it.
     */
    public static boolean compareAndClear(AtomicReferenceFieldUpdater updater, Object holder, ConnectedDevice expected) {
        do {
            if (updater.compareAndSet(holder, expected, (Object)null)) {
                return true;
            }
        } while(updater.get(holder) == expected);

        return false;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        RolloutAssignment.Builder builder = new RolloutAssignment.Builder();

        String name;
        String rolloutId;
        String variantId;
        reader.beginObject();
        // The loop ends only through this hasNext check, which closes the object and builds the
        // result.
        do {
            if (!reader.hasNext()) {
                reader.endObject();
                return builder.build();
            }

            name = reader.nextName();
            // A null name throws here, before the string switch.
            name.getClass();
            switch(name) {
                case "parameterKey":
                    builder.setParameterKey(reader.nextString());
                    break;
                case "templateVersion":
                    builder.setTemplateVersion(reader.nextLong());
                    break;
                case "rolloutVariant":
                    reader.beginObject();
                    // These are reset for each rolloutVariant object, so an earlier variant's ids
                    // are never reused.
                    rolloutId = null;
                    variantId = null;

                    while(reader.hasNext()) {
                        name = reader.nextName();
                        name.getClass();
                        if (name.equals("variantId")) {
                            variantId = reader.nextString();
                            if (variantId == null) {
                                throw new NullPointerException("Null variantId");
                            }
                            continue;
                        }

                        if (name.equals("rolloutId")) {
                            rolloutId = reader.nextString();
                            if (rolloutId != null) {
                                continue;
                            }

                            throw new NullPointerException("Null rolloutId");
                        }

                        // Other keys inside rolloutVariant are skipped.
                        reader.skipValue();
                    }

                    reader.endObject();
                    // Checked after the nested object closes: if only variantId was present,
                    // missing holds " rolloutId" and the exception names just that property.
                    if (rolloutId == null || variantId == null) {
                        StringBuilder missing = new StringBuilder();
                        if (rolloutId == null) {
                            missing.append(" rolloutId");
                        }

                        if (variantId == null) {
                            missing.append(" variantId");
                        }

                        throw new IllegalStateException(StringBuilderHelper.concat("Missing required properties:", missing));
                    }

                    builder.rolloutVariant = new RolloutVariant(rolloutId, variantId);
                    break;
                case "parameterValue":
                    builder.setParameterValue(reader.nextString());
                    break;
                default:
                    // Unknown top-level keys are skipped so the next nextName call stays aligned.
                    reader.skipValue();
            }
        } while(true);
    }

    @Override
    public Object createMap() {
        // Each call returns a new, empty map.
        return new ConcurrentHashMap();
    }

    @Override
    public Object then(Task task) {
        // Ignores the task and always returns -1, boxed as an Integer.
        return -1;
    }

}
