/*
 * Turns the item_media_link layout into a holder whose ConstraintLayout root and four required
 * children (a CardView, an ImageView and two TextViews) are reachable as typed fields. Callers
 * either inflate, which creates the view and optionally adds it to a parent, or bind an existing
 * view. Both paths end in bind, which resolves the children in a fixed order and throws on the
 * first one absent, so a returned holder never has a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMediaLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvResolution;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvResolution;

  private ItemMediaLinkBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvResolution,
      @NonNull ImageView ivChecked, @NonNull TextView tvLink, @NonNull TextView tvResolution) {
    this.rootView = rootView;
    this.cvResolution = cvResolution;
    this.ivChecked = ivChecked;
    this.tvLink = tvLink;
    this.tvResolution = tvResolution;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params without attaching it; attachment happens only through addView below.
    View root = inflater.inflate(R.layout.item_media_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run cv_resolution, iv_checked, tv_link, tv_resolution; if both iv_checked and tv_link
   * are absent, id still holds iv_checked at the break, so only that one is reported.
   */
  @NonNull
  public static ItemMediaLinkBinding bind(@NonNull View rootView) {
    // Tracks the id of the child being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.cv_resolution;
      CardView cvResolution = (CardView) ViewBindings.findChildViewById(rootView, R.id.cv_resolution);
      if (cvResolution == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView ivChecked = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_checked);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_link);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      TextView tvResolution = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_resolution);
      if (tvResolution == null) {
        break missingId;
      }

      return new ItemMediaLinkBinding((ConstraintLayout) rootView, cvResolution, ivChecked, tvLink,
          tvResolution);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
