/*
 * Binds the view_remote_slider layout, rooted at a CardView, to typed fields: three
 * ConstraintLayout sections and four ImageViews found by id, plus the root itself as cvContainer.
 * inflate creates the tree and passes its root to bind. bind checks each lookup in order and
 * either builds the binding or throws, naming the first id that returned null.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewRemoteSliderBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as cvContainer, so both point to one CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clSlider123;

  @NonNull
  public final ConstraintLayout clSliderDpad;

  @NonNull
  public final ConstraintLayout clSliderTouch;

  @NonNull
  public final CardView cvContainer;

  /**
   * Separate from the three suffixed images ivSlider123, ivSliderDpad and ivSliderTouch; each has
   * its own id and bind requires all four.
   */
  @NonNull
  public final ImageView ivSlider;

  @NonNull
  public final ImageView ivSlider123;

  @NonNull
  public final ImageView ivSliderDpad;

  @NonNull
  public final ImageView ivSliderTouch;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ViewRemoteSliderBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clSlider123, @NonNull ConstraintLayout clSliderDpad,
      @NonNull ConstraintLayout clSliderTouch, @NonNull CardView cvContainer,
      @NonNull ImageView ivSlider, @NonNull ImageView ivSlider123, @NonNull ImageView ivSliderDpad,
      @NonNull ImageView ivSliderTouch) {
    this.rootView = rootView;
    this.clSlider123 = clSlider123;
    this.clSliderDpad = clSliderDpad;
    this.clSliderTouch = clSliderTouch;
    this.cvContainer = cvContainer;
    this.ivSlider = ivSlider;
    this.ivSlider123 = ivSlider123;
    this.ivSliderDpad = ivSliderDpad;
    this.ivSliderTouch = ivSliderTouch;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRemoteSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived LayoutParams, and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRemoteSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the slider root rather than parent.
    View root = inflater.inflate(R.layout.view_remote_slider, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the view is attached before bind
      // runs, so a failed bind leaves it in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRemoteSliderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order: cl_slider_123, cl_slider_dpad and cl_slider_touch, then the four
    // images. The first null breaks to the throw with id still set to that lookup's id.
    missingId: {
      id = R.id.cl_slider_123;
      ConstraintLayout clSlider123 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSlider123 == null) {
        break missingId;
      }

      id = R.id.cl_slider_dpad;
      ConstraintLayout clSliderDpad = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSliderDpad == null) {
        break missingId;
      }

      id = R.id.cl_slider_touch;
      ConstraintLayout clSliderTouch =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSliderTouch == null) {
        break missingId;
      }

      // Root cast, not a lookup, so there is no null check; a root that is not a CardView throws
      // ClassCastException here after the three layout lookups have succeeded.
      CardView cvContainer = (CardView) rootView;

      id = R.id.iv_slider;
      ImageView ivSlider = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSlider == null) {
        break missingId;
      }

      id = R.id.iv_slider_123;
      ImageView ivSlider123 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSlider123 == null) {
        break missingId;
      }

      id = R.id.iv_slider_dpad;
      ImageView ivSliderDpad = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSliderDpad == null) {
        break missingId;
      }

      id = R.id.iv_slider_touch;
      ImageView ivSliderTouch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSliderTouch == null) {
        break missingId;
      }

      return new ViewRemoteSliderBinding((CardView) rootView, clSlider123, clSliderDpad,
          clSliderTouch, cvContainer, ivSlider, ivSlider123, ivSliderDpad, ivSliderTouch);
    }
    // getResourceName gives the failed id's full resource name for the message, and throws
    // Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
