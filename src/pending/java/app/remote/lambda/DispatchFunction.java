/*
 * Maps one input to one output through a switch on the selector fixed at construction. Selector 0
 * turns a packed point into a two-float Bounds or the shared unspecified marker. Selector 1
 * rewrites a string through the signaling server, and 2 wraps a map in an IndexedObject. Selectors
 * 3 to 6 and the default hand the input to SDK helper routines and return their result.
 */
package app.remote.lambda;

import com.dalvevan.webmirror.WebRtcSignalingServer;
import com.chartboost.sdk.impl.le;
import com.chartboost.sdk.impl.vb;
import com.chartboost.sdk.impl.vj;
import com.chartboost.sdk.impl.yb;
import com.chartboost.sdk.internal.vast.MediaFile;
import com.inmobi.media.f3;
import com.inmobi.media.im;
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations;

import java.util.Map;

import org.json.JSONObject;

import adkit.AdPayload;
import app.functions.Bounds;
import app.state.IndexedObject;
import geometry.Dimension;

/**
 * Single-argument function whose behaviour is chosen by the
 * {@code selector} given at construction.
 */
public final class DispatchFunction implements callables.Function1 {
    public final int selector;

    public DispatchFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object input) {
        switch (selector) {
            case 0: {
                Dimension offset = (Dimension) input;
                // Both packed halves holding the NaN pattern mean "unspecified".
                if ((offset.packed & 0x7fffffff7fffffffL) == 9205357640488583168L) {
                    return UnspecifiedPoint.INSTANCE;
                }
                // The upper 32 bits become the first float and the lower 32 bits the second.
                return new Bounds(Float.intBitsToFloat((int) (offset.packed >> 32)), Float.intBitsToFloat((int) (offset.packed & 4294967295L)));
            }
            case 1: {
                return WebRtcSignalingServer.transformFmtpLine((String) input);
            }
            case 2: {
                Map map = (Map) input;
                return new IndexedObject(map);
            }
            case 3: {
                AdPayload payload = (AdPayload) input;
                return le.a(payload);
            }
            case 4: {
                MediaFile mediaFile = (MediaFile) input;
                return vj.a(mediaFile);
            }
            case 5: {
                vb value = (vb) input;
                return yb.a(value);
            }
            case 6: {
                f3 value = (f3) input;
                return im.a(value);
            }
            default: {
                // Selector 7 and any other value, negative ones included, take this branch.
                JSONObject jsonObject = (JSONObject) input;
                return TimeoutConfigurations.a(jsonObject);
            }
        }
    }
}
