/*
 * Gives typed access to the pop gallery layout, whose one required child is the RecyclerView
 * rv_pop_gallery. The inflate overloads inflate R.layout.layout_pop_gallery_view and call bind.
 * bind finds the list, casts the root to ConstraintLayout, and builds the binding.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPopGalleryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPopGallery;

  private LayoutPopGalleryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPopGallery) {
    this.rootView = rootView;
    this.rvPopGallery = rvPopGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopGalleryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adding to parent when attachToParent is true needs a non-null parent; the root is added before
   * bind runs.
   */
  @NonNull
  public static LayoutPopGalleryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pop_gallery_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, and rv_pop_gallery must be found under it as a
   * RecyclerView, or bind throws ClassCastException or the NullPointerException below.
   */
  @NonNull
  public static LayoutPopGalleryViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_pop_gallery;
      RecyclerView rvPopGallery = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPopGallery == null) {
        break missingId;
      }

      return new LayoutPopGalleryViewBinding((ConstraintLayout) rootView, rvPopGallery);
    }
    // Reached only when rv_pop_gallery is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
