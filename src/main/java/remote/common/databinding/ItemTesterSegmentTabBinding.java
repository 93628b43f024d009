/*
 * Binds item_tester_segment_tab, whose whole layout is one TextView reached only through getRoot;
 * it has no child fields. The inflate overloads inflate the layout, optionally add it to parent,
 * and pass it to bind.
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

public final class ItemTesterSegmentTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTesterSegmentTabBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTesterSegmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTesterSegmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_tester_segment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTesterSegmentTabBinding bind(@NonNull View rootView) {
    // Rejects null at run time, since the annotation alone does not.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    return new ItemTesterSegmentTabBinding((TextView) rootView);
  }
}
