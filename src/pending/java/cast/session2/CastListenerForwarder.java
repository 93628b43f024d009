/*
 * Relays each Cast.Listener callback to every listener in the session's OooO0Oo set. Dispatch
 * iterates over a HashSet copy, so listeners can register or unregister while it runs. OooO0O0
 * first releases the session's connection fields and informs the zzam proxy, and only then
 * forwards the status code, so listeners run after those fields are cleared.
 */
package cast.session2;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.zzam;
import com.google.android.gms.cast.zzbt;

import java.util.HashSet;

public final class CastListenerForwarder extends Cast.Listener {
  public final CastSession castSession;

  public CastListenerForwarder(CastSession castSession) {
    this.castSession = castSession;
  }

  @Override
  public final void OooO00o(int state) {
    // The HashSet copy gives no defined order, so listeners must not rely on the order in which
    // they are called.
    for (Cast.Listener listener : new HashSet<>(castSession.OooO0Oo)) {
      listener.OooO00o(state);
    }
  }

  @Override
  public final void OooO0O0(int statusCode) {
    CastSession castSession2 = castSession;
    // Each released reference is then set to null, so a repeated call skips the client and the
    // remote media client.
    castSession2.OooO0oo.OooO0O0(statusCode);
    zzbt apiClient = castSession2.OooO;
    if (apiClient != null) {
      apiClient.OooOO0O();
      castSession2.OooO = null;
    }
    castSession2.OooOO0O = null;
    RemoteMediaClient remoteMediaClient = castSession2.OooOO0;
    if (remoteMediaClient != null) {
      remoteMediaClient.OooOoOO(null);
      castSession2.OooOO0 = null;
    }
    zzam sessionProxy = castSession2.OooO00o;
    if (sessionProxy != null) {
      try {
        // A RemoteException is reported through Session.OooO0O0 and swallowed, so the listener
        // loop below still runs.
        sessionProxy.o000OOO(statusCode);
      } catch (RemoteException e) {
        Session.OooO0O0.OooO00o(e, "Unable to call %s on %s.", "notifySessionEnded", "zzam");
      }
    }
    for (Cast.Listener listener : new HashSet<>(castSession2.OooO0Oo)) {
      listener.OooO0O0(statusCode);
    }
  }

  @Override
  public final void onApplicationMetadataChanged(@Nullable ApplicationMetadata applicationMetadata) {
    for (Cast.Listener listener : new HashSet<>(castSession.OooO0Oo)) {
      listener.onApplicationMetadataChanged(applicationMetadata);
    }
  }

  @Override
  public final void OooO0Oo() {
    for (Cast.Listener listener : new HashSet<>(castSession.OooO0Oo)) {
      listener.OooO0Oo();
    }
  }

  @Override
  public final void OooO0o(int state) {
    for (Cast.Listener listener : new HashSet<>(castSession.OooO0Oo)) {
      listener.OooO0o(state);
    }
  }

  @Override
  public final void OooO0oO() {
    for (Cast.Listener listener : new HashSet<>(castSession.OooO0Oo)) {
      listener.OooO0oO();
    }
  }
}
