/*
 * Binds a placeholder layout whose root is a ShimmerFrameLayout holding ten plain views, typed
 * only as View. bind checks for every one of the ten children before building the instance, so a
 * layout missing any of them fails at bind time and not later at use. Both inflate methods inflate
 * the skeleton layout and pass its root to bind. Callers reach the shimmer container through
 * getRoot and the single elements through the public fields.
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

public final class PodcastSeriesPageTeaserSkeletonBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View skeletonElement1;

  @NonNull
  public final View skeletonElement10;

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

  private PodcastSeriesPageTeaserSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View skeletonElement1, @NonNull View skeletonElement10,
      @NonNull View skeletonElement2, @NonNull View skeletonElement3,
      @NonNull View skeletonElement4, @NonNull View skeletonElement5, @NonNull View skeletonElement6,
      @NonNull View skeletonElement7, @NonNull View skeletonElement8,
      @NonNull View skeletonElement9) {
    this.rootView = rootView;
    this.skeletonElement1 = skeletonElement1;
    this.skeletonElement10 = skeletonElement10;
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
  public static PodcastSeriesPageTeaserSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the result is detached, and the caller has to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastSeriesPageTeaserSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, even when attaching is wanted, so inflate returns the skeleton
    // root itself and bind gets the view it expects.
    View root = inflater.inflate(R.layout.podcast_series_page_teaser_skeleton, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastSeriesPageTeaserSkeletonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's ID.
    int id;
    // Lookups run in the order 1, 10, 2 through 9, and the first miss ends the block. If, for
    // example, both skeleton_element_10 and skeleton_element_3 are absent, the exception names
    // skeleton_element_10, because it is checked second, and element 3 is never looked up.
    missingId: {
      id = R.id.skeleton_element_1;
      // findChildViewById searches only the root's descendants, so an element that is the root
      // itself would not be found here.
      View skeletonElement1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonElement1 == null) {
        break missingId;
      }

      id = R.id.skeleton_element_10;
      View skeletonElement10 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonElement10 == null) {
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

      // The ten views reach the constructor in the same 1, 10, 2 to 9 order as its parameters;
      // reordering either list alone would put views into the wrong fields, since all share the
      // type View.
      return new PodcastSeriesPageTeaserSkeletonBinding((ShimmerFrameLayout) rootView,
          skeletonElement1, skeletonElement10, skeletonElement2, skeletonElement3, skeletonElement4,
          skeletonElement5, skeletonElement6, skeletonElement7, skeletonElement8, skeletonElement9);
    }
    // The numeric ID left in id is turned into its resource name so the message says which element
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
