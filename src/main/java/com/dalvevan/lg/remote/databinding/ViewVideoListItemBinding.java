/*
 * Holds typed references to the view_video_list_item layout: three ImageViews and two TextViews
 * under a ConstraintLayout root. The flow matches the other bindings: inflate creates the root,
 * adds it to the parent only when asked, and passes it to bind. bind resolves all five children by
 * id before constructing the object. Callers use the public fields and getRoot.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewVideoListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final ImageView ivPlayingMask;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoName;

  private ViewVideoListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlaying, @NonNull ImageView ivPlayingMask,
      @NonNull ImageView ivVideoIcon, @NonNull TextView tvVideoDuration,
      @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.ivPlaying = ivPlaying;
    this.ivPlayingMask = ivPlayingMask;
    this.ivVideoIcon = ivVideoIcon;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, while the attach itself is left to the explicit
    // addView below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoListItemBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view for the error message.
    int id;
    // The five lookups run in a fixed order, and the first null breaks out with id still set to
    // that view. For example, if iv_video_icon is absent after the two playing views were found,
    // the exception names iv_video_icon and no binding is built.
    missingId: {
      id = R.id.iv_playing;
      ImageView ivPlaying = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_playing);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.iv_playing_mask;
      ImageView ivPlayingMask = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_playing_mask);
      if (ivPlayingMask == null) {
        break missingId;
      }

      id = R.id.iv_video_icon;
      ImageView ivVideoIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_video_icon);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_video_duration);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_video_name);
      if (tvVideoName == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The root must be a ConstraintLayout or
      // the cast throws.
      return new ViewVideoListItemBinding((ConstraintLayout) rootView, ivPlaying, ivPlayingMask,
          ivVideoIcon, tvVideoDuration, tvVideoName);
    }
    // The failure is thrown as NullPointerException, not an inflation error, so callers that guard
    // bind must catch that type. The message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
