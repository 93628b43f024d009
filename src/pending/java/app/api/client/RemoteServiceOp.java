/*
 * Builds the scope set for remote service requests, stores it on the shared client state, then
 * asks each pending client for its remote service with it. Without client settings the set is
 * empty.
 */
package app.api.client;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.zaar;
import com.google.android.gms.common.api.internal.zaaz;
import com.google.android.gms.common.api.internal.zabd;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.zae;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class RemoteServiceOp extends LockedTask {
    public final zaar clientManager;
    public final ArrayList clients;

    public RemoteServiceOp(zaar manager, ArrayList clients) {
        super(manager);
        Objects.requireNonNull(manager);
        this.clientManager = manager;
        this.clients = clients;
    }

    @Override
    public void execute() {
        zaar manager = clientManager;
        zabd apiState = manager.OooO00o;
        zaaz settings = apiState.o000oOoO;
        ClientSettings conf = manager.OooOOo;
        Set<Scope> scopes;
        if (conf == null) {
            scopes = Collections.emptySet();
        } else {
            // Copying the base scopes means adding API scopes leaves the settings' own set
            // unchanged.
            HashSet<Scope> s0 = new HashSet<>(conf.OooO0O0);
            Map<Api<?>, zae> options = conf.OooO0Oo;
            for (Api<?> api : options.keySet()) {
                Api.ClientKey client = api.OooO0O0;
                // An API's scopes are added only when its client key is not already in the state's
                // map.
                if (!apiState.Oooo.containsKey(client)) {
                    zae elem = options.get(api);
                    // Throws NullPointerException if that API's entry is null.
                    elem.getClass();
                    s0.addAll(conf.getApplicableScopes(api));
                }
            }
            scopes = s0;
        }
        // Stored before the loop because each client reads the set back from the state, so all
        // receive the same set.
        settings.OooOOOo = scopes;
        ArrayList pending = clients;
        int size = pending.size();
        for (int i = 0; i < size; i++) {
            Api.Client client = (Api.Client) pending.get(i);
            Set scopesField = apiState.o000oOoO.OooOOOo;
            client.getRemoteService(manager.OooOOOO_3, scopesField);
        }
    }
}
