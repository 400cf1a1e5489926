/*
 * Binds the menu header row layout, a FrameLayout root that wraps one MenuHeaderView, for use as a
 * list item holder. Both inflate overloads end in bind, which finds the child by id and throws a
 * NullPointerException naming the resource when the child is missing. bind casts the root to
 * FrameLayout, so any other root type fails with ClassCastException.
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
import com.fenrevia.zeitonline.ui.mainscreens.menu.listitems.MenuHeaderView;

public final class MenuHeaderViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MenuHeaderView menuHeaderView;

  private MenuHeaderViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull MenuHeaderView menuHeaderView) {
    this.rootView = rootView;
    this.menuHeaderView = menuHeaderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. addView does
    // the attaching when requested, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.menu_header_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuHeaderViewHolderBinding bind(@NonNull View rootView) {
    MenuHeaderView menuHeaderView = ViewBindings.findChildViewById(rootView, R.id.menuHeaderView);
    if (menuHeaderView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.menuHeaderView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MenuHeaderViewHolderBinding((FrameLayout) rootView, menuHeaderView);
  }
}
