/*
 * Binds the view_no_storage_permission layout, whose root must be a ConstraintLayout, to typed
 * fields. inflate creates the tree and calls bind. bind takes the root itself as container, then
 * finds the lock image and four text views by id in order. It throws, naming the first id it
 * cannot find.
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

public final class ViewNoStoragePermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, so container and getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvGoSettings;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvTitle;

  private ViewNoStoragePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivLock,
      @NonNull TextView tvGoSettings, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivLock = ivLock;
    this.tvGoSettings = tvGoSettings;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoStoragePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoStoragePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root, not parent, for bind; the root
    // is added to parent afterwards only if asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_no_storage_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoStoragePermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root by a cast, not a lookup, so it cannot be missing; a root of another
      // type throws ClassCastException before any id is set.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_lock;
      ImageView ivLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_go_settings;
      TextView tvGoSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoSettings == null) {
        break missingId;
      }

      id = R.id.tv_info_1;
      TextView tvInfo1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info_2;
      TextView tvInfo2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as container.
      return new ViewNoStoragePermissionBinding((ConstraintLayout) rootView, container, ivLock,
          tvGoSettings, tvInfo1, tvInfo2, tvTitle);
    }
    // id holds the id of the lookup that broke out; e.g. it is R.id.tv_info_1 when tv_go_settings
    // was found but tv_info_1 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
