package app.cast.ui;

import app.ads3.BannerSession;

import androidx.compose.runtime.Composer;


import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes CastScreenContent with the arguments captured at construction.
 * The last constructor int is not stored.
 */
public final class ListContentLambda implements Function2 {
	
	public final CastPageUiState adapterState;
	public final NativeAd nativeAd;
	public final BannerSession bannerSession;
	public final long time;
	public final boolean enabled;
	public final int tabIndex;
	public final Function0 onCastClick;
	public final Function0 onMirrorClick;
	public final Function1 onSwitch;
	public final ArrayList list;
	
	public ListContentLambda(ArrayList list, CastPageUiState castPageUiState, NativeAd nativeAdContent, BannerSession bannerSession, long j, boolean z, int i, Function0 function0, Function0 function02, Function1 function1, int i2) {
		this.list = list;
		this.adapterState = castPageUiState;
		this.nativeAd = nativeAdContent;
		this.bannerSession = bannerSession;
		this.time = j;
		this.enabled = z;
		this.tabIndex = i;
		this.onCastClick = function0;
		this.onMirrorClick = function02;
		this.onSwitch = function1;
	}
	
	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).getClass();
		// The incoming int is only null-checked. The flags passed on are derived from the constant
		// 1, not from that argument.
		int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
		CastScreenKt.CastScreenContent(this.list, adapterState, nativeAd, bannerSession, time, enabled, tabIndex, onCastClick, this.onMirrorClick, this.onSwitch, composer, changedFlags);
		return kotlin.Unit.INSTANCE;
	}
}
