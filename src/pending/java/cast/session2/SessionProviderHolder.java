package cast.session2;

import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.zzar;

/**
 * Wraps a SessionProvider in a zzar subclass, holding it in a final field assigned once by the
 * constructor.
 */
public final class SessionProviderHolder extends zzar {
  public final SessionProvider sessionProvider;

  public SessionProviderHolder(SessionProvider sessionProvider) {
    this.sessionProvider = sessionProvider;
  }
}
