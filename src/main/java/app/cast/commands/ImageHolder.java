/*
 * Holds an image's Uri, which is null when no WebImage is given, plus a bitmap that starts null
 * and is set later.
 */
package app.cast.commands;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.common.images.WebImage;

public final class ImageHolder {
    @Nullable
    public final Uri uri;
    public Bitmap bitmap;

    public ImageHolder(@Nullable WebImage image) {
        this.uri = image == null ? null : image.getUrl();
    }
}
