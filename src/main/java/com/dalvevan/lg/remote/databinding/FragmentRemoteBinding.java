/*
 * Wraps the remote-control screen's inflated layout and holds a direct, typed reference to each of
 * its 37 named child views, so callers avoid repeated findViewById calls. Control flows from
 * either inflate overload into bind, which looks up every child by resource id in a fixed order
 * and passes them all to the private constructor. bind either returns a fully populated instance
 * or throws, so every public field of a returned object is non-null. The number pad is kept as ten
 * CardView and ImageView pairs indexed 0 to 9, alongside power, channel-list and live-TV buttons,
 * a direction pad, a touch pad, a pad slider with a dots indicator, and two ad views.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd;
import com.dalvevan.lg.remote.ui.view.RemoteDPadView;
import com.dalvevan.lg.remote.ui.view.RemotePadSlider;
import com.dalvevan.lg.remote.ui.view.TitleView;
import com.dalvevan.lg.remote.ui.view.TouchPadView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, because the constructor is private. Every field is final, so
 * the view references are fixed for the life of the binding.
 */
public final class FragmentRemoteBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to ConstraintLayout in bind and handed out by getRoot; the
   * other fields are its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clNumber;

  @NonNull
  public final CardView cvChList;

  @NonNull
  public final CardView cvLiveTv;

  /**
   * cvNumber0 to cvNumber9 correspond by digit to ivNumber0 to ivNumber9, so a digit key has both
   * a card and an image reference.
   */
  @NonNull
  public final CardView cvNumber0;

  @NonNull
  public final CardView cvNumber1;

  @NonNull
  public final CardView cvNumber2;

  @NonNull
  public final CardView cvNumber3;

  @NonNull
  public final CardView cvNumber4;

  @NonNull
  public final CardView cvNumber5;

  @NonNull
  public final CardView cvNumber6;

  @NonNull
  public final CardView cvNumber7;

  @NonNull
  public final CardView cvNumber8;

  @NonNull
  public final CardView cvNumber9;

  @NonNull
  public final CardView cvPower;

  @NonNull
  public final RemoteDPadView dPad;

  @NonNull
  public final FrameLayout fmKeypad;

  @NonNull
  public final ImageView ivChList;

  @NonNull
  public final ImageView ivLiveTv;

  @NonNull
  public final ImageView ivNumber0;

  @NonNull
  public final ImageView ivNumber1;

  @NonNull
  public final ImageView ivNumber2;

  @NonNull
  public final ImageView ivNumber3;

  @NonNull
  public final ImageView ivNumber4;

  @NonNull
  public final ImageView ivNumber5;

  @NonNull
  public final ImageView ivNumber6;

  @NonNull
  public final ImageView ivNumber7;

  @NonNull
  public final ImageView ivNumber8;

  @NonNull
  public final ImageView ivNumber9;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final BannerNativeAd nativeAd;

  @NonNull
  public final DotsIndicator remoteIndicator;

  @NonNull
  public final RemotePadSlider remoteSlider;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TouchPadView touchPad;

  /**
   * Stores the references without checking them, because bind has already rejected nulls. Many
   * parameters share a type, such as twelve CardViews and twelve ImageViews. Swapping two of them
   * at the call in bind would still compile but would bind the wrong view.
   */
  private FragmentRemoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull BannerAdView bannerAdView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clNumber,
      @NonNull CardView cvChList, @NonNull CardView cvLiveTv, @NonNull CardView cvNumber0,
      @NonNull CardView cvNumber1, @NonNull CardView cvNumber2, @NonNull CardView cvNumber3,
      @NonNull CardView cvNumber4, @NonNull CardView cvNumber5, @NonNull CardView cvNumber6,
      @NonNull CardView cvNumber7, @NonNull CardView cvNumber8, @NonNull CardView cvNumber9,
      @NonNull CardView cvPower, @NonNull RemoteDPadView dPad, @NonNull FrameLayout fmKeypad,
      @NonNull ImageView ivChList, @NonNull ImageView ivLiveTv, @NonNull ImageView ivNumber0,
      @NonNull ImageView ivNumber1, @NonNull ImageView ivNumber2, @NonNull ImageView ivNumber3,
      @NonNull ImageView ivNumber4, @NonNull ImageView ivNumber5, @NonNull ImageView ivNumber6,
      @NonNull ImageView ivNumber7, @NonNull ImageView ivNumber8, @NonNull ImageView ivNumber9,
      @NonNull ImageView ivPower, @NonNull BannerNativeAd nativeAd,
      @NonNull DotsIndicator remoteIndicator, @NonNull RemotePadSlider remoteSlider,
      @NonNull TitleView title, @NonNull TouchPadView touchPad) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerAdView = bannerAdView;
    this.clContainer = clContainer;
    this.clNumber = clNumber;
    this.cvChList = cvChList;
    this.cvLiveTv = cvLiveTv;
    this.cvNumber0 = cvNumber0;
    this.cvNumber1 = cvNumber1;
    this.cvNumber2 = cvNumber2;
    this.cvNumber3 = cvNumber3;
    this.cvNumber4 = cvNumber4;
    this.cvNumber5 = cvNumber5;
    this.cvNumber6 = cvNumber6;
    this.cvNumber7 = cvNumber7;
    this.cvNumber8 = cvNumber8;
    this.cvNumber9 = cvNumber9;
    this.cvPower = cvPower;
    this.dPad = dPad;
    this.fmKeypad = fmKeypad;
    this.ivChList = ivChList;
    this.ivLiveTv = ivLiveTv;
    this.ivNumber0 = ivNumber0;
    this.ivNumber1 = ivNumber1;
    this.ivNumber2 = ivNumber2;
    this.ivNumber3 = ivNumber3;
    this.ivNumber4 = ivNumber4;
    this.ivNumber5 = ivNumber5;
    this.ivNumber6 = ivNumber6;
    this.ivNumber7 = ivNumber7;
    this.ivNumber8 = ivNumber8;
    this.ivNumber9 = ivNumber9;
    this.ivPower = ivPower;
    this.nativeAd = nativeAd;
    this.remoteIndicator = remoteIndicator;
    this.remoteSlider = remoteSlider;
    this.title = title;
    this.touchPad = touchPad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent. A non-null
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_remote, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root as the value passed to bind whichever way
      // attachToParent is set.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a break leaves the block it therefore names
    // exactly the view that was not found.
    int id;
    // The labeled block gives one shared failure path. Every failed check breaks out to the error
    // code below, while full success returns from inside the block.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById searches the descendants of rootView, not rootView itself. The cast to
      // the declared type is unchecked, so a view with the right id but another class fails with
      // ClassCastException instead of being reported missing.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.ad_container);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bannerAdView;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, R.id.bannerAdView);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, R.id.cl_container);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_number;
      ConstraintLayout clNumber = ViewBindings.findChildViewById(rootView, R.id.cl_number);
      if (clNumber == null) {
        break missingId;
      }

      id = R.id.cv_ch_list;
      CardView cvChList = ViewBindings.findChildViewById(rootView, R.id.cv_ch_list);
      if (cvChList == null) {
        break missingId;
      }

      id = R.id.cv_live_tv;
      CardView cvLiveTv = ViewBindings.findChildViewById(rootView, R.id.cv_live_tv);
      if (cvLiveTv == null) {
        break missingId;
      }

      // For example, if only cv_number_5 were absent, lookups for ad_container through cv_number_4
      // would succeed. id would then become R.id.cv_number_5 and the break would report that name.
      id = R.id.cv_number_0;
      CardView cvNumber0 = ViewBindings.findChildViewById(rootView, R.id.cv_number_0);
      if (cvNumber0 == null) {
        break missingId;
      }

      id = R.id.cv_number_1;
      CardView cvNumber1 = ViewBindings.findChildViewById(rootView, R.id.cv_number_1);
      if (cvNumber1 == null) {
        break missingId;
      }

      id = R.id.cv_number_2;
      CardView cvNumber2 = ViewBindings.findChildViewById(rootView, R.id.cv_number_2);
      if (cvNumber2 == null) {
        break missingId;
      }

      id = R.id.cv_number_3;
      CardView cvNumber3 = ViewBindings.findChildViewById(rootView, R.id.cv_number_3);
      if (cvNumber3 == null) {
        break missingId;
      }

      id = R.id.cv_number_4;
      CardView cvNumber4 = ViewBindings.findChildViewById(rootView, R.id.cv_number_4);
      if (cvNumber4 == null) {
        break missingId;
      }

      id = R.id.cv_number_5;
      CardView cvNumber5 = ViewBindings.findChildViewById(rootView, R.id.cv_number_5);
      if (cvNumber5 == null) {
        break missingId;
      }

      id = R.id.cv_number_6;
      CardView cvNumber6 = ViewBindings.findChildViewById(rootView, R.id.cv_number_6);
      if (cvNumber6 == null) {
        break missingId;
      }

      id = R.id.cv_number_7;
      CardView cvNumber7 = ViewBindings.findChildViewById(rootView, R.id.cv_number_7);
      if (cvNumber7 == null) {
        break missingId;
      }

      id = R.id.cv_number_8;
      CardView cvNumber8 = ViewBindings.findChildViewById(rootView, R.id.cv_number_8);
      if (cvNumber8 == null) {
        break missingId;
      }

      id = R.id.cv_number_9;
      CardView cvNumber9 = ViewBindings.findChildViewById(rootView, R.id.cv_number_9);
      if (cvNumber9 == null) {
        break missingId;
      }

      id = R.id.cv_power;
      CardView cvPower = ViewBindings.findChildViewById(rootView, R.id.cv_power);
      if (cvPower == null) {
        break missingId;
      }

      // The direction pad, touch pad and slider are custom views, so their ids must be on elements
      // of exactly those classes for the assignments to succeed.
      id = R.id.d_pad;
      RemoteDPadView dPad = ViewBindings.findChildViewById(rootView, R.id.d_pad);
      if (dPad == null) {
        break missingId;
      }

      id = R.id.fm_keypad;
      FrameLayout fmKeypad = ViewBindings.findChildViewById(rootView, R.id.fm_keypad);
      if (fmKeypad == null) {
        break missingId;
      }

      id = R.id.iv_ch_list;
      ImageView ivChList = ViewBindings.findChildViewById(rootView, R.id.iv_ch_list);
      if (ivChList == null) {
        break missingId;
      }

      id = R.id.iv_live_tv;
      ImageView ivLiveTv = ViewBindings.findChildViewById(rootView, R.id.iv_live_tv);
      if (ivLiveTv == null) {
        break missingId;
      }

      id = R.id.iv_number_0;
      ImageView ivNumber0 = ViewBindings.findChildViewById(rootView, R.id.iv_number_0);
      if (ivNumber0 == null) {
        break missingId;
      }

      id = R.id.iv_number_1;
      ImageView ivNumber1 = ViewBindings.findChildViewById(rootView, R.id.iv_number_1);
      if (ivNumber1 == null) {
        break missingId;
      }

      id = R.id.iv_number_2;
      ImageView ivNumber2 = ViewBindings.findChildViewById(rootView, R.id.iv_number_2);
      if (ivNumber2 == null) {
        break missingId;
      }

      id = R.id.iv_number_3;
      ImageView ivNumber3 = ViewBindings.findChildViewById(rootView, R.id.iv_number_3);
      if (ivNumber3 == null) {
        break missingId;
      }

      id = R.id.iv_number_4;
      ImageView ivNumber4 = ViewBindings.findChildViewById(rootView, R.id.iv_number_4);
      if (ivNumber4 == null) {
        break missingId;
      }

      id = R.id.iv_number_5;
      ImageView ivNumber5 = ViewBindings.findChildViewById(rootView, R.id.iv_number_5);
      if (ivNumber5 == null) {
        break missingId;
      }

      id = R.id.iv_number_6;
      ImageView ivNumber6 = ViewBindings.findChildViewById(rootView, R.id.iv_number_6);
      if (ivNumber6 == null) {
        break missingId;
      }

      id = R.id.iv_number_7;
      ImageView ivNumber7 = ViewBindings.findChildViewById(rootView, R.id.iv_number_7);
      if (ivNumber7 == null) {
        break missingId;
      }

      id = R.id.iv_number_8;
      ImageView ivNumber8 = ViewBindings.findChildViewById(rootView, R.id.iv_number_8);
      if (ivNumber8 == null) {
        break missingId;
      }

      id = R.id.iv_number_9;
      ImageView ivNumber9 = ViewBindings.findChildViewById(rootView, R.id.iv_number_9);
      if (ivNumber9 == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, R.id.iv_power);
      if (ivPower == null) {
        break missingId;
      }

      // Both ad views are required like every other field. A layout without native_ad cannot be
      // bound even if the ad is never shown.
      id = R.id.native_ad;
      BannerNativeAd nativeAd = ViewBindings.findChildViewById(rootView, R.id.native_ad);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.remote_indicator;
      DotsIndicator remoteIndicator = ViewBindings.findChildViewById(rootView, R.id.remote_indicator);
      if (remoteIndicator == null) {
        break missingId;
      }

      id = R.id.remote_slider;
      RemotePadSlider remoteSlider = ViewBindings.findChildViewById(rootView, R.id.remote_slider);
      if (remoteSlider == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all 37 references are non-null when the
      // constructor is reached.
      id = R.id.touch_pad;
      TouchPadView touchPad = ViewBindings.findChildViewById(rootView, R.id.touch_pad);
      if (touchPad == null) {
        break missingId;
      }

      // rootView is cast only here, after every child is found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only once all lookups have passed.
      return new FragmentRemoteBinding((ConstraintLayout) rootView, adContainer, bannerAdView,
          clContainer, clNumber, cvChList, cvLiveTv, cvNumber0, cvNumber1, cvNumber2, cvNumber3,
          cvNumber4, cvNumber5, cvNumber6, cvNumber7, cvNumber8, cvNumber9, cvPower, dPad, fmKeypad,
          ivChList, ivLiveTv, ivNumber0, ivNumber1, ivNumber2, ivNumber3, ivNumber4, ivNumber5,
          ivNumber6, ivNumber7, ivNumber8, ivNumber9, ivPower, nativeAd, remoteIndicator,
          remoteSlider, title, touchPad);
    }
    // Reached only through a break. getResourceName turns the integer id into its full
    // package:type/entry form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract on bind, and through it on
    // both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
