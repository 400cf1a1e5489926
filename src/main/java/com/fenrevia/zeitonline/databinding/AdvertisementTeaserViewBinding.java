/*
 * Binds the advertisement_teaser_view layout, whose root is itself the ad container. inflate
 * creates the view tree and hands it to bind, which wraps it so that getRoot and adViewContainer
 * refer to the same ConstraintLayout.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;

public final class AdvertisementTeaserViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adViewContainer;

  private AdvertisementTeaserViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adViewContainer) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertisementTeaserViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertisementTeaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params. Attaching is done separately so that
    // inflate returns the inflated root, not the parent. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.advertisement_teaser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertisementTeaserViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the container is the root. The cast throws
    // ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout adViewContainer = (ConstraintLayout) rootView;

    return new AdvertisementTeaserViewBinding((ConstraintLayout) rootView, adViewContainer);
  }
}
