/*
 * Sets the ambient shadow color on the given view's outline.
 */
package com.adjust.sdk;

import android.view.View;

public final class ViewShadowUtil {

    public static void applyAmbientShadowColor(int color, View shadowView) {
        shadowView.setOutlineAmbientShadowColor(color);
    }
}
