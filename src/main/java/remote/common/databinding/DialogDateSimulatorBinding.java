/*
 * Wraps the dialog_date_simulator layout so callers get its save button, date field, rules text
 * and title as typed fields instead of looking each one up by id. Either inflate overload builds
 * the view tree and passes it to bind. bind resolves every child once and fails fast if any is
 * absent. bind can also wrap a tree that was inflated elsewhere.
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

public final class DialogDateSimulatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSaveTime;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null once one
   * exists.
   */
  private DialogDateSimulatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSaveTime, @NonNull EditText etDate, @NonNull TextView tvRules,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSaveTime = btnSaveTime;
    this.etDate = etDate;
    this.tvRules = tvRules;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateSimulatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root gets no layout params from
    // a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateSimulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because the addView below does that. Passing
    // parent still lets the inflater build layout params that fit it.
    View root = inflater.inflate(R.layout.dialog_date_simulator, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateSimulatorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_save_time;
      TextView btnSaveTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveTime == null) {
        break missingId;
      }

      id = R.id.et_date;
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDateSimulatorBinding((ConstraintLayout) rootView, btnSaveTime, etDate,
          tvRules, tvTitle);
    }
    // Reached only through a break. getResourceName turns the int id into a readable
    // package:type/entry name. For example, if et_date and tv_rules are both absent, the message
    // names only et_date, because the checks stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
