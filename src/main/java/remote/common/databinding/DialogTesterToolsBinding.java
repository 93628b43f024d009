/*
 * Binds the dialog_tester_tools layout to typed references for its RecyclerView and two text
 * views. Both inflate overloads inflate the layout and delegate to bind. bind looks the three
 * children up by id in order and throws, naming the first absent id, if any lookup returns null.
 * The root is kept as a ConstraintLayout and returned by getRoot.
 */
package remote.common.databinding;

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

public final class DialogTesterToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTitle;

  private DialogTesterToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTools, @NonNull TextView tvClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvTools = rvTools;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTesterToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTesterToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToRoot argument is always false here. When attaching is requested, it is done by
    // addView on the next lines, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tester_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTesterToolsBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so the code after the labelled block knows which view
    // was missing.
    int id;
    missingId: {
      id = R.id.rv_tools;
      RecyclerView rvTools = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root of the tree is not a
      // ConstraintLayout.
      return new DialogTesterToolsBinding((ConstraintLayout) rootView, rvTools, tvClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
