/*
 * Holds typed references to the views of the teaser list screen layout, so they are looked up once
 * instead of on each use. Either inflate overload creates the layout and hands its root to bind.
 * bind looks up each required child by id in a fixed order and throws, naming the resource, at the
 * first one it cannot find. The collapsed playlist header is wrapped in its own nested binding,
 * and the root is exposed both through getRoot and as teaserListFragment. Every field is final and
 * set once by the private constructor, so an instance only ever comes from bind.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenrevia.zeitonline.R;

public final class TeaserListFragmentBinding implements ViewBinding {
  /**
   * Same object as teaserListFragment; getRoot returns it already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout childContentContainerTeaserList;

  @NonNull
  public final ComposeView composeOfflineOverlay;

  /**
   * A nested binding rather than a raw view: bind builds it from the view with id
   * cpCollapsedHeader, so its own children are reached through this field.
   */
  @NonNull
  public final CpPlaylistCollapsedHeaderBinding cpCollapsedHeader;

  @NonNull
  public final MaterialButton drawerButtonTeaserList;

  @NonNull
  public final View headerStatusBarSpacer;

  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final ConstraintLayout teaserConstraint;

  /**
   * Not found by id lookup: bind fills it by casting the root, so it is always the same object as
   * getRoot().
   */
  @NonNull
  public final RelativeLayout teaserListFragment;

  @NonNull
  public final ConstraintLayout teaserListHeader;

  @NonNull
  public final ImageView teaserListLogo;

  @NonNull
  public final TextView teaserListTitle;

  @NonNull
  public final RecyclerView teaserRecyclerView;

  @NonNull
  public final SwipeRefreshLayout teaserSwipeRefreshLayout;

  @NonNull
  public final MaterialButton userIconTeaserList;

  /**
   * Arguments are positional and several share a type (two MaterialButtons, two ConstraintLayouts,
   * two plain Views), so swapping two in the call from bind would still compile and silently
   * cross-wire the fields.
   */
  private TeaserListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout childContentContainerTeaserList,
      @NonNull ComposeView composeOfflineOverlay,
      @NonNull CpPlaylistCollapsedHeaderBinding cpCollapsedHeader,
      @NonNull MaterialButton drawerButtonTeaserList, @NonNull View headerStatusBarSpacer,
      @NonNull View statusBarSpacer, @NonNull ConstraintLayout teaserConstraint,
      @NonNull RelativeLayout teaserListFragment, @NonNull ConstraintLayout teaserListHeader,
      @NonNull ImageView teaserListLogo, @NonNull TextView teaserListTitle,
      @NonNull RecyclerView teaserRecyclerView,
      @NonNull SwipeRefreshLayout teaserSwipeRefreshLayout,
      @NonNull MaterialButton userIconTeaserList) {
    this.rootView = rootView;
    this.childContentContainerTeaserList = childContentContainerTeaserList;
    this.composeOfflineOverlay = composeOfflineOverlay;
    this.cpCollapsedHeader = cpCollapsedHeader;
    this.drawerButtonTeaserList = drawerButtonTeaserList;
    this.headerStatusBarSpacer = headerStatusBarSpacer;
    this.statusBarSpacer = statusBarSpacer;
    this.teaserConstraint = teaserConstraint;
    this.teaserListFragment = teaserListFragment;
    this.teaserListHeader = teaserListHeader;
    this.teaserListLogo = teaserListLogo;
    this.teaserListTitle = teaserListTitle;
    this.teaserRecyclerView = teaserRecyclerView;
    this.teaserSwipeRefreshLayout = teaserSwipeRefreshLayout;
    this.userIconTeaserList = userIconTeaserList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static TeaserListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeaserListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so that the root's layout_* attributes become
    // LayoutParams for that parent type; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.teaser_list_fragment, parent, false);
    // A true attachToParent with a null parent throws at addView, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached, so a layout lacking
    // any required id fails right here after inflation.
    return bind(root);
  }

  /**
   * Also works on a view hierarchy that was inflated elsewhere from this layout. Lookups run in
   * field order and stop at the first miss: if both teaserListLogo and teaserRecyclerView are
   * absent, only the logo's resource name appears in the message.
   */
  @NonNull
  public static TeaserListFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = R.id.childContentContainerTeaserList;
      FrameLayout childContentContainerTeaserList = ViewBindings.findChildViewById(rootView, id);
      if (childContentContainerTeaserList == null) {
        break missingId;
      }

      id = R.id.composeOfflineOverlay;
      ComposeView composeOfflineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (composeOfflineOverlay == null) {
        break missingId;
      }

      id = R.id.cpCollapsedHeader;
      View cpCollapsedHeader = ViewBindings.findChildViewById(rootView, id);
      if (cpCollapsedHeader == null) {
        break missingId;
      }
      // An exception thrown by the nested bind propagates straight out, not through the missingId
      // path, so its message would name a view inside the header.
      CpPlaylistCollapsedHeaderBinding binding_cpCollapsedHeader = CpPlaylistCollapsedHeaderBinding.bind(cpCollapsedHeader);

      id = R.id.drawerButtonTeaserList;
      MaterialButton drawerButtonTeaserList = ViewBindings.findChildViewById(rootView, id);
      if (drawerButtonTeaserList == null) {
        break missingId;
      }

      id = R.id.headerStatusBarSpacer;
      View headerStatusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (headerStatusBarSpacer == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.teaserConstraint;
      ConstraintLayout teaserConstraint = ViewBindings.findChildViewById(rootView, id);
      if (teaserConstraint == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root is cast instead; a
      // root of another type throws ClassCastException here, after the earlier lookups have
      // passed.
      RelativeLayout teaserListFragment = (RelativeLayout) rootView;

      id = R.id.teaserListHeader;
      ConstraintLayout teaserListHeader = ViewBindings.findChildViewById(rootView, id);
      if (teaserListHeader == null) {
        break missingId;
      }

      id = R.id.teaserListLogo;
      ImageView teaserListLogo = ViewBindings.findChildViewById(rootView, id);
      if (teaserListLogo == null) {
        break missingId;
      }

      id = R.id.teaserListTitle;
      TextView teaserListTitle = ViewBindings.findChildViewById(rootView, id);
      if (teaserListTitle == null) {
        break missingId;
      }

      id = R.id.teaserRecyclerView;
      RecyclerView teaserRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teaserRecyclerView == null) {
        break missingId;
      }

      id = R.id.teaserSwipeRefreshLayout;
      SwipeRefreshLayout teaserSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (teaserSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.userIconTeaserList;
      MaterialButton userIconTeaserList = ViewBindings.findChildViewById(rootView, id);
      if (userIconTeaserList == null) {
        break missingId;
      }

      return new TeaserListFragmentBinding((RelativeLayout) rootView,
          childContentContainerTeaserList, composeOfflineOverlay, binding_cpCollapsedHeader,
          drawerButtonTeaserList, headerStatusBarSpacer, statusBarSpacer, teaserConstraint,
          teaserListFragment, teaserListHeader, teaserListLogo, teaserListTitle, teaserRecyclerView,
          teaserSwipeRefreshLayout, userIconTeaserList);
    }
    // Reached only by a break, so id still holds the id whose view was missing; getResourceName
    // turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any of these ids fails at bind time, before any field can be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
