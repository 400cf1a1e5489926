/*
 * Binds the shimmer placeholder layout for a teaser: a ShimmerFrameLayout root and twelve required
 * placeholder views. inflate creates the layout and passes its root to bind. bind finds each
 * placeholder by id and throws, naming the resource, at the first one it cannot find. Fields,
 * constructor parameters and lookups all follow the string order of the names, so elements 10 to
 * 12 come right after element 1 and before element 2.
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

public final class TeaserSkeletonBinding implements ViewBinding {
  /**
   * getRoot returns it typed as ShimmerFrameLayout, so callers can reach its shimmer methods
   * without a cast.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Like the other eleven elements, it is typed as a plain View, so only View methods are
   * available without a cast; the elements differ only by id.
   */
  @NonNull
  public final View skeletonElement1;

  @NonNull
  public final View skeletonElement10;

  @NonNull
  public final View skeletonElement11;

  @NonNull
  public final View skeletonElement12;

  @NonNull
  public final View skeletonElement2;

  @NonNull
  public final View skeletonElement3;

  @NonNull
  public final View skeletonElement4;

  @NonNull
  public final View skeletonElement5;

  @NonNull
  public final View skeletonElement6;

  @NonNull
  public final View skeletonElement7;

  @NonNull
  public final View skeletonElement8;

  @NonNull
  public final View skeletonElement9;

  /**
   * All twelve element parameters are View, so the compiler cannot catch two swapped arguments.
   * The order here must match the call in bind exactly, which passes 1, 10, 11, 12, then 2 through
   * 9.
   */
  private TeaserSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View skeletonElement1, @NonNull View skeletonElement10,
      @NonNull View skeletonElement11, @NonNull View skeletonElement12,
      @NonNull View skeletonElement2, @NonNull View skeletonElement3,
      @NonNull View skeletonElement4, @NonNull View skeletonElement5,
      @NonNull View skeletonElement6, @NonNull View skeletonElement7,
      @NonNull View skeletonElement8, @NonNull View skeletonElement9) {
    this.rootView = rootView;
    this.skeletonElement1 = skeletonElement1;
    this.skeletonElement10 = skeletonElement10;
    this.skeletonElement11 = skeletonElement11;
    this.skeletonElement12 = skeletonElement12;
    this.skeletonElement2 = skeletonElement2;
    this.skeletonElement3 = skeletonElement3;
    this.skeletonElement4 = skeletonElement4;
    this.skeletonElement5 = skeletonElement5;
    this.skeletonElement6 = skeletonElement6;
    this.skeletonElement7 = skeletonElement7;
    this.skeletonElement8 = skeletonElement8;
    this.skeletonElement9 = skeletonElement9;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeaserSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; a true attachToParent with a null
   * parent fails at addView.
   */
  @NonNull
  public static TeaserSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teaser_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the same string order, so the reported id is the first missing one in that
   * order: if elements 2 and 10 are both absent, the message names skeleton_element_10, not
   * skeleton_element_2.
   */
  @NonNull
  public static TeaserSkeletonBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = R.id.skeleton_element_1;
      View skeletonElement1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonElement1 == null) {
        break missingId;
      }

      id = R.id.skeleton_element_10;
      View skeletonElement10 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonElement10 == null) {
        break missingId;
      }

      id = R.id.skeleton_element_11;
      View skeletonElement11 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonElement11 == null) {
        break missingId;
      }

      id = R.id.skeleton_element_12;
      View skeletonElement12 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonElement12 == null) {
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

      id = R.id.skeleton_element_4;
      View skeletonElement4 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonElement4 == null) {
        break missingId;
      }

      id = R.id.skeleton_element_5;
      View skeletonElement5 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonElement5 == null) {
        break missingId;
      }

      id = R.id.skeleton_element_6;
      View skeletonElement6 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonElement6 == null) {
        break missingId;
      }

      id = R.id.skeleton_element_7;
      View skeletonElement7 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonElement7 == null) {
        break missingId;
      }

      id = R.id.skeleton_element_8;
      View skeletonElement8 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonElement8 == null) {
        break missingId;
      }

      id = R.id.skeleton_element_9;
      View skeletonElement9 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonElement9 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ShimmerFrameLayout; any other root throws
      // ClassCastException only after all twelve lookups have succeeded.
      return new TeaserSkeletonBinding((ShimmerFrameLayout) rootView, skeletonElement1,
          skeletonElement10, skeletonElement11, skeletonElement12, skeletonElement2,
          skeletonElement3, skeletonElement4, skeletonElement5, skeletonElement6, skeletonElement7,
          skeletonElement8, skeletonElement9);
    }
    // id still holds the id of the failed lookup, because each id is assigned just before its null
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
