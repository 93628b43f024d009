/*
 * Gives typed access to the dialog_welcome_back layout: a Lottie animation view and a text view
 * inside a ConstraintLayout root. Either inflate overload builds the tree and calls bind. bind
 * looks up the two children in order and returns a binding only when both exist, throwing
 * otherwise. Holding the LottieAnimationView as a field lets callers drive the animation without
 * looking it up again.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWelcomeBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Lottie library's view, so the element with this ID must be that class or a
   * subclass, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final AppCompatTextView tvWelcomeBack;

  private DialogWelcomeBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull AppCompatTextView tvWelcomeBack) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.tvWelcomeBack = tvWelcomeBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done below and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_welcome_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeBackBinding bind(@NonNull View rootView) {
    // Tracks the ID of the first missing view for the error message.
    int id;
    // If lottie_animation_view is missing, tv_welcome_back is never looked up and the message
    // names the animation view.
    missingId: {
      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, R.id.lottie_animation_view);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tv_welcome_back;
      AppCompatTextView tvWelcomeBack = ViewBindings.findChildViewById(rootView, R.id.tv_welcome_back);
      if (tvWelcomeBack == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new DialogWelcomeBackBinding((ConstraintLayout) rootView, lottieAnimationView,
          tvWelcomeBack);
    }
    // getResourceName turns the int ID into its full resource name, such as one ending in
    // id/tv_welcome_back, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
