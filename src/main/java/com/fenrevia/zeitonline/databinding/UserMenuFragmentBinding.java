/*
 * Wraps the user_menu_fragment layout, exposing its ConstraintLayout root and the one FrameLayout
 * found under the childUserContainer id. inflate loads the layout and defers to bind. bind throws
 * a NullPointerException naming that id when the child is absent.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class UserMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout childUserContainer;

  private UserMenuFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout childUserContainer) {
    this.rootView = rootView;
    this.childUserContainer = childUserContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only supplies layout params. The view is added below only when
    // attachToParent is set, and then parent must not be null.
    View root = inflater.inflate(R.layout.user_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMenuFragmentBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the last id tried names the missing one.
    int id;
    missingId: {
      id = R.id.childUserContainer;
      FrameLayout childUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (childUserContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a
      // ConstraintLayout.
      return new UserMenuFragmentBinding((ConstraintLayout) rootView, childUserContainer);
    }
    // With only one required view, id here is always childUserContainer, so the message ends in
    // "com.fenrevia.zeitonline:id/childUserContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
