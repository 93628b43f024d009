/*
 * Wraps the dialog_update layout, whose root is a CardView holding cancel and restart buttons, a
 * separator view and a tip text. The inflate overloads create the tree and hand it to bind. bind
 * verifies the four required children in a fixed order and calls the private constructor only when
 * all are present, so each public field is non-null for the life of the instance.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnRestart;

  /**
   * Maps to the ID line_1 and is typed only as View.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvTip;

  private DialogUpdateBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnRestart, @NonNull View line1, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRestart = btnRestart;
    this.line1 = line1;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only informs the root's layout parameters here; the attach step is the
    // separate addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Tracks the ID of the first missing view for the error message.
    int id;
    // The break leaves id on the failing lookup: with btn_cancel found but btn_restart missing,
    // the message names btn_restart, and line_1 and tv_tip are not checked.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      AppCompatButton btnRestart = ViewBindings.findChildViewById(rootView, R.id.btn_restart);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, R.id.line_1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new DialogUpdateBinding((CardView) rootView, btnCancel, btnRestart, line1, tvTip);
    }
    // getResourceName returns the full name of the form package:id/entry, so the message ends
    // with, for example, id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
