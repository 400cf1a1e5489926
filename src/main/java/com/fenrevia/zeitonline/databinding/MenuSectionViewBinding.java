/*
 * Binds a menu section layout: a ConstraintLayout root holding a title, an expand arrow, a bottom
 * divider and several LinearLayouts (an items container, a columns layout and two column layouts).
 * bind searches the root's descendants for each id in a fixed order, and the first one absent
 * stops the binding with a NullPointerException naming it. The section itself is the root, reached
 * by a cast. Instances hold only final view references set at construction.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class MenuSectionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout menuColumnOne;

  @NonNull
  public final LinearLayout menuColumnSecond;

  @NonNull
  public final LinearLayout menuColumns;

  @NonNull
  public final ImageView menuExpandArrow;

  @NonNull
  public final LinearLayout menuItemsContainer;

  /**
   * Same view as the root; bind sets it by casting rather than by searching.
   */
  @NonNull
  public final ConstraintLayout menuSection;

  @NonNull
  public final View menuSectionBottomDivider;

  @NonNull
  public final TextView menuSectionTitle;

  private MenuSectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout menuColumnOne, @NonNull LinearLayout menuColumnSecond,
      @NonNull LinearLayout menuColumns, @NonNull ImageView menuExpandArrow,
      @NonNull LinearLayout menuItemsContainer, @NonNull ConstraintLayout menuSection,
      @NonNull View menuSectionBottomDivider, @NonNull TextView menuSectionTitle) {
    this.rootView = rootView;
    this.menuColumnOne = menuColumnOne;
    this.menuColumnSecond = menuColumnSecond;
    this.menuColumns = menuColumns;
    this.menuExpandArrow = menuExpandArrow;
    this.menuItemsContainer = menuItemsContainer;
    this.menuSection = menuSection;
    this.menuSectionBottomDivider = menuSectionBottomDivider;
    this.menuSectionTitle = menuSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from that parent
    // without adding it. addView then attaches only on request, and that requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.menu_section_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSectionViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups run in the order menuColumnOne, menuColumnSecond, menuColumns, menuExpandArrow,
    // menuItemsContainer, menuSectionBottomDivider, menuSectionTitle, and id is set before each
    // one. If only menuExpandArrow is absent, the first three lookups succeed and the break leaves
    // id at menuExpandArrow. The message then names it, and the remaining views are never
    // searched.
    missingId: {
      id = R.id.menuColumnOne;
      LinearLayout menuColumnOne = ViewBindings.findChildViewById(rootView, id);
      if (menuColumnOne == null) {
        break missingId;
      }

      id = R.id.menuColumnSecond;
      LinearLayout menuColumnSecond = ViewBindings.findChildViewById(rootView, id);
      if (menuColumnSecond == null) {
        break missingId;
      }

      id = R.id.menuColumns;
      LinearLayout menuColumns = ViewBindings.findChildViewById(rootView, id);
      if (menuColumns == null) {
        break missingId;
      }

      id = R.id.menuExpandArrow;
      ImageView menuExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (menuExpandArrow == null) {
        break missingId;
      }

      id = R.id.menuItemsContainer;
      LinearLayout menuItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuItemsContainer == null) {
        break missingId;
      }

      // The section is the root, so id is not reassigned and nothing can break here. A root that
      // is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout menuSection = (ConstraintLayout) rootView;

      id = R.id.menuSectionBottomDivider;
      View menuSectionBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuSectionBottomDivider == null) {
        break missingId;
      }

      id = R.id.menuSectionTitle;
      TextView menuSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuSectionTitle == null) {
        break missingId;
      }

      return new MenuSectionViewBinding((ConstraintLayout) rootView, menuColumnOne, menuColumnSecond,
          menuColumns, menuExpandArrow, menuItemsContainer, menuSection, menuSectionBottomDivider,
          menuSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
