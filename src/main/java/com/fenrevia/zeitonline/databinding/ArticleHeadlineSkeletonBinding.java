/*
 * Binds the article_headline_skeleton layout, a ShimmerFrameLayout root holding four placeholder
 * views. inflate builds the tree and passes it to bind. bind fetches the placeholders in numeric
 * order and keeps them as plain View fields, failing on the first absent one with its resource
 * name.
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

public final class ArticleHeadlineSkeletonBinding implements ViewBinding {
  /**
   * Held with its concrete type, so getRoot returns a ShimmerFrameLayout without the caller
   * casting.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View skeletonElement1;

  @NonNull
  public final View skeletonElement2;

  @NonNull
  public final View skeletonElement3;

  @NonNull
  public final View skeletonElement4;

  private ArticleHeadlineSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View skeletonElement1, @NonNull View skeletonElement2,
      @NonNull View skeletonElement3, @NonNull View skeletonElement4) {
    this.rootView = rootView;
    this.skeletonElement1 = skeletonElement1;
    this.skeletonElement2 = skeletonElement2;
    this.skeletonElement3 = skeletonElement3;
    this.skeletonElement4 = skeletonElement4;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleHeadlineSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleHeadlineSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the skeleton root itself. When attachToParent is true, addView
    // attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.article_headline_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleHeadlineSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // The placeholders are typed as View, so any widget under these IDs is accepted; only a
    // missing view stops binding.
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

      // The root cast throws ClassCastException unless the layout root is a ShimmerFrameLayout. It
      // runs only after all four lookups succeed.
      return new ArticleHeadlineSkeletonBinding((ShimmerFrameLayout) rootView, skeletonElement1,
          skeletonElement2, skeletonElement3, skeletonElement4);
    }
    // Example: if element 3 is missing, elements 1 and 2 were found, id is
    // R.id.skeleton_element_3, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
