/*
 * Runs one background task chosen by kind on the stored payload: 0 dispatches pending AdContext
 * work, 1 restarts Android TV and Google TV service discovery, 2 starts SSDP response receiving,
 * and any other kind refreshes and stores an installation entry. The payload must have the type
 * its kind expects, or run throws ClassCastException. Any throwable, including the checked ones
 * from the sleeps, escapes run unchanged through sneakyThrow.
 */
package app.dispatch;

import android.net.nsd.NsdManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.installations.FirebaseInstallationsException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import app.androidtv.AndroidTvDiscovery;
import app.connect.device.DeviceBrand;
import iot.discovery.SsdpScanner;
import iot.discovery.UnicastReceiver;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run; every value other than 0, 1 and 2 takes the default branch.
     */
    public final int kind;
    public final Object payload;

    public MultiTaskRunnable(int n, Object object) {
        this.kind = n;
        this.payload = object;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    AdContext.dispatchPending((AdContext) this.payload);
                    return;
                case 1: {
                    // Waits 200 ms, cancels the timer and stops any running discovery before
                    // starting again; a failed stop is only logged, so the restart still goes
                    // ahead.
                    Thread.sleep(200L);
                    AndroidTvDiscovery discovery = (AndroidTvDiscovery) this.payload;
                    discovery.discoveryTimer.cancel();
                    try {
                        discovery.stopDiscovery();
                        Thread.sleep(280L);
                    } catch (Exception e) {
                        Log.w("DNSSDController2", "stopDiscovery before start", e);
                    }
                    ArrayList<DeviceBrand> deviceTypes = discovery.deviceTypes;
                    try {
                        // Each selected brand gets its own service type and listener; protocol 1
                        // is NsdManager.PROTOCOL_DNS_SD. With a null nsdManager nothing is
                        // discovered, yet the timer still starts.
                        if (deviceTypes.contains(DeviceBrand.ANDROID_TV)) {
                            NsdManager manager = discovery.nsdManager;
                            if (manager != null) {
                                manager.discoverServices("_androidtvremote._tcp.", 1, discovery.androidTvListener);
                            }
                        }
                        if (deviceTypes.contains(DeviceBrand.GOOGLE_TV)) {
                            NsdManager manager = discovery.nsdManager;
                            if (manager != null) {
                                manager.discoverServices("_androidtvremote2._tcp.", 1, discovery.googleTvListener);
                            }
                        }
                        discovery.discoveryTimer.start();
                    } catch (Exception e) {
                        Log.w("DNSSDController2", "startDiscovery", e);
                    }
                    return;
                }
                case 2: {
                    SsdpScanner scanner = (SsdpScanner) this.payload;
                    // Hands the receiver the scanner plus the name and signature of its
                    // responseReceiveSafe method.
                    scanner.startReceiving(new UnicastReceiver(0, scanner, SsdpScanner.class, "responseReceiveSafe",
                            "responseReceiveSafe()Ljava/net/DatagramPacket;", 0));
                    return;
                }
                default: {
                    o0oOo0OO.OooO0OO_2 installations = (o0oOo0OO.OooO0OO_2) this.payload;
                    Object lock = o0oOo0OO.OooO0OO_2.OooOOO0;
                    o0oOo0o.OooO00o_2 entry;
                    // Reads the stored entry while holding the shared static lock and a file lock
                    // taken for app.OooO00o; the file lock may be null, so the finally block
                    // releases it only when present.
                    synchronized (lock) {
                        oO0Oo.OooO0o0_2 app = installations.OooO00o;
                        app.OooO00o();
                        o00OOooO.OooO00o_2 fileLock = o00OOooO.OooO00o_2.OooO00o(app.OooO00o);
                        try {
                            entry = installations.OooO0OO.OooO0OO();
                        } finally {
                            if (fileLock != null) {
                                fileLock.OooO0O0();
                            }
                        }
                    }
                    o0oOo0o.OooO00o_2 updated;
                    try {
                        // Entries whose OooO0o is neither REGISTER_ERROR nor UNREGISTERED go
                        // through OooO0Oo only if installations.OooO0Oo.OooO00o accepts them,
                        // otherwise the task ends; those two statuses go through OooO0o. A
                        // FirebaseInstallationsException goes to OooO0oO and ends the task with
                        // nothing written.
                        if (entry.OooO0o() != o0oOo0o.OooO0OO_2.OooO00o_2.REGISTER_ERROR
                                && entry.OooO0o() != o0oOo0o.OooO0OO_2.OooO00o_2.UNREGISTERED) {
                            if (!installations.OooO0Oo.OooO00o(entry)) {
                                return;
                            }
                            updated = installations.OooO0Oo(entry);
                        } else {
                            updated = installations.OooO0o(entry);
                        }
                    } catch (FirebaseInstallationsException e) {
                        installations.OooO0oO(e);
                        return;
                    }
                    // Writes the updated entry back under the same two locks as the read.
                    synchronized (lock) {
                        oO0Oo.OooO0o0_2 app = installations.OooO00o;
                        app.OooO00o();
                        o00OOooO.OooO00o_2 fileLock = o00OOooO.OooO00o_2.OooO00o(app.OooO00o);
                        try {
                            installations.OooO0OO.OooO0O0(updated);
                        } finally {
                            if (fileLock != null) {
                                fileLock.OooO0O0();
                            }
                        }
                    }
                    // Notify listeners when a registered entry carries a new or newly registered id
                    synchronized (installations) {
                        // Example: the old entry has id A and the updated one has B with OooO0oo
                        // true, so listeners run; with the same id A and the old entry already
                        // OooO0oo, they do not.
                        if (updated.OooO0oo() && !TextUtils.isEmpty(updated.OooO0O0)
                                && (!TextUtils.equals(entry.OooO0O0, updated.OooO0O0) || !entry.OooO0oo())) {
                            for (o0oOo0Oo.OooO00o_2 listener : (HashSet<o0oOo0Oo.OooO00o_2>) installations.OooOO0O) {
                                listener.OooO00o();
                            }
                        }
                    }
                    // The id is cached in OooOO0 under the instance monitor, only when OooO0oo is
                    // true.
                    if (updated.OooO0oo()) {
                        String fid = updated.OooO0O0;
                        synchronized (installations) {
                            installations.OooOO0 = fid;
                        }
                    }
                    // REGISTER_ERROR, or an OooO0OO of NOT_GENERATED or ATTEMPT_MIGRATION, goes to
                    // OooO0oO as an exception; any other entry is passed to OooO0oo.
                    if (updated.OooO0o() == o0oOo0o.OooO0OO_2.OooO00o_2.REGISTER_ERROR) {
                        installations.OooO0oO(new FirebaseInstallationsException());
                    } else {
                        o0oOo0o.OooO0OO_2.OooO00o_2 status = updated.OooO0OO;
                        if (status == o0oOo0o.OooO0OO_2.OooO00o_2.NOT_GENERATED
                                || status == o0oOo0o.OooO0OO_2.OooO00o_2.ATTEMPT_MIGRATION) {
                            installations.OooO0oO(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                        } else {
                            installations.OooO0oo(updated);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow's return type only lets this be written as a throw; the throwable itself
            // is rethrown unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never throws ClassCastException and the
        // original throwable propagates.
        throw (T) thrown;
    }
}
