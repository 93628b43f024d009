/*
 * Wraps the dialog_tester_edit_config_key layout: one text field plus cancel, OK, subtitle and
 * title texts. inflate builds the tree and passes it to bind. bind resolves the five children in
 * order and throws on the first absent one, so a constructed binding always holds all of them.
 */
package remote.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTesterEditConfigKeyBinding implements ViewBinding {
  /**
   * Layout root behind getRoot. bind casts the given view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only editable view bound here. The binding neither reads nor checks its text.
   */
  @NonNull
  public final EditText etConfig;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, after all five lookups have returned non-null views.
   */
  private DialogTesterEditConfigKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etConfig, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etConfig = etConfig;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTesterEditConfigKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTesterEditConfigKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is held at false. The optional addView below attaches instead, and the root,
    // not the parent, goes to bind.
    View root = inflater.inflate(R.layout.dialog_tester_edit_config_key, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTesterEditConfigKeyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Each assignment casts the found view. A view of the wrong class under an id throws
      // ClassCastException, not the missing-id exception.
      id = R.id.et_config;
      EditText etConfig = ViewBindings.findChildViewById(rootView, id);
      if (etConfig == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five children exist. The cast of rootView throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new DialogTesterEditConfigKeyBinding((ConstraintLayout) rootView, etConfig, tvCancel,
          tvOk, tvSubtitle, tvTitle);
    }
    // Only the first missing id in lookup order is reported. If tv_ok and tv_title are both
    // absent, the message names tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
