/*
 * Static helpers that each apply one platform setting: a window's display-cutout layout mode, a
 * default-family typeface with a chosen weight and italic flag, or a software allocator for an
 * image decoder.
 */
package app.dispatch;

import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.media.session.MediaSessionManager;
import android.view.WindowManager;

public final class DisplayCompatKt {
    public static final void createRemoteUserInfo(final int pid, final int uid, final String packageName) {
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static final void setDisplayCutoutMode(final WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }

    /**
     * n is passed as the weight and b as the italic flag, both applied to Typeface.DEFAULT; this
     * overload of Typeface.create needs API 28.
     */
    public static final Typeface createTypeface(final int n, final boolean b) {
        return Typeface.create(Typeface.DEFAULT, n, b);
    }

    /**
     * The software allocator puts decoded bitmaps in ordinary memory rather than hardware memory,
     * so their pixels can be read and changed.
     */
    public static final void useSoftwareAllocator(final ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static final void setShortEdgesCutoutMode(final WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
