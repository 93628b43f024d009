/*
 * Wraps an already-obtained asset file descriptor as a Callable whose call returns that same
 * descriptor each time, without opening anything.
 */
package image;

import android.content.res.AssetFileDescriptor;

import java.util.concurrent.Callable;

public final class AssetDescriptorCallable implements Callable<AssetFileDescriptor> {
    public final AssetFileDescriptor descriptor;

    public AssetDescriptorCallable(AssetFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public AssetFileDescriptor call() { return descriptor; }
}
