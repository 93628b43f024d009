/*
 * Gives typed access to the views of the vertical style 1 native ad layout. The inflate overloads
 * inflate R.layout.layout_native_ad_vertical_style_1 and pass the root to bind. bind looks up
 * eight children by id, treats the root as the outer card, and passes everything to the private
 * constructor. bind may also be called on a view inflated elsewhere from this layout; it throws if
 * any expected child is absent.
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

import com.dalvevan.lg.remote.R;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNativeAdVerticalStyle1Binding implements ViewBinding {
  /**
   * The root card returned by getRoot and also stored in cvNativeAdVertical.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView adTagVertical;

  @NonNull
  public final CardView cvAdIconContainerVertical;

  /**
   * Set to the root view by bind, so it and getRoot return the same object.
   */
  @NonNull
  public final CardView cvNativeAdVertical;

  @NonNull
  public final ImageView ivAdIconVertical;

  @NonNull
  public final MediaView nativeAdMediaVertical;

  @NonNull
  public final NativeAdView nativeAdVertical;

  @NonNull
  public final TextView tvAdActionVertical;

  @NonNull
  public final TextView tvAdContentVertical;

  @NonNull
  public final TextView tvAdTitleVertical;

  /**
   * Private; bind is the only caller and checks every child for null first.
   */
  private LayoutNativeAdVerticalStyle1Binding(@NonNull CardView rootView,
      @NonNull CardView adTagVertical, @NonNull CardView cvAdIconContainerVertical,
      @NonNull CardView cvNativeAdVertical, @NonNull ImageView ivAdIconVertical,
      @NonNull MediaView nativeAdMediaVertical, @NonNull NativeAdView nativeAdVertical,
      @NonNull TextView tvAdActionVertical, @NonNull TextView tvAdContentVertical,
      @NonNull TextView tvAdTitleVertical) {
    this.rootView = rootView;
    this.adTagVertical = adTagVertical;
    this.cvAdIconContainerVertical = cvAdIconContainerVertical;
    this.cvNativeAdVertical = cvNativeAdVertical;
    this.ivAdIconVertical = ivAdIconVertical;
    this.nativeAdMediaVertical = nativeAdMediaVertical;
    this.nativeAdVertical = nativeAdVertical;
    this.tvAdActionVertical = tvAdActionVertical;
    this.tvAdContentVertical = tvAdContentVertical;
    this.tvAdTitleVertical = tvAdTitleVertical;
  }

  /**
   * Returns the view passed to bind, already typed as CardView.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static LayoutNativeAdVerticalStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it. Either way
   * the inflater itself never attaches, so the root is added at most once.
   */
  @NonNull
  public static LayoutNativeAdVerticalStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_native_ad_vertical_style_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Children are looked up by id under rootView and cast to their declared types. A view with a
   * matching id but another class throws ClassCastException, not the NullPointerException below.
   * rootView must be a CardView.
   */
  @NonNull
  public static LayoutNativeAdVerticalStyle1Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Stops at the first absent child. Example: if tv_ad_content_vertical is missing, six lookups
    // succeed, the seventh breaks with id equal to R.id.tv_ad_content_vertical, and
    // tv_ad_title_vertical is never checked.
    missingId: {
      id = R.id.ad_tag_vertical;
      CardView adTagVertical = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (adTagVertical == null) {
        break missingId;
      }

      id = R.id.cv_ad_icon_container_vertical;
      CardView cvAdIconContainerVertical = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAdIconContainerVertical == null) {
        break missingId;
      }

      // No lookup: the outer card is the root, and the cast fails before the icon image is looked
      // up if the root is another view type.
      CardView cvNativeAdVertical = (CardView) rootView;

      id = R.id.iv_ad_icon_vertical;
      ImageView ivAdIconVertical = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdIconVertical == null) {
        break missingId;
      }

      id = R.id.native_ad_media_vertical;
      MediaView nativeAdMediaVertical = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMediaVertical == null) {
        break missingId;
      }

      id = R.id.native_ad_vertical;
      NativeAdView nativeAdVertical = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdVertical == null) {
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

      id = R.id.tv_ad_title_vertical;
      TextView tvAdTitleVertical = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitleVertical == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is passed as rootView and as
      // cvNativeAdVertical.
      return new LayoutNativeAdVerticalStyle1Binding((CardView) rootView, adTagVertical,
          cvAdIconContainerVertical, cvNativeAdVertical, ivAdIconVertical, nativeAdMediaVertical,
          nativeAdVertical, tvAdActionVertical, tvAdContentVertical, tvAdTitleVertical);
    }
    // Runs only after a break; getResourceName renders the id as package:type/entry for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
