/*
 * Binds the cell_follow_teaser_skeleton layout: a ShimmerFrameLayout root holding eight
 * placeholder views for an avatar, a byline, two titles and a following button with its divider
 * and two icons. inflate always creates the tree detached, adds it to the parent if asked, and
 * hands it to bind. bind looks up each child by ID in a fixed order and stores them in final
 * fields. As a result, a binding that gets built never holds a null view.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenrevia.zeitonline.R;

/** A {@link ViewBinding} for {@link com.facebook.shimmer.ShimmerFrameLayout com.facebook.shimmer.ShimmerFrameLayout} */
public final class CellFollowTeaserSkeletonBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View skeletonAvatar;

  @NonNull
  public final View skeletonByline;

  @NonNull
  public final View skeletonFollowingButton;

  @NonNull
  public final View skeletonFollowingButtonDivider;

  @NonNull
  public final View skeletonFollowingButtonIconLeft;

  @NonNull
  public final View skeletonFollowingButtonIconRight;

  @NonNull
  public final View skeletonSuperTitle;

  @NonNull
  public final View skeletonTitle;

  private CellFollowTeaserSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View skeletonAvatar, @NonNull View skeletonByline,
      @NonNull View skeletonFollowingButton, @NonNull View skeletonFollowingButtonDivider,
      @NonNull View skeletonFollowingButtonIconLeft, @NonNull View skeletonFollowingButtonIconRight,
      @NonNull View skeletonSuperTitle, @NonNull View skeletonTitle) {
    this.rootView = rootView;
    this.skeletonAvatar = skeletonAvatar;
    this.skeletonByline = skeletonByline;
    this.skeletonFollowingButton = skeletonFollowingButton;
    this.skeletonFollowingButtonDivider = skeletonFollowingButtonDivider;
    this.skeletonFollowingButtonIconLeft = skeletonFollowingButtonIconLeft;
    this.skeletonFollowingButtonIconRight = skeletonFollowingButtonIconRight;
    this.skeletonSuperTitle = skeletonSuperTitle;
    this.skeletonTitle = skeletonTitle;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFollowTeaserSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFollowTeaserSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it without
    // adding the view; with a null parent those params are not derived, and attachToParent true
    // then needs a parent for addView.
    View root = inflater.inflate(R.layout.cell_follow_teaser_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFollowTeaserSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so the first missing view breaks out with
    // id still holding that view's ID. For example, if skeleton_byline is absent, id equals
    // R.id.skeleton_byline when the error is built, and the later lookups never run.
    missingId: {
      id = R.id.skeleton_avatar;
      View skeletonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (skeletonAvatar == null) {
        break missingId;
      }

      id = R.id.skeleton_byline;
      View skeletonByline = ViewBindings.findChildViewById(rootView, id);
      if (skeletonByline == null) {
        break missingId;
      }

      id = R.id.skeleton_following_button;
      View skeletonFollowingButton = ViewBindings.findChildViewById(rootView, id);
      if (skeletonFollowingButton == null) {
        break missingId;
      }

      id = R.id.skeleton_following_button_divider;
      View skeletonFollowingButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (skeletonFollowingButtonDivider == null) {
        break missingId;
      }

      id = R.id.skeleton_following_button_icon_left;
      View skeletonFollowingButtonIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (skeletonFollowingButtonIconLeft == null) {
        break missingId;
      }

      id = R.id.skeleton_following_button_icon_right;
      View skeletonFollowingButtonIconRight = ViewBindings.findChildViewById(rootView, id);
      if (skeletonFollowingButtonIconRight == null) {
        break missingId;
      }

      id = R.id.skeleton_super_title;
      View skeletonSuperTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonSuperTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_title;
      View skeletonTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast assumes the layout's top
      // element is a ShimmerFrameLayout.
      return new CellFollowTeaserSkeletonBinding((ShimmerFrameLayout) rootView, skeletonAvatar,
          skeletonByline, skeletonFollowingButton, skeletonFollowingButtonDivider,
          skeletonFollowingButtonIconLeft, skeletonFollowingButtonIconRight, skeletonSuperTitle,
          skeletonTitle);
    }
    // Turns the numeric ID into its resource name so the exception names the missing view; a
    // missing child surfaces as a NullPointerException here rather than as a null field later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
