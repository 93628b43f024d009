/*
 * Wraps the dialog_log_settings layout: a log toggle button, a filter field, a list, close and
 * hint texts and a title. inflate creates the tree, optionally attaches it to a parent, and hands
 * it to bind. bind resolves all six children in order and refuses to build a binding if any is
 * absent. The binding only holds references; listeners, adapters and text are left to whoever uses
 * it.
 */
package remote.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLogSettingsBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot. bind casts whatever view it receives to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnToggleLog;

  @NonNull
  public final EditText etFilter;

  /**
   * Only the view is bound. No adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind once all six lookups have returned non-null views.
   */
  private DialogLogSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnToggleLog, @NonNull EditText etFilter,
      @NonNull RecyclerView rvList, @NonNull TextView tvClose, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnToggleLog = btnToggleLog;
    this.etFilter = etFilter;
    this.rvList = rvList;
    this.tvClose = tvClose;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching happens through addView below,
    // and the root is still what gets bound.
    View root = inflater.inflate(R.layout.dialog_log_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_toggle_log;
      // The result is cast to AppCompatButton on assignment, so a view of another class under this
      // id throws ClassCastException rather than breaking to the missing-id path.
      AppCompatButton btnToggleLog = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleLog == null) {
        break missingId;
      }

      id = R.id.et_filter;
      EditText etFilter = ViewBindings.findChildViewById(rootView, id);
      if (etFilter == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children were found. The cast of rootView throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new DialogLogSettingsBinding((ConstraintLayout) rootView, btnToggleLog, etFilter,
          rvList, tvClose, tvHint, tvTitle);
    }
    // Names the first id, in lookup order, that was missing. For example, if rv_list and tv_hint
    // are both absent, only rv_list is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
