/*
 * Binds the content_menu layout's views into typed fields, from either a fresh inflation or an
 * existing root. bind looks up five required children in order and throws with the resource name
 * of the first missing id. It takes the ConstraintLayout root itself as contentMenuView, and it
 * looks up playerPaddingView without requiring it. The result can therefore carry a null
 * playerPaddingView, which callers must check before use.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class ContentMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout childContentContainer;

  @NonNull
  public final ImageView closeMenuButton;

  @NonNull
  public final ConstraintLayout contentMenuView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final RecyclerView menuSectionList;

  @NonNull
  public final TextView menuText;

  /**
   * Null whenever the bound layout has no view with R.id.playerPaddingView; bind does not treat
   * that as an error.
   */
  @Nullable
  public final View playerPaddingView;

  private ContentMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout childContentContainer, @NonNull ImageView closeMenuButton,
      @NonNull ConstraintLayout contentMenuView, @NonNull ConstraintLayout header,
      @NonNull RecyclerView menuSectionList, @NonNull TextView menuText,
      @Nullable View playerPaddingView) {
    this.rootView = rootView;
    this.childContentContainer = childContentContainer;
    this.closeMenuButton = closeMenuButton;
    this.contentMenuView = contentMenuView;
    this.header = header;
    this.menuSectionList = menuSectionList;
    this.menuText = menuText;
    this.playerPaddingView = playerPaddingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root that bind expects. Attaching
    // happens only on request, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.content_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters only for the message: with both closeMenuButton and menuText absent, the
    // exception names closeMenuButton.
    missingId: {
      id = R.id.childContentContainer;
      FrameLayout childContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContentContainer == null) {
        break missingId;
      }

      id = R.id.closeMenuButton;
      ImageView closeMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (closeMenuButton == null) {
        break missingId;
      }

      // The root is this view, not one of its descendants, so it is taken by cast. A root that is
      // not a ConstraintLayout throws ClassCastException.
      ConstraintLayout contentMenuView = (ConstraintLayout) rootView;

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.menuSectionList;
      RecyclerView menuSectionList = ViewBindings.findChildViewById(rootView, id);
      if (menuSectionList == null) {
        break missingId;
      }

      id = R.id.menuText;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      View playerPaddingView = ViewBindings.findChildViewById(rootView, R.id.playerPaddingView);

      return new ContentMenuBinding((ConstraintLayout) rootView, childContentContainer,
          closeMenuButton, contentMenuView, header, menuSectionList, menuText, playerPaddingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
