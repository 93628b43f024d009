/*
 * Fills a DeviceSignals message from the Object array returned by a method that the
 * ReflectedSignalTask superclass supplies, invoked with this task's Context. The constructor hands
 * two encoded strings, the shared builder and transport, and an event id for the
 * dynamic-device-signals event to the superclass. applyResult reads six fixed positions: four
 * Integers stored as long network figures, then two nullable Booleans mapped to tri-state enums.
 * Each field write also sets a bit in one of the bit-field words, all under the builder's lock.
 */
package dramerex;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Task for collecting dynamic device signals.
 */
public final class DynamicDeviceSignalsTask extends ReflectedSignalTask {
    /**
     * Context passed to the reflected method.
     */
    public final Context context;

    public DynamicDeviceSignalsTask(DeviceSignalsBuilder metaStore, SignalTransport transport,
            Context context, EventIdFactory eventIdFactory) {
        // Both strings go to the superclass unchanged; this class never reads them.
        super("CzCPmDNIzbko9j27W4Y+FnVoo4mioliPgu3lHZfH7X37ZS9shhTEINdeW6qNrIwK",
                "kLU+LRtEwqUYExhIA2ie2CRIFLizPvlVLrV8UdO5R3c=",
                metaStore, transport, eventIdFactory.forEvent(EventId.EVENT_ID_DYNAMIC_DEVICE_SIGNALS_TASK));
        this.context = context;
    }

    @Override
    public void applyResult(Method method, DeviceSignalsBuilder batchBuilder)
            throws IllegalAccessException, InvocationTargetException {
        // The reflected method returns an Object[] of signal values.
        Object[] result = (Object[]) method.invoke("", context);

        // A null result throws NullPointerException here, before the lock is taken.
        result.getClass();

        // Holding the builder's monitor keeps all six writes together for other code that
        // synchronizes on the same builder.
        synchronized (batchBuilder) {
            // Positions 0 to 3 must hold Integers; another type throws ClassCastException and a
            // short array throws ArrayIndexOutOfBoundsException, leaving earlier fields already
            // written.
            long networkDownlinkKb = ((Integer) result[0]).intValue();
            batchBuilder.ensureMutable();
            DeviceSignals event = (DeviceSignals) batchBuilder.instance;
            // The OR-ed bit marks the field as set; the four network fields use different words
            // and masks.
            DeviceSignals.setBitField1(event, DeviceSignals.getBitField1(event) | 0x200000);
            DeviceSignals.setNetworkDownlinkKb(event, networkDownlinkKb);

            long networkUploadKb = ((Integer) result[1]).intValue();
            batchBuilder.ensureMutable();
            DeviceSignals eventB = (DeviceSignals) batchBuilder.instance;
            DeviceSignals.setBitField0(eventB, DeviceSignals.getBitField0(eventB) | 0x10);
            DeviceSignals.setNetworkUploadKb(eventB, networkUploadKb);

            long networkDownloadKb = ((Integer) result[2]).intValue();
            batchBuilder.ensureMutable();
            DeviceSignals eventC = (DeviceSignals) batchBuilder.instance;
            DeviceSignals.setBitField0(eventC, DeviceSignals.getBitField0(eventC) | 0x20);
            DeviceSignals.setNetworkDownloadKb(eventC, networkDownloadKb);

            long networkUploadMaxKb = ((Integer) result[3]).intValue();
            batchBuilder.ensureMutable();
            DeviceSignals eventD = (DeviceSignals) batchBuilder.instance;
            DeviceSignals.setBitField2(eventD, DeviceSignals.getBitField2(eventD) | 0x800000);
            DeviceSignals.setNetworkUploadMaxKb(eventD, networkUploadMaxKb);

            // Tri-state values: 1 = false, 2 = true, 3 = not available.
            Boolean keyguardLocked = (Boolean) result[4];
            // A null Boolean means the signal was unavailable and is stored as 3, with the same
            // presence bit as a known value.
            if (keyguardLocked == null) {
                batchBuilder.ensureMutable();
                DeviceSignals eventE = (DeviceSignals) batchBuilder.instance;
                eventE.getClass();
                DeviceSignals.setKeyguardLocked(eventE, SignalEnums.TriState.forNumber(3));
                DeviceSignals.setBitField1(eventE, DeviceSignals.getBitField1(eventE) | 0x800);
            } else {
                // For example a locked keyguard (true) is stored as TriState 2 and an unlocked one
                // as 1.
                int keyguardLockedMapped = keyguardLocked ? 2 : 1;
                batchBuilder.ensureMutable();
                DeviceSignals eventF = (DeviceSignals) batchBuilder.instance;
                eventF.getClass();
                DeviceSignals.setKeyguardLocked(eventF, SignalEnums.TriState.forNumber(keyguardLockedMapped));
                DeviceSignals.setBitField1(eventF, DeviceSignals.getBitField1(eventF) | 0x800);
            }

            // Same null/true/false mapping as above, but with bit 0x400 instead of 0x800.
            Boolean doNotDisturb = (Boolean) result[5];
            if (doNotDisturb == null) {
                batchBuilder.ensureMutable();
                DeviceSignals eventG = (DeviceSignals) batchBuilder.instance;
                eventG.getClass();
                DeviceSignals.setDoNotDisturb(eventG, SignalEnums.TriState.forNumber(3));
                DeviceSignals.setBitField1(eventG, DeviceSignals.getBitField1(eventG) | 0x400);
            } else {
                int doNotDisturbMapped = doNotDisturb ? 2 : 1;
                batchBuilder.ensureMutable();
                DeviceSignals eventH = (DeviceSignals) batchBuilder.instance;
                eventH.getClass();
                DeviceSignals.setDoNotDisturb(eventH, SignalEnums.TriState.forNumber(doNotDisturbMapped));
                DeviceSignals.setBitField1(eventH, DeviceSignals.getBitField1(eventH) | 0x400);
            }
        }
    }
}
