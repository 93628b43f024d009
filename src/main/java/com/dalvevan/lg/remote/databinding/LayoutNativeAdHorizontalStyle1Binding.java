/*
 * Gives typed access to the views of the horizontal style 1 native ad layout, so callers read
 * final fields instead of looking children up again. Both inflate overloads build the tree from
 * R.layout.layout_native_ad_horizontal_style_1 and pass its root to bind. bind resolves twelve
 * children by id and hands them, with the root, to the private constructor. bind also works
 * directly on a view already inflated from the same layout. The fields hold references into that
 * one view tree, so changes made through a field show in the views on screen.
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
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNativeAdHorizontalStyle1Binding implements ViewBinding {
  /**
   * The root card that getRoot returns; cvNativeAdHorizontal refers to this same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView adTagHorizontal;

  @NonNull
  public final ConstraintLayout clNative;

  @NonNull
  public final CardView cvAdIconContainerHorizontal;

  /**
   * Not found by id: bind assigns the root view itself here, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final CardView cvNativeAdHorizontal;

  @NonNull
  public final View horizontal1;

  @NonNull
  public final View horizontal2;

  @NonNull
  public final ImageView ivAdIconHorizontal;

  @NonNull
  public final LinearLayout llNativeAdLoading;

  @NonNull
  public final NativeAdView nativeAdHorizontal;

  @NonNull
  public final MediaView nativeAdMediaHorizontal;

  @NonNull
  public final TextView tvAdActionHorizontal;

  @NonNull
  public final TextView tvAdContentHorizontal;

  @NonNull
  public final TextView tvAdTitleHorizontal;

  /**
   * Private, so an instance exists only after bind has found every child; it just stores the
   * references it is given.
   */
  private LayoutNativeAdHorizontalStyle1Binding(@NonNull CardView rootView,
      @NonNull CardView adTagHorizontal, @NonNull ConstraintLayout clNative,
      @NonNull CardView cvAdIconContainerHorizontal, @NonNull CardView cvNativeAdHorizontal,
      @NonNull View horizontal1, @NonNull View horizontal2, @NonNull ImageView ivAdIconHorizontal,
      @NonNull LinearLayout llNativeAdLoading, @NonNull NativeAdView nativeAdHorizontal,
      @NonNull MediaView nativeAdMediaHorizontal, @NonNull TextView tvAdActionHorizontal,
      @NonNull TextView tvAdContentHorizontal, @NonNull TextView tvAdTitleHorizontal) {
    this.rootView = rootView;
    this.adTagHorizontal = adTagHorizontal;
    this.clNative = clNative;
    this.cvAdIconContainerHorizontal = cvAdIconContainerHorizontal;
    this.cvNativeAdHorizontal = cvNativeAdHorizontal;
    this.horizontal1 = horizontal1;
    this.horizontal2 = horizontal2;
    this.ivAdIconHorizontal = ivAdIconHorizontal;
    this.llNativeAdLoading = llNativeAdLoading;
    this.nativeAdHorizontal = nativeAdHorizontal;
    this.nativeAdMediaHorizontal = nativeAdMediaHorizontal;
    this.tvAdActionHorizontal = tvAdActionHorizontal;
    this.tvAdContentHorizontal = tvAdContentHorizontal;
    this.tvAdTitleHorizontal = tvAdTitleHorizontal;
  }

  /**
   * Returns the view bind received, already typed as CardView because bind cast it when building
   * the binding.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes from XML are not turned into layout
   * params until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutNativeAdHorizontalStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the root
   * by hand. When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static LayoutNativeAdHorizontalStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_native_ad_horizontal_style_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after the root is attached, so if one fails the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Each child is searched for by id under rootView and cast to its declared type. A view with the
   * right id but another class throws ClassCastException rather than the NullPointerException
   * below. rootView must itself be a CardView, since it is cast twice.
   */
  @NonNull
  public static LayoutNativeAdHorizontalStyle1Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // id always holds the last id tried. Example: if ll_native_ad_loading is absent, the first six
    // lookups succeed, the seventh breaks with id equal to R.id.ll_native_ad_loading, and the
    // message names that view; later ids are never checked.
    missingId: {
      id = R.id.ad_tag_horizontal;
      CardView adTagHorizontal = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (adTagHorizontal == null) {
        break missingId;
      }

      id = R.id.cl_native;
      ConstraintLayout clNative = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clNative == null) {
        break missingId;
      }

      id = R.id.cv_ad_icon_container_horizontal;
      CardView cvAdIconContainerHorizontal = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAdIconContainerHorizontal == null) {
        break missingId;
      }

      // No lookup or null check here. A root of another type fails this cast before horizontal_1
      // and the later children are looked up.
      CardView cvNativeAdHorizontal = (CardView) rootView;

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
      ImageView ivAdIconHorizontal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdIconHorizontal == null) {
        break missingId;
      }

      id = R.id.ll_native_ad_loading;
      LinearLayout llNativeAdLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNativeAdLoading == null) {
        break missingId;
      }

      id = R.id.native_ad_horizontal;
      NativeAdView nativeAdHorizontal = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdHorizontal == null) {
        break missingId;
      }

      id = R.id.native_ad_media_horizontal;
      MediaView nativeAdMediaHorizontal = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMediaHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_ad_action_horizontal;
      TextView tvAdActionHorizontal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdActionHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_ad_content_horizontal;
      TextView tvAdContentHorizontal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdContentHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_ad_title_horizontal;
      TextView tvAdTitleHorizontal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitleHorizontal == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root goes in both as rootView and as
      // cvNativeAdHorizontal.
      return new LayoutNativeAdHorizontalStyle1Binding((CardView) rootView, adTagHorizontal,
          clNative, cvAdIconContainerHorizontal, cvNativeAdHorizontal, horizontal1, horizontal2,
          ivAdIconHorizontal, llNativeAdLoading, nativeAdHorizontal, nativeAdMediaHorizontal,
          tvAdActionHorizontal, tvAdContentHorizontal, tvAdTitleHorizontal);
    }
    // Reachable only through a break, because the block otherwise returns. getResourceName renders
    // the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
