/*
 * Binds the audio_paywall_alert_dialog layout, a RelativeLayout root with eleven required
 * descendants: header views, title and description texts, close buttons, an action button, a
 * footer and a login text. inflate builds the tree and attaches it only when asked. bind fetches
 * each descendant by id in a fixed order and returns a binding only when all are present. Callers
 * work through the public fields and getRoot, and nothing is changed after construction.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenrevia.zeitonline.R;

public final class AudioPaywallAlertDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a MaterialButton, so a view under this id with any other class fails the cast in
   * bind.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView closeCircledButton;

  @NonNull
  public final LinearLayout contentArea;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView loginButton;

  /**
   * Private, so bind is the only way in, and every argument comes from a successful lookup.
   */
  private AudioPaywallAlertDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull TextView alertDescription,
      @NonNull TextView alertTitle, @NonNull ImageView closeButton,
      @NonNull ImageView closeCircledButton, @NonNull LinearLayout contentArea,
      @NonNull TextView footerText, @NonNull RelativeLayout header, @NonNull ImageView headerIcon,
      @NonNull ImageView headerImage, @NonNull TextView loginButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.alertDescription = alertDescription;
    this.alertTitle = alertTitle;
    this.closeButton = closeButton;
    this.closeCircledButton = closeCircledButton;
    this.contentArea = contentArea;
    this.footerText = footerText;
    this.header = header;
    this.headerIcon = headerIcon;
    this.headerImage = headerImage;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPaywallAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the root gets that parent's layout params. With attachToParent true, the root
   * is also added as the parent's last child via addView.
   */
  @NonNull
  public static AudioPaywallAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_paywall_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes an existing tree; the root must be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static AudioPaywallAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id: break skips the return and falls to the throw below,
    // with id still holding the failing lookup's id.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.alertDescription;
      TextView alertDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.closeCircledButton;
      ImageView closeCircledButton = ViewBindings.findChildViewById(rootView, id);
      if (closeCircledButton == null) {
        break missingId;
      }

      id = R.id.contentArea;
      LinearLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // header is a RelativeLayout found among the root's descendants, not the root itself, so it
      // is looked up by id like the other children.
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.loginButton;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      return new AudioPaywallAlertDialogBinding((RelativeLayout) rootView, actionButton,
          alertDescription, alertTitle, closeButton, closeCircledButton, contentArea, footerText,
          header, headerIcon, headerImage, loginButton);
    }
    // Builds a message such as one ending in id/loginButton when that view is absent, then throws
    // before any binding exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
