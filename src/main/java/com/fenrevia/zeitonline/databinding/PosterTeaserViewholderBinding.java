/*
 * Creates the view binding for the poster teaser layout, whose root view is itself a ComposeView,
 * so the same view is exposed both as the root and as content. Both inflate overloads lead to
 * bind, which checks for null and casts the root.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;

public final class PosterTeaserViewholderBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView content;

  private PosterTeaserViewholderBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the view is added to the parent at most once, by
    // the addView call below.
    View root = inflater.inflate(R.layout.poster_teaser_viewholder, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterTeaserViewholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the compose content view.
    ComposeView content = (ComposeView) rootView;

    // The cast throws ClassCastException if the layout's root is not a ComposeView.
    return new PosterTeaserViewholderBinding((ComposeView) rootView, content);
  }
}
