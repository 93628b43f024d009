package cast.session2;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.zzv;

/**
 * Wraps a CastSession in a zzv subclass through a final field set by the constructor.
 */
public final class CastSessionHolder extends zzv {
  public final CastSession castSession;

  public CastSessionHolder(CastSession castSession) {
    this.castSession = castSession;
  }
}
