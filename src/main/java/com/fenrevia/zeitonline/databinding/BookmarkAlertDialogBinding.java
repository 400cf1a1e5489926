/*
 * Gives typed access to the bookmark alert dialog layout: three TextViews, an ImageView and a
 * MaterialButton below a ConstraintLayout root. inflate builds the views and calls bind, which
 * looks up the five children in the order alertText, alertTitle, cancel, closeButton, loginButton.
 * It stops at the first one that is absent and throws NullPointerException naming it. Only a fully
 * resolved set reaches the private constructor, so every field of an instance is non-null.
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

public final class BookmarkAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final TextView alertTitle;

  /**
   * Declared as a TextView, not a button type; callers get only TextView methods on it.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton loginButton;

  /**
   * Private; bind is its only caller, so every argument has already been null-checked.
   */
  private BookmarkAlertDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alertText,
      @NonNull TextView alertTitle, @NonNull TextView cancel, @NonNull ImageView closeButton,
      @NonNull MaterialButton loginButton) {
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
  public static BookmarkAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching with attachToParent true calls addView on
    // it and so needs it non-null.
    View root = inflater.inflate(R.layout.bookmark_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkAlertDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // For example, if closeButton is missing, id is R.id.closeButton when the break runs, and
      // the message ends in id/closeButton even though alertText, alertTitle and cancel were
      // found.
      id = R.id.alertText;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // lookups have succeeded.
      return new BookmarkAlertDialogBinding((ConstraintLayout) rootView, alertText, alertTitle,
          cancel, closeButton, loginButton);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
