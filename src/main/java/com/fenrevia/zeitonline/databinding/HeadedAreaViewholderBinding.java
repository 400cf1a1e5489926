/*
 * Binds the headed_area_viewholder layout, whose root is itself a HeadedAreaView with no looked-up
 * children. bind only checks and casts the root, and both getRoot and headedAreaTeaserView return
 * that same instance.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.headed.HeadedAreaView;

public final class HeadedAreaViewholderBinding implements ViewBinding {

  @NonNull private final HeadedAreaView rootView;
  @NonNull public final HeadedAreaView headedAreaTeaserView;

  private HeadedAreaViewholderBinding(@NonNull HeadedAreaView rootView,
      @NonNull HeadedAreaView headedAreaTeaserView) {
    this.rootView = rootView;
    this.headedAreaTeaserView = headedAreaTeaserView;
  }

  @Override
  @NonNull
  public HeadedAreaView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadedAreaViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadedAreaViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout parameters only; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.headed_area_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadedAreaViewholderBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected by its parameter
    // name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a HeadedAreaView.
    HeadedAreaView headedAreaTeaserView = (HeadedAreaView) rootView;

    return new HeadedAreaViewholderBinding((HeadedAreaView) rootView, headedAreaTeaserView);
  }
}
