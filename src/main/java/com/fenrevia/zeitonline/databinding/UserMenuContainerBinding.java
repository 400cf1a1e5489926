/*
 * Wraps the user_menu_container layout, whose root is itself a UserMenuView with no bound
 * children. inflate loads the layout and bind casts the root, so rootView and userMenuView hold
 * the same object.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.mainscreens.menu.usermenu.UserMenuView;

public final class UserMenuContainerBinding implements ViewBinding {
  @NonNull
  private final UserMenuView rootView;

  @NonNull
  public final UserMenuView userMenuView;

  private UserMenuContainerBinding(@NonNull UserMenuView rootView,
      @NonNull UserMenuView userMenuView) {
    this.rootView = rootView;
    this.userMenuView = userMenuView;
  }

  @Override
  @NonNull
  public UserMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMenuContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMenuContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_menu_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMenuContainerBinding bind(@NonNull View rootView) {
    // Checked by hand because there are no child lookups whose failure would report a missing id;
    // a null view stops here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a UserMenuView; the same cast is repeated
    // for the root argument below.
    UserMenuView userMenuView = (UserMenuView) rootView;

    return new UserMenuContainerBinding((UserMenuView) rootView, userMenuView);
  }
}
