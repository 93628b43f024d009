/*
 * Stores the arguments of one CastScreenContent call and, when Compose invokes it with a Composer
 * and an Integer, replays that call with the same values. It acts as the restart lambda for that
 * composable, so each recomposition of the scope sees the values captured at construction.
 */
package app.cast.ui;

import app.ads3.BannerSession;

import androidx.compose.runtime.Composer;


import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
	
	public final CastPageUiState uiState;
	public final NativeAd nativeAd;
	public final BannerSession bannerSession;
	public final long adRefreshKey;
	public final boolean adsAvailable;
	public final int bottomPadding;
	public final Function0 onCastClick;
	public final Function0 onMirrorClick;
	public final Function1 onOptionClick;
	public final ArrayList featureList;
	
	/**
	 * Arguments arrive with featureList first. The trailing changed int is not kept, so nothing
	 * from it reaches invoke.
	 */
	public ListContentLambda(ArrayList featureList, CastPageUiState uiState, NativeAd nativeAd, BannerSession bannerSession, long adRefreshKey, boolean adsAvailable, int bottomPadding, Function0 onCastClick, Function0 onMirrorClick, Function1 onOptionClick, int changed) {
		this.featureList = featureList;
		this.uiState = uiState;
		this.nativeAd = nativeAd;
		this.bannerSession = bannerSession;
		this.adRefreshKey = adRefreshKey;
		this.adsAvailable = adsAvailable;
		this.bottomPadding = bottomPadding;
		this.onCastClick = onCastClick;
		this.onMirrorClick = onMirrorClick;
		this.onOptionClick = onOptionClick;
	}
	
	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).getClass();
		// The Integer is only unboxed, which throws on null. The flags handed on are always
		// computed from the constant 1.
		int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
		CastScreenKt.CastScreenContent(this.featureList, uiState, nativeAd, bannerSession, adRefreshKey, adsAvailable, bottomPadding, onCastClick, this.onMirrorClick, this.onOptionClick, composer, changedFlags);
		return kotlin.Unit.INSTANCE;
	}
}
