/*
 * Binds the headed_area_teaser_view layout: a title and a footer, each with a chevron image,
 * around a RecyclerView. inflate creates the tree and defers to bind, which resolves each child by
 * id in a fixed order and stops at the first one absent, reporting its resource name. The root is
 * exposed twice, through getRoot and as headedTeaserView.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class HeadedAreaTeaserViewBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView headedFooterTextChevron;
  @NonNull public final TextView headedFooterTextView;
  @NonNull public final RecyclerView headedRecyclerView;
  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull public final ConstraintLayout headedTeaserView;
  @NonNull public final ImageView headedTitleTextChevron;
  @NonNull public final TextView headedTitleTextView;

  private HeadedAreaTeaserViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headedFooterTextChevron, @NonNull TextView headedFooterTextView,
      @NonNull RecyclerView headedRecyclerView, @NonNull ConstraintLayout headedTeaserView,
      @NonNull ImageView headedTitleTextChevron, @NonNull TextView headedTitleTextView) {
    this.rootView = rootView;
    this.headedFooterTextChevron = headedFooterTextChevron;
    this.headedFooterTextView = headedFooterTextView;
    this.headedRecyclerView = headedRecyclerView;
    this.headedTeaserView = headedTeaserView;
    this.headedTitleTextChevron = headedTitleTextChevron;
    this.headedTitleTextView = headedTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadedAreaTeaserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadedAreaTeaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a parent contributes layout parameters only; the explicit addView then
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.headed_area_teaser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadedAreaTeaserViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run footer chevron, footer text, recycler, title chevron, title text; when several
      // views are missing, only the first in this order is named.
      id = R.id.headedFooterTextChevron;
      ImageView headedFooterTextChevron = ViewBindings.findChildViewById(rootView, id);
      if (headedFooterTextChevron == null) {
        break missingId;
      }

      id = R.id.headedFooterTextView;
      TextView headedFooterTextView = ViewBindings.findChildViewById(rootView, id);
      if (headedFooterTextView == null) {
        break missingId;
      }

      id = R.id.headedRecyclerView;
      RecyclerView headedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headedRecyclerView == null) {
        break missingId;
      }

      // No lookup here: the root fills this slot, and id still holds the recycler's id, which is
      // reassigned before the next possible break.
      ConstraintLayout headedTeaserView = (ConstraintLayout) rootView;

      id = R.id.headedTitleTextChevron;
      ImageView headedTitleTextChevron = ViewBindings.findChildViewById(rootView, id);
      if (headedTitleTextChevron == null) {
        break missingId;
      }

      id = R.id.headedTitleTextView;
      TextView headedTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (headedTitleTextView == null) {
        break missingId;
      }

      return new HeadedAreaTeaserViewBinding((ConstraintLayout) rootView, headedFooterTextChevron,
          headedFooterTextView, headedRecyclerView, headedTeaserView, headedTitleTextChevron,
          headedTitleTextView);
    }
    // getResourceName yields a package:type/entry string, e.g.
    // com.fenrevia.zeitonline:id/headedTitleTextView if the last lookup failed; this line is
    // reached only through a break, and every break follows an assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
