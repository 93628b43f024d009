/*
 * Binds the view_banner_ad layout, whose root is a LoadingAnimationWrapper containing an AdView.
 * inflate creates the tree and hands it to bind, which requires the banner_ad_view child and
 * throws, naming that id, when it is absent.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.LoadingAnimationWrapper;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewBannerAdBinding implements ViewBinding {
  @NonNull
  private final LoadingAnimationWrapper rootView;

  @NonNull
  public final LoadingAnimationWrapper adLoading;

  @NonNull
  public final AdView bannerAdView;

  private ViewBannerAdBinding(@NonNull LoadingAnimationWrapper rootView,
      @NonNull LoadingAnimationWrapper adLoading, @NonNull AdView bannerAdView) {
    this.rootView = rootView;
    this.adLoading = adLoading;
    this.bannerAdView = bannerAdView;
  }

  @Override
  @NonNull
  public LoadingAnimationWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params to the root, while attachment
    // happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerAdBinding bind(@NonNull View rootView) {
    // id holds the first child view that could not be found, for the error message.
    int id;
    missingId: {
      // adLoading is the root itself, not a child, so it needs no lookup and cannot be missing; it
      // and rootView end up as the same object.
      LoadingAnimationWrapper adLoading = (LoadingAnimationWrapper) rootView;

      id = R.id.banner_ad_view;
      AdView bannerAdView = (AdView) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      return new ViewBannerAdBinding((LoadingAnimationWrapper) rootView, adLoading, bannerAdView);
    }
    // Only reached after the break, when id still names banner_ad_view, the sole child looked up;
    // getResourceName turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
