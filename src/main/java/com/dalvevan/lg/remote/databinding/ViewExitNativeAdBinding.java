/*
 * Holds typed references to the views of the view_exit_native_ad layout, whose root is a CardView.
 * The layout contains an ad container, two parallel sets of views (title, body text, icon, tag
 * card, media and install button), one for a horizontal and one for a vertical arrangement, a
 * loading container with its animation wrapper, a TextView with the exit id and three views with
 * numbered ids. Callers get an instance from inflate, which inflates the layout and hands it to
 * bind, or call bind directly on a tree that is already inflated. bind resolves all twenty-three
 * children before building the object. The class never shows, hides or fills any view itself.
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
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and are set only by the private constructor, so a binding points at the
 * same view objects for its whole life and holds no other state.
 */
public final class ViewExitNativeAdBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as CardView because bind casts the
   * root to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnNativeAdExit;

  @NonNull
  public final AppCompatButton btnNativeAdHorizontalInstall;

  @NonNull
  public final AppCompatButton btnNativeAdVerticalInstall;

  @NonNull
  public final CardView cvNativeAdHorizontalIcon;

  @NonNull
  public final CardView cvNativeAdHorizontalTag;

  @NonNull
  public final CardView cvNativeAdVerticalIcon;

  @NonNull
  public final CardView cvNativeAdVerticalTag;

  @NonNull
  public final ImageView ivNativeAdHorizontalIcon;

  @NonNull
  public final ImageView ivNativeAdVerticalIcon;

  /**
   * The NativeAdView is a child found by id, not the root, so the ad view sits somewhere inside
   * the CardView.
   */
  @NonNull
  public final NativeAdView nativeAd;

  @NonNull
  public final ConstraintLayout nativeAdHorizontal;

  /**
   * One MediaView slot per arrangement; the vertical one is held separately in
   * nativeAdVerticalMedia.
   */
  @NonNull
  public final MediaView nativeAdHorizontalMedia;

  @NonNull
  public final ConstraintLayout nativeAdLoad;

  @NonNull
  public final LoadingAnimationWrapper nativeAdLoadWrapper;

  @NonNull
  public final ConstraintLayout nativeAdVertical;

  @NonNull
  public final MediaView nativeAdVerticalMedia;

  @NonNull
  public final TextView tvNativeAdHorizontalContent;

  @NonNull
  public final TextView tvNativeAdHorizontalTitle;

  @NonNull
  public final TextView tvNativeAdVerticalContent;

  @NonNull
  public final TextView tvNativeAdVerticalTitle;

  /**
   * Typed as plain View because bind does no cast for this id, so any View subclass with this id
   * satisfies it.
   */
  @NonNull
  public final View view1;

  /**
   * view2 and view4 are cast to CardView in bind, unlike view1, so their ids must belong to
   * CardView elements.
   */
  @NonNull
  public final CardView view2;

  @NonNull
  public final CardView view4;

  /**
   * Private, so bind is the only way to create an instance. It copies each reference without its
   * own null checks and relies on bind having rejected any missing child first.
   */
  private ViewExitNativeAdBinding(@NonNull CardView rootView, @NonNull TextView btnNativeAdExit,
      @NonNull AppCompatButton btnNativeAdHorizontalInstall,
      @NonNull AppCompatButton btnNativeAdVerticalInstall,
      @NonNull CardView cvNativeAdHorizontalIcon, @NonNull CardView cvNativeAdHorizontalTag,
      @NonNull CardView cvNativeAdVerticalIcon, @NonNull CardView cvNativeAdVerticalTag,
      @NonNull ImageView ivNativeAdHorizontalIcon, @NonNull ImageView ivNativeAdVerticalIcon,
      @NonNull NativeAdView nativeAd, @NonNull ConstraintLayout nativeAdHorizontal,
      @NonNull MediaView nativeAdHorizontalMedia, @NonNull ConstraintLayout nativeAdLoad,
      @NonNull LoadingAnimationWrapper nativeAdLoadWrapper,
      @NonNull ConstraintLayout nativeAdVertical, @NonNull MediaView nativeAdVerticalMedia,
      @NonNull TextView tvNativeAdHorizontalContent, @NonNull TextView tvNativeAdHorizontalTitle,
      @NonNull TextView tvNativeAdVerticalContent, @NonNull TextView tvNativeAdVerticalTitle,
      @NonNull View view1, @NonNull CardView view2, @NonNull CardView view4) {
    this.rootView = rootView;
    this.btnNativeAdExit = btnNativeAdExit;
    this.btnNativeAdHorizontalInstall = btnNativeAdHorizontalInstall;
    this.btnNativeAdVerticalInstall = btnNativeAdVerticalInstall;
    this.cvNativeAdHorizontalIcon = cvNativeAdHorizontalIcon;
    this.cvNativeAdHorizontalTag = cvNativeAdHorizontalTag;
    this.cvNativeAdVerticalIcon = cvNativeAdVerticalIcon;
    this.cvNativeAdVerticalTag = cvNativeAdVerticalTag;
    this.ivNativeAdHorizontalIcon = ivNativeAdHorizontalIcon;
    this.ivNativeAdVerticalIcon = ivNativeAdVerticalIcon;
    this.nativeAd = nativeAd;
    this.nativeAdHorizontal = nativeAdHorizontal;
    this.nativeAdHorizontalMedia = nativeAdHorizontalMedia;
    this.nativeAdLoad = nativeAdLoad;
    this.nativeAdLoadWrapper = nativeAdLoadWrapper;
    this.nativeAdVertical = nativeAdVertical;
    this.nativeAdVerticalMedia = nativeAdVerticalMedia;
    this.tvNativeAdHorizontalContent = tvNativeAdHorizontalContent;
    this.tvNativeAdHorizontalTitle = tvNativeAdHorizontalTitle;
    this.tvNativeAdVerticalContent = tvNativeAdVerticalContent;
    this.tvNativeAdVerticalTitle = tvNativeAdVerticalTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.view4 = view4;
  }

  /**
   * The covariant CardView return narrows ViewBinding's View type, so callers need no cast to use
   * CardView methods on the root.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not
   * attached; the caller must add it somewhere.
   */
  @NonNull
  public static ViewExitNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot always false, so it only supplies
   * LayoutParams for the root. Attaching with addView afterwards keeps the value passed to bind as
   * the layout root; with attachToRoot true the inflater would return the parent instead.
   */
  @NonNull
  public static ViewExitNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_exit_native_ad, parent, false);
    // If attachToParent is true while parent is null, addView runs on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a child is missing the exception is thrown while the root
    // may already sit inside parent.
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and builds the binding only if every one is found. The
   * first null ends the search and later ids go unchecked. Example: if native_ad were absent, the
   * nine lookups before it succeed, id holds R.id.native_ad at the break, and the message names
   * that resource.
   */
  @NonNull
  public static ViewExitNativeAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be reported by name.
    int id;
    // The labelled block works as a forward jump: break missingId skips the return statement and
    // lands on the throw, with id still holding the failed lookup.
    missingId: {
      id = R.id.btn_native_ad_exit;
      // If a view with this id exists but is not a TextView, the cast throws ClassCastException
      // rather than the NullPointerException below.
      TextView btnNativeAdExit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNativeAdExit == null) {
        break missingId;
      }

      id = R.id.btn_native_ad_horizontal_install;
      AppCompatButton btnNativeAdHorizontalInstall = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNativeAdHorizontalInstall == null) {
        break missingId;
      }

      id = R.id.btn_native_ad_vertical_install;
      AppCompatButton btnNativeAdVerticalInstall = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNativeAdVerticalInstall == null) {
        break missingId;
      }

      id = R.id.cv_native_ad_horizontal_icon;
      CardView cvNativeAdHorizontalIcon = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvNativeAdHorizontalIcon == null) {
        break missingId;
      }

      id = R.id.cv_native_ad_horizontal_tag;
      CardView cvNativeAdHorizontalTag = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvNativeAdHorizontalTag == null) {
        break missingId;
      }

      id = R.id.cv_native_ad_vertical_icon;
      CardView cvNativeAdVerticalIcon = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvNativeAdVerticalIcon == null) {
        break missingId;
      }

      id = R.id.cv_native_ad_vertical_tag;
      CardView cvNativeAdVerticalTag = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvNativeAdVerticalTag == null) {
        break missingId;
      }

      id = R.id.iv_native_ad_horizontal_icon;
      ImageView ivNativeAdHorizontalIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNativeAdHorizontalIcon == null) {
        break missingId;
      }

      id = R.id.iv_native_ad_vertical_icon;
      ImageView ivNativeAdVerticalIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNativeAdVerticalIcon == null) {
        break missingId;
      }

      id = R.id.native_ad;
      NativeAdView nativeAd = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.native_ad_horizontal;
      ConstraintLayout nativeAdHorizontal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdHorizontal == null) {
        break missingId;
      }

      id = R.id.native_ad_horizontal_media;
      MediaView nativeAdHorizontalMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdHorizontalMedia == null) {
        break missingId;
      }

      id = R.id.native_ad_load;
      ConstraintLayout nativeAdLoad = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLoad == null) {
        break missingId;
      }

      id = R.id.native_ad_load_wrapper;
      LoadingAnimationWrapper nativeAdLoadWrapper = (LoadingAnimationWrapper) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLoadWrapper == null) {
        break missingId;
      }

      id = R.id.native_ad_vertical;
      ConstraintLayout nativeAdVertical = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdVertical == null) {
        break missingId;
      }

      id = R.id.native_ad_vertical_media;
      MediaView nativeAdVerticalMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdVerticalMedia == null) {
        break missingId;
      }

      id = R.id.tv_native_ad_horizontal_content;
      TextView tvNativeAdHorizontalContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNativeAdHorizontalContent == null) {
        break missingId;
      }

      id = R.id.tv_native_ad_horizontal_title;
      TextView tvNativeAdHorizontalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNativeAdHorizontalTitle == null) {
        break missingId;
      }

      id = R.id.tv_native_ad_vertical_content;
      TextView tvNativeAdVerticalContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNativeAdVerticalContent == null) {
        break missingId;
      }

      id = R.id.tv_native_ad_vertical_title;
      TextView tvNativeAdVerticalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNativeAdVerticalTitle == null) {
        break missingId;
      }

      id = R.id.view_1;
      // With no cast here, only the presence of view_1 is checked, never its type.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      CardView view2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_4;
      CardView view4 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The root cast runs only after all children are found; a rootView that is not a CardView
      // throws ClassCastException here.
      return new ViewExitNativeAdBinding((CardView) rootView, btnNativeAdExit,
          btnNativeAdHorizontalInstall, btnNativeAdVerticalInstall, cvNativeAdHorizontalIcon,
          cvNativeAdHorizontalTag, cvNativeAdVerticalIcon, cvNativeAdVerticalTag,
          ivNativeAdHorizontalIcon, ivNativeAdVerticalIcon, nativeAd, nativeAdHorizontal,
          nativeAdHorizontalMedia, nativeAdLoad, nativeAdLoadWrapper, nativeAdVertical,
          nativeAdVerticalMedia, tvNativeAdHorizontalContent, tvNativeAdHorizontalTitle,
          tvNativeAdVerticalContent, tvNativeAdVerticalTitle, view1, view2, view4);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name string, so the message shows the layout id and not a number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
