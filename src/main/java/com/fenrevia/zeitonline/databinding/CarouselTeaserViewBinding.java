/*
 * Binds the carousel teaser layout: a ConstraintLayout root with a RelativeLayout, a LinearLayout,
 * a RecyclerView, two TextViews and an ImageView below it. bind looks up six descendants by id and
 * stops with NullPointerException at the first missing one. It also reuses the root for the
 * carouselTeaserView field. Instances come only from bind, called directly or through inflate, so
 * all seven public fields are set.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class CarouselTeaserViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout carouselHeader;

  @NonNull
  public final RecyclerView carouselRecyclerView;

  @NonNull
  public final TextView carouselSuperTitle;

  /**
   * Alias of the root: bind assigns the cast root here, so this field and getRoot return the same
   * instance.
   */
  @NonNull
  public final ConstraintLayout carouselTeaserView;

  @NonNull
  public final TextView carouselTitle;

  @NonNull
  public final ImageView carouselTitleChevron;

  @NonNull
  public final LinearLayout carouselTitleLayout;

  /**
   * Private; bind is its only caller and has already rejected every null view.
   */
  private CarouselTeaserViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout carouselHeader, @NonNull RecyclerView carouselRecyclerView,
      @NonNull TextView carouselSuperTitle, @NonNull ConstraintLayout carouselTeaserView,
      @NonNull TextView carouselTitle, @NonNull ImageView carouselTitleChevron,
      @NonNull LinearLayout carouselTitleLayout) {
    this.rootView = rootView;
    this.carouselHeader = carouselHeader;
    this.carouselRecyclerView = carouselRecyclerView;
    this.carouselSuperTitle = carouselSuperTitle;
    this.carouselTeaserView = carouselTeaserView;
    this.carouselTitle = carouselTitle;
    this.carouselTitleChevron = carouselTitleChevron;
    this.carouselTitleLayout = carouselTitleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselTeaserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselTeaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params; attaching happens afterwards through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.carousel_teaser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselTeaserViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Looked up first, so when several views are missing, the message names carouselHeader.
      id = R.id.carouselHeader;
      RelativeLayout carouselHeader = ViewBindings.findChildViewById(rootView, id);
      if (carouselHeader == null) {
        break missingId;
      }

      id = R.id.carouselRecyclerView;
      RecyclerView carouselRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecyclerView == null) {
        break missingId;
      }

      id = R.id.carouselSuperTitle;
      TextView carouselSuperTitle = ViewBindings.findChildViewById(rootView, id);
      if (carouselSuperTitle == null) {
        break missingId;
      }

      // This cast sits among the lookups in field order and is not null-checked; it throws
      // ClassCastException before carouselTitle is searched if the root is not a ConstraintLayout.
      ConstraintLayout carouselTeaserView = (ConstraintLayout) rootView;

      id = R.id.carouselTitle;
      TextView carouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (carouselTitle == null) {
        break missingId;
      }

      id = R.id.carouselTitleChevron;
      ImageView carouselTitleChevron = ViewBindings.findChildViewById(rootView, id);
      if (carouselTitleChevron == null) {
        break missingId;
      }

      // Last lookup; if only the title layout is missing, the message ends in
      // id/carouselTitleLayout.
      id = R.id.carouselTitleLayout;
      LinearLayout carouselTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (carouselTitleLayout == null) {
        break missingId;
      }

      // Casts the same root again, for rootView; both references name one view.
      return new CarouselTeaserViewBinding((ConstraintLayout) rootView, carouselHeader,
          carouselRecyclerView, carouselSuperTitle, carouselTeaserView, carouselTitle,
          carouselTitleChevron, carouselTitleLayout);
    }
    // Reached only via a break, so id holds the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
