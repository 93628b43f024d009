/*
 * Binds item_tester_log_line, a layout whose root is itself the log line TextView, so getRoot and
 * tvLogLine return the same object. Each inflate call ends in bind, which needs no child lookup.
 */
package remote.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTesterLogLineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLogLine;

  private ItemTesterLogLineBinding(@NonNull TextView rootView, @NonNull TextView tvLogLine) {
    this.rootView = rootView;
    this.tvLogLine = tvLogLine;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTesterLogLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTesterLogLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_tester_log_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTesterLogLineBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not block null at run time, so null is rejected here with a
    // message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search: the root view is the log line, and this cast throws ClassCastException if
    // the root is not a TextView.
    TextView tvLogLine = (TextView) rootView;

    return new ItemTesterLogLineBinding((TextView) rootView, tvLogLine);
  }
}
