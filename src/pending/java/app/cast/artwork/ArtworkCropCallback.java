package app.cast.artwork;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.media.internal.zza;
import com.google.android.gms.cast.framework.media.internal.zzv;
import com.google.android.gms.cast.internal.Logger;

// Draws the source bitmap vertically centered into a new bitmap of the same width
// and a 16:9 height, then hands the result (or null) to the target.
public final class ArtworkCropCallback implements zza {
    public final zzv target;

    public ArtworkCropCallback(zzv target) {
        this.target = target;
    }

    @Override
    public final void OooO0OO(@Nullable Bitmap sourceBitmap) {
        Logger logger = zzv.OooOo0O;
        Bitmap targetBitmap = null;

        if (sourceBitmap != null) {
            int sourceHeight = sourceBitmap.getHeight();
            int sourceWidth = sourceBitmap.getWidth();
            // 16:9 height for the source width, rounded to the nearest pixel
            int targetHeight = (int) (9.0f * sourceWidth / 16.0f + 0.5f);
            // Negative when the source is taller than 16:9, so the draw overflows and is cropped
            // evenly top and bottom. For width 1600 the target height is 900: a 1000 px source
            // gives -50, and an 800 px source gives 50, leaving two 50 px unpainted bands.
            float extraPaddingPerSide = (targetHeight - sourceHeight) / 2.0f;

            RectF targetRect = new RectF(0.0f, extraPaddingPerSide, sourceWidth, sourceHeight + extraPaddingPerSide);
            Bitmap.Config sourceConfig = sourceBitmap.getConfig();
            Bitmap.Config targetConfig;
            // getConfig() may return null, and createBitmap needs a concrete config.
            if (sourceConfig != null) {
                targetConfig = sourceConfig;
            } else {
                targetConfig = Bitmap.Config.ARGB_8888;
            }

            targetBitmap = Bitmap.createBitmap(sourceWidth, targetHeight, targetConfig);
            Canvas canvas = new Canvas(targetBitmap);
            // A null source rect draws the whole bitmap. The target rect matches its size, so
            // nothing is scaled.
            canvas.drawBitmap(sourceBitmap, null, targetRect, null);
        }
        // Always reached, with null when there was no source bitmap.
        target.OooO0oO(targetBitmap, 0);
    }
}
