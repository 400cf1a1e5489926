/*
 * Binds the article_headline_viewholder layout, a FrameLayout root wrapping one
 * HeadlineTeaserView. inflate builds the tree and passes it to bind, which finds that view or
 * throws a NullPointerException naming its resource.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.headline.HeadlineTeaserView;

public final class ArticleHeadlineViewholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeadlineTeaserView articleHeadlineViewHolder;

  private ArticleHeadlineViewholderBinding(@NonNull FrameLayout rootView,
      @NonNull HeadlineTeaserView articleHeadlineViewHolder) {
    this.rootView = rootView;
    this.articleHeadlineViewHolder = articleHeadlineViewHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleHeadlineViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, returning the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleHeadlineViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the FrameLayout itself. addView attaches it
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.article_headline_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleHeadlineViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.articleHeadlineViewHolder;
      // A view under this ID whose class is not HeadlineTeaserView fails here with
      // ClassCastException; only a missing view leads to the error path.
      HeadlineTeaserView articleHeadlineViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadlineViewHolder == null) {
        break missingId;
      }

      // The FrameLayout cast is checked last, after the single child is found.
      return new ArticleHeadlineViewholderBinding((FrameLayout) rootView, articleHeadlineViewHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
