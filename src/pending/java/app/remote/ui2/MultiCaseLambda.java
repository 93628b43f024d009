/*
 * Packs several unrelated callbacks into one Function2, and caseId picks which one runs. Cases 0,
 * 2, 4 and 5 call a single composable with the two captured objects, and case 3 conditionally
 * emits a clickable icon. Case 1 reports a stop to a cast player, and any other id handles the
 * outcome of an HTTP key request. contextObj and configObj are cast to whatever the chosen branch
 * expects, so a caseId paired with objects of other types fails with ClassCastException. Every
 * branch returns Unit.
 */
package app.remote.ui2;

import androidx.compose.runtime.Composer;

import app.cast.player.CastPlayer;
import app.compose.ExpandState;
import app.compose.functions.LogHelper;
import app.connect.device.DeviceBrand;
import app.device.DeviceCommand;
import app.device.DeviceStatus;
import app.dispatch6.TextAnnotation;
import app.input.RemoteCapabilities;
import app.mirror.ui.BrandPairingOverlayKt;
import app.mirror.ui.NoPhysicalRemoteDialogKt;
import app.pager.BasicKeysLayoutKt;
import app.pager.BasicKeysLayoutSpec;
import app.remote2.RemoteKeyCallback;
import app.remote3.RemoteController;
import app.remote.ui3.KeypadComponents;
import app.ui4.Logger2;

import android.os.HandlerThread;

import core.FunctionBase;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import http.HttpResponse;
import http.HttpResponseBody;


import strings.StringUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;

// Runs one of several composable or callback bodies, chosen by caseId.
public final class MultiCaseLambda implements Function2 {

	/**
	 * Selects the branch in invoke. Ids 0 to 5 are listed cases, and every other value, negative
	 * ones included, falls through to the HTTP result handler.
	 */
	public final int caseId;
	/**
	 * These captured values are untyped and their meaning depends on caseId. For example,
	 * contextObj is a TextAnnotation in case 0 but a device id String in the default branch.
	 */
	public final Object contextObj;
	public final Object configObj;

	public MultiCaseLambda(int caseId, Object contextObj, Object configObj) {
		this.caseId = caseId;
		this.contextObj = contextObj;
		this.configObj = configObj;
	}

	@Override
    public final Object invoke(Object arg1, Object arg2) {
		try {
			switch (this.caseId) {
                case 0: {
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    // The changed mask here is built from the constant 1, not from any stored
                    // caller mask.
                    int changedMask = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    TextAnnotation contextObja = (TextAnnotation) this.contextObj;
                    ExpandState configa = (ExpandState) this.configObj;
                    MutableConnectionState.ProvideStyle(contextObja, configa, composer, changedMask);
                    return Unit.INSTANCE;
                }
                case 1: {
                    boolean playing = ((Boolean) arg1).booleanValue();
                    String url = (String) arg2;
                    CastPlayer player = (CastPlayer) this.contextObj;
                    // A null player makes this case do nothing. Otherwise configObj is passed as
                    // the String argument and arg1 as the playing flag.
                    if (player != null) {
                        player.onPlayStopped((String) this.configObj, playing);
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55);
                    BasicKeysLayoutSpec spec = (BasicKeysLayoutSpec) this.contextObj;
                    ExpandState config = (ExpandState) this.configObj;
                    BasicKeysLayoutKt.BasicKeysLayout(spec, config, composer, changed);
                    return Unit.INSTANCE;
                }
                case 3: {
                    Composer composer = (Composer) arg1;
                    int flags = ((Integer) arg2).intValue();

                    // With flags of 2 the first argument is false and the composer may skip,
                    // ending at skipToGroupEnd. Flags of 0, 1 or 3 make it true, so the body runs.
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        RemoteCapabilities caps = (RemoteCapabilities) this.contextObj;
                        // Both branches open and close a replace group with its own key. This
                        // keeps the group structure balanced whether or not the icon is emitted.
                        if (caps.colorButtons) {
                            composer.startReplaceGroup(867443918);
                            KeypadComponents.ClickableIcon(
                                    (Function0) this.configObj,
                                    null,
                                    0.0f,
                                    composer,
                                    0
                            );
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(867534252);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                    NoPhysicalRemoteDialogKt.NoPhysicalRemoteContent(
                            (Function0) this.contextObj,
                            (Function0) this.configObj,
                            composer,
                            changed
                    );
                    return Unit.INSTANCE;
                }
                case 5: {
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    BrandPairingOverlayKt.BrandPairingOverlay(
                            (DeviceBrand) this.contextObj,
                            (Function0) this.configObj,
                            composer,
                            changed
                    );
                    return Unit.INSTANCE;
                }
                // Any caseId other than 0 to 5 lands here. The callback receives 0 on success, 1
                // on failure, and -1 when a 403 body mentions unauthorized.
                default: {
                    HttpResponse response = (HttpResponse) arg1;
                    IOException error = (IOException) arg2;

                    HandlerThread thread = RemoteController.workThread;
                    String deviceId = (String) this.contextObj;
                    RemoteKeyCallback callback = (RemoteKeyCallback) this.configObj;

                    // A null response means the request itself failed, and the error then decides
                    // whether the device is reported as disconnected.
                    if (response == null) {
                        // A timeout leaves the device status alone. Any other error dispatches
                        // DISCONNECTED, and so does a null error, since instanceof is false for
                        // null.
                        if (!(error instanceof SocketTimeoutException)) {
                            RemoteController.dispatchEvent(
                                    deviceId,
                                    DeviceCommand.EventType.DEVICE_STATUS,
                                    DeviceStatus.DISCONNECTED,
                                    null
                            );
                        }

                        Logger2.instance.getClass();
                        Logger2.logError(
                                "HttpsRemoteController",
                                "sendKey failed!",
                                error
                        );

                        // Failure code 1 is delivered after logging; there is no response to
                        // close.
                        callback.invoke(1);
                        return Unit.INSTANCE;
                    }

                    boolean success = response.isSuccessful();
                    int code = response.code;

                    // On success the response is closed before the callback runs, and the HTTP
                    // code is logged afterwards.
                    if (success) {
                        response.close();
                        callback.invoke(0);
                        LogHelper.logWithValue(
                                "sendBackspace success! response=",
                                code,
                                Logger2.instance,
                                "HttpsRemoteController"
                        );
                        return Unit.INSTANCE;
                    }

                    int result;

                    // Only a 403 reads the body. A 403 whose text contains unauthorized, for
                    // example "unauthorized key", marks the device disconnected and yields -1. A
                    // 403 without that text, a 403 with no body, or any other code such as 500
                    // yields 1.
                    if (code == 403) {
                        HttpResponseBody body = response.body;
                        if (body != null) {
                            String text = body.string();
                            if (text != null &&
                                    StringUtils.contains(text, "unauthorized", true)) {

                                RemoteController.dispatchEvent(
                                        deviceId,
                                        DeviceCommand.EventType.DEVICE_STATUS,
                                        DeviceStatus.DISCONNECTED,
                                        null
                                );

                                result = -1;
                            } else {
                                result = 1;
                            }
                        } else {
                            result = 1;
                        }
                    } else {
                        result = 1;
                    }

                    // This close covers every non-success code. It comes after any body read and
                    // before the callback runs.
                    response.close();
                    callback.invoke(result);

                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable undeclared) {
            // invoke declares no checked exceptions, so a checked one from any branch is passed on
            // unwrapped. The throw keyword only satisfies flow analysis, since sneakyThrow never
            // returns.
            throw sneakyThrow(undeclared);
        }
    }

	/**
	 * Stores function as configObj beside contextObj, and caseId selects the branch just as with
	 * the first constructor.
	 */
	public MultiCaseLambda(Object contextObj, FunctionBase function, int flags, int caseId) {
		this.caseId = caseId;
		this.contextObj = contextObj;
		this.configObj = function;
	}

	// Rethrows any throwable, checked ones included, without wrapping it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable object is the one that
		// propagates.
		throw (T) thrown;
	}
}
