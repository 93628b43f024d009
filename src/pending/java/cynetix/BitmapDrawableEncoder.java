/*
 * Encodes a BitmapDrawable resource by pulling out its Bitmap and handing it to a BitmapEncoder.
 */
package cynetix;

import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import java.io.File;

import app.codec.EncodeStrategy;
import app.codec.Encoder;
import app.codec.Options;
import app.pool.BitmapPool;
import app.resource.Resource;

public final class BitmapDrawableEncoder implements Encoder {
    public final BitmapPool bitmapPool;
    public final BitmapEncoder encoder;

    public BitmapDrawableEncoder(BitmapPool bitmapPool, BitmapEncoder encoder) {
        this.bitmapPool = bitmapPool;
        this.encoder = encoder;
    }

    @Override
    public final boolean encode(@NonNull Object data, @NonNull File file, @NonNull Options options) {
        Resource<BitmapDrawable> drawableResource = (Resource<BitmapDrawable>) data;
        // The drawable's bitmap is wrapped in a BitmapResource tied to this pool so that the
        // bitmap encoder receives the resource type it takes.
        BitmapResource bitmapResource = new BitmapResource(drawableResource.get().getBitmap(), this.bitmapPool);
        return this.encoder.encode(bitmapResource, file, options);
    }

    @Override
    @NonNull
    public final EncodeStrategy getEncodeStrategy(@NonNull Options options) {
        // Returns the same strategy regardless of the options passed.
        return EncodeStrategy.TRANSFORMED;
    }
}
