/*
 * Binds the search_teaser_view layout, a ConstraintLayout root with image and text views, a
 * Barrier and a bookmark image. bind looks up eight descendants by ID, and takes the ninth field,
 * search, straight from the root. The two inflate methods feed the inflated root to bind, and a
 * missing child stops bind with a NullPointerException naming it. Because search and rootView are
 * the same object, getRoot() and the search field refer to one view.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class SearchTeaserViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView articleSearchImageView;

  @NonNull
  public final TextView articleSearchSublineTextView;

  @NonNull
  public final TextView articleSearchText;

  @NonNull
  public final TextView articleSearchTitleTextView;

  /**
   * A ConstraintLayout Barrier: a helper that only positions the views constrained to it and draws
   * nothing, yet bind still requires it to exist.
   */
  @NonNull
  public final Barrier articleSearchVariantBarrier;

  @NonNull
  public final ImageView articleSearchVariantImageView;

  @NonNull
  public final TextView articleSearchVariantTextView;

  @NonNull
  public final ConstraintLayout search;

  @NonNull
  public final ImageView searchBookmarkImageView;

  private SearchTeaserViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView articleSearchImageView, @NonNull TextView articleSearchSublineTextView,
      @NonNull TextView articleSearchText, @NonNull TextView articleSearchTitleTextView,
      @NonNull Barrier articleSearchVariantBarrier,
      @NonNull ImageView articleSearchVariantImageView,
      @NonNull TextView articleSearchVariantTextView, @NonNull ConstraintLayout search,
      @NonNull ImageView searchBookmarkImageView) {
    this.rootView = rootView;
    this.articleSearchImageView = articleSearchImageView;
    this.articleSearchSublineTextView = articleSearchSublineTextView;
    this.articleSearchText = articleSearchText;
    this.articleSearchTitleTextView = articleSearchTitleTextView;
    this.articleSearchVariantBarrier = articleSearchVariantBarrier;
    this.articleSearchVariantImageView = articleSearchVariantImageView;
    this.articleSearchVariantTextView = articleSearchVariantTextView;
    this.search = search;
    this.searchBookmarkImageView = searchBookmarkImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTeaserViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and has no container layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTeaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Called with attachToRoot false so the inflated root, not the parent, comes back for bind;
    // attaching is handled just below.
    View root = inflater.inflate(R.layout.search_teaser_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTeaserViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's ID.
    int id;
    // The eight lookups run in field order, and the first one that returns null ends the block
    // with id still set to it. For example, if articleSearchVariantBarrier and
    // searchBookmarkImageView are both absent, only the barrier is named, since the bookmark
    // lookup is never reached.
    missingId: {
      id = R.id.articleSearchImageView;
      ImageView articleSearchImageView = ViewBindings.findChildViewById(rootView, id);
      if (articleSearchImageView == null) {
        break missingId;
      }

      id = R.id.articleSearchSublineTextView;
      TextView articleSearchSublineTextView = ViewBindings.findChildViewById(rootView, id);
      if (articleSearchSublineTextView == null) {
        break missingId;
      }

      id = R.id.articleSearchText;
      TextView articleSearchText = ViewBindings.findChildViewById(rootView, id);
      if (articleSearchText == null) {
        break missingId;
      }

      id = R.id.articleSearchTitleTextView;
      TextView articleSearchTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (articleSearchTitleTextView == null) {
        break missingId;
      }

      id = R.id.articleSearchVariantBarrier;
      Barrier articleSearchVariantBarrier = ViewBindings.findChildViewById(rootView, id);
      if (articleSearchVariantBarrier == null) {
        break missingId;
      }

      id = R.id.articleSearchVariantImageView;
      ImageView articleSearchVariantImageView = ViewBindings.findChildViewById(rootView, id);
      if (articleSearchVariantImageView == null) {
        break missingId;
      }

      id = R.id.articleSearchVariantTextView;
      TextView articleSearchVariantTextView = ViewBindings.findChildViewById(rootView, id);
      if (articleSearchVariantTextView == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches only descendants and would
      // not find the root by its own ID; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout search = (ConstraintLayout) rootView;

      id = R.id.searchBookmarkImageView;
      ImageView searchBookmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchBookmarkImageView == null) {
        break missingId;
      }

      // The second cast of rootView is the same object already held in search, so the binding
      // stores one view under two names.
      return new SearchTeaserViewBinding((ConstraintLayout) rootView, articleSearchImageView,
          articleSearchSublineTextView, articleSearchText, articleSearchTitleTextView,
          articleSearchVariantBarrier, articleSearchVariantImageView, articleSearchVariantTextView,
          search, searchBookmarkImageView);
    }
    // Turns the integer ID of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
