/*
 * Binds the search row layout, a FrameLayout root containing a single MenuItemSearchView exposed
 * as menuSearchView. Both inflate overloads end in bind, which finds the child by id or throws a
 * NullPointerException naming the missing resource. The root must be a FrameLayout for the final
 * cast to succeed.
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
import com.fenrevia.zeitonline.ui.mainscreens.menu.listitems.MenuItemSearchView;

public final class MenuSearchViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MenuItemSearchView menuSearchView;

  private MenuSearchViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull MenuItemSearchView menuSearchView) {
    this.rootView = rootView;
    this.menuSearchView = menuSearchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSearchViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSearchViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params and does not attach. The addView below
    // attaches when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.menu_search_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSearchViewHolderBinding bind(@NonNull View rootView) {
    MenuItemSearchView menuSearchView = ViewBindings.findChildViewById(rootView, R.id.menuSearchView);
    if (menuSearchView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.menuSearchView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MenuSearchViewHolderBinding((FrameLayout) rootView, menuSearchView);
  }
}
