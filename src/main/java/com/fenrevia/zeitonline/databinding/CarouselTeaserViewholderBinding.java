/*
 * Binds the carousel teaser view holder layout, whose root element is itself a CarouselTeaserView.
 * bind does no id lookups: it checks the root for null and casts it, so rootView and
 * carouselTeaserViewHolder point at the same view.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel.CarouselTeaserView;

public final class CarouselTeaserViewholderBinding implements ViewBinding {
  @NonNull
  private final CarouselTeaserView rootView;

  /**
   * Same object as rootView, exposed publicly under a second name.
   */
  @NonNull
  public final CarouselTeaserView carouselTeaserViewHolder;

  private CarouselTeaserViewholderBinding(@NonNull CarouselTeaserView rootView,
      @NonNull CarouselTeaserView carouselTeaserViewHolder) {
    this.rootView = rootView;
    this.carouselTeaserViewHolder = carouselTeaserViewHolder;
  }

  @Override
  @NonNull
  public CarouselTeaserView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.carousel_teaser_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselTeaserViewholderBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this is the only NullPointerException that bind throws
    // itself, and its message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a CarouselTeaserView; the result is used
    // for both constructor arguments.
    CarouselTeaserView carouselTeaserViewHolder = (CarouselTeaserView) rootView;

    return new CarouselTeaserViewholderBinding((CarouselTeaserView) rootView,
        carouselTeaserViewHolder);
  }
}
