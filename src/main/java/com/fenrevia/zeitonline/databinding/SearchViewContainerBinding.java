/*
 * Binds the search_view_container layout, whose root is itself a SearchView, so no child lookups
 * are needed: bind only casts the root and stores it twice, as the private root behind getRoot()
 * and as the public searchViewContainer field.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.search.SearchView;

public final class SearchViewContainerBinding implements ViewBinding {
  @NonNull
  private final SearchView rootView;

  @NonNull
  public final SearchView searchViewContainer;

  private SearchViewContainerBinding(@NonNull SearchView rootView,
      @NonNull SearchView searchViewContainer) {
    this.rootView = rootView;
    this.searchViewContainer = searchViewContainer;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attachment happens through addView,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.search_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewContainerBinding bind(@NonNull View rootView) {
    // The argument is checked explicitly here; the cast below then throws ClassCastException for
    // any root that is not a SearchView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SearchView searchViewContainer = (SearchView) rootView;

    return new SearchViewContainerBinding((SearchView) rootView, searchViewContainer);
  }
}
