/*
 * Binds the web_fragment layout: a RelativeLayout root holding a header, a swipe-to-refresh
 * WebView, a Compose overlay, a content container and a loading skeleton. inflate loads the layout
 * and passes the root to bind. bind checks each child id in a fixed order and throws a
 * NullPointerException naming the first one missing. Every field is required, so a finished
 * binding holds no null references. The skeleton child is wrapped by
 * ArticleTeaserSkeletonBinding.bind, which gives callers a nested binding rather than a raw view,
 * and the root appears twice, as rootView and webFragment.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenrevia.zeitonline.R;

public final class WebFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout childContentContainerWeb;

  @NonNull
  public final ComposeView composeOfflineOverlay;

  @NonNull
  public final MaterialButton drawerButtonWeb;

  @NonNull
  public final View headerStatusBarSpacer;

  @NonNull
  public final MaterialButton userIcon;

  @NonNull
  public final ConstraintLayout webConstraint;

  /**
   * Same object as rootView, because bind casts the root for both.
   */
  @NonNull
  public final RelativeLayout webFragment;

  @NonNull
  public final ConstraintLayout webFragmentHeader;

  @NonNull
  public final ImageView webFragmentLogo;

  @NonNull
  public final TextView webFragmentTitle;

  @NonNull
  public final SwipeRefreshLayout webSwipeToRefreshLayout;

  @NonNull
  public final WebView webView;

  /**
   * Nested binding built from the view with the webViewSkeleton id, so the skeleton's own children
   * are reached through this field.
   */
  @NonNull
  public final ArticleTeaserSkeletonBinding webViewSkeleton;

  @NonNull
  public final RelativeLayout webViewSkeletonContainer;

  private WebFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout childContentContainerWeb,
      @NonNull ComposeView composeOfflineOverlay, @NonNull MaterialButton drawerButtonWeb,
      @NonNull View headerStatusBarSpacer, @NonNull MaterialButton userIcon,
      @NonNull ConstraintLayout webConstraint, @NonNull RelativeLayout webFragment,
      @NonNull ConstraintLayout webFragmentHeader, @NonNull ImageView webFragmentLogo,
      @NonNull TextView webFragmentTitle, @NonNull SwipeRefreshLayout webSwipeToRefreshLayout,
      @NonNull WebView webView, @NonNull ArticleTeaserSkeletonBinding webViewSkeleton,
      @NonNull RelativeLayout webViewSkeletonContainer) {
    this.rootView = rootView;
    this.childContentContainerWeb = childContentContainerWeb;
    this.composeOfflineOverlay = composeOfflineOverlay;
    this.drawerButtonWeb = drawerButtonWeb;
    this.headerStatusBarSpacer = headerStatusBarSpacer;
    this.userIcon = userIcon;
    this.webConstraint = webConstraint;
    this.webFragment = webFragment;
    this.webFragmentHeader = webFragmentHeader;
    this.webFragmentLogo = webFragmentLogo;
    this.webFragmentTitle = webFragmentTitle;
    this.webSwipeToRefreshLayout = webSwipeToRefreshLayout;
    this.webView = webView;
    this.webViewSkeleton = webViewSkeleton;
    this.webViewSkeletonContainer = webViewSkeletonContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only supplies layout params here. Attaching is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.web_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebFragmentBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the last id tried names the missing one.
    int id;
    missingId: {
      id = R.id.childContentContainerWeb;
      FrameLayout childContentContainerWeb = ViewBindings.findChildViewById(rootView, id);
      if (childContentContainerWeb == null) {
        break missingId;
      }

      // The Compose host is found like any other view. A missing composeOfflineOverlay is reported
      // only if childContentContainerWeb was found first.
      id = R.id.composeOfflineOverlay;
      ComposeView composeOfflineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (composeOfflineOverlay == null) {
        break missingId;
      }

      id = R.id.drawerButtonWeb;
      MaterialButton drawerButtonWeb = ViewBindings.findChildViewById(rootView, id);
      if (drawerButtonWeb == null) {
        break missingId;
      }

      id = R.id.headerStatusBarSpacer;
      View headerStatusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (headerStatusBarSpacer == null) {
        break missingId;
      }

      id = R.id.userIcon;
      MaterialButton userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.webConstraint;
      ConstraintLayout webConstraint = ViewBindings.findChildViewById(rootView, id);
      if (webConstraint == null) {
        break missingId;
      }

      // The root cast happens mid-sequence. A root that is not a RelativeLayout throws
      // ClassCastException here, after the first six children were found and before the header is
      // checked.
      RelativeLayout webFragment = (RelativeLayout) rootView;

      id = R.id.webFragmentHeader;
      ConstraintLayout webFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (webFragmentHeader == null) {
        break missingId;
      }

      id = R.id.webFragmentLogo;
      ImageView webFragmentLogo = ViewBindings.findChildViewById(rootView, id);
      if (webFragmentLogo == null) {
        break missingId;
      }

      id = R.id.webFragmentTitle;
      TextView webFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (webFragmentTitle == null) {
        break missingId;
      }

      id = R.id.webSwipeToRefreshLayout;
      SwipeRefreshLayout webSwipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (webSwipeToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewSkeleton;
      // Looked up as a plain View; its binding type is applied in the next step.
      View webViewSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (webViewSkeleton == null) {
        break missingId;
      }
      // Runs before the container check, so if webViewSkeletonContainer is missing, this nested
      // binding is built and then dropped when the break fires.
      ArticleTeaserSkeletonBinding webViewSkeletonBinding = ArticleTeaserSkeletonBinding.bind(webViewSkeleton);

      id = R.id.webViewSkeletonContainer;
      RelativeLayout webViewSkeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewSkeletonContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout a second time for rootView, so rootView and webFragment
      // hold the same object.
      return new WebFragmentBinding((RelativeLayout) rootView, childContentContainerWeb,
          composeOfflineOverlay, drawerButtonWeb, headerStatusBarSpacer, userIcon, webConstraint,
          webFragment, webFragmentHeader, webFragmentLogo, webFragmentTitle,
          webSwipeToRefreshLayout, webView, webViewSkeletonBinding, webViewSkeletonContainer);
    }
    // getResourceName turns the last id tried into its full name, e.g.
    // "com.fenrevia.zeitonline:id/webView"; callers see a NullPointerException carrying that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
