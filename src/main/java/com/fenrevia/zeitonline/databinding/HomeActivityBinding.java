/*
 * Binds the home_activity layout: a ConstraintLayout root holding an article actions wrapper, a
 * bottom navigation bar, a ComposeView, two FrameLayout containers and an included splash screen.
 * inflate builds the tree and defers to bind, which resolves the children by id in a fixed order,
 * wraps the splash screen's view in a SplashScreenViewBinding, and throws naming the first id not
 * found. The result exposes each view as a final field, with the root doubling as homeContent.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.article.actions.ArticleActionsXmlWrapper;

public final class HomeActivityBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ArticleActionsXmlWrapper articleActions;
  @NonNull public final BottomNavigationView bottomNavigationView;
  @NonNull public final ComposeView composeDialogView;
  @NonNull public final FrameLayout contentContainer;
  @NonNull public final FrameLayout fullScreenContainer;
  @NonNull public final ConstraintLayout homeContent;
  /**
   * A nested binding, not a view, built from the view found under the splashScreen id.
   */
  @NonNull public final SplashScreenViewBinding splashScreen;

  private HomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArticleActionsXmlWrapper articleActions,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull ComposeView composeDialogView, @NonNull FrameLayout contentContainer,
      @NonNull FrameLayout fullScreenContainer, @NonNull ConstraintLayout homeContent,
      @NonNull SplashScreenViewBinding splashScreen) {
    this.rootView = rootView;
    this.articleActions = articleActions;
    this.bottomNavigationView = bottomNavigationView;
    this.composeDialogView = composeDialogView;
    this.contentContainer = contentContainer;
    this.fullScreenContainer = fullScreenContainer;
    this.homeContent = homeContent;
    this.splashScreen = splashScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a parent only supplies layout parameters; attaching by addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the message names only the
      // earliest, e.g. articleActions before bottomNavigationView.
      id = R.id.articleActions;
      ArticleActionsXmlWrapper articleActions = ViewBindings.findChildViewById(rootView, id);
      if (articleActions == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.composeDialogView;
      ComposeView composeDialogView = ViewBindings.findChildViewById(rootView, id);
      if (composeDialogView == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.fullScreenContainer;
      FrameLayout fullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContainer == null) {
        break missingId;
      }

      // The root itself, taken between lookups; id still holds fullScreenContainer's value here
      // but is reassigned before the next break.
      ConstraintLayout homeContent = (ConstraintLayout) rootView;

      id = R.id.splashScreen;
      // Looked up as a plain View because the view is handed to its own binding class on the next
      // step.
      View splashScreen = ViewBindings.findChildViewById(rootView, id);
      if (splashScreen == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes up from here unchanged; it does not go
      // through this method's missingId path.
      SplashScreenViewBinding splashScreenBinding = SplashScreenViewBinding.bind(splashScreen);

      return new HomeActivityBinding((ConstraintLayout) rootView, articleActions,
          bottomNavigationView, composeDialogView, contentContainer, fullScreenContainer,
          homeContent, splashScreenBinding);
    }
    // id is set by whichever lookup broke out, so getResourceName gives its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
