/*
 * Gives typed access to the views of the mini player sheet layout, whose root is a
 * CoordinatorLayout. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated root to bind, and both inflate paths end in bind. bind looks up twenty
 * child views by id in a fixed order and builds the binding only when every one is found, so a
 * returned instance never holds a null field. The first id that cannot be found becomes a
 * NullPointerException naming that resource.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.SeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; every field points into the
 * same inflated hierarchy and cannot be reassigned.
 */
public final class ViewMiniPlayerSheetBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which exposes it as a CoordinatorLayout rather than a
   * plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clMiniPlayContainer;

  @NonNull
  public final CardView cvTap;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final FrameLayout flTap;

  @NonNull
  public final View iconMask;

  @NonNull
  public final ImageView ivMiniPlayIcon;

  @NonNull
  public final ImageView ivMiniPlayPause;

  @NonNull
  public final ImageView ivMiniPlayStopCast;

  @NonNull
  public final ImageView ivStopCast;

  @NonNull
  public final ImageView ivTapClose;

  @NonNull
  public final ImageView ivWhiteBar;

  @NonNull
  public final LinearLayout llCollapsed;

  @NonNull
  public final View mask;

  @NonNull
  public final CardView miniPlayTitleView;

  /**
   * This is the project's own SeekBar class, not the platform widget, so the element with id
   * sb_progress must be that class or a subclass, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvPlayNameCollapsed;

  @NonNull
  public final TextView tvPlayNameExpanded;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTapContent;

  @NonNull
  public final ConstraintLayout viewTitleIcon;

  /**
   * Called only from bind, after it has checked each argument for null; the parameter order
   * matches the argument order of that single call.
   */
  private ViewMiniPlayerSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clMiniPlayContainer, @NonNull CardView cvTap,
      @NonNull FrameLayout flPlay, @NonNull FrameLayout flTap, @NonNull View iconMask,
      @NonNull ImageView ivMiniPlayIcon, @NonNull ImageView ivMiniPlayPause,
      @NonNull ImageView ivMiniPlayStopCast, @NonNull ImageView ivStopCast,
      @NonNull ImageView ivTapClose, @NonNull ImageView ivWhiteBar,
      @NonNull LinearLayout llCollapsed, @NonNull View mask, @NonNull CardView miniPlayTitleView,
      @NonNull SeekBar sbProgress, @NonNull TextView tvPlayNameCollapsed,
      @NonNull TextView tvPlayNameExpanded, @NonNull TextView tvProgress,
      @NonNull TextView tvTapContent, @NonNull ConstraintLayout viewTitleIcon) {
    this.rootView = rootView;
    this.clMiniPlayContainer = clMiniPlayContainer;
    this.cvTap = cvTap;
    this.flPlay = flPlay;
    this.flTap = flTap;
    this.iconMask = iconMask;
    this.ivMiniPlayIcon = ivMiniPlayIcon;
    this.ivMiniPlayPause = ivMiniPlayPause;
    this.ivMiniPlayStopCast = ivMiniPlayStopCast;
    this.ivStopCast = ivStopCast;
    this.ivTapClose = ivTapClose;
    this.ivWhiteBar = ivWhiteBar;
    this.llCollapsed = llCollapsed;
    this.mask = mask;
    this.miniPlayTitleView = miniPlayTitleView;
    this.sbProgress = sbProgress;
    this.tvPlayNameCollapsed = tvPlayNameCollapsed;
    this.tvPlayNameExpanded = tvPlayNameExpanded;
    this.tvProgress = tvProgress;
    this.tvTapContent = tvTapContent;
    this.viewTitleIcon = viewTitleIcon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent-derived layout
   * parameters until the caller adds getRoot to a container.
   */
  @NonNull
  public static ViewMiniPlayerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so inflate returns the layout root
   * itself, which bind needs. Passing a parent still lets the inflater derive layout parameters
   * from it. When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ViewMiniPlayerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mini_player_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's CoordinatorLayout root. The lookups search the views beneath it
   * by id, and the cast to CoordinatorLayout happens only after the last lookup succeeds.
   */
  @NonNull
  public static ViewMiniPlayerSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Any null lookup breaks out of this labeled block with id still holding the id that failed,
    // which skips construction. The lookups run in alphabetical order of resource name, so when
    // several views are missing only the first in that order is reported.
    missingId: {
      id = R.id.cl_mini_play_container;
      ConstraintLayout clMiniPlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMiniPlayContainer == null) {
        break missingId;
      }

      id = R.id.cv_tap;
      CardView cvTap = ViewBindings.findChildViewById(rootView, id);
      if (cvTap == null) {
        break missingId;
      }

      // Example: if the layout had no fl_play element, the two lookups above succeed, id is set to
      // R.id.fl_play, and the null check breaks out. The message then ends with ":id/fl_play".
      id = R.id.fl_play;
      FrameLayout flPlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.fl_tap;
      FrameLayout flTap = ViewBindings.findChildViewById(rootView, id);
      if (flTap == null) {
        break missingId;
      }

      id = R.id.icon_mask;
      View iconMask = ViewBindings.findChildViewById(rootView, id);
      if (iconMask == null) {
        break missingId;
      }

      id = R.id.iv_mini_play_icon;
      ImageView ivMiniPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniPlayIcon == null) {
        break missingId;
      }

      id = R.id.iv_mini_play_pause;
      ImageView ivMiniPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_mini_play_stop_cast;
      ImageView ivMiniPlayStopCast = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniPlayStopCast == null) {
        break missingId;
      }

      id = R.id.iv_stop_cast;
      ImageView ivStopCast = ViewBindings.findChildViewById(rootView, id);
      if (ivStopCast == null) {
        break missingId;
      }

      id = R.id.iv_tap_close;
      ImageView ivTapClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTapClose == null) {
        break missingId;
      }

      id = R.id.iv_white_bar;
      ImageView ivWhiteBar = ViewBindings.findChildViewById(rootView, id);
      if (ivWhiteBar == null) {
        break missingId;
      }

      id = R.id.ll_collapsed;
      LinearLayout llCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (llCollapsed == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.mini_play_title_view;
      CardView miniPlayTitleView = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayTitleView == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_play_name_collapsed;
      TextView tvPlayNameCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNameCollapsed == null) {
        break missingId;
      }

      id = R.id.tv_play_name_expanded;
      TextView tvPlayNameExpanded = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNameExpanded == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_tap_content;
      TextView tvTapContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTapContent == null) {
        break missingId;
      }

      id = R.id.view_title_icon;
      ConstraintLayout viewTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleIcon == null) {
        break missingId;
      }

      // This line is reached only when all twenty lookups found a view. A root of another type
      // fails here with ClassCastException rather than with the missing-view message.
      return new ViewMiniPlayerSheetBinding((CoordinatorLayout) rootView, clMiniPlayContainer, cvTap,
          flPlay, flTap, iconMask, ivMiniPlayIcon, ivMiniPlayPause, ivMiniPlayStopCast, ivStopCast,
          ivTapClose, ivWhiteBar, llCollapsed, mask, miniPlayTitleView, sbProgress,
          tvPlayNameCollapsed, tvPlayNameExpanded, tvProgress, tvTapContent, viewTitleIcon);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract of bind and of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
