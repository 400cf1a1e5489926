/*
 * Binds the content_menu_fragment layout, which has a ConstraintLayout root and one required
 * FrameLayout child, childContentContainer. Both inflate overloads inflate without attaching, add
 * the root to the parent only on request, then call bind. bind throws a NullPointerException
 * naming the resource when that child cannot be found.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class ContentMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout childContentContainer;

  private ContentMenuFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout childContentContainer) {
    this.rootView = rootView;
    this.childContentContainer = childContentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMenuFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With a single lookup, the only id that can reach the exception below is
    // R.id.childContentContainer, reported by its full resource name.
    missingId: {
      id = R.id.childContentContainer;
      FrameLayout childContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContentContainer == null) {
        break missingId;
      }

      // The root cast is unchecked here. A root of another type throws ClassCastException, and
      // only after the child was already found.
      return new ContentMenuFragmentBinding((ConstraintLayout) rootView, childContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
