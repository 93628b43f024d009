/*
 * Rebuilds a platform callback exception as the Chromium CallbackException type, carrying over
 * only its message and cause.
 */
package cronet.compat;

import org.chromium.net.CallbackException;

public final class CallbackExceptionAdapter extends CallbackException {
    public CallbackExceptionAdapter(android.net.http.CallbackException e) {
        super(e.getMessage(), e.getCause());
    }
}
