/*
 * Wraps a layout whose root view is itself a DuoTeaserView, and exposes that view both as the root
 * and as a named field. The inflate overloads build the view from R.layout.duo_section_viewholder
 * and hand it to bind. bind only casts and does no child lookup, so a root of the wrong type fails
 * with a ClassCastException rather than a missing-id error.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.duo.DuoTeaserView;

public final class DuoSectionViewholderBinding implements ViewBinding {
  @NonNull
  private final DuoTeaserView rootView;

  @NonNull
  public final DuoTeaserView duoTeaserView;

  /**
   * rootView and duoTeaserView receive the same object from bind.
   */
  private DuoSectionViewholderBinding(@NonNull DuoTeaserView rootView,
      @NonNull DuoTeaserView duoTeaserView) {
    this.rootView = rootView;
    this.duoTeaserView = duoTeaserView;
  }

  @Override
  @NonNull
  public DuoTeaserView getRoot() {
    return rootView;
  }

  @NonNull
  public static DuoSectionViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuoSectionViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without the inflater attaching the
    // view; attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.duo_section_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuoSectionViewholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DuoTeaserView duoTeaserView = (DuoTeaserView) rootView;

    return new DuoSectionViewholderBinding((DuoTeaserView) rootView, duoTeaserView);
  }
}
