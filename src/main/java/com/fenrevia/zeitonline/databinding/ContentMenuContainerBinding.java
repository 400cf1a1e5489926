/*
 * Wraps the content_menu_container layout, whose root is itself a ContentMenuView, so binding
 * needs no child lookups. bind only checks the root for null and casts it, and getRoot and
 * contentMenuViewContainer return the same object.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.mainscreens.menu.contentmenu.ContentMenuView;

public final class ContentMenuContainerBinding implements ViewBinding {
  @NonNull
  private final ContentMenuView rootView;

  @NonNull
  public final ContentMenuView contentMenuViewContainer;

  private ContentMenuContainerBinding(@NonNull ContentMenuView rootView,
      @NonNull ContentMenuView contentMenuViewContainer) {
    this.rootView = rootView;
    this.contentMenuViewContainer = contentMenuViewContainer;
  }

  @Override
  @NonNull
  public ContentMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMenuContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMenuContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_menu_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMenuContainerBinding bind(@NonNull View rootView) {
    // Explicit check with the parameter name as the message, since there is no id lookup here that
    // would otherwise reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is some other view type makes this cast throw ClassCastException; no
    // missing-view message is produced.
    ContentMenuView contentMenuViewContainer = (ContentMenuView) rootView;

    return new ContentMenuContainerBinding((ContentMenuView) rootView, contentMenuViewContainer);
  }
}
