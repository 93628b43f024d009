/*
 * Banner ad contract built on BaseAd. It returns an o53 view, with or without an Activity. It also
 * reports size and collapsibility, and accepts an event listener and a refresh dispatcher.
 */
package ads.banner2;

import dramerex.o53;

import android.app.Activity;

import ads.core.BaseAd;

import app.ads3.BannerAdListener;

import app.ads3.BannerEventDispatcher;

import lang.UiThread;

public interface BannerAd extends BaseAd {
    o53 getView();

    /**
     * This overload is marked for use on the UI thread.
     */
    @UiThread
    o53 getView(Activity activity);

    // 回传SDK banner尺寸对象
    AdSizes getAdSize();

    // 是否可折叠
    boolean isCollapsible();

    // 广告监听事件
    void setAdEventCallback(BannerAdListener bannerAdListener);

    // 自动刷新广告位
    void setBannerAdRefreshCallback(BannerEventDispatcher refreshCallback);
}
