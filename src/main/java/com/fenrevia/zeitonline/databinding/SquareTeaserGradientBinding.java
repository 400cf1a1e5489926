/*
 * Binds the square_teaser_gradient layout, a ConstraintLayout holding two plain View children
 * found by the IDs gradient_one and gradient_two. SquareTeaserViewBinding calls bind on its
 * included view, so a failure here surfaces while that outer layout is being bound.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class SquareTeaserGradientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both gradient fields are typed only as View, so any view class under these IDs is accepted.
   */
  @NonNull
  public final View gradientOne;

  @NonNull
  public final View gradientTwo;

  private SquareTeaserGradientBinding(@NonNull ConstraintLayout rootView, @NonNull View gradientOne,
      @NonNull View gradientTwo) {
    this.rootView = rootView;
    this.gradientOne = gradientOne;
    this.gradientTwo = gradientTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareTeaserGradientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareTeaserGradientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately so that the returned
    // root, not the parent, is bound.
    View root = inflater.inflate(R.layout.square_teaser_gradient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareTeaserGradientBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If gradient_one is missing, id stays R.id.gradient_one and gradient_two is never searched,
    // so only the first absent view is named.
    missingId: {
      id = R.id.gradient_one;
      View gradientOne = ViewBindings.findChildViewById(rootView, id);
      if (gradientOne == null) {
        break missingId;
      }

      id = R.id.gradient_two;
      View gradientTwo = ViewBindings.findChildViewById(rootView, id);
      if (gradientTwo == null) {
        break missingId;
      }

      // The root is cast only once both children are found, so a non-ConstraintLayout root
      // surfaces as ClassCastException only when both IDs exist.
      return new SquareTeaserGradientBinding((ConstraintLayout) rootView, gradientOne, gradientTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
