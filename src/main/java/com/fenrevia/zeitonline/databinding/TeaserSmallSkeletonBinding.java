/*
 * Binds the smaller shimmer placeholder layout: a ShimmerFrameLayout root with three required
 * placeholder views. inflate hands the new root to bind, which finds the three ids in order and
 * throws naming the first one missing.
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

public final class TeaserSmallSkeletonBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View skeletonElement1;

  @NonNull
  public final View skeletonElement2;

  @NonNull
  public final View skeletonElement3;

  /**
   * All parameters after the root are positional plain Views, so their order must stay in step
   * with the call in bind.
   */
  private TeaserSmallSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View skeletonElement1, @NonNull View skeletonElement2,
      @NonNull View skeletonElement3) {
    this.rootView = rootView;
    this.skeletonElement1 = skeletonElement1;
    this.skeletonElement2 = skeletonElement2;
    this.skeletonElement3 = skeletonElement3;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeaserSmallSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeaserSmallSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It uses the same skeleton_element ids as the larger teaser skeleton, but findChildViewById
    // searches only this root's subtree, so matching ids in another layout do not interfere.
    View root = inflater.inflate(R.layout.teaser_small_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a layout with only elements 1 and 3 passes the first lookup, fails on element 2, and
   * the message names skeleton_element_2.
   */
  @NonNull
  public static TeaserSmallSkeletonBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = R.id.skeleton_element_1;
      View skeletonElement1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonElement1 == null) {
        break missingId;
      }

      id = R.id.skeleton_element_2;
      View skeletonElement2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonElement2 == null) {
        break missingId;
      }

      id = R.id.skeleton_element_3;
      View skeletonElement3 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonElement3 == null) {
        break missingId;
      }

      // The root type is first checked by this cast, so a root that is not a ShimmerFrameLayout
      // throws ClassCastException after the three lookups pass.
      return new TeaserSmallSkeletonBinding((ShimmerFrameLayout) rootView, skeletonElement1,
          skeletonElement2, skeletonElement3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
