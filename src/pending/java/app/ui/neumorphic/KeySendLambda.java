/*
 * Serves two roles selected by the constructor. It either repeats a ChannelTitle call for a stored
 * string, or acts as the completion callback of a key-send HTTP request, where that string names
 * the device whose status events are raised. In the callback role, a null response means failure
 * with the paired IOException, and a non-null response is checked for success or an unauthorized
 * refusal.
 */
package app.ui.neumorphic;

import dramerex.oOO00O_2;

import android.os.HandlerThread;

import androidx.compose.runtime.Composer;
import app.remote2.RemoteDispatcher;
import java.io.IOException;
import java.net.SocketTimeoutException;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import text.MimeTypes;
import logging.Logger2;
import http.HttpResponse;
import http.HttpResponseBody;
import events.DeviceEvent;
import events.DeviceStatus;

public final class KeySendLambda implements Function2 {
    // 0: channel title content; otherwise the sendKey response callback.
    public final int mode;
    public final String start;

    public KeySendLambda(String str) {
        this.mode = 1;
        this.start = str;
    }

    public KeySendLambda(String str, int i) {
        this.mode = 0;
        this.start = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Checked exceptions from the response pass through unchanged.
        try {
            Unit unit = Unit.INSTANCE;
            String str = this.start;
            int i = this.mode;
            if (i == 0) {
                Composer composerCompat = (Composer) obj;
                ((Number) obj2).intValue();
                PlayerOverlayKt.ChannelTitle(str, composerCompat, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            HttpResponse httpResponse = (HttpResponse) obj;
            IOException iOException = (IOException) obj2;
            HandlerThread handlerThread = RemoteDispatcher.workerThread;
            // With no response, a timeout is only logged, while any other failure also reports the
            // device as DISCONNECTED before logging.
            if (httpResponse == null) {
                if (!(iOException instanceof SocketTimeoutException)) {
                    RemoteDispatcher.dispatchEvent(str, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null);
                }
                Logger2 logger = Logger2.logger;
                logger.getClass();
                Logger2.error("HttpsRemoteController", "sendKey failed!", iOException);
            } else {
                boolean isSuccessful = httpResponse.isSuccessful();
                int i2 = httpResponse.code;
                if (isSuccessful) {
                    httpResponse.close();
                    Logger2 logger2 = Logger2.logger;
                    oOO00O_2.OooOOO0("sendKey success! response=", i2, logger2, "HttpsRemoteController");
                    return unit;
                }
                // A 403 marks the device DISCONNECTED only when the body text mentions
                // unauthorized; any other failing code is just closed.
                if (i2 == 403) {
                    HttpResponseBody httpResponseBody = httpResponse.body;
                    // The body is read here, before the response is closed below.
                    String string = httpResponseBody != null ? httpResponseBody.string() : null;
                    if (string != null && MimeTypes.contains(string, "unauthorized", true)) {
                        String deviceId = str;
                        RemoteDispatcher.dispatchEvent(deviceId, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null);
                    }
                }
                httpResponse.close();
                return unit;
            }
            return unit;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this statement never completes; its RuntimeException
            // return type only lets the call be written after throw.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to the type parameter T lets a checked Throwable be thrown without a
     * throws clause at the caller.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
