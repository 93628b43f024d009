/*
 * Gives typed access to the views of the large native ad layout, whose root is a CardView. Besides
 * a loading area and the ads SDK's NativeAdView, the layout holds horizontal and vertical variants
 * of the container, tag, icon container, icon, media, title, content and action views. bind
 * requires both variants at once, twenty-two child views in all. Both inflate overloads delegate
 * to bind, which builds the binding only after every lookup returns a view and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.LoadingAnimationWrapper;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Nothing here chooses between the horizontal and vertical views; the binding only exposes both
 * sets, and callers decide which ones to fill and show.
 */
public final class ViewNativeAdLargeBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView: the same view that bind received and cast.
   */
  @NonNull
  private final CardView rootView;

  /**
   * This is the project's LoadingAnimationWrapper class, so the element with id ad_loading must be
   * that class or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoadingAnimationWrapper adLoading;

  @NonNull
  public final CardView adTagHorizontal;

  @NonNull
  public final CardView adTagVertical;

  @NonNull
  public final ConstraintLayout clNativeContainerHorizontal;

  @NonNull
  public final ConstraintLayout clNativeContainerVertical;

  @NonNull
  public final CardView cvAdActionHorizontal;

  @NonNull
  public final CardView cvAdIconContainerHorizontal;

  @NonNull
  public final CardView cvAdIconContainerVertical;

  /**
   * Typed only as View, so any view class is accepted for the horizontal_1 and horizontal_2 ids.
   */
  @NonNull
  public final View horizontal1;

  @NonNull
  public final View horizontal2;

  @NonNull
  public final ImageView ivAdIconHorizontal;

  @NonNull
  public final ImageView ivAdIconVertical;

  @NonNull
  public final LinearLayout llNativeAdLoading;

  /**
   * nativeAd and the two MediaView fields are ads SDK types, so the layout must declare those SDK
   * classes, or subclasses, for the typed assignments in bind to succeed.
   */
  @NonNull
  public final NativeAdView nativeAd;

  @NonNull
  public final MediaView nativeAdMediaHorizontal;

  @NonNull
  public final MediaView nativeAdMediaVertical;

  @NonNull
  public final TextView tvAdActionHorizontal;

  @NonNull
  public final TextView tvAdActionVertical;

  @NonNull
  public final TextView tvAdContentHorizontal;

  @NonNull
  public final TextView tvAdContentVertical;

  @NonNull
  public final TextView tvAdTitleHorizontal;

  @NonNull
  public final TextView tvAdTitleVertical;

  /**
   * Private, so every instance comes from bind after all twenty-two views were found non-null; the
   * parameter order follows that single call.
   */
  private ViewNativeAdLargeBinding(@NonNull CardView rootView,
      @NonNull LoadingAnimationWrapper adLoading, @NonNull CardView adTagHorizontal,
      @NonNull CardView adTagVertical, @NonNull ConstraintLayout clNativeContainerHorizontal,
      @NonNull ConstraintLayout clNativeContainerVertical, @NonNull CardView cvAdActionHorizontal,
      @NonNull CardView cvAdIconContainerHorizontal, @NonNull CardView cvAdIconContainerVertical,
      @NonNull View horizontal1, @NonNull View horizontal2, @NonNull ImageView ivAdIconHorizontal,
      @NonNull ImageView ivAdIconVertical, @NonNull LinearLayout llNativeAdLoading,
      @NonNull NativeAdView nativeAd, @NonNull MediaView nativeAdMediaHorizontal,
      @NonNull MediaView nativeAdMediaVertical, @NonNull TextView tvAdActionHorizontal,
      @NonNull TextView tvAdActionVertical, @NonNull TextView tvAdContentHorizontal,
      @NonNull TextView tvAdContentVertical, @NonNull TextView tvAdTitleHorizontal,
      @NonNull TextView tvAdTitleVertical) {
    this.rootView = rootView;
    this.adLoading = adLoading;
    this.adTagHorizontal = adTagHorizontal;
    this.adTagVertical = adTagVertical;
    this.clNativeContainerHorizontal = clNativeContainerHorizontal;
    this.clNativeContainerVertical = clNativeContainerVertical;
    this.cvAdActionHorizontal = cvAdActionHorizontal;
    this.cvAdIconContainerHorizontal = cvAdIconContainerHorizontal;
    this.cvAdIconContainerVertical = cvAdIconContainerVertical;
    this.horizontal1 = horizontal1;
    this.horizontal2 = horizontal2;
    this.ivAdIconHorizontal = ivAdIconHorizontal;
    this.ivAdIconVertical = ivAdIconVertical;
    this.llNativeAdLoading = llNativeAdLoading;
    this.nativeAd = nativeAd;
    this.nativeAdMediaHorizontal = nativeAdMediaHorizontal;
    this.nativeAdMediaVertical = nativeAdMediaVertical;
    this.tvAdActionHorizontal = tvAdActionHorizontal;
    this.tvAdActionVertical = tvAdActionVertical;
    this.tvAdContentHorizontal = tvAdContentHorizontal;
    this.tvAdContentVertical = tvAdContentVertical;
    this.tvAdTitleHorizontal = tvAdTitleHorizontal;
    this.tvAdTitleVertical = tvAdTitleVertical;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent-derived layout
   * parameters until the caller adds getRoot to a container.
   */
  @NonNull
  public static ViewNativeAdLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so inflate returns the layout root itself, which bind needs. The
   * root is added to parent afterwards only when attachToParent is true, and in that case parent
   * must not be null, because addView is called on it directly.
   */
  @NonNull
  public static ViewNativeAdLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_native_ad_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's CardView root. The lookups search the views beneath it by id,
   * and the cast to CardView happens only after the last lookup succeeds.
   */
  @NonNull
  public static ViewNativeAdLargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Any null lookup breaks out of this labeled block with id left at the failing id, which skips
    // construction. The lookups run in alphabetical order of resource name, so when several views
    // are missing only the first in that order is reported.
    missingId: {
      id = R.id.ad_loading;
      LoadingAnimationWrapper adLoading = ViewBindings.findChildViewById(rootView, id);
      if (adLoading == null) {
        break missingId;
      }

      id = R.id.ad_tag_horizontal;
      CardView adTagHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (adTagHorizontal == null) {
        break missingId;
      }

      id = R.id.ad_tag_vertical;
      CardView adTagVertical = ViewBindings.findChildViewById(rootView, id);
      if (adTagVertical == null) {
        break missingId;
      }

      id = R.id.cl_native_container_horizontal;
      ConstraintLayout clNativeContainerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (clNativeContainerHorizontal == null) {
        break missingId;
      }

      id = R.id.cl_native_container_vertical;
      ConstraintLayout clNativeContainerVertical = ViewBindings.findChildViewById(rootView, id);
      if (clNativeContainerVertical == null) {
        break missingId;
      }

      id = R.id.cv_ad_action_horizontal;
      CardView cvAdActionHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (cvAdActionHorizontal == null) {
        break missingId;
      }

      id = R.id.cv_ad_icon_container_horizontal;
      CardView cvAdIconContainerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (cvAdIconContainerHorizontal == null) {
        break missingId;
      }

      id = R.id.cv_ad_icon_container_vertical;
      CardView cvAdIconContainerVertical = ViewBindings.findChildViewById(rootView, id);
      if (cvAdIconContainerVertical == null) {
        break missingId;
      }

      id = R.id.horizontal_1;
      View horizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontal1 == null) {
        break missingId;
      }

      id = R.id.horizontal_2;
      View horizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontal2 == null) {
        break missingId;
      }

      id = R.id.iv_ad_icon_horizontal;
      ImageView ivAdIconHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivAdIconHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_ad_icon_vertical;
      ImageView ivAdIconVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivAdIconVertical == null) {
        break missingId;
      }

      id = R.id.ll_native_ad_loading;
      LinearLayout llNativeAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (llNativeAdLoading == null) {
        break missingId;
      }

      // Example: a layout that has every other view but no native_ad element passes the first
      // thirteen lookups. id then becomes R.id.native_ad, the null check breaks out, and the
      // exception message ends with ":id/native_ad".
      id = R.id.native_ad;
      NativeAdView nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.native_ad_media_horizontal;
      MediaView nativeAdMediaHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMediaHorizontal == null) {
        break missingId;
      }

      id = R.id.native_ad_media_vertical;
      MediaView nativeAdMediaVertical = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMediaVertical == null) {
        break missingId;
      }

      id = R.id.tv_ad_action_horizontal;
      TextView tvAdActionHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvAdActionHorizontal == null) {
        break missingId;
      }

      // The vertical variants are required just as strictly as the horizontal ones, so a layout
      // that carries only one orientation cannot be bound.
      id = R.id.tv_ad_action_vertical;
      TextView tvAdActionVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvAdActionVertical == null) {
        break missingId;
      }

      id = R.id.tv_ad_content_horizontal;
      TextView tvAdContentHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvAdContentHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_ad_content_vertical;
      TextView tvAdContentVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvAdContentVertical == null) {
        break missingId;
      }

      id = R.id.tv_ad_title_horizontal;
      TextView tvAdTitleHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitleHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_ad_title_vertical;
      TextView tvAdTitleVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitleVertical == null) {
        break missingId;
      }

      // This line is reached only when all twenty-two lookups found a view. A root of another type
      // fails here with ClassCastException rather than with the missing-view message.
      return new ViewNativeAdLargeBinding((CardView) rootView, adLoading, adTagHorizontal,
          adTagVertical, clNativeContainerHorizontal, clNativeContainerVertical, cvAdActionHorizontal,
          cvAdIconContainerHorizontal, cvAdIconContainerVertical, horizontal1, horizontal2,
          ivAdIconHorizontal, ivAdIconVertical, llNativeAdLoading, nativeAd, nativeAdMediaHorizontal,
          nativeAdMediaVertical, tvAdActionHorizontal, tvAdActionVertical, tvAdContentHorizontal,
          tvAdContentVertical, tvAdTitleHorizontal, tvAdTitleVertical);
    }
    // Runs only after a break. getResourceName converts the numeric id into a package:type/entry
    // string, so the message names the missing id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull result, so callers never need to
    // null-check the binding or its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
