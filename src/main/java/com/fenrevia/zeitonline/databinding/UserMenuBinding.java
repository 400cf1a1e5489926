/*
 * Wraps an inflated user_menu layout and gives typed access to its child views. Either inflate
 * method loads the layout and passes the root to bind. bind looks up each child by id, stops at
 * the first required one that is absent and throws a NullPointerException naming it; otherwise it
 * builds the binding, whose fields are final. Two views, header and playerPaddingView, are looked
 * up without a check and may be null. bind casts the root view to ConstraintLayout, so the
 * layout's top element must be one.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class UserMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout childUserContainer;

  @NonNull
  public final ImageView closeMenuButton;

  /**
   * Null when the inflated layout has no view with the header id; bind does not fail for it.
   */
  @Nullable
  public final ConstraintLayout header;

  @NonNull
  public final RecyclerView menuSectionList;

  /**
   * Optional in the same way as header: null if the id is absent.
   */
  @Nullable
  public final View playerPaddingView;

  @NonNull
  public final TextView userMenuText;

  /**
   * Same object as rootView, because bind casts the root for both.
   */
  @NonNull
  public final ConstraintLayout userMenuView;

  private UserMenuBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout childUserContainer,
      @NonNull ImageView closeMenuButton, @Nullable ConstraintLayout header,
      @NonNull RecyclerView menuSectionList, @Nullable View playerPaddingView,
      @NonNull TextView userMenuText, @NonNull ConstraintLayout userMenuView) {
    this.rootView = rootView;
    this.childUserContainer = childUserContainer;
    this.closeMenuButton = closeMenuButton;
    this.header = header;
    this.menuSectionList = menuSectionList;
    this.playerPaddingView = playerPaddingView;
    this.userMenuText = userMenuText;
    this.userMenuView = userMenuView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // adding the view. The add happens below only when asked, so attachToParent true needs a
    // non-null parent or addView fails.
    View root = inflater.inflate(R.layout.user_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMenuBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the last id tried names the missing one.
    int id;
    missingId: {
      id = R.id.childUserContainer;
      FrameLayout childUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (childUserContainer == null) {
        break missingId;
      }

      id = R.id.closeMenuButton;
      ImageView closeMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (closeMenuButton == null) {
        break missingId;
      }

      // Optional view: id is not updated and there is no break, so a missing header leaves the
      // field null and can never be the reported name.
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, R.id.header);

      id = R.id.menuSectionList;
      RecyclerView menuSectionList = ViewBindings.findChildViewById(rootView, id);
      if (menuSectionList == null) {
        break missingId;
      }

      View playerPaddingView = ViewBindings.findChildViewById(rootView, R.id.playerPaddingView);

      id = R.id.userMenuText;
      TextView userMenuText = ViewBindings.findChildViewById(rootView, id);
      if (userMenuText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is some other view type; it runs only
      // after all required children were found.
      ConstraintLayout userMenuView = (ConstraintLayout) rootView;

      return new UserMenuBinding((ConstraintLayout) rootView, childUserContainer, closeMenuButton,
          header, menuSectionList, playerPaddingView, userMenuText, userMenuView);
    }
    // For example, a missing list reports "com.fenrevia.zeitonline:id/menuSectionList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
