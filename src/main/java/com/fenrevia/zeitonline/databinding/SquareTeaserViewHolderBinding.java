/*
 * Binds the square_teaser_view_holder layout, a FrameLayout root that wraps one SquareTeaserView
 * found under the ID articleSuqareTeaserView. inflate creates the tree, and bind checks that the
 * single child exists and casts the root. The result exposes the frame through getRoot() and the
 * teaser through its one public field.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.square.SquareTeaserView;

public final class SquareTeaserViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's SquareTeaserView, so a view of another class under this ID fails with
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final SquareTeaserView articleSuqareTeaserView;

  private SquareTeaserViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull SquareTeaserView articleSuqareTeaserView) {
    this.rootView = rootView;
    this.articleSuqareTeaserView = articleSuqareTeaserView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareTeaserViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareTeaserViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately so that the inflated
    // root, not the parent, is bound.
    View root = inflater.inflate(R.layout.square_teaser_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareTeaserViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break always leaves id as R.id.articleSuqareTeaserView, so that is
    // the only name the message below can report.
    missingId: {
      id = R.id.articleSuqareTeaserView;
      SquareTeaserView articleSuqareTeaserView = ViewBindings.findChildViewById(rootView, id);
      if (articleSuqareTeaserView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the child is found; a root of another class
      // throws ClassCastException.
      return new SquareTeaserViewHolderBinding((FrameLayout) rootView, articleSuqareTeaserView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
