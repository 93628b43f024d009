/*
 * Binds the cast screen layout, rooted in a CoordinatorLayout, to typed fields for its six
 * required child views, including two ad views, a mask view and a list. inflate builds the tree
 * without attaching it through LayoutInflater and passes it to bind. bind checks each child in
 * turn and either returns the holder or throws a NullPointerException naming the first missing id.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd;
import com.dalvevan.lg.remote.ui.view.TitleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCastBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final BannerAdView bannerAdView;

  /**
   * Typed as a plain View, so its lookup needs no cast and can fail only by being absent.
   */
  @NonNull
  public final View castMask;

  @NonNull
  public final BannerNativeAd nativeAd;

  @NonNull
  public final RecyclerView rvCastOptions;

  @NonNull
  public final TitleView titleView;

  private FragmentCastBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull BannerAdView bannerAdView,
      @NonNull View castMask, @NonNull BannerNativeAd nativeAd,
      @NonNull RecyclerView rvCastOptions, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerAdView = bannerAdView;
    this.castMask = castMask;
    this.nativeAd = nativeAd;
    this.rvCastOptions = rvCastOptions;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens through addView so that
    // the inflated root is returned. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCastBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so a break leaves the failing id in place for the error
    // message after the block.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bannerAdView;
      BannerAdView bannerAdView = (BannerAdView) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.cast_mask;
      View castMask = ViewBindings.findChildViewById(rootView, id);
      if (castMask == null) {
        break missingId;
      }

      id = R.id.native_ad;
      BannerNativeAd nativeAd = (BannerNativeAd) ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.rv_cast_options;
      RecyclerView rvCastOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCastOptions == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = (TitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentCastBinding((CoordinatorLayout) rootView, adContainer, bannerAdView,
          castMask, nativeAd, rvCastOptions, titleView);
    }
    // With ad_container missing, the first lookup breaks out at once, id is R.id.ad_container, and
    // the message ends with that resource's full name in package:id/ad_container form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
