/*
 * Binds the article_fragment layout, whose root ConstraintLayout doubles as articleFragment. It
 * connects that root to a web view, a swipe-to-refresh container, a compose offline overlay, a
 * status-bar spacer and a nested skeleton binding. inflate builds the tree and hands it to bind,
 * which resolves each child in order. bind wraps the included skeleton view in its own
 * ArticleTeaserSkeletonBinding, so callers reach its children through articleSkeleton. The first
 * missing child ends the lookup with a NullPointerException naming its resource.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class ArticleFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout articleFragment;

  /**
   * A nested binding over the included skeleton view, built by ArticleTeaserSkeletonBinding.bind
   * rather than held as a plain view reference.
   */
  @NonNull
  public final ArticleTeaserSkeletonBinding articleSkeleton;

  @NonNull
  public final WebView articleWebView;

  @NonNull
  public final ComposeView composeOfflineOverlay;

  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final SwipeRefreshLayout webSwipeToRefreshLayout;

  private ArticleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout articleFragment,
      @NonNull ArticleTeaserSkeletonBinding articleSkeleton, @NonNull WebView articleWebView,
      @NonNull ComposeView composeOfflineOverlay, @NonNull View statusBarSpacer,
      @NonNull SwipeRefreshLayout webSwipeToRefreshLayout) {
    this.rootView = rootView;
    this.articleFragment = articleFragment;
    this.articleSkeleton = articleSkeleton;
    this.articleWebView = articleWebView;
    this.composeOfflineOverlay = composeOfflineOverlay;
    this.statusBarSpacer = statusBarSpacer;
    this.webSwipeToRefreshLayout = webSwipeToRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the method gets back the inflated root. The conditional
    // addView does the attaching, and then parent must be non-null.
    View root = inflater.inflate(R.layout.article_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFragmentBinding bind(@NonNull View rootView) {
    // The root cast happens before any lookup. A root that is not a ConstraintLayout therefore
    // fails with ClassCastException even when all children exist.
    ConstraintLayout articleFragment = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.articleSkeleton;
      View articleSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (articleSkeleton == null) {
        break missingId;
      }
      // The included view is wrapped right after it is found, so the nested bind runs before the
      // web view and the later IDs are checked.
      ArticleTeaserSkeletonBinding binding_articleSkeleton = ArticleTeaserSkeletonBinding.bind(articleSkeleton);

      id = R.id.articleWebView;
      WebView articleWebView = ViewBindings.findChildViewById(rootView, id);
      if (articleWebView == null) {
        break missingId;
      }

      id = R.id.composeOfflineOverlay;
      ComposeView composeOfflineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (composeOfflineOverlay == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.webSwipeToRefreshLayout;
      SwipeRefreshLayout webSwipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (webSwipeToRefreshLayout == null) {
        break missingId;
      }

      return new ArticleFragmentBinding((ConstraintLayout) rootView, articleFragment,
          binding_articleSkeleton, articleWebView, composeOfflineOverlay, statusBarSpacer,
          webSwipeToRefreshLayout);
    }
    // id holds whichever lookup failed. For example, a missing statusBarSpacer gives a message
    // ending in that ID's resource name, after the web view and overlay were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
