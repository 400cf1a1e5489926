/*
 * Binds the navigation item row layout, a FrameLayout root that wraps a single
 * MenuNavigationItemView, giving a list holder direct access to that child. The one-argument
 * inflate delegates with no parent and no attach. The three-argument form inflates, adds the root
 * to the parent if asked, then calls bind, which also works on roots that are already inflated.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.mainscreens.menu.listitems.MenuNavigationItemView;

public final class MenuNavItemViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MenuNavigationItemView menuNavigationItemView;

  private MenuNavItemViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull MenuNavigationItemView menuNavigationItemView) {
    this.rootView = rootView;
    this.menuNavigationItemView = menuNavigationItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuNavItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuNavItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_nav_item_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuNavItemViewHolderBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's descendants for the id. A null result means the
    // inflated layout lacks the child, and it becomes a NullPointerException carrying the resource
    // name instead of a failure later on use.
    MenuNavigationItemView menuNavigationItemView = ViewBindings.findChildViewById(rootView,
        R.id.menuNavigationItemView);
    if (menuNavigationItemView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.menuNavigationItemView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MenuNavItemViewHolderBinding((FrameLayout) rootView, menuNavigationItemView);
  }
}
