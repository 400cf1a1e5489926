/*
 * Binds the menu toolbar layout: a platform Toolbar root with an optional logo. Unlike the other
 * toolbar bindings, bind has no required children and never throws for a missing view.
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

public final class ToolbarMenuBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * bind stores whatever the lookup returns, so callers must null-check this field before each
   * use.
   */
  @Nullable
  public final ImageView toolbarLogo;

  @NonNull
  public final Toolbar toolbarMenu;

  private ToolbarMenuBinding(@NonNull Toolbar rootView, @Nullable ImageView toolbarLogo,
      @NonNull Toolbar toolbarMenu) {
    this.rootView = rootView;
    this.toolbarLogo = toolbarLogo;
    this.toolbarMenu = toolbarMenu;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.toolbar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMenuBinding bind(@NonNull View rootView) {
    // The logo is optional and may be null.
    ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, R.id.toolbarLogo);

    // This cast is the only step in bind that can fail, when the root is not an
    // android.widget.Toolbar.
    Toolbar toolbarMenu = (Toolbar) rootView;

    return new ToolbarMenuBinding((Toolbar) rootView, toolbarLogo, toolbarMenu);
  }
}
