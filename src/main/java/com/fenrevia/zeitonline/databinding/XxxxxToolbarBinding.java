/*
 * Wraps the xxxxx_toolbar layout, whose root is itself a platform Toolbar holding a logo
 * ImageView. inflate builds the tree and hands its root to bind. bind casts the root and looks up
 * the logo, throwing with the ID's resource name if the logo is missing.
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

public final class XxxxxToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Refers to the same object as rootView, since bind casts the root for both.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  private XxxxxToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarLogo) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static XxxxxToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XxxxxToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent with a null parent throws
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.xxxxx_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XxxxxToolbarBinding bind(@NonNull View rootView) {
    // This cast runs before the labeled block, so a root that is not a Toolbar fails with
    // ClassCastException before the logo is checked.
    Toolbar toolbar = (Toolbar) rootView;

    int id;
    missingId: {
      id = R.id.toolbarLogo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      return new XxxxxToolbarBinding((Toolbar) rootView, toolbar, toolbarLogo);
    }
    // toolbarLogo is the only ID looked up, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
