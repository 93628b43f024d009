/*
 * Binds the views of R.layout.fragment_apps to typed final fields. inflate performs either a
 * parentless inflation or one resolved against a parent, then hands the root to bind. bind finds
 * fifteen child IDs in a fixed order and fails fast on the first missing one. The resulting object
 * only holds these references.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.LargeNativeAd;
import com.dalvevan.lg.remote.ui.view.TitleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAppsBinding implements ViewBinding {
  /**
   * The inflated root, reachable only via getRoot; it must be a ConstraintLayout or the cast in
   * bind throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDisconnected;

  @NonNull
  public final ConstraintLayout clNoApp;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivIconDisconnect;

  @NonNull
  public final ImageView ivIconNoApp;

  /**
   * Typed as LargeNativeAd, so a view of another class at native_ad makes the assignment in bind
   * throw a ClassCastException.
   */
  @NonNull
  public final LargeNativeAd nativeAd;

  @NonNull
  public final RecyclerView rvAppList;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvInfoNoApp;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast, whatever
   * its layout tag.
   */
  @NonNull
  public final View tvInputCover;

  @NonNull
  public final TextView tvNoApp;

  @NonNull
  public final TextView tvTextNoApp;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDisconnected, @NonNull ConstraintLayout clNoApp,
      @NonNull EditText etSearchInput, @NonNull ImageView ivDelete,
      @NonNull ImageView ivIconDisconnect, @NonNull ImageView ivIconNoApp,
      @NonNull LargeNativeAd nativeAd, @NonNull RecyclerView rvAppList,
      @NonNull TitleView title, @NonNull TextView tvCancel, @NonNull TextView tvConnect,
      @NonNull TextView tvInfoNoApp, @NonNull View tvInputCover, @NonNull TextView tvNoApp,
      @NonNull TextView tvTextNoApp) {
    this.rootView = rootView;
    this.clDisconnected = clDisconnected;
    this.clNoApp = clNoApp;
    this.etSearchInput = etSearchInput;
    this.ivDelete = ivDelete;
    this.ivIconDisconnect = ivIconDisconnect;
    this.ivIconNoApp = ivIconNoApp;
    this.nativeAd = nativeAd;
    this.rvAppList = rvAppList;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConnect = tvConnect;
    this.tvInfoNoApp = tvInfoNoApp;
    this.tvInputCover = tvInputCover;
    this.tvNoApp = tvNoApp;
    this.tvTextNoApp = tvTextNoApp;
  }

  /**
   * Returns the view given to bind; every field refers to a descendant of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is created detached and without a parent's layout parameters; the caller is
   * responsible for attaching it.
   */
  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so LayoutInflater returns the layout root rather than parent;
    // parent is still used to generate layout parameters.
    View root = inflater.inflate(R.layout.fragment_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first failure, so only one missing ID is reported
   * even if several are absent.
   */
  @NonNull
  public static FragmentAppsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path knows which ID failed.
    int id;
    missingId: {
      id = R.id.cl_disconnected;
      ConstraintLayout clDisconnected = ViewBindings.findChildViewById(rootView, R.id.cl_disconnected);
      if (clDisconnected == null) {
        break missingId;
      }

      id = R.id.cl_no_app;
      ConstraintLayout clNoApp = ViewBindings.findChildViewById(rootView, R.id.cl_no_app);
      if (clNoApp == null) {
        break missingId;
      }

      id = R.id.et_search_input;
      EditText etSearchInput = ViewBindings.findChildViewById(rootView, R.id.et_search_input);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, R.id.iv_delete);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon_disconnect;
      ImageView ivIconDisconnect = ViewBindings.findChildViewById(rootView, R.id.iv_icon_disconnect);
      if (ivIconDisconnect == null) {
        break missingId;
      }

      id = R.id.iv_icon_no_app;
      ImageView ivIconNoApp = ViewBindings.findChildViewById(rootView, R.id.iv_icon_no_app);
      if (ivIconNoApp == null) {
        break missingId;
      }

      id = R.id.native_ad;
      LargeNativeAd nativeAd = ViewBindings.findChildViewById(rootView, R.id.native_ad);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.rv_app_list;
      RecyclerView rvAppList = ViewBindings.findChildViewById(rootView, R.id.rv_app_list);
      if (rvAppList == null) {
        break missingId;
      }

      // The ID here is title, so a layout that used title_view at this spot would fail this
      // lookup.
      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, R.id.tv_connect);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_info_no_app;
      TextView tvInfoNoApp = ViewBindings.findChildViewById(rootView, R.id.tv_info_no_app);
      if (tvInfoNoApp == null) {
        break missingId;
      }

      id = R.id.tv_input_cover;
      View tvInputCover = ViewBindings.findChildViewById(rootView, R.id.tv_input_cover);
      if (tvInputCover == null) {
        break missingId;
      }

      id = R.id.tv_no_app;
      TextView tvNoApp = ViewBindings.findChildViewById(rootView, R.id.tv_no_app);
      if (tvNoApp == null) {
        break missingId;
      }

      id = R.id.tv_text_no_app;
      TextView tvTextNoApp = ViewBindings.findChildViewById(rootView, R.id.tv_text_no_app);
      if (tvTextNoApp == null) {
        break missingId;
      }

      // Reached only if all fifteen views were found.
      return new FragmentAppsBinding((ConstraintLayout) rootView, clDisconnected, clNoApp,
          etSearchInput, ivDelete, ivIconDisconnect, ivIconNoApp, nativeAd, rvAppList, title,
          tvCancel, tvConnect, tvInfoNoApp, tvInputCover, tvNoApp, tvTextNoApp);
    }
    // For example, with et_search_input absent, clDisconnected and clNoApp are found, id becomes
    // R.id.et_search_input, its lookup returns null, and the message names that ID in
    // package:id/et_search_input form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
