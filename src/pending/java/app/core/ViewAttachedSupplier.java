/*
 * For kind 0, invoke asks EventDispatcher for a value through the callback. For any other kind it
 * returns a Boolean telling whether a BannerAdView is attached to a window, shown, and has
 * positive width and height.
 */
package app.core;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;

import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;

public final class ViewAttachedSupplier implements Function0 {
    public final int kind;
    public final KeyEvent.Callback callback;

    public ViewAttachedSupplier(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        KeyEvent.Callback callback = this.callback;
        switch (this.kind) {
            case 0:
                return EventDispatcher.provideCallbackValue((EventDispatcher) callback);
            default:
                int i = BannerAdView.NONE;
                BannerAdView bannerAdView = (BannerAdView) callback;
                // The tests short-circuit from left to right, so a detached view returns false
                // without reading its size. A zero width or height also gives false.
                return bannerAdView.isAttachedToWindow() && bannerAdView.isShown() && bannerAdView.getWidth() > 0 && bannerAdView.getHeight() > 0;
        }
    }
}
