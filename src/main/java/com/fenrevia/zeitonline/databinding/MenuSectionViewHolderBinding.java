/*
 * Binds the section row layout, a FrameLayout root that wraps one MenuSectionView so a list holder
 * can reach it directly. Either inflate overload inflates menu_section_view_holder and hands the
 * root to bind. bind finds the child by id and throws a NullPointerException naming the missing
 * resource. Its root cast fails with ClassCastException for any other root type.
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
import com.fenrevia.zeitonline.ui.mainscreens.menu.listitems.MenuSectionView;

public final class MenuSectionViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MenuSectionView menuSectionView;

  private MenuSectionViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull MenuSectionView menuSectionView) {
    this.rootView = rootView;
    this.menuSectionView = menuSectionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSectionViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSectionViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Attaching is a separate addView, done when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.menu_section_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSectionViewHolderBinding bind(@NonNull View rootView) {
    MenuSectionView menuSectionView = ViewBindings.findChildViewById(rootView, R.id.menuSectionView);
    if (menuSectionView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.menuSectionView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MenuSectionViewHolderBinding((FrameLayout) rootView, menuSectionView);
  }
}
