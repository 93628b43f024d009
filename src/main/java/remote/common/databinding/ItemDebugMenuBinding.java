/*
 * Binds the item_debug_menu layout, whose root is itself the only bound view, an
 * AppCompatTextView. bind does no child lookup. It casts the given root and stores it twice, as
 * the root and as tvMenuName, so both references point to the same object.
 */
package remote.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDebugMenuBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as rootView, so changing its text or visibility changes the root.
   */
  @NonNull
  public final AppCompatTextView tvMenuName;

  private ItemDebugMenuBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvMenuName) {
    this.rootView = rootView;
    this.tvMenuName = tvMenuName;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebugMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_debug_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDebugMenuBinding bind(@NonNull View rootView) {
    // Explicit check because, with no lookup, nothing else would reject a null root. Casting null
    // succeeds, so a binding with null fields would otherwise be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an AppCompatTextView.
    AppCompatTextView tvMenuName = (AppCompatTextView) rootView;

    return new ItemDebugMenuBinding((AppCompatTextView) rootView, tvMenuName);
  }
}
