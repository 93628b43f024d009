/*
 * One-argument function built around a stored string, with the mode choosing the action. Mode 0
 * passes the string and a wi argument to bl.a. Mode 1 logs a Boolean volume-capability result and
 * dispatches it through RemoteController as a device custom event keyed by the string. Mode 2
 * writes the string as the name into a PrefsEditor.
 */
package app.rx;

import android.os.HandlerThread;

import app.remote2.RemoteController;

import com.chartboost.sdk.impl.bl;
import com.chartboost.sdk.impl.wi;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import prefs.PrefsEditor;

import protocol.DeviceEvent;
import protocol.InputCommand;

import store.StoreKeys;

import util.Logger2;

public final class StringCommandHandler implements Function1 {

    public final int mode;

    public final String value;

    public StringCommandHandler(String str, int i) {
        this.mode = i;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = this.value;
        switch (this.mode) {
            case 0:
                return bl.a(str, (wi) obj);
            case 1:
                Boolean supported = (Boolean) obj;
                boolean booleanValue = supported.booleanValue();
                Logger2.INSTANCE.getClass();
                Logger2.log("HttpsRemoteController", "checkIsSupportVolumeCmd= " + booleanValue);
                HandlerThread thread = RemoteController.workerHandlers;
                RemoteController.dispatchEvent(str, DeviceEvent.EventType.DEVICE_CUSTOM_EVENT, InputCommand.Capability.VOLUME_CAPABILITY, supported);
                // Mode 1 returns Unit, while mode 2 returns null.
                return Unit.INSTANCE;
            // Mode 2 stores the string under StoreKeys.NAME_KEY and then passes the same editor
            // and string to StoreKeys.saveName.
            default:
                ((PrefsEditor) obj).set(StoreKeys.NAME_KEY, str);
                StoreKeys.saveName((PrefsEditor) obj, str);
                return null;
        }
    }

    /**
     * This constructor fixes mode 2 for the name-saving path; its StoreKeys argument is not
     * stored.
     */
    public StringCommandHandler(StoreKeys storeKeys, String name) {
        this.mode = 2;
        this.value = name;
    }
}
