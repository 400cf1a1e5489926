/*
 * Binds the cell_follow_list_viewholder layout, whose root view is itself a CellFollowListView, so
 * the root and the one exposed view are the same object. Both inflate overloads lead into bind,
 * which only null-checks and casts.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cellfollow.CellFollowListView;

/** A {@link ViewBinding} for {@link com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cellfollow.CellFollowListView com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cellfollow.CellFollowListView} */
public final class CellFollowListViewholderBinding implements ViewBinding {
  @NonNull
  private final CellFollowListView rootView;

  @NonNull
  public final CellFollowListView cellFollowListView;

  private CellFollowListViewholderBinding(@NonNull CellFollowListView rootView,
      @NonNull CellFollowListView cellFollowListView) {
    this.rootView = rootView;
    this.cellFollowListView = cellFollowListView;
  }

  @Override
  @NonNull
  public CellFollowListView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFollowListViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFollowListViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params, then attaches
    // by hand; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_follow_list_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFollowListViewholderBinding bind(@NonNull View rootView) {
    // bind rejects null before casting; a root that is not a CellFollowListView fails the cast
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    CellFollowListView cellFollowListView = (CellFollowListView) rootView;

    return new CellFollowListViewholderBinding((CellFollowListView) rootView, cellFollowListView);
  }
}
