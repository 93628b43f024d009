/*
 * Wraps a non-null Bitmap together with the BitmapPool it belongs to as a cache resource. Its size
 * comes from BitmapUtil, and recycling returns the bitmap to that pool.
 */
package cynetix;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.check.BitmapUtil;
import app.check.Preconditions;
import app.pool.BitmapPool;
import app.resource.Initializable;
import app.resource.Resource;

public final class BitmapResource implements Resource, Initializable {
    public final Bitmap bitmap;
    public final BitmapPool bitmapPool;

    public BitmapResource(@NonNull Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
        Preconditions.checkNotNull(bitmap, "Bitmap must not be null");
        this.bitmap = bitmap;
        Preconditions.checkNotNull(bitmapPool, "BitmapPool must not be null");
        this.bitmapPool = bitmapPool;
    }

    @Nullable
    public static BitmapResource obtain(@Nullable Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(bitmap, bitmapPool);
    }

    @Override
    public final void recycle() {
        // The bitmap goes back to the pool for reuse rather than being released.
        this.bitmapPool.put(this.bitmap);
    }

    @Override
    @NonNull
    public final Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @Override
    @NonNull
    public final Object get() {
        // Returns the held bitmap itself, the same instance on every call.
        return this.bitmap;
    }

    @Override
    public final int getSize() {
        return BitmapUtil.getBitmapByteSize(this.bitmap);
    }

    @Override
    public final void initialize() {
        // prepareToDraw lets Android build the bitmap's drawing cache ahead of its first draw.
        this.bitmap.prepareToDraw();
    }
}
