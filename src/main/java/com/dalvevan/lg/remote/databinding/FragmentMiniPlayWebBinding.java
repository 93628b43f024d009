/*
 * Holds direct references to nineteen child views of the fragment_mini_play_web layout plus its
 * ConstraintLayout root. The set is the video binding's without ivNext, ivPrevious and
 * rvVideoList, and each shared name has the same type. inflate builds the tree and hands it to
 * bind, which finds each view by ID in a fixed order and only then calls the private constructor.
 * The first missing ID stops the process with an exception.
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

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd;
import com.dalvevan.lg.remote.presentation.common.view.MediaLoadingView;
import com.dalvevan.lg.remote.presentation.common.view.SeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMiniPlayWebBinding implements ViewBinding {
  /**
   * Top view of the layout. bind obtains it by casting the view it was given, so only a layout
   * rooted in a ConstraintLayout binds.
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
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPlayingThumb;

  @NonNull
  public final ImageView ivRewind;

  /**
   * Typed as View rather than ImageView, so bind's lookup performs no narrowing and callers that
   * need image methods must cast.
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
   * Nested ConstraintLayout located by ID. It is not the same object as rootView despite the
   * shared type.
   */
  @NonNull
  public final ConstraintLayout playControl;

  /**
   * The project's own SeekBar from presentation.common.view, not android.widget.SeekBar, as the
   * import shows.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvProgressPop;

  @NonNull
  public final TextView tvVideoProgress;

  /**
   * Private constructor, reached only from bind. Arguments arrive by position in lookup order, and
   * with runs of ImageView parameters a reordering compiles without error but assigns views to the
   * wrong fields.
   */
  private FragmentMiniPlayWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull BannerAdView bannerAdView,
      @NonNull CardView cdVolumeControl, @NonNull CardView clPicture,
      @NonNull ImageView ivFastForward, @NonNull ImageView ivLoading,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivPlayingThumb,
      @NonNull ImageView ivRewind, @NonNull View ivVideoCover, @NonNull ImageView ivVolumeDown,
      @NonNull ImageView ivVolumeMute, @NonNull ImageView ivVolumeUp, @NonNull MediaLoadingView mlv,
      @NonNull BannerNativeAd nativeAd, @NonNull ConstraintLayout playControl,
      @NonNull SeekBar seekBar, @NonNull TextView tvProgressPop, @NonNull TextView tvVideoProgress) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerAdView = bannerAdView;
    this.cdVolumeControl = cdVolumeControl;
    this.clPicture = clPicture;
    this.ivFastForward = ivFastForward;
    this.ivLoading = ivLoading;
    this.ivPlayPause = ivPlayPause;
    this.ivPlayingThumb = ivPlayingThumb;
    this.ivRewind = ivRewind;
    this.ivVideoCover = ivVideoCover;
    this.ivVolumeDown = ivVolumeDown;
    this.ivVolumeMute = ivVolumeMute;
    this.ivVolumeUp = ivVolumeUp;
    this.mlv = mlv;
    this.nativeAd = nativeAd;
    this.playControl = playControl;
    this.seekBar = seekBar;
    this.tvProgressPop = tvProgressPop;
    this.tvVideoProgress = tvVideoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's layout_
   * attributes produce no layout params.
   */
  @NonNull
  public static FragmentMiniPlayWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniPlayWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false even when attachToParent is true, leaving attachment to
    // addView below. parent still supplies the root's layout params, and it must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mini_play_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniPlayWebBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the break leaves id naming that view, and the views after it are not
    // searched. A layout lacking both iv_rewind and seek_bar, for example, reports iv_rewind,
    // because it is looked up first.
    missingId: {
      id = R.id.ad_container;
      // A view that exists under this ID but has another class fails with ClassCastException on
      // assignment, since the generic result is narrowed to the declared type.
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

      // Reached only once all nineteen lookups return non-null, matching the @NonNull annotations
      // on the fields.
      return new FragmentMiniPlayWebBinding((ConstraintLayout) rootView, adContainer, bannerAdView,
          cdVolumeControl, clPicture, ivFastForward, ivLoading, ivPlayPause, ivPlayingThumb,
          ivRewind, ivVideoCover, ivVolumeDown, ivVolumeMute, ivVolumeUp, mlv, nativeAd,
          playControl, seekBar, tvProgressPop, tvVideoProgress);
    }
    // Builds the error from the resource's full package:type/name. Callers see a
    // NullPointerException when the layout lacks a required ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
