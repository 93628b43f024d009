/*
 * Binds item_tester_tool_row, exposing its root LinearLayout, a FrameLayout container and two
 * TextViews for hint and label. Both inflate overloads end in bind, which looks up the three
 * children in a fixed order and builds the binding only when all are found; otherwise it throws
 * with the resource name of the first missing one.
 */
package remote.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTesterToolRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout toolInlineContainer;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private so that instances exist only after bind has found all three children.
   */
  private ItemTesterToolRowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout toolInlineContainer, @NonNull TextView tvHint,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.toolInlineContainer = toolInlineContainer;
    this.tvHint = tvHint;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTesterToolRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTesterToolRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the manual addView below means a null parent
    // with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_tester_tool_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTesterToolRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order is container, hint, label. Example: if tv_hint and tv_label are both missing,
      // the container is found, the block is left at tv_hint, and only that name appears in the
      // message.
      id = R.id.tool_inline_container;
      // The cast requires the view with this id to be a FrameLayout, or a ClassCastException is
      // thrown.
      FrameLayout toolInlineContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolInlineContainer == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout as the layout root.
      return new ItemTesterToolRowBinding((LinearLayout) rootView, toolInlineContainer, tvHint,
          tvLabel);
    }
    // Runs only when the block was left by a break, with id still holding the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
