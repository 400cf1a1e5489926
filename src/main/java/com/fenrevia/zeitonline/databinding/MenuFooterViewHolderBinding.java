/*
 * Binds the menu footer row layout, a FrameLayout root that wraps a single MenuFooterView, so a
 * list item holder can reach that child without repeated lookups. Callers can use either inflate
 * overload, and both end in bind. They can also call bind directly on a root that is already
 * inflated. bind finds the child by id and throws a NullPointerException naming the id if the
 * child is absent.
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
import com.fenrevia.zeitonline.ui.mainscreens.menu.listitems.MenuFooterView;

public final class MenuFooterViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MenuFooterView menuFooterView;

  private MenuFooterViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull MenuFooterView menuFooterView) {
    this.rootView = rootView;
    this.menuFooterView = menuFooterView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFooterViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFooterViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the root take layout params from
    // that parent without being added to it. Attaching happens separately below, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_footer_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFooterViewHolderBinding bind(@NonNull View rootView) {
    MenuFooterView menuFooterView = ViewBindings.findChildViewById(rootView, R.id.menuFooterView);
    if (menuFooterView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.menuFooterView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MenuFooterViewHolderBinding((FrameLayout) rootView, menuFooterView);
  }
}
