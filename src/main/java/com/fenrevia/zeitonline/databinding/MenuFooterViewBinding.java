/*
 * Binds the menu_footer_view layout: a ConstraintLayout root holding a logout TextView, a divider
 * View and a version TextView. inflate builds the tree and passes it to bind, which finds the
 * three children by id in order and throws naming the first one missing; the root is also exposed
 * as versionLayout.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class MenuFooterViewBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView logoutTextView;
  /**
   * Typed as plain View, so a view of any class under this id is accepted.
   */
  @NonNull public final View menuFooterTopDivider;
  @NonNull public final TextView menuFooterVersion;
  /**
   * Same instance as rootView, not a separate child.
   */
  @NonNull public final ConstraintLayout versionLayout;

  private MenuFooterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView logoutTextView, @NonNull View menuFooterTopDivider,
      @NonNull TextView menuFooterVersion, @NonNull ConstraintLayout versionLayout) {
    this.rootView = rootView;
    this.logoutTextView = logoutTextView;
    this.menuFooterTopDivider = menuFooterTopDivider;
    this.menuFooterVersion = menuFooterVersion;
    this.versionLayout = versionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a parent only supplies layout parameters; attaching by addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFooterViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.logoutTextView;
      TextView logoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (logoutTextView == null) {
        break missingId;
      }

      id = R.id.menuFooterTopDivider;
      // Because the declared type is View, this lookup fails only when the id is absent, never on
      // a type mismatch.
      View menuFooterTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuFooterTopDivider == null) {
        break missingId;
      }

      id = R.id.menuFooterVersion;
      TextView menuFooterVersion = ViewBindings.findChildViewById(rootView, id);
      if (menuFooterVersion == null) {
        break missingId;
      }

      // Taken from the root only after all three lookups succeed; a non-ConstraintLayout root
      // throws ClassCastException.
      ConstraintLayout versionLayout = (ConstraintLayout) rootView;

      return new MenuFooterViewBinding((ConstraintLayout) rootView, logoutTextView,
          menuFooterTopDivider, menuFooterVersion, versionLayout);
    }
    // Reached only via break, so id names the failed lookup, and getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
