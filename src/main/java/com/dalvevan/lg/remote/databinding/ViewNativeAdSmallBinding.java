/*
 * Gives typed access to the views of the view_native_ad_small layout, whose root must be a
 * CardView. inflate creates the tree and passes its root to bind. bind looks up each required
 * child by id and stops at the first one missing, throwing with that id's name; otherwise it
 * builds the binding through the private constructor. cvContainer is not looked up: it is the root
 * itself.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.LoadingAnimationWrapper;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNativeAdSmallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnInstall;

  @NonNull
  public final ConstraintLayout clNativeContainer;

  @NonNull
  public final CardView cvAdIcon;

  @NonNull
  public final CardView cvAdTitle;

  /**
   * Same object as rootView, assigned from the root cast in bind, so it is never null and has no
   * id check.
   */
  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final CardView cvInstall;

  @NonNull
  public final ImageView ivAdIcon;

  @NonNull
  public final LoadingAnimationWrapper loadNativeAd;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView tvAdTitle;

  /**
   * Receives the root twice, as rootView and as cvContainer; bind passes the same CardView for
   * both.
   */
  private ViewNativeAdSmallBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnInstall,
      @NonNull ConstraintLayout clNativeContainer, @NonNull CardView cvAdIcon,
      @NonNull CardView cvAdTitle, @NonNull CardView cvContainer, @NonNull CardView cvInstall,
      @NonNull ImageView ivAdIcon, @NonNull LoadingAnimationWrapper loadNativeAd,
      @NonNull NativeAdView nativeAdView, @NonNull TextView tvAdTitle) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.clNativeContainer = clNativeContainer;
    this.cvAdIcon = cvAdIcon;
    this.cvAdTitle = cvAdTitle;
    this.cvContainer = cvContainer;
    this.cvInstall = cvInstall;
    this.ivAdIcon = ivAdIcon;
    this.loadNativeAd = loadNativeAd;
    this.nativeAdView = nativeAdView;
    this.tvAdTitle = tvAdTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativeAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeAdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root instead of parent; a given parent only shapes the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.view_native_ad_small, parent, false);
    // parent must be non-null here or addView throws NullPointerException, and the view stays
    // attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNativeAdSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On any break, id still holds the id that failed, which the code after the block names in the
    // exception; success returns from within the block.
    missingId: {
      id = R.id.btn_install;
      AppCompatButton btnInstall = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.cl_native_container;
      ConstraintLayout clNativeContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clNativeContainer == null) {
        break missingId;
      }

      id = R.id.cv_ad_icon;
      CardView cvAdIcon = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAdIcon == null) {
        break missingId;
      }

      id = R.id.cv_ad_title;
      CardView cvAdTitle = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAdTitle == null) {
        break missingId;
      }

      // This cast sits between lookups and leaves id unchanged; a root that is not a CardView
      // throws ClassCastException here even when every later view exists.
      CardView cvContainer = (CardView) rootView;

      id = R.id.cv_install;
      CardView cvInstall = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvInstall == null) {
        break missingId;
      }

      id = R.id.iv_ad_icon;
      ImageView ivAdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdIcon == null) {
        break missingId;
      }

      id = R.id.load_native_ad;
      LoadingAnimationWrapper loadNativeAd =
          (LoadingAnimationWrapper) ViewBindings.findChildViewById(rootView, id);
      if (loadNativeAd == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      // (CardView) rootView repeats the earlier cast, so rootView and cvContainer are one object.
      return new ViewNativeAdSmallBinding((CardView) rootView, btnInstall, clNativeContainer,
          cvAdIcon, cvAdTitle, cvContainer, cvInstall, ivAdIcon, loadNativeAd, nativeAdView,
          tvAdTitle);
    }
    // Reached only through a break; id names the first lookup, in order, that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
