/*
 * Binds R.layout.error_screen_view, a ConstraintLayout that shows an error image, an error message
 * and a try-again text, plus three views that are looked up but may be absent. bind fetches each
 * child by id. errorImage, errorText and tryAgain are required, and the first of them that is
 * missing stops binding with a NullPointerException naming its id. The optional views are stored
 * as found, so callers must null-check contentContainer, divider and menuFragmentContainer before
 * using them.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class ErrorScreenViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no contentContainer; the same holds for divider and
   * menuFragmentContainer below.
   */
  @Nullable
  public final FrameLayout contentContainer;

  @Nullable
  public final View divider;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @Nullable
  public final FrameLayout menuFragmentContainer;

  @NonNull
  public final TextView tryAgain;

  private ErrorScreenViewBinding(@NonNull ConstraintLayout rootView,
      @Nullable FrameLayout contentContainer, @Nullable View divider, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @Nullable FrameLayout menuFragmentContainer,
      @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.divider = divider;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.menuFragmentContainer = menuFragmentContainer;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorScreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorScreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_screen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorScreenViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No null check follows, so a missing contentContainer or divider is passed on as null
      // instead of stopping the bind.
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.contentContainer);

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      // Required views are checked in the order errorImage, errorText, tryAgain; if both errorText
      // and tryAgain are missing, only errorText is reported.
      ImageView errorImage = ViewBindings.findChildViewById(rootView, R.id.errorImage);
      if (errorImage == null) {
        id = R.id.errorImage;
        break missingId;
      }
      TextView errorText = ViewBindings.findChildViewById(rootView, R.id.errorText);
      if (errorText == null) {
        id = R.id.errorText;
        break missingId;
      }
      FrameLayout menuFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.menuFragmentContainer);

      TextView tryAgain = ViewBindings.findChildViewById(rootView, R.id.tryAgain);
      if (tryAgain == null) {
        id = R.id.tryAgain;
        break missingId;
      }
      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // required child was found.
      return new ErrorScreenViewBinding((ConstraintLayout) rootView, contentContainer, divider,
          errorImage, errorText, menuFragmentContainer, tryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
