/*
 * Binds the mirror screen layout, rooted in a ConstraintLayout, to typed fields for four required
 * child views: a ComposeView, an ad view, a title and a text view. inflate creates the tree and
 * calls bind. bind resolves the children in field order and returns the holder, or throws naming
 * the first id it could not find.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.lg.remote.R;
import app.ui.NativeAdMediumView;
import com.dalvevan.lg.remote.ui.view.TitleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMirrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final NativeAdMediumView nativeAd;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvStart;

  private FragmentMirrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull NativeAdMediumView nativeAd,
      @NonNull TitleView titleView, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.nativeAd = nativeAd;
    this.titleView = titleView;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done afterwards with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mirror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMirrorBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the code after the labeled block knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.native_ad;
      // The cast layout uses R.id.native_ad for a view of another class. Lookups stay within this
      // rootView's tree, so the shared id does not clash, but a view of the wrong class under it
      // here would raise ClassCastException rather than the missing-view error.
      NativeAdMediumView nativeAd = (NativeAdMediumView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = (TitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new FragmentMirrorBinding((ConstraintLayout) rootView, composeView, nativeAd,
          titleView, tvStart);
    }
    // For example, if only tv_start is absent, the first three lookups pass, id ends as
    // R.id.tv_start, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
