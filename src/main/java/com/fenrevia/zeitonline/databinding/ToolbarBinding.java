/*
 * Binds the toolbar layout: a MaterialToolbar root with drawer and user icon buttons, a logo and a
 * title. bind finds the four children by id in name order, takes the root itself for the toolbar
 * field, and throws naming the first missing id. inflate builds the layout and passes its root to
 * bind.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenrevia.zeitonline.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final MaterialButton drawerButton;

  /**
   * The teaser list layout uses the same id name for its title, but the lookup stays inside this
   * toolbar's subtree, so the two do not collide.
   */
  @NonNull
  public final TextView teaserListTitle;

  /**
   * Same object as getRoot(), filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final MaterialButton userIconToolbar;

  /**
   * drawerButton and userIconToolbar share a type, so swapping them in the call from bind would
   * compile and cross-wire the two buttons.
   */
  private ToolbarBinding(@NonNull MaterialToolbar rootView, @NonNull MaterialButton drawerButton,
      @NonNull TextView teaserListTitle, @NonNull MaterialToolbar toolbar,
      @NonNull ImageView toolbarLogo, @NonNull MaterialButton userIconToolbar) {
    this.rootView = rootView;
    this.drawerButton = drawerButton;
    this.teaserListTitle = teaserListTitle;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
    this.userIconToolbar = userIconToolbar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = R.id.drawerButton;
      MaterialButton drawerButton = ViewBindings.findChildViewById(rootView, id);
      if (drawerButton == null) {
        break missingId;
      }

      id = R.id.teaserListTitle;
      TextView teaserListTitle = ViewBindings.findChildViewById(rootView, id);
      if (teaserListTitle == null) {
        break missingId;
      }

      // The cast comes after the first two lookups, so a root of another type throws
      // ClassCastException here only once drawerButton and teaserListTitle have been found.
      MaterialToolbar toolbar = (MaterialToolbar) rootView;

      id = R.id.toolbarLogo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.userIconToolbar;
      MaterialButton userIconToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userIconToolbar == null) {
        break missingId;
      }

      return new ToolbarBinding((MaterialToolbar) rootView, drawerButton, teaserListTitle, toolbar,
          toolbarLogo, userIconToolbar);
    }
    // id holds the id whose lookup failed, since each break is taken right after that id is
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
