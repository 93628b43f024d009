/*
 * Pairs an artwork URI, null when no WebImage is given, with a mutable bitmap the notification
 * uses as its large icon.
 */
package app.cast.artwork;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.common.images.WebImage;

public final class NotificationArtwork {
  @Nullable
  public final Uri uri;

  public Bitmap bitmap;

  public NotificationArtwork(@Nullable WebImage webImage) {
    uri = webImage == null ? null : webImage.getUrl();
  }
}
