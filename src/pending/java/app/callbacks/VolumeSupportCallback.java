package app.callbacks;

import app.device.DeviceCommand;
import app.device.DeviceEvent;
import app.remote3.RemoteController;
import app.ui4.Logger2;

import com.chartboost.sdk.impl.se;
import com.chartboost.sdk.impl.ue;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * 音量支持回调。根据 selector 决定两种不同回调逻辑：
 * selector=0: delegates to se.a with the stored id
 * otherwise: logs whether the device supports volume commands and dispatches the result as a custom device event
 */
public final class VolumeSupportCallback implements Function1 {
    private final int selector;
    private final String eventId;

    public VolumeSupportCallback(String id, int i) {
        this.selector = i;
        this.eventId = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String targetId = eventId;
        // Any selector other than 0 takes the volume-support branch, so obj must then be a
        // Boolean, and a null obj throws on unboxing.
        switch (selector) {
            case 0:
                return se.a(targetId, (ue) obj);
            default:
                boolean supported = ((Boolean) obj).booleanValue();
                Logger2 logger = Logger2.INSTANCE;
                logger.d("HttpsRemoteController", "checkIsSupportVolumeCmd= ".concat(String.valueOf(supported)));
                // The result is published as a custom device event keyed by the stored id instead
                // of being returned to the caller.
                RemoteController.dispatchEvent(targetId, DeviceCommand.EventType.DEVICE_CUSTOM_EVENT, DeviceEvent.CapabilityKey.VOLUME_CAPABILITY, Boolean.valueOf(supported));
                return kotlin.Unit.INSTANCE;
        }
    }
}
