/*
 * Implements PixelCopy's completion listener by holding a capture callback and a bitmap. When the
 * copy finishes, it hands both, with the result code, to the static j.a.
 */
package screenshot;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import capture.CaptureCallback;

import com.vungle.ads.internal.util.j;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {

    public final CaptureCallback callback;
    public final Bitmap bitmap;

    public PixelCopyCallback(CaptureCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    /**
     * Passes the result code on unchanged, together with the held callback and bitmap.
     */
    @Override
    public final void onPixelCopyFinished(int copyResult) {
        j.a(callback, bitmap, copyResult);
    }
}
