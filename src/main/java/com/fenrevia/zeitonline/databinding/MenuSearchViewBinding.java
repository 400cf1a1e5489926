/*
 * Binds the menu search layout: a ConstraintLayout root holding a magnifying glass icon, a
 * RelativeLayout navigation container and a text view named searchView. bind looks up the children
 * in the order magnifyingGlass, searchNavigationContainer, searchView. It stops at the first
 * missing one and reports its resource name in a NullPointerException. The inflate overloads pass
 * their newly inflated root into bind.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class MenuSearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView magnifyingGlass;

  /**
   * Refers to the root view itself; bind fills it with a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final RelativeLayout searchNavigationContainer;

  @NonNull
  public final TextView searchView;

  private MenuSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView magnifyingGlass, @NonNull ConstraintLayout searchLayout,
      @NonNull RelativeLayout searchNavigationContainer, @NonNull TextView searchView) {
    this.rootView = rootView;
    this.magnifyingGlass = magnifyingGlass;
    this.searchLayout = searchLayout;
    this.searchNavigationContainer = searchNavigationContainer;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSearchViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so a break leaves it at the view that was not found. If
    // magnifyingGlass is found but searchNavigationContainer is not, the message names
    // searchNavigationContainer and searchView is never looked up.
    missingId: {
      id = R.id.magnifyingGlass;
      ImageView magnifyingGlass = ViewBindings.findChildViewById(rootView, id);
      if (magnifyingGlass == null) {
        break missingId;
      }

      // There is no lookup here, so id still holds the magnifyingGlass id and this step cannot
      // break. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout searchLayout = (ConstraintLayout) rootView;

      id = R.id.searchNavigationContainer;
      RelativeLayout searchNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchNavigationContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      TextView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new MenuSearchViewBinding((ConstraintLayout) rootView, magnifyingGlass, searchLayout,
          searchNavigationContainer, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
