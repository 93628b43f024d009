/*
 * Holds typed references to four children of the view_grid_item layout under a ConstraintLayout
 * root: an image, a nested ConstraintLayout with the time id and two TextViews. inflate creates
 * the layout and passes it to bind. bind resolves every child before constructing the binding, so
 * a returned instance has no null field.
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

public final class ViewGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPic;

  /**
   * A nested ConstraintLayout is found by id like the others; the binding records no parent
   * relations between the children it holds.
   */
  @NonNull
  public final ConstraintLayout timeView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ViewGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPic,
      @NonNull ConstraintLayout timeView, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.timeView = timeView;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends LayoutParams, because attachToRoot is false. Attaching explicitly keeps
   * bind working on the layout root rather than on parent. A true attachToParent with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static ViewGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order iv_pic, time_view, tv_name, tv_time. For example, if only tv_time
   * were missing, three lookups succeed and the exception names tv_time.
   */
  @NonNull
  public static ViewGridItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.time_view;
      ConstraintLayout timeView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if rootView is not a ConstraintLayout, even
      // when all four children were found.
      return new ViewGridItemBinding((ConstraintLayout) rootView, ivPic, timeView, tvName, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
