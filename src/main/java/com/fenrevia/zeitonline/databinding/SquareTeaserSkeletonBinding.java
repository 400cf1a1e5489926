/*
 * Binds the square_teaser_skeleton layout, whose root is a ShimmerFrameLayout from the Shimmer
 * library holding eight plain View placeholders. bind looks them up in order from
 * skeleton_element_1 to skeleton_element_8 and stops at the first absent one. When all eight are
 * found, it passes them with the cast root to the private constructor. getRoot() returns the
 * ShimmerFrameLayout typed as such, so callers can use its API without a cast.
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

public final class SquareTeaserSkeletonBinding implements ViewBinding {
  /**
   * Typed as ShimmerFrameLayout rather than a generic ViewGroup, matching the cast applied in
   * bind.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * The eight elements are typed only as View, so any view class carrying the matching ID
   * satisfies the lookup.
   */
  @NonNull
  public final View skeletonElement1;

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

  /**
   * Receives the elements in the order bind found them and stores them without validation.
   */
  private SquareTeaserSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View skeletonElement1, @NonNull View skeletonElement2,
      @NonNull View skeletonElement3, @NonNull View skeletonElement4,
      @NonNull View skeletonElement5, @NonNull View skeletonElement6,
      @NonNull View skeletonElement7, @NonNull View skeletonElement8) {
    this.rootView = rootView;
    this.skeletonElement1 = skeletonElement1;
    this.skeletonElement2 = skeletonElement2;
    this.skeletonElement3 = skeletonElement3;
    this.skeletonElement4 = skeletonElement4;
    this.skeletonElement5 = skeletonElement5;
    this.skeletonElement6 = skeletonElement6;
    this.skeletonElement7 = skeletonElement7;
    this.skeletonElement8 = skeletonElement8;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareTeaserSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareTeaserSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attaching afterwards gives the root correct layout params
    // while bind still receives the root itself; attachToParent true with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.square_teaser_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareTeaserSkeletonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If skeleton_element_5 is missing, the first four lookups succeed, the break leaves id as
    // R.id.skeleton_element_5, and elements 6 to 8 are never searched.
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

      // The root is cast only after all eight lookups succeed; a root of any other class throws
      // ClassCastException rather than the missing-ID message.
      return new SquareTeaserSkeletonBinding((ShimmerFrameLayout) rootView, skeletonElement1,
          skeletonElement2, skeletonElement3, skeletonElement4, skeletonElement5, skeletonElement6,
          skeletonElement7, skeletonElement8);
    }
    // getResourceName maps the ID of the failed lookup back to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
