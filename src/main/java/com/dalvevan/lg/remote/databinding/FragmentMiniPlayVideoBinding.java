/*
 * Holds direct references to the fragment_mini_play_video layout's ConstraintLayout root and
 * twenty-two of its child views. The children include ImageViews, two CardViews, a nested
 * ConstraintLayout, a custom SeekBar and MediaLoadingView, two TextViews, a RecyclerView and the
 * same ad views as the photo binding. inflate builds the tree and hands it to bind. bind resolves
 * every child by ID in a fixed order and only then passes them, with the root, to the private
 * constructor. The web binding follows the same pattern but has no ivNext, ivPrevious or
 * rvVideoList.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd;
import com.dalvevan.lg.remote.presentation.common.view.MediaLoadingView;
import com.dalvevan.lg.remote.presentation.common.view.SeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMiniPlayVideoBinding implements ViewBinding {
  /**
   * The layout's top view, narrowed to ConstraintLayout by the cast in bind. A different root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final CardView cdVolumeControl;

  @NonNull
  public final CardView clPicture;

  @NonNull
  public final ImageView ivFastForward;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPlayingThumb;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivRewind;

  /**
   * Declared as plain View, unlike the other iv-prefixed fields, so its lookup in bind needs no
   * narrowing and callers get only View methods.
   */
  @NonNull
  public final View ivVideoCover;

  @NonNull
  public final ImageView ivVolumeDown;

  @NonNull
  public final ImageView ivVolumeMute;

  @NonNull
  public final ImageView ivVolumeUp;

  @NonNull
  public final MediaLoadingView mlv;

  @NonNull
  public final BannerNativeAd nativeAd;

  /**
   * A nested ConstraintLayout found by ID. It is a different object from rootView even though both
   * share the type.
   */
  @NonNull
  public final ConstraintLayout playControl;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvProgressPop;

  @NonNull
  public final TextView tvVideoProgress;

  /**
   * Private, so bind is the only way to create an instance. This parameter list must stay in step
   * with the constructor call at the end of bind. Because many neighbouring parameters share the
   * ImageView type, swapping two would still compile but wire the wrong views to the fields.
   */
  private FragmentMiniPlayVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull BannerAdView bannerAdView,
      @NonNull CardView cdVolumeControl, @NonNull CardView clPicture,
      @NonNull ImageView ivFastForward, @NonNull ImageView ivLoading, @NonNull ImageView ivNext,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivPlayingThumb,
      @NonNull ImageView ivPrevious, @NonNull ImageView ivRewind, @NonNull View ivVideoCover,
      @NonNull ImageView ivVolumeDown, @NonNull ImageView ivVolumeMute,
      @NonNull ImageView ivVolumeUp, @NonNull MediaLoadingView mlv,
      @NonNull BannerNativeAd nativeAd, @NonNull ConstraintLayout playControl,
      @NonNull RecyclerView rvVideoList, @NonNull SeekBar seekBar, @NonNull TextView tvProgressPop,
      @NonNull TextView tvVideoProgress) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerAdView = bannerAdView;
    this.cdVolumeControl = cdVolumeControl;
    this.clPicture = clPicture;
    this.ivFastForward = ivFastForward;
    this.ivLoading = ivLoading;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPlayingThumb = ivPlayingThumb;
    this.ivPrevious = ivPrevious;
    this.ivRewind = ivRewind;
    this.ivVideoCover = ivVideoCover;
    this.ivVolumeDown = ivVolumeDown;
    this.ivVolumeMute = ivVolumeMute;
    this.ivVolumeUp = ivVolumeUp;
    this.mlv = mlv;
    this.nativeAd = nativeAd;
    this.playControl = playControl;
    this.rvVideoList = rvVideoList;
    this.seekBar = seekBar;
    this.tvProgressPop = tvProgressPop;
    this.tvVideoProgress = tvVideoProgress;
  }

  /**
   * Returns the same root instance on every call, held since construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root are not turned into layout
   * params. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentMiniPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always asks the inflater not to attach, yet passes parent so it can supply layout params.
    // Attaching happens below through addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_mini_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniPlayVideoBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks straight to the code after it, skipping the
    // remaining searches and the constructor. Because id is assigned before each search, it holds
    // the first missing view in this order. For instance, if iv_next is absent, iv_play_pause
    // through tv_video_progress are never looked up and the error names iv_next.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById returns its generic type, so assigning the result to a narrower type
      // inserts a cast. A view with the right ID but the wrong class throws ClassCastException
      // here rather than the missing-view error.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bannerAdView;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.cd_volume_control;
      CardView cdVolumeControl = ViewBindings.findChildViewById(rootView, id);
      if (cdVolumeControl == null) {
        break missingId;
      }

      id = R.id.cl_picture;
      CardView clPicture = ViewBindings.findChildViewById(rootView, id);
      if (clPicture == null) {
        break missingId;
      }

      id = R.id.iv_fast_forward;
      ImageView ivFastForward = ViewBindings.findChildViewById(rootView, id);
      if (ivFastForward == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_playing_thumb;
      ImageView ivPlayingThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingThumb == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_rewind;
      ImageView ivRewind = ViewBindings.findChildViewById(rootView, id);
      if (ivRewind == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      View ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_volume_down;
      ImageView ivVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeDown == null) {
        break missingId;
      }

      id = R.id.iv_volume_mute;
      ImageView ivVolumeMute = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMute == null) {
        break missingId;
      }

      id = R.id.iv_volume_up;
      ImageView ivVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeUp == null) {
        break missingId;
      }

      id = R.id.mlv;
      MediaLoadingView mlv = ViewBindings.findChildViewById(rootView, id);
      if (mlv == null) {
        break missingId;
      }

      id = R.id.native_ad;
      BannerNativeAd nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.play_control;
      ConstraintLayout playControl = ViewBindings.findChildViewById(rootView, id);
      if (playControl == null) {
        break missingId;
      }

      id = R.id.rv_video_list;
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_progress_pop;
      TextView tvProgressPop = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPop == null) {
        break missingId;
      }

      id = R.id.tv_video_progress;
      TextView tvVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoProgress == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed, so every argument is non-null, as the
      // @NonNull fields promise.
      return new FragmentMiniPlayVideoBinding((ConstraintLayout) rootView, adContainer, bannerAdView,
          cdVolumeControl, clPicture, ivFastForward, ivLoading, ivNext, ivPlayPause, ivPlayingThumb,
          ivPrevious, ivRewind, ivVideoCover, ivVolumeDown, ivVolumeMute, ivVolumeUp, mlv,
          nativeAd, playControl, rvVideoList, seekBar, tvProgressPop, tvVideoProgress);
    }
    // Runs only after a break. getResourceName gives the package:type/name form of the numeric ID
    // for the message, and the exception thrown is a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
