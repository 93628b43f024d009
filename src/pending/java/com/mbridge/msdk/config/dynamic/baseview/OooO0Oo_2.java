/*
 * Holds static one-line wrappers that call newer platform view APIs on a given object, so callers
 * reach those calls through a single method each.
 */
package com.mbridge.msdk.config.dynamic.baseview;

import android.view.ContentInfo;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

/* Static wrappers around newer platform view APIs. */
public final class OooO0Oo_2 {
    /**
     * Passing null removes any render effect set on the image view.
     */
    public static void OooO(ComponentImageView imageView) {
        imageView.setRenderEffect(null);
    }

    public static void OooO0oo(ContentInfo.Builder builder, int i) {
        builder.setFlags(i);
    }

    /**
     * Returns the translated value stored under the "android:text" key of the response.
     */
    public static TranslationResponseValue OooO0o0(ViewTranslationResponse viewTranslationResponse) {
        return viewTranslationResponse.getValue("android:text");
    }
}
