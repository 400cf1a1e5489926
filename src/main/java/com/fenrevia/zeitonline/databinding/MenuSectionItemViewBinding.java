/*
 * Binds a single menu section entry: a ConstraintLayout root with an icon and a title. bind looks
 * up the icon first and the title second, and stops at the first missing one with a
 * NullPointerException carrying that id's resource name. It also exposes the root a second time as
 * menuSectionItemView. The two inflate overloads differ only in whether a parent supplies layout
 * params and receives the view.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class MenuSectionItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuSectionItemIcon;

  @NonNull
  public final TextView menuSectionItemTitle;

  @NonNull
  public final ConstraintLayout menuSectionItemView;

  private MenuSectionItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView menuSectionItemIcon, @NonNull TextView menuSectionItemTitle,
      @NonNull ConstraintLayout menuSectionItemView) {
    this.rootView = rootView;
    this.menuSectionItemIcon = menuSectionItemIcon;
    this.menuSectionItemTitle = menuSectionItemTitle;
    this.menuSectionItemView = menuSectionItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSectionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_section_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSectionItemViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id tracks the view being searched for. If the icon exists but the title does not, the break
    // leaves id at menuSectionItemTitle and the message names that view.
    missingId: {
      id = R.id.menuSectionItemIcon;
      ImageView menuSectionItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuSectionItemIcon == null) {
        break missingId;
      }

      id = R.id.menuSectionItemTitle;
      TextView menuSectionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuSectionItemTitle == null) {
        break missingId;
      }

      // The item view is the root itself, so it needs no lookup or null check. A root of another
      // type fails here with ClassCastException.
      ConstraintLayout menuSectionItemView = (ConstraintLayout) rootView;

      return new MenuSectionItemViewBinding((ConstraintLayout) rootView, menuSectionItemIcon,
          menuSectionItemTitle, menuSectionItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
