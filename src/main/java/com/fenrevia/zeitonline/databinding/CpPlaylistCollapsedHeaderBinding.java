/*
 * Binds the cp_playlist_collapsed_header layout: a ConstraintLayout root, exposed as
 * collapsedHeaderContainer, holding one required ComposeView, collapsedHeaderContent. Inflation
 * goes through bind, which casts the root, looks up the one child by id, and throws a
 * NullPointerException naming that id's resource when the child is absent. getRoot and
 * collapsedHeaderContainer return the same view.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class CpPlaylistCollapsedHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout collapsedHeaderContainer;

  @NonNull
  public final ComposeView collapsedHeaderContent;

  private CpPlaylistCollapsedHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout collapsedHeaderContainer,
      @NonNull ComposeView collapsedHeaderContent) {
    this.rootView = rootView;
    this.collapsedHeaderContainer = collapsedHeaderContainer;
    this.collapsedHeaderContent = collapsedHeaderContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpPlaylistCollapsedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpPlaylistCollapsedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the ConstraintLayout root itself for bind. With
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.cp_playlist_collapsed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpPlaylistCollapsedHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before id is first assigned. This compiles because the only break sits
      // after the assignment below, so id is always set when the exception path runs.
      ConstraintLayout collapsedHeaderContainer = (ConstraintLayout) rootView;

      id = R.id.collapsedHeaderContent;
      ComposeView collapsedHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (collapsedHeaderContent == null) {
        break missingId;
      }

      return new CpPlaylistCollapsedHeaderBinding((ConstraintLayout) rootView,
          collapsedHeaderContainer, collapsedHeaderContent);
    }
    // id can only be R.id.collapsedHeaderContent at this point, so the message always names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
