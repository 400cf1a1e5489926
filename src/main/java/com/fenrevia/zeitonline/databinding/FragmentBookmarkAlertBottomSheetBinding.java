/*
 * Binds R.layout.fragment_bookmark_alert_bottom_sheet, a ConstraintLayout with an alert title and
 * text, a login button, a close icon and a cancel text. inflate builds the view tree and passes
 * its root to bind, which resolves all five children by id and wraps them with the root. Every
 * field is required: the first child not found stops binding with a NullPointerException, so a
 * returned binding never holds a null view.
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

import com.google.android.material.button.MaterialButton;
import com.fenrevia.zeitonline.R;

public final class FragmentBookmarkAlertBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as MaterialButton; bind's lookup for loginButton fails with ClassCastException if the
   * view with that id is of another type.
   */
  @NonNull
  public final MaterialButton loginButton;

  private FragmentBookmarkAlertBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertText, @NonNull TextView alertTitle, @NonNull TextView cancel,
      @NonNull ImageView closeButton, @NonNull MaterialButton loginButton) {
    this.rootView = rootView;
    this.alertText = alertText;
    this.alertTitle = alertTitle;
    this.cancel = cancel;
    this.closeButton = closeButton;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarkAlertBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; use the three-argument overload with a parent when the root's
    // layout_ attributes must be applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarkAlertBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bookmark_alert_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarkAlertBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order alertText, alertTitle, cancel, closeButton, loginButton; if only
      // cancel and loginButton are missing, the message names cancel.
      TextView alertText = ViewBindings.findChildViewById(rootView, R.id.alertText);
      if (alertText == null) {
        id = R.id.alertText;
        break missingId;
      }
      TextView alertTitle = ViewBindings.findChildViewById(rootView, R.id.alertTitle);
      if (alertTitle == null) {
        id = R.id.alertTitle;
        break missingId;
      }
      TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }
      ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
      if (closeButton == null) {
        id = R.id.closeButton;
        break missingId;
      }
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, R.id.loginButton);
      if (loginButton == null) {
        id = R.id.loginButton;
        break missingId;
      }
      return new FragmentBookmarkAlertBottomSheetBinding((ConstraintLayout) rootView, alertText,
          alertTitle, cancel, closeButton, loginButton);
    }
    // For a missing alertTitle, the message reads "Missing required view with ID: " followed by
    // its package:id/alertTitle resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
