/*
 * A read-only view of native ad request options: image URL and multiple-image flags, template IDs,
 * image orientation and options, AdChoices placement, the start-muted flag and media aspect ratio.
 * Because it extends AdPayload, implementers must also meet that contract.
 */
package ads.nativead;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;

import ads.banner.AdPayload;
import ads.response2.AdChoicesPlacement;

@KeepForSdk
public interface NativeAdOptionsProvider extends AdPayload {
   boolean shouldReturnUrlsForImagesEnabled();
   List<String> getTemplateIds();
   NativeAdTypes.ImageOrientation getImageOrientation();
   List<NativeAdTypes.ImageOption> getImageOptions();
   boolean shouldRequestMultipleImages();
   AdChoicesPlacement getAdChoicesPlacement();
   boolean shouldStartMuted();
   NativeAdTypes.MediaAspectRatio getMediaAspectRatio();
}
