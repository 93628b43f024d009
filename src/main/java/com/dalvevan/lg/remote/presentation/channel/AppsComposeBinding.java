package com.dalvevan.lg.remote.presentation.channel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.dalvevan.lg.remote.R;

/** The Apps tab's binding: a ComposeView (layout view_compose) that the fragment fills with AppsScreen. */
public final class AppsComposeBinding implements ViewBinding {
  @NonNull
  public final ComposeView composeView;

  private AppsComposeBinding(@NonNull ComposeView composeView) {
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return composeView;
  }

  @NonNull
  public static AppsComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new AppsComposeBinding((ComposeView) root);
  }
}
