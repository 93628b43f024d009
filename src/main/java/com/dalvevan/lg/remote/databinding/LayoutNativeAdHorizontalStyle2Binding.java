/*
 * Gives typed access to the views of the horizontal style 2 native ad layout, a smaller set than
 * style 1 with no content text. The inflate overloads inflate
 * R.layout.layout_native_ad_horizontal_style_2 and pass the root to bind. bind finds seven
 * children by id, uses the root itself as the outer card, and builds the binding through the
 * private constructor. A missing child stops bind with an exception naming its id.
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

public final class LayoutNativeAdHorizontalStyle2Binding implements ViewBinding {
  /**
   * The root card; cvNativeAdHorizontal holds the same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView adTagHorizontal;

  @NonNull
  public final CardView cvAdIconContainerHorizontal;

  /**
   * Assigned the root view in bind, not a looked-up child.
   */
  @NonNull
  public final CardView cvNativeAdHorizontal;

  @NonNull
  public final ImageView ivAdIconHorizontal;

  @NonNull
  public final NativeAdView nativeAdHorizontal;

  @NonNull
  public final MediaView nativeAdMediaHorizontal;

  @NonNull
  public final TextView tvAdActionHorizontal;

  @NonNull
  public final TextView tvAdTitleHorizontal;

  /**
   * Reachable only from bind, so every stored reference has already been checked for null.
   */
  private LayoutNativeAdHorizontalStyle2Binding(@NonNull CardView rootView,
      @NonNull CardView adTagHorizontal, @NonNull CardView cvAdIconContainerHorizontal,
      @NonNull CardView cvNativeAdHorizontal, @NonNull ImageView ivAdIconHorizontal,
      @NonNull NativeAdView nativeAdHorizontal, @NonNull MediaView nativeAdMediaHorizontal,
      @NonNull TextView tvAdActionHorizontal, @NonNull TextView tvAdTitleHorizontal) {
    this.rootView = rootView;
    this.adTagHorizontal = adTagHorizontal;
    this.cvAdIconContainerHorizontal = cvAdIconContainerHorizontal;
    this.cvNativeAdHorizontal = cvNativeAdHorizontal;
    this.ivAdIconHorizontal = ivAdIconHorizontal;
    this.nativeAdHorizontal = nativeAdHorizontal;
    this.nativeAdMediaHorizontal = nativeAdMediaHorizontal;
    this.tvAdActionHorizontal = tvAdActionHorizontal;
    this.tvAdTitleHorizontal = tvAdTitleHorizontal;
  }

  /**
   * Returns the view given to bind, cast to CardView there.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root keeps no layout params from a container and is left detached.
   */
  @NonNull
  public static LayoutNativeAdHorizontalStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it. With false,
   * parent only shapes the root's layout params.
   */
  @NonNull
  public static LayoutNativeAdHorizontalStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_native_ad_horizontal_style_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Children are searched for under rootView and cast to their declared types. A wrong class under
   * a right id throws ClassCastException instead. rootView must be a CardView.
   */
  @NonNull
  public static LayoutNativeAdHorizontalStyle2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Lookups stop at the first miss. Example: without native_ad_media_horizontal, four lookups
    // succeed, the fifth breaks with id set to R.id.native_ad_media_horizontal, and
    // tv_ad_action_horizontal and tv_ad_title_horizontal are never checked.
    missingId: {
      id = R.id.ad_tag_horizontal;
      CardView adTagHorizontal = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (adTagHorizontal == null) {
        break missingId;
      }

      id = R.id.cv_ad_icon_container_horizontal;
      CardView cvAdIconContainerHorizontal = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAdIconContainerHorizontal == null) {
        break missingId;
      }

      // The outer card is the root, cast without a lookup; a root of another type fails here,
      // before the icon image is looked up.
      CardView cvNativeAdHorizontal = (CardView) rootView;

      id = R.id.iv_ad_icon_horizontal;
      ImageView ivAdIconHorizontal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdIconHorizontal == null) {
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

      id = R.id.tv_ad_title_horizontal;
      TextView tvAdTitleHorizontal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitleHorizontal == null) {
        break missingId;
      }

      // Runs only once all seven lookups returned views; the root fills both rootView and
      // cvNativeAdHorizontal.
      return new LayoutNativeAdHorizontalStyle2Binding((CardView) rootView, adTagHorizontal,
          cvAdIconContainerHorizontal, cvNativeAdHorizontal, ivAdIconHorizontal, nativeAdHorizontal,
          nativeAdMediaHorizontal, tvAdActionHorizontal, tvAdTitleHorizontal);
    }
    // Reached only by a break; the id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
