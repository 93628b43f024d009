/*
 * Passes the received bitmap, null included, to the target unchanged with the value 3, whereas the
 * cropping callback always passes 0 along with its padded bitmap.
 */
package app.cast.artwork;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.media.internal.zza;
import com.google.android.gms.cast.framework.media.internal.zzv;
import com.google.android.gms.cast.internal.Logger;

public final class ArtworkFallbackCallback implements zza{

    public final zzv target;

    public ArtworkFallbackCallback(zzv target) {
        this.target = target;
    }

    @Override
    public final void OooO0OO(@Nullable Bitmap bitmap) {
        Logger logger = zzv.OooOo0O;
        target.OooO0oO(bitmap, 3);
    }


}
