/*
 * Binds an od instance and a JSONObject into a no-argument function. Mode 0 returns od.a(target,
 * json) and every other mode returns od.d(target, json). The constructor takes the mode as its
 * last argument.
 */
package app.rx;

import com.chartboost.sdk.impl.od;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class DeviceJsonInvoker implements Function0 {

    public final int mode;

    public final od target;

    public final JSONObject json;

    public DeviceJsonInvoker(od odVar, JSONObject jSONObject, int i) {
        this.mode = i;
        this.target = odVar;
        this.json = jSONObject;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return od.a(this.target, this.json);
            default:
                return od.d(this.target, this.json);
        }
    }
}
