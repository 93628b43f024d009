/*
 * Decodes a ByteBuffer into a Bitmap resource by handing it to a Downsampler.
 */
package cynetix;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.ByteBuffer;

import app.codec.Decoder;
import app.codec.Options;
import app.resource.Resource;

public final class ByteBufferBitmapDecoder implements Decoder {
    public final Downsampler downsampler;

    public ByteBufferBitmapDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public final boolean handles(@NonNull Object data, @NonNull Options options) throws IOException {
        ByteBuffer source = (ByteBuffer) data;
        this.downsampler.getClass();
        // Any buffer is accepted; the data is never inspected.
        return true;
    }

    @Override
    public final Resource decode(@NonNull Object data, int width, int height, @NonNull Options options) throws IOException {
        ByteBuffer source = (ByteBuffer) data;
        Downsampler downsampler = this.downsampler;
        ImageReader.ByteBufferReader byteBufferReader = new ImageReader.ByteBufferReader(source, downsampler.parsers, downsampler.arrayPool);
        // The buffer is read through a reader built from the downsampler's own parsers and array
        // pool. Width, height and options pass through unchanged, with the default callbacks.
        return downsampler.decode(byteBufferReader, width, height, options, Downsampler.defaultCallbacks);
    }
}
