/*
 * Binds the dialog_exit_native layout, whose only required child is an ExitNativeAdView found by
 * bind. inflate builds the tree and, if asked, adds it to a parent before binding.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.ExitNativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogExitNativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExitNativeAdView nativeAdExit;

  private DialogExitNativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExitNativeAdView nativeAdExit) {
    this.rootView = rootView;
    this.nativeAdExit = nativeAdExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_exit_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitNativeBinding bind(@NonNull View rootView) {
    // With a single view, bind skips the labelled block and checks this one lookup directly. A
    // view of another class with this id throws ClassCastException from the cast.
    ExitNativeAdView nativeAdExit =
        (ExitNativeAdView) ViewBindings.findChildViewById(rootView, R.id.native_ad_exit);
    if (nativeAdExit == null) {
      // The message pairs the same fixed prefix with the resource name of native_ad_exit.
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.native_ad_exit));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new DialogExitNativeBinding((ConstraintLayout) rootView, nativeAdExit);
  }
}
