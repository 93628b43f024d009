/*
 * Binds the item_param layout, whose root is a single TextView. bind casts that root and stores
 * the same object both as the root and as tvParam, so there is no child lookup and no missing-id
 * path.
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

public final class ItemParamBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Alias of rootView, not a separate child view.
   */
  @NonNull
  public final TextView tvParam;

  private ItemParamBinding(@NonNull TextView rootView, @NonNull TextView tvParam) {
    this.rootView = rootView;
    this.tvParam = tvParam;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParamBinding bind(@NonNull View rootView) {
    // Needed because no lookup runs. Without it, a null root would pass the cast and produce a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the inflated root is not a TextView.
    TextView tvParam = (TextView) rootView;

    return new ItemParamBinding((TextView) rootView, tvParam);
  }
}
