/*
 * Binds the splash layout's root ConstraintLayout and two required children, a Lottie animation
 * and a banner ad view, to final fields. Callers either inflate R.layout.activity_splash through
 * an inflate overload or pass an existing root to bind. Both paths end in bind, which looks each
 * child up by ID and builds the object only when both are found.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final BannerAdView bannerAd;
    @NonNull
    private final ConstraintLayout rootView;

    private ActivitySplashBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull BannerAdView bannerAdView) {
        this.rootView = constraintLayout;
        this.animationView = lottieAnimationView;
        this.bannerAd = bannerAdView;
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        // i always holds the ID being looked up, so the exception below names the lookup that
        // failed; e.g. a missing banner_ad reports banner_ad, not animation_view.
        int i = R.id.animation_view;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
        if (lottieAnimationView != null) {
            i = R.id.banner_ad;
            BannerAdView bannerAdView = (BannerAdView) ViewBindings.findChildViewById(view, i);
            if (bannerAdView != null) {
                // The root is cast without a check, so a root of another class fails with
                // ClassCastException.
                return new ActivitySplashBinding((ConstraintLayout) view, lottieAnimationView, bannerAdView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_splash, viewGroup, false);
        // The view is inflated with attach false and added only here, so z true with a null
        // viewGroup throws NullPointerException at addView.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
