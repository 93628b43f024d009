/*
 * Checks Play services availability for a map of API clients, then either posts one failure or
 * starts sign-in and connects the clients. Clients that need Play services and are not marked
 * optional form a required list; the rest are checked only when that list is empty. Failures and
 * progress reports go to the state's handler as messages with what 1 instead of running inline.
 */
package app.api.client;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaar;
import com.google.android.gms.common.api.internal.zabd;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zao;
import com.google.android.gms.signin.zae;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public final class ClientConnectOp extends LockedTask {
    public final zaar manager;
    /**
     * Each value must be both a ClientConnectionCallbacks and a progress report callback, since
     * execute casts it to each.
     */
    public final HashMap clientMap;

    public ClientConnectOp(zaar manager, HashMap clientMap) {
        super(manager);
        Objects.requireNonNull(manager);
        this.manager = manager;
        this.clientMap = clientMap;
    }

    @Override
    public void execute() {
        zao availability = new zao(manager.OooO0Oo);
        ArrayList apk = new ArrayList();
        ArrayList api = new ArrayList();
        HashMap map = clientMap;
        for (Api.Client client : (Set<Api.Client>) map.keySet()) {
            if (client.requiresGooglePlayServices()) {
                ClientConnectionCallbacks temp = (ClientConnectionCallbacks) map.get(client);
                if (!temp.optional) {
                    apk.add(client);
                    continue;
                }
            }
            api.add(client);
        }
        // An empty map leaves status at -1, which is nonzero and so posts a failure.
        int status = -1;
        if (!apk.isEmpty()) {
            // Stop at the first required client that is unavailable.
            int size = apk.size();
            // For required statuses 0, 2, 0 the loop stops at 2 and that code is reported.
            for (int i = 0; i < size; i++) {
                status = availability.OooO00o(manager.OooO0OO, (Api.Client) apk.get(i));
                if (status != 0) {
                    break;
                }
            }
        } else {
            // Stop at the first client that is available.
            int size = api.size();
            // If no fallback client is available, status holds the last one's code.
            for (int i = 0; i < size; i++) {
                Api.Client client = (Api.Client) api.get(i);
                status = availability.OooO00o(manager.OooO0OO, client);
                if (status == 0) {
                    break;
                }
            }
        }
        zabd apiState = manager.OooO00o;
        if (status != 0) {
            ConnectionResult result = new ConnectionResult(status, null, null);
            ConnectionFailedOp failedOp = new ConnectionFailedOp(this, manager, result);
            Handler h = apiState.Oooo0oO;
            Message msg = h.obtainMessage(1, failedOp);
            h.sendMessage(msg);
            return;
        }
        // Sign-in starts only after the check passed, when the manager's flag is set and a sign-in
        // client exists.
        if (manager.OooOOO0) {
            zae signIn = manager.OooOO0O;
            if (signIn != null) {
                signIn.OooO00o();
            }
        }
        for (Api.Client client : (Set<Api.Client>) map.keySet()) {
            BaseGmsClient.ConnectionProgressReportCallbacks impl = (BaseGmsClient.ConnectionProgressReportCallbacks) map.get(client);
            // Availability is checked again per client, so an unavailable optional client that
            // needs Play services gets a progress report instead of connect.
            if (client.requiresGooglePlayServices() && availability.OooO00o(manager.OooO0OO, client) != 0) {
                ProgressReportOp progress = new ProgressReportOp(this, manager, impl);
                Handler h = apiState.Oooo0oO;
                Message msg = h.obtainMessage(1, progress);
                h.sendMessage(msg);
            } else {
                client.connect(impl);
            }
        }
    }
}
