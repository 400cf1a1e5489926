/*
 * Holds typed references to the views of the wide_teaser_view layout, so callers avoid repeated ID
 * lookups. Both inflate overloads inflate that layout and pass its root to bind. bind looks up
 * each child by ID, checks that the required ones exist, and builds the instance. getRoot returns
 * that same root. The audio button and the two subline views may be absent and are then stored as
 * null. Any other missing child makes bind throw with that ID's name. Every field is final and set
 * once in the private constructor, so one binding always reflects a single inflated tree.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenrevia.zeitonline.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class WideTeaserViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier articleTeaserVariantBarrier;

  /**
   * This is the root view itself, cast to ConstraintLayout, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout articleTeaserWideView;

  /**
   * Null whenever bind found no child with this ID, so callers must check before using it.
   */
  @Nullable
  public final MaterialButton audioTeaserButton;

  @NonNull
  public final TextView commentCountLabel;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final ImageView wideTeaserAuthorImageView;

  @NonNull
  public final TextView wideTeaserAuthorName;

  @NonNull
  public final ImageView wideTeaserBookmarkImageView;

  @NonNull
  public final TextView wideTeaserDescriptionTextView;

  @NonNull
  public final TextView wideTeaserGalleryTextView;

  @NonNull
  public final ImageView wideTeaserHeaderImage;

  /**
   * This field and the subline text view are each null independently when their ID is not found,
   * so check each one on its own.
   */
  @Nullable
  public final LinearLayout wideTeaserSubline;

  @Nullable
  public final TextView wideTeaserSublineTextView;

  @NonNull
  public final TextView wideTeaserTitleTextView;

  @NonNull
  public final ImageView wideTeaserVariantImageView;

  @NonNull
  public final TextView wideTeaserVariantTextView;

  private WideTeaserViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier articleTeaserVariantBarrier, @NonNull ConstraintLayout articleTeaserWideView,
      @Nullable MaterialButton audioTeaserButton, @NonNull TextView commentCountLabel,
      @NonNull ImageView commentImage, @NonNull ImageView wideTeaserAuthorImageView,
      @NonNull TextView wideTeaserAuthorName, @NonNull ImageView wideTeaserBookmarkImageView,
      @NonNull TextView wideTeaserDescriptionTextView, @NonNull TextView wideTeaserGalleryTextView,
      @NonNull ImageView wideTeaserHeaderImage, @Nullable LinearLayout wideTeaserSubline,
      @Nullable TextView wideTeaserSublineTextView, @NonNull TextView wideTeaserTitleTextView,
      @NonNull ImageView wideTeaserVariantImageView, @NonNull TextView wideTeaserVariantTextView) {
    this.rootView = rootView;
    this.articleTeaserVariantBarrier = articleTeaserVariantBarrier;
    this.articleTeaserWideView = articleTeaserWideView;
    this.audioTeaserButton = audioTeaserButton;
    this.commentCountLabel = commentCountLabel;
    this.commentImage = commentImage;
    this.wideTeaserAuthorImageView = wideTeaserAuthorImageView;
    this.wideTeaserAuthorName = wideTeaserAuthorName;
    this.wideTeaserBookmarkImageView = wideTeaserBookmarkImageView;
    this.wideTeaserDescriptionTextView = wideTeaserDescriptionTextView;
    this.wideTeaserGalleryTextView = wideTeaserGalleryTextView;
    this.wideTeaserHeaderImage = wideTeaserHeaderImage;
    this.wideTeaserSubline = wideTeaserSubline;
    this.wideTeaserSublineTextView = wideTeaserSublineTextView;
    this.wideTeaserTitleTextView = wideTeaserTitleTextView;
    this.wideTeaserVariantImageView = wideTeaserVariantImageView;
    this.wideTeaserVariantTextView = wideTeaserVariantTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no parent layout params and is not attached anywhere.
   */
  @NonNull
  public static WideTeaserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WideTeaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater derive layout params from it
    // without adding the view. Attaching is done explicitly below. A true attachToParent with a
    // null parent throws NullPointerException on the addView call.
    View root = inflater.inflate(R.layout.wide_teaser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WideTeaserViewBinding bind(@NonNull View rootView) {
    // Holds the last ID tried. After a break it names the view that was missing.
    int id;
    // Each break leaves this labeled block, skips the return and reaches the exception below.
    missingId: {
      id = R.id.articleTeaserVariantBarrier;
      // Required children are checked in this fixed order and only the first missing one is
      // reported. For example, if both commentCountLabel and commentImage are absent, the message
      // names commentCountLabel.
      Barrier articleTeaserVariantBarrier = ViewBindings.findChildViewById(rootView, id);
      if (articleTeaserVariantBarrier == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a ConstraintLayout throws ClassCastException
      // here, before the remaining IDs are looked up.
      ConstraintLayout articleTeaserWideView = (ConstraintLayout) rootView;

      // Optional view, may be absent in some layout variants
      MaterialButton audioTeaserButton = ViewBindings.findChildViewById(rootView, R.id.audioTeaserButton);

      id = R.id.commentCountLabel;
      TextView commentCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentCountLabel == null) {
        break missingId;
      }

      id = R.id.commentImage;
      ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.wideTeaserAuthorImageView;
      ImageView wideTeaserAuthorImageView = ViewBindings.findChildViewById(rootView, id);
      if (wideTeaserAuthorImageView == null) {
        break missingId;
      }

      id = R.id.wideTeaserAuthorName;
      TextView wideTeaserAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (wideTeaserAuthorName == null) {
        break missingId;
      }

      id = R.id.wideTeaserBookmarkImageView;
      ImageView wideTeaserBookmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (wideTeaserBookmarkImageView == null) {
        break missingId;
      }

      id = R.id.wideTeaserDescriptionTextView;
      TextView wideTeaserDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (wideTeaserDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.wideTeaserGalleryTextView;
      TextView wideTeaserGalleryTextView = ViewBindings.findChildViewById(rootView, id);
      if (wideTeaserGalleryTextView == null) {
        break missingId;
      }

      id = R.id.wideTeaserHeaderImage;
      ImageView wideTeaserHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (wideTeaserHeaderImage == null) {
        break missingId;
      }

      // Optional views, may be absent in some layout variants
      LinearLayout wideTeaserSubline = ViewBindings.findChildViewById(rootView, R.id.wideTeaserSubline);

      // No null check follows, so a missing subline text view reaches the constructor as null
      // instead of failing the bind.
      TextView wideTeaserSublineTextView = ViewBindings.findChildViewById(rootView, R.id.wideTeaserSublineTextView);

      id = R.id.wideTeaserTitleTextView;
      TextView wideTeaserTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (wideTeaserTitleTextView == null) {
        break missingId;
      }

      id = R.id.wideTeaserVariantImageView;
      ImageView wideTeaserVariantImageView = ViewBindings.findChildViewById(rootView, id);
      if (wideTeaserVariantImageView == null) {
        break missingId;
      }

      id = R.id.wideTeaserVariantTextView;
      TextView wideTeaserVariantTextView = ViewBindings.findChildViewById(rootView, id);
      if (wideTeaserVariantTextView == null) {
        break missingId;
      }

      return new WideTeaserViewBinding((ConstraintLayout) rootView, articleTeaserVariantBarrier,
          articleTeaserWideView, audioTeaserButton, commentCountLabel, commentImage,
          wideTeaserAuthorImageView, wideTeaserAuthorName, wideTeaserBookmarkImageView,
          wideTeaserDescriptionTextView, wideTeaserGalleryTextView, wideTeaserHeaderImage,
          wideTeaserSubline, wideTeaserSublineTextView, wideTeaserTitleTextView,
          wideTeaserVariantImageView, wideTeaserVariantTextView);
    }
    // getResourceName yields the full resource name of the ID (package, type and entry), which
    // makes the failure message identify the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, not as a checked exception, so
    // callers are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
