/*
 * Builds a typed holder for the layout_album_item_view layout, exposing its ConstraintLayout root,
 * two ImageViews and a TextView. inflate creates the view tree and hands it to bind, and bind can
 * also be called on a view inflated elsewhere. bind either returns a fully populated holder or
 * throws a NullPointerException naming the first required child it could not find.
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

public final class LayoutAlbumItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumImg;

  @NonNull
  public final TextView albumTime;

  @NonNull
  public final ImageView albumTimeMask;

  private LayoutAlbumItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albumImg, @NonNull TextView albumTime,
      @NonNull ImageView albumTimeMask) {
    this.rootView = rootView;
    this.albumImg = albumImg;
    this.albumTime = albumTime;
    this.albumTimeMask = albumTimeMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from any container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_album_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumItemViewBinding bind(@NonNull View rootView) {
    // Tracks the id of the child being looked up so a missing one can be reported.
    int id;
    // id is overwritten before each lookup, so at any break it names the child that just came back
    // null; with album_img present but album_time absent, the message names album_time and
    // album_time_mask is never searched.
    missingId: {
      id = R.id.album_img;
      ImageView albumImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.album_img);
      if (albumImg == null) {
        break missingId;
      }

      id = R.id.album_time;
      TextView albumTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.album_time);
      if (albumTime == null) {
        break missingId;
      }

      id = R.id.album_time_mask;
      ImageView albumTimeMask = (ImageView) ViewBindings.findChildViewById(rootView, R.id.album_time_mask);
      if (albumTimeMask == null) {
        break missingId;
      }

      return new LayoutAlbumItemViewBinding((ConstraintLayout) rootView, albumImg, albumTime,
          albumTimeMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
