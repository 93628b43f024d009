/*
 * Creates a holder for the layout_gallery_item layout, exposing two TextViews and a
 * ShapeableImageView from the material library under a ConstraintLayout root. Both inflate
 * overloads end in bind, which looks up the three children in a fixed order, stops at the first
 * absent one and throws with its resource name. Callers can therefore rely on every public field
 * being non-null.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.lg.remote.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutGalleryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView galleryChildNum;

  @NonNull
  public final ShapeableImageView galleryThumbnail;

  @NonNull
  public final TextView galleryTitle;

  private LayoutGalleryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView galleryChildNum, @NonNull ShapeableImageView galleryThumbnail,
      @NonNull TextView galleryTitle) {
    this.rootView = rootView;
    this.galleryChildNum = galleryChildNum;
    this.galleryThumbnail = galleryThumbnail;
    this.galleryTitle = galleryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGalleryItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the child being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.gallery_child_num;
      TextView galleryChildNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.gallery_child_num);
      if (galleryChildNum == null) {
        break missingId;
      }

      id = R.id.gallery_thumbnail;
      // The cast assumes the view with this id is a ShapeableImageView; a plain ImageView in the
      // layout would throw ClassCastException here instead of the missing-view error.
      ShapeableImageView galleryThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.gallery_thumbnail);
      if (galleryThumbnail == null) {
        break missingId;
      }

      id = R.id.gallery_title;
      TextView galleryTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.gallery_title);
      if (galleryTitle == null) {
        break missingId;
      }

      // The root is cast only once all lookups pass, so a missing child is reported before a wrong
      // root type is noticed.
      return new LayoutGalleryItemBinding((ConstraintLayout) rootView, galleryChildNum,
          galleryThumbnail, galleryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
