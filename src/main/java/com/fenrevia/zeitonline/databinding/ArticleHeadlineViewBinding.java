/*
 * Binds the article_headline_view layout to its headline widgets: bookmark and variant images,
 * subline, headline and title texts, a constraint barrier and a variant text. The root
 * ConstraintLayout is exposed both through getRoot and as articleHeadlineView. inflate creates the
 * tree and passes it to bind, which resolves the seven children in a fixed order and stops at the
 * first absent one. bind then throws a NullPointerException with that ID's resource name; a
 * complete tree yields a holder with direct references.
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

public final class ArticleHeadlineViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView articleHeadlineBookmarkImageView;

  @NonNull
  public final TextView articleHeadlineSublineTextView;

  @NonNull
  public final TextView articleHeadlineTextView;

  @NonNull
  public final TextView articleHeadlineTitleTextView;

  /**
   * A Barrier is a ConstraintLayout helper view, so it is looked up and held like any other child.
   */
  @NonNull
  public final Barrier articleHeadlineVariantBarrier;

  @NonNull
  public final ImageView articleHeadlineVariantImageView;

  @NonNull
  public final TextView articleHeadlineVariantTextView;

  /**
   * The same object as rootView; both fields refer to the layout root.
   */
  @NonNull
  public final ConstraintLayout articleHeadlineView;

  private ArticleHeadlineViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView articleHeadlineBookmarkImageView,
      @NonNull TextView articleHeadlineSublineTextView,
      @NonNull TextView articleHeadlineTextView,
      @NonNull TextView articleHeadlineTitleTextView,
      @NonNull Barrier articleHeadlineVariantBarrier,
      @NonNull ImageView articleHeadlineVariantImageView,
      @NonNull TextView articleHeadlineVariantTextView,
      @NonNull ConstraintLayout articleHeadlineView) {
    this.rootView = rootView;
    this.articleHeadlineBookmarkImageView = articleHeadlineBookmarkImageView;
    this.articleHeadlineSublineTextView = articleHeadlineSublineTextView;
    this.articleHeadlineTextView = articleHeadlineTextView;
    this.articleHeadlineTitleTextView = articleHeadlineTitleTextView;
    this.articleHeadlineVariantBarrier = articleHeadlineVariantBarrier;
    this.articleHeadlineVariantImageView = articleHeadlineVariantImageView;
    this.articleHeadlineVariantTextView = articleHeadlineVariantTextView;
    this.articleHeadlineView = articleHeadlineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleHeadlineViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleHeadlineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root. The conditional addView
    // attaches it, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.article_headline_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleHeadlineViewBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves it naming the failed view. With seven
    // lookups, only the first missing one in the order below is reported.
    missingId: {
      id = R.id.articleHeadlineBookmarkImageView;
      // The typed assignment checks the class: a view under this ID that is not an ImageView
      // throws ClassCastException instead of reaching the null check.
      ImageView articleHeadlineBookmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadlineBookmarkImageView == null) {
        break missingId;
      }

      id = R.id.articleHeadlineSublineTextView;
      TextView articleHeadlineSublineTextView = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadlineSublineTextView == null) {
        break missingId;
      }

      id = R.id.articleHeadlineTextView;
      TextView articleHeadlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadlineTextView == null) {
        break missingId;
      }

      id = R.id.articleHeadlineTitleTextView;
      TextView articleHeadlineTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadlineTitleTextView == null) {
        break missingId;
      }

      id = R.id.articleHeadlineVariantBarrier;
      Barrier articleHeadlineVariantBarrier = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadlineVariantBarrier == null) {
        break missingId;
      }

      id = R.id.articleHeadlineVariantImageView;
      ImageView articleHeadlineVariantImageView = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadlineVariantImageView == null) {
        break missingId;
      }

      id = R.id.articleHeadlineVariantTextView;
      TextView articleHeadlineVariantTextView = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadlineVariantTextView == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A missing child is therefore reported
      // before a wrong root type would throw ClassCastException.
      ConstraintLayout articleHeadlineView = (ConstraintLayout) rootView;

      return new ArticleHeadlineViewBinding((ConstraintLayout) rootView,
          articleHeadlineBookmarkImageView, articleHeadlineSublineTextView, articleHeadlineTextView,
          articleHeadlineTitleTextView, articleHeadlineVariantBarrier,
          articleHeadlineVariantImageView, articleHeadlineVariantTextView, articleHeadlineView);
    }
    // Example: if only articleHeadlineVariantImageView is missing, five lookups succeed, id holds
    // its ID, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
