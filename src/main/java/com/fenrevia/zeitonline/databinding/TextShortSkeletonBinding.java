/*
 * Binds the text_short_skeleton layout, a ShimmerFrameLayout root with a single placeholder child
 * looked up by ID. Both inflate overloads inflate detached, optionally attach to the parent, and
 * end in bind, which returns a binding only if the child exists.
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
public final class TextShortSkeletonBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View skeletonElement3;

  private TextShortSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View skeletonElement3) {
    this.rootView = rootView;
    this.skeletonElement3 = skeletonElement3;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextShortSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextShortSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be non-null
    // for the manual addView.
    View root = inflater.inflate(R.layout.text_short_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextShortSkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup is confined to this root's subtree, so sharing the skeleton_element_3 ID with
      // other layouts causes no clash.
      id = R.id.skeleton_element_3;
      View skeletonElement3 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonElement3 == null) {
        break missingId;
      }

      // Reached only when the child was found; the root is cast to ShimmerFrameLayout.
      return new TextShortSkeletonBinding((ShimmerFrameLayout) rootView, skeletonElement3);
    }
    // Reached only after the break, with id still holding skeleton_element_3, whose resource name
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
