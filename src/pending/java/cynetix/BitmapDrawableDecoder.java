/*
 * Turns a decoder that produces Bitmap resources into one that produces BitmapDrawable resources.
 * handles and the decode step are delegated unchanged to the wrapped bitmap decoder, and its
 * result is wrapped together with the Resources.
 */
package cynetix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.codec.Decoder;
import app.codec.Options;
import app.resource.Resource;

public final class BitmapDrawableDecoder<DataType> implements Decoder<DataType, BitmapDrawable> {
    public final Resources resources;
    public final Decoder<DataType, Bitmap> bitmapDecoder;

    public BitmapDrawableDecoder(@NonNull Resources resources, @NonNull Decoder<DataType, Bitmap> bitmapDecoder) {
        this.resources = resources;
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public final boolean handles(@NonNull DataType data, @NonNull Options options) throws IOException {
        return this.bitmapDecoder.handles(data, options);
    }

    @Override
    public final Resource<BitmapDrawable> decode(@NonNull DataType dataType, int width, int height, @NonNull Options options) throws IOException {
        Resource<Bitmap> decodedBitmapResource = this.bitmapDecoder.decode(dataType, width, height, options);
        // A null bitmap result passes through as null rather than producing an empty drawable
        // resource.
        if (decodedBitmapResource == null) {
            return null;
        }
        return new RemoteScreenKt(resources, decodedBitmapResource);
    }
}
