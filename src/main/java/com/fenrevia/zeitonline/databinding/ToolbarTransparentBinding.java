/*
 * Binds the transparent toolbar layout: a platform Toolbar root with a required logo and an
 * optional drawer button. bind accepts a missing button, casts the root for the toolbar field, and
 * throws naming toolbarLogo only if the logo is absent.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class ToolbarTransparentBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Callers must null-check it; here it is typed as ImageView, while ToolbarBinding binds the same
   * drawerButton id as a MaterialButton.
   */
  @Nullable
  public final ImageView drawerButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  private ToolbarTransparentBinding(@NonNull Toolbar rootView, @Nullable ImageView drawerButton,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarLogo) {
    this.rootView = rootView;
    this.drawerButton = drawerButton;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTransparentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The drawer button is optional and may be null.
      ImageView drawerButton = ViewBindings.findChildViewById(rootView, R.id.drawerButton);

      // The cast precedes the logo lookup, so a wrong root type throws ClassCastException before
      // any missing-view check.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbarLogo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      return new ToolbarTransparentBinding((Toolbar) rootView, drawerButton, toolbar, toolbarLogo);
    }
    // id is assigned only for the logo, so the message always names toolbarLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
