/*
 * Wraps the view_compose layout, whose root is a ComposeView with no child views to look up;
 * inflate builds it and bind casts it into the binding returned to the caller.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;

public final class ViewComposeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ViewComposeBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComposeBinding bind(@NonNull View rootView) {
    // The explicit check rejects null with a message naming rootView; without it a null would pass
    // the cast, since casting null succeeds, and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewComposeBinding((ComposeView) rootView);
  }
}
