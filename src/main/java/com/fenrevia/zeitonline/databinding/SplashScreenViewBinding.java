/*
 * Binds the splash_screen_view layout: inflate builds it, and bind looks up four children by ID,
 * namely two Guideline views, a ProgressBar and an ImageView. bind then passes them, with the
 * ConstraintLayout root, to the private constructor. A missing child ends binding with a
 * NullPointerException naming that ID, so no partially filled binding is ever returned.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class SplashScreenViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(); unlike the four child fields, it is taken from the bound view
   * by cast rather than found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ProgressBar splashProgressBar;

  @NonNull
  public final ImageView splashScreenLogo;

  private SplashScreenViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ProgressBar splashProgressBar, @NonNull ImageView splashScreenLogo) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.splashProgressBar = splashProgressBar;
    this.splashScreenLogo = splashScreenLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred and done through addView so that bind receives the inflated root and
    // not the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_screen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID currently being searched; if splashProgressBar is absent, both
    // guidelines resolve, id is R.id.splashProgressBar at the break, and splashScreenLogo is never
    // searched.
    missingId: {
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.splashProgressBar;
      ProgressBar splashProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (splashProgressBar == null) {
        break missingId;
      }

      id = R.id.splashScreenLogo;
      ImageView splashScreenLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenLogo == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-ID message.
      return new SplashScreenViewBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          splashProgressBar, splashScreenLogo);
    }
    // getResourceName converts the ID left by the failed lookup into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
