/*
 * Carries an int code with a target and argument, and on run the type selects the call. Type 0
 * reports a new greatest scroll percentage to an ik callback. Type 1 asks FireReceiverController
 * to resolve a HubDevice's online state with the code and a Function1. Any other type passes the
 * code and a Serializable to the OooO0OO field of the target.
 */
package app.dispatch3;

import android.os.Bundle;

import app.device.HubDevice;
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController;
import com.inmobi.media.ik;
import kotlin.jvm.functions.Function1;

import java.io.Serializable;

public final class ReceiverRunnable implements Runnable {
    public final int code;
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * The code comes first and the type second, so an argument-order slip silently changes the
     * branch.
     */
    public ReceiverRunnable(int code, int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.code = code;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                ((ik) target).onGreatestScrollPercentageIncreased(code, (Bundle) argument);
                return;
            case 1:
                FireReceiverController.resolveOnlineAfterLaunch((HubDevice) this.target, this.code, (Function1) this.argument);
                return;
            default:
                ((androidx.profileinstaller.OooO0O0_2) this.target).OooO0OO.OooO00o(this.code, (Serializable) this.argument);
                return;
        }
    }

    /**
     * Fixes the type at 1, so run takes the FireReceiverController branch.
     */
    public ReceiverRunnable(HubDevice device2, int code, Function1 function1) {
        this(code, 1, device2, function1);
    }
}
