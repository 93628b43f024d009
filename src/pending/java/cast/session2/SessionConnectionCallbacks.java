/*
 * Each callback relays to the zzac callbacks held in the session's OooO0o0 field and does nothing
 * when that field is null. A RemoteException from the relay is caught and reported, labelled with
 * the callback's name, so it never reaches the caller.
 */
package cast.session2;

import android.os.RemoteException;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.zzac;
import com.google.android.gms.cast.zzq;
import com.google.android.gms.common.ConnectionResult;

/**
 * Forwarder for {@code ConnectionCallbacks} events from cast receiver to a registered cast session.
 */
public final class SessionConnectionCallbacks extends zzq {
  public final CastSession castSession;

  public SessionConnectionCallbacks(CastSession castSession) {
    this.castSession = castSession;
  }

  @Override
  public final void OooO00o() {
    if (castSession.OooO0o0 != null) {
      try {
        RemoteMediaClient remoteMediaClient = castSession.OooOO0;
        if (remoteMediaClient != null) {
          // The remote media client is called before the zzac callbacks' OooOO0. A RemoteException
          // from either step is handled by the single catch below.
          remoteMediaClient.OooOoO0();
        }
        castSession.OooO0o0.OooOO0();
      } catch (RemoteException e) {
        CastSession.OooOOO0.OooO00o(e, "Unable to call %s on %s.", "onConnected", "zzac");
      }
    }
  }

  @Override
  public final void OooO0O0(int errorCode) {
    zzac callbacks = castSession.OooO0o0;
    if (callbacks != null) {
      try {
        // The errorCode is wrapped in a ConnectionResult with no resolution or message. OooO0Oo
        // sends the same result through the same method, and only the log label differs.
        callbacks.o000OoOo(new ConnectionResult(errorCode, null, null));
      } catch (RemoteException e) {
        CastSession.OooOOO0.OooO00o(e, "Unable to call %s on %s.", "onConnectionFailed", "zzac");
      }
    }
  }

  @Override
  public final void OooO0OO(int cause) {
    zzac callbacks = castSession.OooO0o0;
    if (callbacks != null) {
      try {
        // The suspension cause is passed through unwrapped.
        callbacks.OooOoo(cause);
      } catch (RemoteException e) {
        CastSession.OooOOO0.OooO00o(e, "Unable to call %s on %s.", "onConnectionSuspended", "zzac");
      }
    }
  }

  @Override
  public final void OooO0Oo(int errorCode) {
    zzac callbacks = castSession.OooO0o0;
    if (callbacks != null) {
      try {
        callbacks.o000OoOo(new ConnectionResult(errorCode, null, null));
      } catch (RemoteException e) {
        CastSession.OooOOO0.OooO00o(e, "Unable to call %s on %s.", "onDisconnected", "zzac");
      }
    }
  }
}
