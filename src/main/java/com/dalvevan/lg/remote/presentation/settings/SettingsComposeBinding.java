package com.dalvevan.lg.remote.presentation.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.dalvevan.lg.remote.R;

/** The Settings tab's binding: a ComposeView (layout view_compose) that the fragment fills with SettingsScreen. */
public final class SettingsComposeBinding implements ViewBinding {
  @NonNull
  public final ComposeView composeView;

  private SettingsComposeBinding(@NonNull ComposeView composeView) {
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return composeView;
  }

  @NonNull
  public static SettingsComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SettingsComposeBinding((ComposeView) root);
  }
}
