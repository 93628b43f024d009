/*
 * Acts as a two-argument Kotlin function whose meaning depends on kind. Kinds 0 to 4 rerun a
 * stored composable call, with the Composer passed as the first argument. Kind 5 handles the
 * result of an HTTPS key send: it receives a response, or null with an IOException, and reports
 * the outcome to the stored key-up callback. The callback gets 0 on success, -1 when a 403 body
 * says unauthorized, and 1 otherwise. A failed request that is not a timeout, or an unauthorized
 * reply, also dispatches a DISCONNECTED status event for the stored device id.
 */
package app.remote.compose;

import dramerex.oOO00O_2;

import android.graphics.drawable.Icon;
import android.os.HandlerThread;

import androidx.compose.runtime.Composer;

import brand.Brand;

import app.firetv.KeyUpCallback;

import app.remote.ui.CastLayoutKt;


import device.DeviceEvent;
import device.DeviceStatus;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import http.PositionPollTask;
import http.Vector2;

import iconview.IconTile;

import java.io.IOException;
import java.net.SocketTimeoutException;

import kotlin.Unit;

import logging.Logger2;

import app.dialog.BrandPickerDialog;
import app.dialog.NoPhysicalRemoteContentKt;

import remotecontrol.RemoteKeyHandler;

import slots.ComposableContent;

import text.MimeTypes;

public final class RemoteCommandLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * kind comes from the second int, and first and second must suit the casts of that kind's
     * branch.
     */
    public RemoteCommandLambda(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        try {
            Unit result;
            // Defaults to the generic failure code 1; only the unauthorized 403 path changes it.
            int status = 1;
            switch (this.kind) {
                // Kinds 0 to 4 ignore the second argument and only forward the Composer, together
                // with fixed changed flags.
                case 0:
                    ((MenuEntryRegistry) this.first).render((MenuAction) this.second, (Composer) arg1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                case 1:
                    ((IconTile) this.first).Content((Icon) this.second, (Composer) arg1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                    return Unit.INSTANCE;
                case 2:
                    CastLayoutKt.CastTabPanel((androidx.compose.ui.Modifier.Companion) this.first, (ComposableContent) this.second, (Composer) arg1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                    return Unit.INSTANCE;
                case 3:
                    NoPhysicalRemoteContentKt.NoPhysicalRemoteContent((Function0) this.first, (Function0) this.second, (Composer) arg1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                    return Unit.INSTANCE;
                case 4:
                    BrandPickerDialog.Content((Brand) this.first, (Function0) this.second, (Composer) arg1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                default:
                    Vector2 it = (Vector2) arg1;
                    IOException exception = (IOException) arg2;
                    HandlerThread handlerThread = RemoteKeyHandler.workerThread;
                    String id = (String) this.first;
                    KeyUpCallback keyUpCallback = (KeyUpCallback) this.second;
                    if (it == null) {
                        // A timeout is logged and reported as failure but leaves the device status
                        // alone. Any other IOException also marks the device disconnected.
                        if (!(exception instanceof SocketTimeoutException)) {
                            RemoteKeyHandler.dispatchEvent(id, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null);
                        }
                        Logger2.INSTANCE.getClass();
                        Logger2.error("HttpsRemoteController", "sendKey failed!", exception);
                        keyUpCallback.invoke(1);
                        result = Unit.INSTANCE;
                    } else {
                        boolean successful = it.isSuccessful();
                        int code = it.code;
                        // On success the response is closed first, then the callback receives 0.
                        if (successful) {
                            it.close();
                            keyUpCallback.invoke(0);
                            oOO00O_2.OooOOO0("sendBackspace success! response=", code, Logger2.INSTANCE, "HttpsRemoteController");
                            result = Unit.INSTANCE;
                        } else {
                            // A 403 counts as unauthorized only when a body is present and its
                            // text contains "unauthorized" according to MimeTypes.contains. In
                            // that case DISCONNECTED is dispatched and status becomes -1. A 403
                            // without a body, or any other code such as 500, reports 1.
                            if (code == 403) {
                                PositionPollTask body = it.body;
                                if (body != null) {
                                    String bodyText = body.string();
                                    if (bodyText != null && MimeTypes.contains(bodyText, "unauthorized", true)) {
                                        RemoteKeyHandler.dispatchEvent(id, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null);
                                        status = -1;
                                    }
                                }
                            }
                            // The response is closed before the callback runs, whichever status
                            // was chosen.
                            it.close();
                            keyUpCallback.invoke(status);
                            result = Unit.INSTANCE;
                        }
                    }
                    return result;
            }
        } catch (Throwable thrown) {
            // Exceptions from any branch, checked ones included, leave invoke through rethrow
            // without being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Sets kind 5; str is the device id used for status events.
     */
    public RemoteCommandLambda(String str, KeyUpCallback keyUpCallback) {
        this.kind = 5;
        this.first = str;
        this.second = keyUpCallback;
    }

    // Rethrows checked exceptions (such as from reading the response body) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
