/*
 * Wraps the views of the centerpage_pager_fragment layout in typed fields, either by inflating
 * that layout or by binding to a root that is already inflated. Both inflate overloads end in
 * bind. bind looks up each required child by id in a fixed order, stops at the first one that is
 * missing, and throws with that id's resource name. The toolbar child is passed to
 * ToolbarBinding.bind and stored as that nested binding rather than as a raw view. The root is a
 * FrameLayout that also serves as cpFragment, so getRoot and cpFragment return the same object.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenrevia.zeitonline.R;

public final class CenterpagePagerFragmentBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the passed root to FrameLayout, so this same object is
   * also exposed as cpFragment.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout centerpagePagerCoordinator;

  @NonNull
  public final FrameLayout childContentContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ComposeView composeOfflineOverlay;

  @NonNull
  public final FrameLayout cpFragment;

  @NonNull
  public final AppBarLayout ressortAppBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding rather than a raw view: bind wraps the view found under R.id.toolbar with
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final FrameLayout toolbarCenterPage;

  @NonNull
  public final ViewPager2 viewPager;

  private CenterpagePagerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout centerpagePagerCoordinator,
      @NonNull FrameLayout childContentContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ComposeView composeOfflineOverlay, @NonNull FrameLayout cpFragment,
      @NonNull AppBarLayout ressortAppBarLayout, @NonNull TabLayout tabLayout,
      @NonNull ToolbarBinding toolbar, @NonNull FrameLayout toolbarCenterPage,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.centerpagePagerCoordinator = centerpagePagerCoordinator;
    this.childContentContainer = childContentContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.composeOfflineOverlay = composeOfflineOverlay;
    this.cpFragment = cpFragment;
    this.ressortAppBarLayout = ressortAppBarLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarCenterPage = toolbarCenterPage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterpagePagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build the root's LayoutParams from, so the
    // root comes back without parent-specific layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterpagePagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent can still supply LayoutParams while the call
    // returns the layout root itself rather than the parent, which is what bind needs. Attaching
    // is done separately below, and if attachToParent is true, parent must not be null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.centerpage_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterpagePagerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this order, and the first missing view decides the message. If tabLayout and
    // viewPager are both absent, the exception names tabLayout only.
    missingId: {
      id = R.id.centerpagePagerCoordinator;
      // ViewBindings.findChildViewById searches below the root, not the root itself, which is why
      // the root's own view is taken by cast further down instead of by id.
      CoordinatorLayout centerpagePagerCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (centerpagePagerCoordinator == null) {
        break missingId;
      }

      id = R.id.childContentContainer;
      FrameLayout childContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContentContainer == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.composeOfflineOverlay;
      ComposeView composeOfflineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (composeOfflineOverlay == null) {
        break missingId;
      }

      // No lookup here, so id keeps its previous value. If the root is not a FrameLayout, this
      // cast throws ClassCastException instead of producing the missing-view message.
      FrameLayout cpFragment = (FrameLayout) rootView;

      id = R.id.ressortAppBarLayout;
      AppBarLayout ressortAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (ressortAppBarLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown inside ToolbarBinding.bind leaves this method as it is, not through
      // the missing-view path below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.toolbarCenterPage;
      FrameLayout toolbarCenterPage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCenterPage == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through cpFragment, as a public field, so both
      // references point to one view.
      return new CenterpagePagerFragmentBinding((FrameLayout) rootView,
          centerpagePagerCoordinator, childContentContainer, collapsingToolbar,
          composeOfflineOverlay, cpFragment, ressortAppBarLayout, tabLayout, binding_toolbar,
          toolbarCenterPage, viewPager);
    }
    // id still holds the resource whose lookup failed, so the message gives its full name, for
    // example com.fenrevia.zeitonline:id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
