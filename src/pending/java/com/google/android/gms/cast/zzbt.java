/*
 * Client for a cast device built on GoogleApi that holds pending operations as
 * TaskCompletionSource objects, which static helpers finish from integer status codes: 0 means
 * success and any other code becomes an ApiException. Sources keyed by request id live in OooOoo0,
 * while OooOOOO and OooOOOo each hold at most one source behind its own lock object. OooOO0
 * registers the shared listener OooOO0O under the key "castDeviceControllerListenerKey", and
 * OooOO0O later submits a disconnect call and unregisters that same listener through OooO0o.
 * Connection state in Oooo000 starts at 1 and gates OooOOO.
 */
package com.google.android.gms.cast;

import dramerex.Oooo0_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;

import app.api.client.NoOpRunnable;
import app.tasks2.TaskImpl;
import cast.session2.CastListenerForwarder;
import cast.session2.SessionConnectionCallbacks;

import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.cast.internal.zzai;
import com.google.android.gms.cast.internal.zzak;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.api.internal.zacc;
import com.google.android.gms.common.api.internal.zah;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.cast.zzdy;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

@SuppressLint({"UseSparseArrays"})
public final class zzbt extends GoogleApi implements zzr {
	public static final Logger Oooo00O;
	public static final Api Oooo00o;
	public final CastDevice OooOoOO;
	public final CastListenerForwarder OooOooO;
	// Pending request sources, keyed by request id.
	public final HashMap OooOoo0;
	// OooO0oo empties this map while synchronized on the map object itself.
	public final HashMap OooOoo;
	public final AtomicLong OooOOo0;
	// Connection state; 2 means connected.
	public int Oooo000;

	public int OooOo;

	public zzdy OooOO0o;
	@Nullable
	public TaskCompletionSource OooOOOO;
	@Nullable
	public TaskCompletionSource OooOOOo;
	@Nullable
	public zzav OooOoO;
	@Nullable
	public String OooOo0;
	@Nullable
	public ApplicationMetadata OooOo00;
	public double OooOo0O;
	public boolean OooOo0o;

	public boolean OooOOO;
	public boolean OooOOO0;

	public int OooOoO0;

	// The one listener object that OooOO0 registers and OooOO0O later unregisters; it is built
	// with this client.
	public final OooO0O0_2 OooOO0O = new OooO0O0_2(this);

	// Guards OooOOOO.
	public final Object OooOOo = new Object();
	// Guards OooOOOo.
	public final Object OooOOoo = new Object();

	// Receives the callbacks added by OooOO0o.
	public final List OooOooo = Oooo0_2.OooO0Oo();

	public zzbt(Context ctx, Cast.CastOptions opt) {
		// Oooo00o is set in the static block, which runs before any instance exists, so it is
		// non-null here.
		super(ctx, Oooo00o, opt, GoogleApi.Settings.OooO0OO);
		this.OooOooO = opt.Oooo0OO;
		this.OooOoOO = opt.Oooo0O0;
		this.OooOoo0 = new HashMap();

		this.OooOoo = new HashMap();
		this.OooOOo0 = new AtomicLong(0L);

		// Starts at 1, not 2, so OooOOO0 reports false and OooOOO fails until the state becomes 2.
		this.Oooo000 = 1;
		// OooOOOO reads OooOoOO, so this call must stay after OooOoOO is assigned above.
		OooOOOO();
	}

	// Completes and removes the pending source of the given request.
	public static void OooO0Oo(zzbt client, long requestId, int statusCode) {
		TaskCompletionSource source;
		// The lookup and removal happen under one lock, so a request id yields its source at most
		// once. If two calls race with the same id, only one of them gets the source.
		synchronized (client.OooOoo0) {
			HashMap map = client.OooOoo0;
			Long key = Long.valueOf(requestId);
			source = (TaskCompletionSource) map.get(key);
			client.OooOoo0.remove(key);
		}
		// The source is completed after the lock is released. An unknown or already handled id
		// finds null and does nothing. A code of 0 completes with a null result, while a code of 7
		// fails with an ApiException built from Status(7).
		if (source != null) {
			if (statusCode == 0)
				source.OooO0O0(null);
			else
				source.OooO00o(ApiExceptionUtil.OooO00o(new Status(statusCode, null, null, null)));
		}
	}

	public static void OooO0o0(zzbt client, int statusCode) {
		// On success this completes with a Status of 0, not with null as OooO0Oo does. Clearing
		// the field inside the lock makes a second call a no-op.
		synchronized (client.OooOOoo) {
			TaskCompletionSource source = client.OooOOOo;
			if (source != null) {
				if (statusCode == 0)
					source.OooO0O0(new Status(0, null, null, null));
				else
					source.OooO00o(ApiExceptionUtil.OooO00o(new Status(statusCode, null, null, null)));
				client.OooOOOo = null;
			}
		}
	}

	// Creates the handler lazily.
	public static Handler OooOOOo(zzbt client) {
		// The handler is created on the first call and reused on later calls.
		if (client.OooOO0o == null)
			client.OooOO0o = new zzdy(client.OooO0oO);
		return client.OooOO0o;
	}

	// The source is always failed with the given code, even when that code is 0, and the field is
	// cleared whether or not a source was set.
	public final void OooO(int statusCode) {
		synchronized (OooOOo) {
			TaskCompletionSource source = OooOOOO;
			if (source != null)
				source.OooO00o(ApiExceptionUtil.OooO00o(new Status(statusCode, null, null, null)));
			OooOOOO = null;
		}
	}

	// Unregisters the listener held under the controller listener key.
	public final TaskImpl OooO0o(zzai internalListener) {
		// This key string matches the one OooOO0 registers under, so the unregistration targets
		// that holder.
		ListenerHolder.ListenerKey key = ListenerHolders.OooO00o(OooO0oO,
				internalListener, "castDeviceControllerListenerKey").OooO0O0;
		Preconditions.OooO(key, "Key must not be null");
		GoogleApiManager manager = OooOO0;
		manager.getClass();
		TaskCompletionSource source = new TaskCompletionSource();
		// The source is handed to the manager before the message is posted. The message also
		// carries the counter value read at this moment.
		manager.OooO0O0(source, 8415, this);
		zah registration = new zah(key, source);
		AtomicInteger counter = manager.OoooO0;
		zacc message = new zacc(registration, counter.get(), this);
		Handler handler = manager.OoooOOO;
		handler.sendMessage(handler.obtainMessage(13, message));
		// Returns the task backed by the same source that was given to the manager and to the zah
		// registration.
		return source.OooO00o;
	}

	public final void OooO0oO() {
		// Fails with this message unless Oooo000 is 2.
		Preconditions.OooOO0("Not connected to device", OooOOO0());
	}

	public final void OooO0oo() {
		Oooo00O.OooO0O0("removing all MessageReceivedCallbacks");
		synchronized (OooOoo) {
			OooOoo.clear();
		}
	}

	// Registers the controller listener.
	public final Task OooOO0() {
		// This is the same listener object that OooOO0O passes to OooO0o for unregistration.
		OooO0O0_2 statusListener = OooOO0O;
		ListenerHolder holder = ListenerHolders.OooO00o(OooO0oO, statusListener, "castDeviceControllerListenerKey");

		RegistrationMethods.Builder builder = new RegistrationMethods.Builder(0);
		builder.OooO0OO = NoOpRunnable.INSTANCE;
		builder.OooO0o = true;

		zzay resetCall = new zzay(this);
		zzbe zzbeCall = zzbe.Oooo0O0;

		builder.OooO0Oo = holder;
		builder.OooO00o = resetCall;
		builder.OooO0O0 = zzbeCall;
		builder.OooO0o0 = new Feature[]{zzax.OooO00o};
		builder.OooO0oO = 8428;

		// The built registration methods are handed to OooO0O0, which supplies the returned task.
		return OooO0O0(builder.OooO00o());
	}

	// Disconnects, then drops the message callbacks and unregisters the controller listener.
	public final TaskImpl OooOO0O() {
		TaskApiCall.Builder builder = TaskApiCall.OooO00o();
		builder.OooO00o = zzbf.Oooo0O0;
		builder.OooO0Oo = 8403;
		// The disconnect call is submitted first. The callback clearing and unregistration below
		// run right after submission, not after the task finishes, and the unregister task is not
		// returned.
		TaskImpl result = OooO0OO(1, builder.OooO00o());
		OooO0oo();
		OooO0o(OooOO0O);
		return result;
	}

	public final void OooOO0o(SessionConnectionCallbacks callbacks) {
		OooOooo.add(callbacks);
	}

	public final boolean OooOOO() {
		// The connection check runs first, so OooOo0o is returned only while connected.
		OooO0oO();
		return OooOo0o;
	}

	public final boolean OooOOO0() {
		// Right after construction Oooo000 is 1, so this returns false.
		return Oooo000 == 2;
	}

	// Only queries the device capabilities; the results are not used.
	public final void OooOOOO() {
		CastDevice device = OooOoOO;
		if (device.o000OoOO(2048))
			return;
		if (device.o000OoOO(4) && !device.o000OoOO(1))
			if ("Chromecast Audio".equals(device.Oooo0oO))
				return;
	}

	static {
		// Runs once before any instance exists, which gives the constructor a non-null Api.
		Oooo00O = new Logger("CastClient");
		Oooo00o = new Api("Cast.API_CXLESS", new OooO00o_2(), zzak.OooO0O0);
	}
}
