/*
 * An immutable native ad request. The nine general request settings go to the AdRequest
 * superclass, and the native settings become final fields exposed through the
 * NativeAdOptionsProvider and AdPayload getters. The nested Builder creates instances: build
 * checks the ad unit ID, passes the native settings the builder tracks, and fixes the rest to null
 * or false. Some getters return a field under a different name.
 */
package ads.nativead;

import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import ads.banner.AdPayload;
import ads.banner.AdSize;
import ads.response2.AdChoicesPlacement;
import ads.response2.AdFlags;
import ads.response2.AdRequest;
import ads.response2.AdRequestBuilder;

import oO00Oo00.OooOOo_2;
import oO00Oo00.OooOo00_2;

public final class NativeAdOptions extends AdRequest implements AdPayload, NativeAdOptionsProvider {

    public final NativeAdTypes.MediaAspectRatio mediaAspectRatio;
    public final AdChoicesPlacement adChoicesPlacement;
    /**
     * Exposed through getFlags, not through a getter named after the field.
     */
    public final AdFlags videoOptions;
    public final NativeAdTypes.ImageOrientation imageOrientation;
    public final boolean requestMultipleImages;
    public final boolean startMuted;
    public final AdSize adSize;
    /**
     * This is a raw list that getAssets returns typed as List<AdSize>, so element types are not
     * checked when it is stored.
     */
    public final List adSizes;

    /**
     * isEnabled reports this flag; Builder.build passes false for it and for
     * customClickGestureEnabled.
     */
    public final boolean requestCustomMute;
    public final boolean customClickGestureEnabled;

    public final boolean shouldReturnUrlsForImages;
    public final List templateIds;
    public final List imageOptions;

/**
 * Passes the first nine arguments to AdRequest in the same order, then stores each remaining
 * argument directly in its field; nothing is checked here, so a direct caller can leave any field
 * null.
 */
public NativeAdOptions(
        String adUnitId,
        LinkedHashSet categoryExclusions,
        String requestAgent,
        LinkedHashMap customTargeting,
        Bundle googleExtrasBundle,
        HashSet keywords,
        HashSet neighboringContentUrls,
        LinkedHashMap adSourceExtrasBundles,
        String contentUrl,

        List imageOptions,
        List templateIds,
        boolean shouldReturnUrlsForImages,
        NativeAdTypes.MediaAspectRatio mediaAspectRatio,
        AdChoicesPlacement adChoicesPlacement,
        AdFlags videoOptions,
        NativeAdTypes.ImageOrientation imageOrientation,
        boolean requestMultipleImages,
        boolean startMuted,
        AdSize adSize,
        List adSizes,
        boolean requestCustomMute,
        boolean customClickGestureEnabled
    ) {
        super(adUnitId, categoryExclusions, requestAgent, customTargeting, googleExtrasBundle,
                keywords, neighboringContentUrls, adSourceExtrasBundles, contentUrl);
        this.imageOptions = imageOptions;
        this.templateIds = templateIds;
        this.shouldReturnUrlsForImages = shouldReturnUrlsForImages;
        this.mediaAspectRatio = mediaAspectRatio;
        this.adChoicesPlacement = adChoicesPlacement;
        this.videoOptions = videoOptions;

        this.imageOrientation = imageOrientation;
        this.requestMultipleImages = requestMultipleImages;
        this.startMuted = startMuted;
        this.adSize = adSize;
        this.adSizes = adSizes;
        this.requestCustomMute = requestCustomMute;
        this.customClickGestureEnabled = customClickGestureEnabled;
    }

    @Override
public final boolean shouldReturnUrlsForImagesEnabled() {
    return shouldReturnUrlsForImages;
}

    @Override
public final List<String> getTemplateIds() {
    return templateIds;
}

    /**
     * Null for builder-made instances, because build passes null for the orientation.
     */
    @Override
public final NativeAdTypes.ImageOrientation getImageOrientation() {
    return imageOrientation;
}

    /**
     * Returns videoOptions, which stays null unless it is assigned on the builder before build.
     */
    @Override
public final AdFlags getFlags() {
    return videoOptions;
}

    @Override
public final List<NativeAdTypes.ImageOption> getImageOptions() {
    return imageOptions;
}

    /**
     * False for builder-made instances, because build passes false for this flag.
     */
    @Override
public final boolean shouldRequestMultipleImages() {
    return requestMultipleImages;
}

    @Override
public final AdChoicesPlacement getAdChoicesPlacement() {
    return adChoicesPlacement;
}

    /**
     * Reports requestCustomMute, which is false for builder-made instances.
     */
    @Override
public final boolean isEnabled() {
    return requestCustomMute;
}

    /**
     * Returns adSizes; for builder-made instances this is OooOo00_2.Oooo0O0, because the builder's
     * field is final and set only in its constructor.
     */
    @Override
public final List<AdSize> getAssets() {
    return adSizes;
}

    @Override
public final boolean shouldStartMuted() {
    return startMuted;
}

public final boolean isCustomClickGestureEnabled() {
    return customClickGestureEnabled;
}

    /**
     * Null for builder-made instances, because build passes null for adSize.
     */
    @Override
public final AdSize getAdSize() {
    return adSize;
}

    @Override
public final NativeAdTypes.MediaAspectRatio getMediaAspectRatio() {
    return mediaAspectRatio;
}

/**
 * A mutable collector for the native settings. The general request fields such as adUnitId,
 * keywords and the extras bundles come from AdRequestBuilder and are read directly in build.
 */
public static final class Builder extends AdRequestBuilder<NativeAdOptions.Builder> {

    public final List imageOptions;
    public boolean shouldReturnUrlsForImages;
    public List templateIds;
    public NativeAdTypes.MediaAspectRatio mediaAspectRatio;
    public AdChoicesPlacement adChoicesPlacement;
    public boolean startMuted;

    /**
     * Final and set once, so every build from this builder passes OooOo00_2.Oooo0O0 as adSizes.
     */
    public final OooOo00_2 adSizes;
    public AdFlags videoOptions;

    /**
     * Sets the defaults: templateIds and adSizes to OooOo00_2.Oooo0O0, aspect ratio UNKNOWN,
     * AdChoices at TOP_RIGHT. By Java field defaults, both booleans start false and videoOptions
     * starts null. imageOptions is stored as given and is only transformed in build.
     */
    public Builder(String adUnitId, List<? extends NativeAdTypes.ImageOption> imageOptions) {
        super(adUnitId);
        this.imageOptions = imageOptions;
        this.templateIds = OooOo00_2.Oooo0O0;
        this.mediaAspectRatio = NativeAdTypes.MediaAspectRatio.UNKNOWN;
        this.adChoicesPlacement = AdChoicesPlacement.TOP_RIGHT;

        this.adSizes =  OooOo00_2.Oooo0O0;
    }

    /**
     * Returns builder.
     *
     * @return this builder
     */
    @Override
    public final AdRequestBuilder self(){
        return this;
    }

/**
 * A missing ID fails with IllegalArgumentException before any object is created. For example, new
 * Builder(id, list).build() gives mediaAspectRatio UNKNOWN, adChoicesPlacement TOP_RIGHT,
 * startMuted false, null orientation and adSize, and false for requestMultipleImages,
 * requestCustomMute and customClickGestureEnabled.
 */
public final NativeAdOptions build() {
// the ad unit ID must be set before building
    if (adUnitId == null) {
        throw new IllegalArgumentException("Ad unit ID cannot be null.");
    }
        // imageOptions goes through OooOOo_2.o0OoOo0 before it is stored, while templateIds and
        // adSizes are passed as the builder's current references.
        return new NativeAdOptions (
                adUnitId,
                categoryExclusions,
                requestAgent,
                customTargeting,
                googleExtrasBundle,

                keywords,
                neighboringContentUrls,
                adSourceExtrasBundles,
                contentUrl,

                OooOOo_2.o0OoOo0(imageOptions),//imageOptions
                templateIds,//templateIds
                shouldReturnUrlsForImages,//shouldReturnUrlsForImages
                mediaAspectRatio,//mediaAspectRatio
                adChoicesPlacement,//adChoicesPlacement
                videoOptions,//videoOptions
                null,//orientation

                false,//requestMultipleImages
                startMuted,//startMuted
                null,//adSize
                adSizes,//adSizes
                false,//requestCustomMute
                false//customClickGestureEnabled
        );
    }
}
}
