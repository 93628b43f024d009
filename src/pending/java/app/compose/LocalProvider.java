/*
 * Returns a default value picked by the constructor's int. The choices are TRUE or FALSE after
 * touching a StateLocal holder, CastComposeDefaults.DEFAULT, an IllegalStateException for a
 * missing LocalLifecycleOwner, or a new BannerSession for a fixed ad unit string.
 */
package app.compose;

import app.functions2.StateLocal;

import app.ads3.BannerSession;

import app.cast.compose.CastComposeDefaults;

import kotlin.jvm.functions.Function0;

public final class LocalProvider implements Function0 {
    public final int getAbsV;

    public LocalProvider(int i) {
        this.getAbsV = i;
    }

    @Override
    public final Object invoke() {
        switch (this.getAbsV) {
            case 0:
                {
                    // Touches the local so its holder class is initialised.
                    StateLocal local = DefaultTrueLocal.LOCAL;
                    return Boolean.TRUE;
                }
            case 1:
                {
                    // Same pattern as case 0, but with the other holder and the opposite result.
                    StateLocal local = DefaultFalseLocal.LOCAL;
                    return Boolean.FALSE;
                }
            case 2:
                return CastComposeDefaults.DEFAULT;
            case 3:
                // Selector 3 never returns a value: every invoke throws.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            default:
                // Any selector outside 0 to 3, negatives included, lands here and builds a new
                // session on each call.
                return new BannerSession("ca-app-pub-0000000000000000/0000000002");
        }
    }
}
