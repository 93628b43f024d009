/*
 * Binds the layout_mini_play layout, a ConstraintLayout holding three TextViews, five ImageViews,
 * the app's own SeekBar view, several container views and a plain View. inflate builds the tree
 * and passes it to bind. bind resolves fourteen children by id in a fixed order and stops with a
 * NullPointerException naming the first absent one. The root is exposed twice, through getRoot()
 * and as clMiniPlayContainer, and both refer to the same object. Every public field is non-null
 * once an instance exists.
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

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.SeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMiniPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here rather than searching for a child,
   * so changes through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout clMiniPlayContainer;

  @NonNull
  public final FrameLayout flPlay;

  /**
   * Declared as plain View, so bind stores the lookup result without a cast and any view type with
   * this id is accepted.
   */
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
  public final ImageView ivWhiteBar;

  @NonNull
  public final LinearLayout llCollapsed;

  @NonNull
  public final CardView miniPlayTitleView;

  /**
   * This is the app's SeekBar from its presentation package, not android.widget.SeekBar; the view
   * with this id must be that type or a subclass, or the cast in bind fails.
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
  public final ConstraintLayout viewTitleIcon;

  private LayoutMiniPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMiniPlayContainer, @NonNull FrameLayout flPlay,
      @NonNull View iconMask, @NonNull ImageView ivMiniPlayIcon, @NonNull ImageView ivMiniPlayPause,
      @NonNull ImageView ivMiniPlayStopCast, @NonNull ImageView ivStopCast,
      @NonNull ImageView ivWhiteBar, @NonNull LinearLayout llCollapsed,
      @NonNull CardView miniPlayTitleView, @NonNull SeekBar sbProgress,
      @NonNull TextView tvPlayNameCollapsed, @NonNull TextView tvPlayNameExpanded,
      @NonNull TextView tvProgress, @NonNull ConstraintLayout viewTitleIcon) {
    this.rootView = rootView;
    this.clMiniPlayContainer = clMiniPlayContainer;
    this.flPlay = flPlay;
    this.iconMask = iconMask;
    this.ivMiniPlayIcon = ivMiniPlayIcon;
    this.ivMiniPlayPause = ivMiniPlayPause;
    this.ivMiniPlayStopCast = ivMiniPlayStopCast;
    this.ivStopCast = ivStopCast;
    this.ivWhiteBar = ivWhiteBar;
    this.llCollapsed = llCollapsed;
    this.miniPlayTitleView = miniPlayTitleView;
    this.sbProgress = sbProgress;
    this.tvPlayNameCollapsed = tvPlayNameCollapsed;
    this.tvPlayNameExpanded = tvPlayNameExpanded;
    this.tvProgress = tvProgress;
    this.viewTitleIcon = viewTitleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiniPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiniPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply; addView is then called only
    // when attachToParent is true, and a null parent at that point throws.
    View root = inflater.inflate(R.layout.layout_mini_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiniPlayBinding bind(@NonNull View rootView) {
    // Tracks the id of the child being looked up so a missing one can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException immediately, before any missing child could be reported.
      ConstraintLayout clMiniPlayContainer = (ConstraintLayout) rootView;

      // From here each step sets id and then searches; for example, if iv_stop_cast and
      // tv_progress are both missing, the break happens at iv_stop_cast and the later ids are
      // never searched, so only iv_stop_cast appears in the message.
      id = R.id.fl_play;
      FrameLayout flPlay = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_play);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.icon_mask;
      View iconMask = ViewBindings.findChildViewById(rootView, R.id.icon_mask);
      if (iconMask == null) {
        break missingId;
      }

      id = R.id.iv_mini_play_icon;
      ImageView ivMiniPlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_mini_play_icon);
      if (ivMiniPlayIcon == null) {
        break missingId;
      }

      id = R.id.iv_mini_play_pause;
      ImageView ivMiniPlayPause = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_mini_play_pause);
      if (ivMiniPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_mini_play_stop_cast;
      ImageView ivMiniPlayStopCast = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_mini_play_stop_cast);
      if (ivMiniPlayStopCast == null) {
        break missingId;
      }

      id = R.id.iv_stop_cast;
      ImageView ivStopCast = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_stop_cast);
      if (ivStopCast == null) {
        break missingId;
      }

      id = R.id.iv_white_bar;
      ImageView ivWhiteBar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_white_bar);
      if (ivWhiteBar == null) {
        break missingId;
      }

      id = R.id.ll_collapsed;
      LinearLayout llCollapsed = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_collapsed);
      if (llCollapsed == null) {
        break missingId;
      }

      id = R.id.mini_play_title_view;
      CardView miniPlayTitleView = (CardView) ViewBindings.findChildViewById(rootView, R.id.mini_play_title_view);
      if (miniPlayTitleView == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      // Cast to the app's SeekBar; a framework SeekBar with this id would throw ClassCastException
      // here.
      SeekBar sbProgress = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.sb_progress);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_play_name_collapsed;
      TextView tvPlayNameCollapsed = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_play_name_collapsed);
      if (tvPlayNameCollapsed == null) {
        break missingId;
      }

      id = R.id.tv_play_name_expanded;
      TextView tvPlayNameExpanded = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_play_name_expanded);
      if (tvPlayNameExpanded == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_progress);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.view_title_icon;
      ConstraintLayout viewTitleIcon = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.view_title_icon);
      if (viewTitleIcon == null) {
        break missingId;
      }

      // Reaching this point means all fourteen lookups succeeded; the constructor only stores the
      // references and runs no further checks.
      return new LayoutMiniPlayBinding((ConstraintLayout) rootView, clMiniPlayContainer, flPlay,
          iconMask, ivMiniPlayIcon, ivMiniPlayPause, ivMiniPlayStopCast, ivStopCast, ivWhiteBar,
          llCollapsed, miniPlayTitleView, sbProgress, tvPlayNameCollapsed, tvPlayNameExpanded,
          tvProgress, viewTitleIcon);
    }
    // Resolves the last id assigned above into its resource name for the message; that id always
    // names a child, never the root, since the root is taken directly and not searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
