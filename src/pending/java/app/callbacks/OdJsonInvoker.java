/*
 * A Kotlin Function0 that defers a two-argument call on an od target and a JSONObject captured at
 * construction; kind 0 runs od.a(target, json), any other kind runs od.d(target, json), and the
 * result is returned as is.
 */
package app.callbacks;

import com.chartboost.sdk.impl.od;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class OdJsonInvoker implements Function0 {
    // selects the call made by invoke()
    public final int kind;
    public final od target;
    public final JSONObject json;

    public OdJsonInvoker(od target, JSONObject jSONObject, int kind) {
        this.kind = kind;
        this.target = target;
        this.json = jSONObject;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                return od.a(this.target, this.json);
            }
            default: {
                return od.d(this.target, this.json);
            }
        }
    }
}
