package cast.session2;

import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.zzat;

/**
 * Wraps a Session in a zzat subclass through a final field set at construction.
 */
public final class SessionHolder extends zzat {
  public final Session session;

  public SessionHolder(Session session) {
    this.session = session;
  }
}
