/*
 * Wraps the menu header layout in one object with a public field per view. The layout is a
 * ConstraintLayout root holding a user name, an avatar, intro text and an image, subscription
 * info, login and test subscription buttons, and a bottom divider. Every instance is built through
 * bind, either directly or through the inflate overloads. bind looks up each child by id in a
 * fixed order, and the first one not found stops the binding with a NullPointerException that
 * carries its resource name. Instances hold only final view references.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class MenuHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView explainer;

  @NonNull
  public final ImageView introImageView;

  @NonNull
  public final TextView introText;

  @NonNull
  public final Button loginButton;

  /**
   * Same object as the root view; bind fills it by casting the root rather than by searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout menuHeader;

  @NonNull
  public final LinearLayout subscriptionAndLoginArea;

  @NonNull
  public final TextView subscriptionInfo;

  @NonNull
  public final Button testSubscriptionButton;

  @NonNull
  public final ImageView userAvatarContainer;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ConstraintLayout userNameAndLinkContainer;

  private MenuHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull TextView explainer,
      @NonNull ImageView introImageView, @NonNull TextView introText, @NonNull Button loginButton,
      @NonNull ConstraintLayout menuHeader, @NonNull LinearLayout subscriptionAndLoginArea,
      @NonNull TextView subscriptionInfo, @NonNull Button testSubscriptionButton,
      @NonNull ImageView userAvatarContainer, @NonNull TextView userName,
      @NonNull ConstraintLayout userNameAndLinkContainer) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.explainer = explainer;
    this.introImageView = introImageView;
    this.introText = introText;
    this.loginButton = loginButton;
    this.menuHeader = menuHeader;
    this.subscriptionAndLoginArea = subscriptionAndLoginArea;
    this.subscriptionInfo = subscriptionInfo;
    this.testSubscriptionButton = testSubscriptionButton;
    this.userAvatarContainer = userAvatarContainer;
    this.userName = userName;
    this.userNameAndLinkContainer = userNameAndLinkContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build matching layout params
    // for the root. addView attaches the root only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.menu_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuHeaderViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id is set before each lookup, so after a break it holds the id of the view that was not
    // found. For example, if dividerBottom and explainer are found but introImageView is not, the
    // message names introImageView and the later views are never searched.
    missingId: {
      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.explainer;
      TextView explainer = ViewBindings.findChildViewById(rootView, id);
      if (explainer == null) {
        break missingId;
      }

      id = R.id.introImageView;
      ImageView introImageView = ViewBindings.findChildViewById(rootView, id);
      if (introImageView == null) {
        break missingId;
      }

      id = R.id.introText;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The header is the root itself, so no id is set and no null check is needed here. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout menuHeader = (ConstraintLayout) rootView;

      id = R.id.subscriptionAndLoginArea;
      LinearLayout subscriptionAndLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionAndLoginArea == null) {
        break missingId;
      }

      id = R.id.subscriptionInfo;
      TextView subscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfo == null) {
        break missingId;
      }

      id = R.id.testSubscriptionButton;
      Button testSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (testSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.userAvatarContainer;
      ImageView userAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarContainer == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userNameAndLinkContainer;
      ConstraintLayout userNameAndLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (userNameAndLinkContainer == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast again for the root field,
      // so rootView and menuHeader refer to the same view.
      return new MenuHeaderViewBinding((ConstraintLayout) rootView, dividerBottom, explainer,
          introImageView, introText, loginButton, menuHeader, subscriptionAndLoginArea,
          subscriptionInfo, testSubscriptionButton, userAvatarContainer, userName,
          userNameAndLinkContainer);
    }
    // getResourceName turns the integer id into its full package:type/entry name, which makes the
    // message readable. It needs the id to exist in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
