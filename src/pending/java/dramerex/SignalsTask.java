/*
 * Fills network, phone, SIM and two optional flag fields of an ad event metadata builder from an
 * array returned by a reflectively invoked method. The constructor hands two encoded strings, the
 * shared builder, adapter status and a per-event timing recorder to ReflectedSignalTask.
 * populateDynamicSignals later receives a Method, calls it with the stored Context and copies six
 * array entries into the builder under its lock. Each field write calls d$3 first, fetches the
 * builder's current message, sets the value and ORs a presence bit into one of three bit fields.
 */
package dramerex;

import android.content.Context;

import app.crypto.bridge.ProtoSerializationAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SignalsTask extends ReflectedSignalTask {
    public final Context context;

    public SignalsTask(
            final AdEventMetadataBuilder adEventMetadataBuilder,
            AdapterStatusInfo adapterStatusInfo,
            Context context,
            final PerformanceStats performanceStats) {
        // The stats are scoped to the dynamic device signals event id before being passed up to
        // the superclass.
        super(
                "CzCPmDNIzbko9j27W4Y+FnVoo4mioliPgu3lHZfH7X37ZS9shhTEINdeW6qNrIwK",
                "kLU+LRtEwqUYExhIA2ie2CRIFLizPvlVLrV8UdO5R3c=",
                adEventMetadataBuilder,
                adapterStatusInfo,
                performanceStats.forEvent(EventId.EVENT_ID_DYNAMIC_DEVICE_SIGNALS_TASK));
        this.context = context;
    }

    @Override
    public final void populateDynamicSignals(Method method, AdEventMetadataBuilder adEventMetadataBuilder)
            throws IllegalAccessException, InvocationTargetException {
        Object result = method.invoke("", context);
        // Throws NullPointerException here if the call returned null, before any field is touched.
        result.getClass();
        // The array must hold at least six entries: Integers at 0 to 3, and Booleans at 4 and 5
        // that may be null. A null or non-Integer among the first four fails the cast or the
        // unboxing.
        Object[] signals = (Object[]) result;
        // Locking the builder keeps these writes from interleaving with other code that
        // synchronizes on the same builder.
        synchronized (adEventMetadataBuilder) {
            int systemNetworkType = (int) signals[0];
            adEventMetadataBuilder.d$3();
            AdEventMetadata metadata = (AdEventMetadata) adEventMetadataBuilder.b;
            // Presence bits differ per field: 0x200000 in bitField1 here, 0x10 and 0x20 in
            // bitField0 below, and 0x800000 in bitField2 for the SIM state.
            AdEventMetadata.setBitField1(metadata, AdEventMetadata.getBitField1(metadata) | 0x200000);
            AdEventMetadata.setSystemNetworkType(metadata, systemNetworkType);
            int networkType = (int) signals[1];
            adEventMetadataBuilder.d$3();
            metadata = (AdEventMetadata) adEventMetadataBuilder.b;
            AdEventMetadata.setBitField0(metadata, AdEventMetadata.getBitField0(metadata) | 0x10);
            AdEventMetadata.setNetworkType(metadata, networkType);
            int phoneType = (int) signals[2];
            adEventMetadataBuilder.d$3();
            metadata = (AdEventMetadata) adEventMetadataBuilder.b;
            AdEventMetadata.setBitField0(metadata, AdEventMetadata.getBitField0(metadata) | 0x20);
            AdEventMetadata.setPhoneType(metadata, phoneType);
            int simState = (int) signals[3];
            adEventMetadataBuilder.d$3();
            metadata = (AdEventMetadata) adEventMetadataBuilder.b;
            AdEventMetadata.setBitField2(metadata, AdEventMetadata.getBitField2(metadata) | 0x800000);
            AdEventMetadata.setSimState(metadata, simState);
            // The optional flags are stored as 3 when missing, 2 when true and 1 when false.
            Boolean firstFlag = (Boolean) signals[4];
            if (firstFlag == null) {
                adEventMetadataBuilder.d$3();
                metadata = (AdEventMetadata) adEventMetadataBuilder.b;
                AdEventMetadata.setFirstOptionalFlag(metadata, ProtoSerializationAdapter.mapLegacyCodeToValue(3));
                // Both branches set the same 0x800 bit, so the field counts as present even when
                // the flag was missing; 0x400 works the same way for the second flag.
                AdEventMetadata.setBitField1(metadata, AdEventMetadata.getBitField1(metadata) | 0x800);
            } else {
                int code = firstFlag ? 2 : 1;
                adEventMetadataBuilder.d$3();
                metadata = (AdEventMetadata) adEventMetadataBuilder.b;
                AdEventMetadata.setFirstOptionalFlag(metadata, ProtoSerializationAdapter.mapLegacyCodeToValue(code));
                AdEventMetadata.setBitField1(metadata, AdEventMetadata.getBitField1(metadata) | 0x800);
            }
            Boolean secondFlag = (Boolean) signals[5];
            if (secondFlag == null) {
                adEventMetadataBuilder.d$3();
                metadata = (AdEventMetadata) adEventMetadataBuilder.b;
                AdEventMetadata.setSecondOptionalFlag(metadata, ProtoSerializationAdapter.mapLegacyCodeToValue(3));
                AdEventMetadata.setBitField1(metadata, AdEventMetadata.getBitField1(metadata) | 0x400);
            } else {
                int code = secondFlag ? 2 : 1;
                adEventMetadataBuilder.d$3();
                metadata = (AdEventMetadata) adEventMetadataBuilder.b;
                AdEventMetadata.setSecondOptionalFlag(metadata, ProtoSerializationAdapter.mapLegacyCodeToValue(code));
                AdEventMetadata.setBitField1(metadata, AdEventMetadata.getBitField1(metadata) | 0x400);
            }
        }
    }
}
