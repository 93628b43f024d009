/*
 * Binds view_debug_menu, whose root ConstraintLayout contains a panel ConstraintLayout, a
 * LinearLayout for menu items, a close control and a title TextView. The inflate overloads produce
 * the view and hand it to bind, which resolves the four children below the root in a fixed order.
 * bind returns a binding only when all four are found, and otherwise throws with the resource name
 * of the first id not found.
 */
package remote.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDebugMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout menuItemsContainer;

  @NonNull
  public final ConstraintLayout panelMenu;

  @NonNull
  public final AppCompatTextView tvCloseMenu;

  @NonNull
  public final TextView tvMenuTitle;

  /**
   * Private so that every instance has passed bind's checks and none of its fields is null.
   */
  private ViewDebugMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout menuItemsContainer, @NonNull ConstraintLayout panelMenu,
      @NonNull AppCompatTextView tvCloseMenu, @NonNull TextView tvMenuTitle) {
    this.rootView = rootView;
    this.menuItemsContainer = menuItemsContainer;
    this.panelMenu = panelMenu;
    this.tvCloseMenu = tvCloseMenu;
    this.tvMenuTitle = tvMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDebugMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from it without attaching;
    // when attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_debug_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDebugMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Order of lookups is items container, panel, close control, title. Example: if only
      // tv_menu_title is absent, the first three lookups succeed, id ends as tv_menu_title, and
      // the exception names it.
      id = R.id.menu_items_container;
      LinearLayout menuItemsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuItemsContainer == null) {
        break missingId;
      }

      id = R.id.panel_menu;
      ConstraintLayout panelMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelMenu == null) {
        break missingId;
      }

      id = R.id.tv_close_menu;
      // The cast requires the view with this id to be an AppCompatTextView; a plain TextView here
      // throws ClassCastException.
      AppCompatTextView tvCloseMenu = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloseMenu == null) {
        break missingId;
      }

      id = R.id.tv_menu_title;
      TextView tvMenuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a ConstraintLayout, separate from the panelMenu
      // child found above.
      return new ViewDebugMenuBinding((ConstraintLayout) rootView, menuItemsContainer, panelMenu,
          tvCloseMenu, tvMenuTitle);
    }
    // Reached only through a break, so id is the id of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
