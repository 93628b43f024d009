/*
 * Bundles six unrelated callbacks behind one Function2, picking the body by kind and casting
 * captured to what that body expects. Kinds 0 to 3 are Compose content: a SceneContent replay, an
 * add-media icon, a dialog button and a pairing overlay host. Kind 4 handles the outcome of a
 * sendPlay HTTP call, and any other kind forwards a key and a header map to w6.a. Every Throwable
 * raised inside is rethrown untouched through sneakyThrow.
 */
package app.cast.ui;

import android.os.HandlerThread;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


import Ooooo0o.o000oOoO_2;

import dramerex.oOO00O_2;

import app.cast.analytics.CastDeviceType;

import com.dalvevan.lg.remote.R;
import com.inmobi.media.w6;

import remote.connect.ConnectDialog;
import remote.connect.ViewModelInitializer;

import device.DeviceEvent;
import device.DeviceStatus;

import app.dialog.DialogButtonKt;
import app.dialog.MirrorUnsupportedLambda;
import app.dialog.TizenPairingOverlayHostKt;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import logging.Logger2;

import kotlin.Unit;

import oO0OooOo.Oooo0O0_2;
import oO0OooOo.Oooo0_2;

import app.remote2.RemoteController;

public final class ComposeLambdaDispatcher implements kotlin.jvm.functions.Function2 {

	public final Object captured;
	public final int kind;
	
	public ComposeLambdaDispatcher(Modifier modifier, int unused) {
		this.kind = 0;
		this.captured = modifier;
	}

	/**
	 * The caller must pair kind with a captured object of the matching type; a mismatch surfaces
	 * as a ClassCastException when invoke runs.
	 */
	public ComposeLambdaDispatcher(int i, Object c) {
		this.kind = i;
		this.captured = c;
	}

	@Override
	public final Object invoke(Object o, Object o2) {
		try {
			switch (kind) {
				case 0: {
					Composer composer = (Composer) o;
					((Integer) o2).getClass();
					int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
					// Replays SceneContent with the captured Modifier and flags computed from 1.
					MediaBrowseSceneKt.SceneContent((Modifier) captured, composer, changedFlags);
					return kotlin.Unit.INSTANCE;
				}
				case 1: {
					Composer composer2 = (Composer) o;
					int i = (Integer) o2;
					if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
						// The content description is add_photo when the state's mediaType is PHOTO
						// and add_video for every other type; the icon is sized 20.
						androidx.compose.foundation.ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.icon_add_res, composer2, 0), androidx.compose.ui.res.StringResources_androidKt.stringResource(((MediaBrowseUiState) captured).mediaType == CastDeviceType.PHOTO ? R.string.add_photo : R.string.add_video, composer2, 0), androidx.compose.foundation.layout.SizeKt.OooO0oO(Modifier.Companion, 20), null, null, 0.0F, null, composer2, 384, 120);
						return kotlin.Unit.INSTANCE;
					}
					composer2.skipToGroupEnd();
					return kotlin.Unit.INSTANCE;
				}
				case 2: {
					Composer composer3 = (Composer) o;
					int i2 = (Integer) o2;
					if (composer3.shouldExecute((i2 & 3) != 2, i2 & 1)) {
						// captured must be a Function0. It is wrapped in MirrorUnsupportedLambda
						// and held by rememberComposableLambda under a fixed key.
						o000oOoO_2.OooO00o(DialogButtonKt.buttonModifier(), Oooo0oo.OooO0o_2.OooO00o(8), o0000OO.OooO00o_2.OooO00o(R.color.color_302A2E, composer3), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1844644256, true, new MirrorUnsupportedLambda((kotlin.jvm.functions.Function0) captured), composer3, 54), composer3);
						return kotlin.Unit.INSTANCE;
					}
					composer3.skipToGroupEnd();
					return kotlin.Unit.INSTANCE;
				}
				case 3: {
					Composer composer4 = (Composer) o;
					int i3 = (Integer) o2;
					if (composer4.shouldExecute((i3 & 3) != 2, i3 & 1)) {
						ConnectDialog connectDialog = (ConnectDialog) captured;
						// The ViewModelInitializer is built on the first composition, or when a
						// different dialog instance arrives, and reused otherwise, so
						// TizenPairingOverlayHost gets the same Function0 across recompositions.
						boolean changed = composer4.changedInstance(connectDialog);
						Object next = composer4.rememberedValue();
						if (changed || next == androidx.compose.runtime.Composer.Companion.getEmpty()) {
							ViewModelInitializer viewModelInitializer = new ViewModelInitializer(connectDialog, 1);
							composer4.updateRememberedValue(viewModelInitializer);
							next = viewModelInitializer;
						}
						TizenPairingOverlayHostKt.TizenPairingOverlayHost((kotlin.jvm.functions.Function0) next, composer4, 0);
						return kotlin.Unit.INSTANCE;
					}
					composer4.skipToGroupEnd();
					return kotlin.Unit.INSTANCE;
				}
				case 4: {
					Oooo0_2 response = (Oooo0_2) o;
					IOException iOException = (IOException) o2;
					HandlerThread handlerThread = RemoteController.workerThread;
					// When a response is present the IOException is ignored; when it is absent the
					// failure path below runs.
					if (response != null) {
						boolean successful = response.OooO0oo();
						int i4 = response.Oooo0OO;
						if (successful) {
							response.close();
							oOO00O_2.OooOOO0("sendPlay success! response=", i4, Logger2.INSTANCE, "HttpsRemoteController");
							return kotlin.Unit.INSTANCE;
						}
						// A 403 whose body passes OoooOoO against "unauthorized" dispatches
						// DISCONNECTED for the captured string. Every other failed code only
						// closes the response.
						if (i4 == 403) {
							Oooo0O0_2 responseBody = response.Oooo0oO;
							String bodyText = responseBody != null ? responseBody.string() : null;
							if (bodyText != null && oO00o0O0.OooOOo0_2.OoooOoO(bodyText, "unauthorized", true)) {
								RemoteController.dispatchEvent((String) captured, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null);
							}
						}
						response.close();
						return kotlin.Unit.INSTANCE;
					}
					// Timeouts are only logged. Any other exception, including a null one because
					// instanceof fails, also dispatches DISCONNECTED.
					if (!(iOException instanceof SocketTimeoutException)) {
						RemoteController.dispatchEvent((String) captured, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null);
					}
					Logger2.INSTANCE.getClass();
					Logger2.logError("HttpsRemoteController", "sendPlay failed!", iOException);
					return kotlin.Unit.INSTANCE;
				}
				default: {
					String key = (String) o;
					Map headers = (Map) o2;
					w6 w6Var = (w6) captured;
					// Unlike the other kinds, this branch returns w6.a's result instead of Unit.
					return w6.a(w6Var, key, headers);
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions from the lambda bodies unchanged.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
