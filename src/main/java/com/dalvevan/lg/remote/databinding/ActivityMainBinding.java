/*
 * Binds the views of the activity_main layout to typed fields. The inflate methods build the view
 * tree and pass its root to bind. bind looks up each required child by id and returns a holder
 * whose fields are all set, or throws naming the first id it could not find.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.ui.view.CustomTabLayout;
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind fills this with the root view itself, so it and getRoot() are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MiniPlayView miniPlay;

  @NonNull
  public final CustomTabLayout tabBottom;

  @NonNull
  public final ViewPager2 vpFragments;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MiniPlayView miniPlay,
      @NonNull CustomTabLayout tabBottom, @NonNull ViewPager2 vpFragments) {
    this.rootView = rootView;
    this.container = container;
    this.miniPlay = miniPlay;
    this.tabBottom = tabBottom;
    this.vpFragments = vpFragments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so parent only supplies layout params. The
   * view is then added by hand, which means attachToParent true with a null parent fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast here before any lookup runs, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.mini_play;
      MiniPlayView miniPlay = (MiniPlayView) ViewBindings.findChildViewById(rootView, id);
      if (miniPlay == null) {
        break missingId;
      }

      id = R.id.tab_bottom;
      CustomTabLayout tabBottom = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabBottom == null) {
        break missingId;
      }

      id = R.id.vp_fragments;
      ViewPager2 vpFragments = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpFragments == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; any null breaks out of the labeled block to
      // the error path below.
      return new ActivityMainBinding((ConstraintLayout) rootView, container, miniPlay, tabBottom,
          vpFragments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
