/*
 * Holds direct references to the views of the fragment_mini_play_photo layout: an ad container, a
 * banner ad, a native ad, a thumbnail image, a RecyclerView and a ViewPager2. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up every view by ID before it
 * calls the private constructor, so an instance exists only once all six views are found. A view
 * missing from the layout makes bind throw instead of leaving a field null.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMiniPlayPhotoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the tree's top view to ConstraintLayout,
   * so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final ImageView castPhotoThumbnail;

  @NonNull
  public final BannerNativeAd nativeAd;

  @NonNull
  public final RecyclerView rvCast;

  @NonNull
  public final ViewPager2 vpCastPhoto;

  private FragmentMiniPlayPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull BannerAdView bannerAdView,
      @NonNull ImageView castPhotoThumbnail, @NonNull BannerNativeAd nativeAd,
      @NonNull RecyclerView rvCast, @NonNull ViewPager2 vpCastPhoto) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerAdView = bannerAdView;
    this.castPhotoThumbnail = castPhotoThumbnail;
    this.nativeAd = nativeAd;
    this.rvCast = rvCast;
    this.vpCastPhoto = vpCastPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniPlayPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniPlayPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is attached by
    // addView below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_mini_play_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniPlayPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves it at the first missing view in lookup
    // order. If bannerAdView is absent, for example, the message names bannerAdView, and
    // native_ad, rv_cast and the rest are never searched.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bannerAdView;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.cast_photo_thumbnail;
      ImageView castPhotoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (castPhotoThumbnail == null) {
        break missingId;
      }

      id = R.id.native_ad;
      BannerNativeAd nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.rv_cast;
      RecyclerView rvCast = ViewBindings.findChildViewById(rootView, id);
      if (rvCast == null) {
        break missingId;
      }

      id = R.id.vp_cast_photo;
      ViewPager2 vpCastPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vpCastPhoto == null) {
        break missingId;
      }

      return new FragmentMiniPlayPhotoBinding((ConstraintLayout) rootView, adContainer,
          bannerAdView, castPhotoThumbnail, nativeAd, rvCast, vpCastPhoto);
    }
    // Converts the numeric ID to its package:type/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
