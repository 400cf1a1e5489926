/*
 * Binds the search_teaser_view_holder layout: a FrameLayout root that has to contain one
 * SearchTeaserView. The inflate methods inflate the layout and pass its root to bind, which looks
 * up the single child and throws, naming it, if it is absent.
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
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.search.SearchTeaserView;

public final class SearchTeaserViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SearchTeaserView articleSearchTeaserView;

  private SearchTeaserViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull SearchTeaserView articleSearchTeaserView) {
    this.rootView = rootView;
    this.articleSearchTeaserView = articleSearchTeaserView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTeaserViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTeaserViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout itself is returned; if asked, the next lines attach
    // it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.search_teaser_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTeaserViewHolderBinding bind(@NonNull View rootView) {
    // On a miss, id holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.articleSearchTeaserView;
      // The view found under this ID must be a SearchTeaserView, or the assignment throws
      // ClassCastException instead of reporting a missing view.
      SearchTeaserView articleSearchTeaserView = ViewBindings.findChildViewById(rootView, id);
      if (articleSearchTeaserView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new SearchTeaserViewHolderBinding((FrameLayout) rootView, articleSearchTeaserView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
