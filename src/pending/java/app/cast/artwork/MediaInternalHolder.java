/*
 * Wraps a zzf instance in a zzj subclass through a final field set at construction.
 */
package app.cast.artwork;

import com.google.android.gms.cast.framework.media.internal.zzf;
import com.google.android.gms.cast.framework.media.internal.zzj;

public final class MediaInternalHolder extends zzj {
  public final zzf mediaInternal;

  public MediaInternalHolder(zzf mediaInternal) {
    this.mediaInternal = mediaInternal;
  }
}
