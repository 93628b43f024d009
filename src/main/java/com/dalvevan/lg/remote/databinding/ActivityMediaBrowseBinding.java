/*
 * Holds typed references to the views of the activity_media_browse layout, including a
 * SlidingTabLayout, a ViewPager, ad containers and an empty-state group. The inflate methods build
 * the tree and delegate to bind, which runs twelve child lookups in a fixed order. It either
 * returns an instance with every field set or throws naming the first missing id, so no view in
 * this binding is optional.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd;
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;
import com.dalvevan.lg.remote.ui.view.NoStoragePermissionView;
import com.dalvevan.lg.remote.ui.view.TitleView;
import com.flyco.tablayout.SlidingTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMediaBrowseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final BannerAdView bannerAdView;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() refer to
   * one object.
   */
  @NonNull
  public final ConstraintLayout browserContent;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout flEmpty;

  @NonNull
  public final TextView mediaEmpty;

  @NonNull
  public final MiniPlayView miniPlay;

  @NonNull
  public final BannerNativeAd nativeAd;

  @NonNull
  public final NoStoragePermissionView noStoragePermission;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final SlidingTabLayout tlCategory;

  @NonNull
  public final TextView tvAddMedia;

  /**
   * This is the androidx.viewpager ViewPager, which takes a PagerAdapter, not the ViewPager2 used
   * by ActivityMainBinding, which takes a RecyclerView.Adapter.
   */
  @NonNull
  public final ViewPager vpFragments;

  /**
   * Private, so bind is the only way to get an instance, and it passes a non-null view for every
   * parameter.
   */
  private ActivityMediaBrowseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull BannerAdView bannerAdView,
      @NonNull ConstraintLayout browserContent, @NonNull ConstraintLayout clContent,
      @NonNull LinearLayout flEmpty, @NonNull TextView mediaEmpty, @NonNull MiniPlayView miniPlay,
      @NonNull BannerNativeAd nativeAd, @NonNull NoStoragePermissionView noStoragePermission,
      @NonNull TitleView titleView, @NonNull SlidingTabLayout tlCategory,
      @NonNull TextView tvAddMedia, @NonNull ViewPager vpFragments) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerAdView = bannerAdView;
    this.browserContent = browserContent;
    this.clContent = clContent;
    this.flEmpty = flEmpty;
    this.mediaEmpty = mediaEmpty;
    this.miniPlay = miniPlay;
    this.nativeAd = nativeAd;
    this.noStoragePermission = noStoragePermission;
    this.titleView = titleView;
    this.tlCategory = tlCategory;
    this.tvAddMedia = tvAddMedia;
    this.vpFragments = vpFragments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The returned root has no parent; the caller must set it as content or add it to a container.
   */
  @NonNull
  public static ActivityMediaBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root pick up the parent's layout params
    // without being attached. Attaching happens only in the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_media_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null, so when several views are missing only the earliest in this
   * sequence is reported. For example, if both fl_empty and tl_category are absent, the message
   * names fl_empty.
   */
  @NonNull
  public static ActivityMediaBrowseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bannerAdView;
      BannerAdView bannerAdView = (BannerAdView) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      // The root cast happens only after the two ad lookups. With a root of the wrong type and
      // ad_container missing, the caller sees the missing-view NullPointerException, not a
      // ClassCastException.
      ConstraintLayout browserContent = (ConstraintLayout) rootView;

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_empty;
      LinearLayout flEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.media_empty;
      TextView mediaEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mediaEmpty == null) {
        break missingId;
      }

      id = R.id.mini_play;
      MiniPlayView miniPlay = (MiniPlayView) ViewBindings.findChildViewById(rootView, id);
      if (miniPlay == null) {
        break missingId;
      }

      id = R.id.native_ad;
      BannerNativeAd nativeAd = (BannerNativeAd) ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.no_storage_permission;
      NoStoragePermissionView noStoragePermission =
          (NoStoragePermissionView) ViewBindings.findChildViewById(rootView, id);
      if (noStoragePermission == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = (TitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tl_category;
      SlidingTabLayout tlCategory = (SlidingTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlCategory == null) {
        break missingId;
      }

      id = R.id.tv_add_media;
      TextView tvAddMedia = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddMedia == null) {
        break missingId;
      }

      id = R.id.vp_fragments;
      ViewPager vpFragments = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpFragments == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as browserContent, both cast
      // to ConstraintLayout.
      return new ActivityMediaBrowseBinding((ConstraintLayout) rootView, adContainer, bannerAdView,
          browserContent, clContent, flEmpty, mediaEmpty, miniPlay, nativeAd, noStoragePermission,
          titleView, tlCategory, tvAddMedia, vpFragments);
    }
    // getResourceName yields the full "package:type/entry" form, so a missing tab strip gives a
    // message ending in ":id/tl_category".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
