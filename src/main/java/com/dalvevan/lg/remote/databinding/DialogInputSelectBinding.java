/*
 * Wraps the dialog_input_select layout so callers get typed handles to its list and its cancel
 * text instead of looking views up by hand. Either inflate overload builds the view tree from the
 * layout and hands it to bind, and bind can also take a tree inflated elsewhere. bind looks up
 * each required child by ID and only calls the private constructor once all of them are found, so
 * an instance always holds non-null views.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInputSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvInputList;

  @NonNull
  public final TextView tvCancel;

  private DialogInputSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvInputList, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvInputList = rvInputList;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view separately still lets a supplied
    // parent shape the root's layout parameters; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_input_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputSelectBinding bind(@NonNull View rootView) {
    // Tracks the ID of the first missing view for the error message.
    int id;
    // Lookups run in field order, so with both views absent the error names rv_input_list, and
    // with only tv_cancel absent it names tv_cancel.
    missingId: {
      id = R.id.rv_input_list;
      RecyclerView rvInputList = ViewBindings.findChildViewById(rootView, R.id.rv_input_list);
      if (rvInputList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogInputSelectBinding((ConstraintLayout) rootView, rvInputList, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
