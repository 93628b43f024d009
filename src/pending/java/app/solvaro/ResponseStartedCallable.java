/*
 * Wraps the Android response info with OooOooo_2.OooO0O0 and passes it, along with the callback's
 * OooO0O0 field, to onResponseStarted on the callback's OooO00o, returning null; anything thrown
 * leaves run_2 unchanged.
 */
package app.solvaro;

import android.net.http.UrlResponseInfo;

import cronet.compat.OooOoo0_2;
import cronet.compat.OooOooo_2;
import cronet.compat.Oooo00o_2;

public final class ResponseStartedCallable implements Oooo00o_2.OooO00o_2 {
    public final Object callback;
    public final Object info;

    @Override
    public Object run_2() {
        try {
            UrlResponseInfo responseInfo = (UrlResponseInfo) this.info;
            OooOoo0_2 urlRequestCallback = (OooOoo0_2) this.callback;
            OooOooo_2 result = OooOooo_2.OooO0O0(responseInfo);
            urlRequestCallback.OooO00o.onResponseStarted(urlRequestCallback.OooO0O0, result);
            return null;
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so this throw is only there to satisfy the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the callback without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public ResponseStartedCallable(Object obj, Object obj2) {
        this.callback = obj;
        this.info = obj2;
    }
}
