/*
 * Binds the article_freebies_alert_dialog layout. inflate produces the view tree, and bind gathers
 * the title, cancel text, close image, freebie text and a MaterialButton link from beneath the
 * ConstraintLayout root into one holder. Lookups run in that order and stop at the first absent
 * ID, reporting its resource name through a NullPointerException.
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

public final class ArticleFreebiesAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView freebieText;

  @NonNull
  public final MaterialButton linkButton;

  private ArticleFreebiesAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertTitle, @NonNull TextView cancel, @NonNull ImageView closeButton,
      @NonNull TextView freebieText, @NonNull MaterialButton linkButton) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.cancel = cancel;
    this.closeButton = closeButton;
    this.freebieText = freebieText;
    this.linkButton = linkButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleFreebiesAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFreebiesAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value as the dialog root. Attaching through addView
    // afterwards needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.article_freebies_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFreebiesAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still set to the ID being searched.
    missingId: {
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

      id = R.id.freebieText;
      TextView freebieText = ViewBindings.findChildViewById(rootView, id);
      if (freebieText == null) {
        break missingId;
      }

      id = R.id.linkButton;
      // The link button must be a MaterialButton. A different view under this ID fails on the
      // typed assignment with ClassCastException instead of reaching the null check.
      MaterialButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      return new ArticleFreebiesAlertDialogBinding((ConstraintLayout) rootView, alertTitle, cancel,
          closeButton, freebieText, linkButton);
    }
    // Example: with cancel absent, the block exits after alertTitle is found, id equals
    // R.id.cancel, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
