package app.crypto.serialization2;

import android.net.http.BidirectionalStream;
import android.net.http.UrlRequest;
import android.view.SurfaceView;

import com.google.android.material.search.SearchBar;

import java.util.concurrent.Executor;

import sg.bigo.ads.D0.h;

/**
 * Wrappers for search bar, network builder and surface view calls.
 */
public final class SearchViewHelpers {

    /** Sets only the left and right handwriting offsets; top and bottom stay 0. */
    public static void setSearchBarHandwritingOffsets(SearchBar bar, float value, float value2) {
        // The arguments are left, top, right and bottom, and the method needs API 34.
        bar.setHandwritingBoundsOffsets(value, 0.0F, value2, 0.0F);
    }

    public static void setRequestMethod(BidirectionalStream.Builder builder, String value) {
        builder.setHttpMethod(value);
    }

    /**
     * The provider's callbacks run on the given executor.
     */
    public static void setUploadProvider(UrlRequest.Builder builder, h provider, Executor executor) {
        builder.setUploadDataProvider(provider, executor);
    }

    /** Lifecycle 2: the surface follows the view's window attachment. */
    public static void applyRetainedSurfaceLifecycle(SurfaceView view) {
        // The surface then survives visibility changes until the view is detached, and
        // setSurfaceLifecycle needs API 34.
        view.setSurfaceLifecycle(2);
    }
}
