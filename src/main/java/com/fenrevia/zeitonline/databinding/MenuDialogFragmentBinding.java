/*
 * Binds the menu_dialog_fragment layout: a LinearLayout root containing a Space, a FrameLayout and
 * a ConstraintLayout. inflate builds the tree and calls bind, which casts the root first and then
 * looks up the three children by id, throwing with the name of the first missing one.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class MenuDialogFragmentBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;
  /**
   * The root view itself, identical to getRoot's result.
   */
  @NonNull public final LinearLayout menuDialog;
  /**
   * Typed as the androidx.legacy Space rather than android.widget.Space; a view of another class
   * under this id makes the assignment in bind throw ClassCastException.
   */
  @NonNull public final Space menuDialogFragmentSpace;
  @NonNull public final FrameLayout menuFragment;
  @NonNull public final ConstraintLayout menuFragmentContainer;

  private MenuDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuDialog, @NonNull Space menuDialogFragmentSpace,
      @NonNull FrameLayout menuFragment, @NonNull ConstraintLayout menuFragmentContainer) {
    this.rootView = rootView;
    this.menuDialog = menuDialog;
    this.menuDialogFragmentSpace = menuDialogFragmentSpace;
    this.menuFragment = menuFragment;
    this.menuFragmentContainer = menuFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a parent contributes layout parameters only; addView then requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.menu_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDialogFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root cast comes first, so a non-LinearLayout root throws ClassCastException before any
      // child lookup; no id is set here, and every break below follows an assignment to id.
      LinearLayout menuDialog = (LinearLayout) rootView;

      id = R.id.menuDialogFragmentSpace;
      Space menuDialogFragmentSpace = ViewBindings.findChildViewById(rootView, id);
      if (menuDialogFragmentSpace == null) {
        break missingId;
      }

      id = R.id.menuFragment;
      FrameLayout menuFragment = ViewBindings.findChildViewById(rootView, id);
      if (menuFragment == null) {
        break missingId;
      }

      id = R.id.menuFragmentContainer;
      ConstraintLayout menuFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuFragmentContainer == null) {
        break missingId;
      }

      return new MenuDialogFragmentBinding((LinearLayout) rootView, menuDialog,
          menuDialogFragmentSpace, menuFragment, menuFragmentContainer);
    }
    // id holds the lookup that returned null; e.g. a missing menuFragment gives a message ending
    // in id/menuFragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
