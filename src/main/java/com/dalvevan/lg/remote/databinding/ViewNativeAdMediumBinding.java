/*
 * Wraps an inflated view_native_ad_medium layout so callers get typed, non-null references to its
 * child views instead of looking them up by id. inflate builds the view tree and hands the root to
 * bind. bind resolves each child in turn and either returns a binding holding them all or throws,
 * naming the first id that did not resolve. The root must be a CardView, and getRoot returns it.
 * Every field is final and set once in the private constructor, so a binding refers to a single
 * view tree for its whole life.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ViewNativeAdMediumBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CardView. It is private and reached only through getRoot, as
   * the ViewBinding interface requires.
   */
  @NonNull
  private final CardView rootView;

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
  public final CardView cvAdIconContainerHorizontal;

  @NonNull
  public final CardView cvAdIconContainerVertical;

  @NonNull
  public final ImageView ivAdIconHorizontal;

  @NonNull
  public final ImageView ivAdIconVertical;

  @NonNull
  public final NativeAdView nativeAd;

  /**
   * Horizontal and vertical fields come in seven pairs: tag, container, icon container, icon,
   * media, action and title. tvAdContentVertical has no horizontal partner. bind requires every
   * one of them, so a layout that lacks either set fails to bind.
   */
  @NonNull
  public final MediaView nativeAdMediaHorizontal;

  @NonNull
  public final MediaView nativeAdMediaVertical;

  @NonNull
  public final TextView tvAdActionHorizontal;

  @NonNull
  public final TextView tvAdActionVertical;

  @NonNull
  public final TextView tvAdContentVertical;

  @NonNull
  public final TextView tvAdTitleHorizontal;

  @NonNull
  public final TextView tvAdTitleVertical;

  /**
   * Private so that bind is the only caller, after every view has been checked non-null; the
   * arguments are stored as given with no further checks.
   */
  private ViewNativeAdMediumBinding(@NonNull CardView rootView,
      @NonNull LoadingAnimationWrapper adLoading, @NonNull CardView adTagHorizontal,
      @NonNull CardView adTagVertical, @NonNull ConstraintLayout clNativeContainerHorizontal,
      @NonNull ConstraintLayout clNativeContainerVertical,
      @NonNull CardView cvAdIconContainerHorizontal, @NonNull CardView cvAdIconContainerVertical,
      @NonNull ImageView ivAdIconHorizontal, @NonNull ImageView ivAdIconVertical,
      @NonNull NativeAdView nativeAd, @NonNull MediaView nativeAdMediaHorizontal,
      @NonNull MediaView nativeAdMediaVertical, @NonNull TextView tvAdActionHorizontal,
      @NonNull TextView tvAdActionVertical, @NonNull TextView tvAdContentVertical,
      @NonNull TextView tvAdTitleHorizontal, @NonNull TextView tvAdTitleVertical) {
    this.rootView = rootView;
    this.adLoading = adLoading;
    this.adTagHorizontal = adTagHorizontal;
    this.adTagVertical = adTagVertical;
    this.clNativeContainerHorizontal = clNativeContainerHorizontal;
    this.clNativeContainerVertical = clNativeContainerVertical;
    this.cvAdIconContainerHorizontal = cvAdIconContainerHorizontal;
    this.cvAdIconContainerVertical = cvAdIconContainerVertical;
    this.ivAdIconHorizontal = ivAdIconHorizontal;
    this.ivAdIconVertical = ivAdIconVertical;
    this.nativeAd = nativeAd;
    this.nativeAdMediaHorizontal = nativeAdMediaHorizontal;
    this.nativeAdMediaVertical = nativeAdMediaVertical;
    this.tvAdActionHorizontal = tvAdActionHorizontal;
    this.tvAdActionVertical = tvAdActionVertical;
    this.tvAdContentVertical = tvAdContentVertical;
    this.tvAdTitleHorizontal = tvAdTitleHorizontal;
    this.tvAdTitleVertical = tvAdTitleVertical;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativeAdMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, root attributes that need a parent to become LayoutParams are ignored,
    // and nothing is attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeAdMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false rather than attachToParent, because with true inflate would return the parent
    // instead of the new root, and bind needs the root; a non-null parent still shapes the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.view_native_ad_medium, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // the root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if an id is missing the exception comes with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewNativeAdMediumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, while success returns from
    // inside, so code after the block runs only on failure. Lookups go in field order, and the
    // first missing one stops the rest; e.g. if ad_tag_vertical is absent, id holds
    // R.id.ad_tag_vertical at the break and no later view is searched.
    missingId: {
      id = R.id.ad_loading;
      // If a view with this id exists but has another type, the cast throws ClassCastException
      // instead of the missing-view error; the same holds for every cast below.
      LoadingAnimationWrapper adLoading =
          (LoadingAnimationWrapper) ViewBindings.findChildViewById(rootView, id);
      if (adLoading == null) {
        break missingId;
      }

      id = R.id.ad_tag_horizontal;
      CardView adTagHorizontal = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (adTagHorizontal == null) {
        break missingId;
      }

      id = R.id.ad_tag_vertical;
      CardView adTagVertical = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (adTagVertical == null) {
        break missingId;
      }

      id = R.id.cl_native_container_horizontal;
      ConstraintLayout clNativeContainerHorizontal =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clNativeContainerHorizontal == null) {
        break missingId;
      }

      id = R.id.cl_native_container_vertical;
      ConstraintLayout clNativeContainerVertical =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clNativeContainerVertical == null) {
        break missingId;
      }

      id = R.id.cv_ad_icon_container_horizontal;
      CardView cvAdIconContainerHorizontal = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAdIconContainerHorizontal == null) {
        break missingId;
      }

      id = R.id.cv_ad_icon_container_vertical;
      CardView cvAdIconContainerVertical = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAdIconContainerVertical == null) {
        break missingId;
      }

      id = R.id.iv_ad_icon_horizontal;
      ImageView ivAdIconHorizontal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdIconHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_ad_icon_vertical;
      ImageView ivAdIconVertical = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdIconVertical == null) {
        break missingId;
      }

      id = R.id.native_ad;
      NativeAdView nativeAd = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.native_ad_media_horizontal;
      MediaView nativeAdMediaHorizontal = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMediaHorizontal == null) {
        break missingId;
      }

      id = R.id.native_ad_media_vertical;
      MediaView nativeAdMediaVertical = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMediaVertical == null) {
        break missingId;
      }

      id = R.id.tv_ad_action_horizontal;
      TextView tvAdActionHorizontal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdActionHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_ad_action_vertical;
      TextView tvAdActionVertical = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdActionVertical == null) {
        break missingId;
      }

      id = R.id.tv_ad_content_vertical;
      TextView tvAdContentVertical = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdContentVertical == null) {
        break missingId;
      }

      id = R.id.tv_ad_title_horizontal;
      TextView tvAdTitleHorizontal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitleHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_ad_title_vertical;
      TextView tvAdTitleVertical = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitleVertical == null) {
        break missingId;
      }

      // The root is cast here only; a layout whose root is not a CardView passes every lookup and
      // then fails with ClassCastException.
      return new ViewNativeAdMediumBinding((CardView) rootView, adLoading, adTagHorizontal,
          adTagVertical, clNativeContainerHorizontal, clNativeContainerVertical,
          cvAdIconContainerHorizontal, cvAdIconContainerVertical, ivAdIconHorizontal,
          ivAdIconVertical, nativeAd, nativeAdMediaHorizontal, nativeAdMediaVertical,
          tvAdActionHorizontal, tvAdActionVertical, tvAdContentVertical, tvAdTitleHorizontal,
          tvAdTitleVertical);
    }
    // getResourceName turns the last id tried into its full resource name for the message, and
    // itself throws Resources.NotFoundException if the root's resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so a catch aimed at other exception types will
    // not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
