/*
 * Holds BannerAdSection's inputs, including the caller's changed flags, so Compose can replay the
 * section when its scope is invalidated.
 */
package app.cast.ui;

import androidx.compose.runtime.Composer;

import app.ads3.BannerSession;


import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import ads.init.PlayerType;

/**
 * Restart lambda that re-invokes BannerAdSection with the arguments captured at construction.
 */
public final class PhotoListLambda implements Function2 {
	
	public final MediaBrowseUiState uiState;
	public final NativeAd nativeAdHost;
	public final BannerSession bannerSession;
	public final long time;
	public final PlayerType playerType;
	/**
	 * Changed bitmask of the call being replayed; invoke reuses it rather than starting from zero.
	 */
	public final int changed;
	
	public PhotoListLambda(MediaBrowseUiState uiState, NativeAd nativeAdHost, BannerSession bannerSession, long j, PlayerType playerType, int i) {
		this.uiState = uiState;
		this.nativeAdHost = nativeAdHost;
		this.bannerSession = bannerSession;
		this.time = j;
		this.playerType = playerType;
		this.changed = i;
	}
	
	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).getClass();
		// Bit 0 is ORed in before updateChangedFlags, so changed 6 becomes 7, while a value that
		// is already odd is unaffected.
		int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
		MediaBrowseSceneKt.BannerAdSection(uiState, nativeAdHost, bannerSession, time, playerType, composer, i);
		return kotlin.Unit.INSTANCE;
	}
}
