/*
 * Binds the square_teaser_view layout. bind resolves fourteen views by ID, and one of them,
 * include, goes to SquareTeaserGradientBinding.bind, which produces a nested binding. bind also
 * takes the ConstraintLayout root as squareTeaserView. Because the nested bind runs in the middle
 * of the lookups, a missing gradient child is reported by that class under its own ID and stops
 * the remaining lookups here. Callers reach the gradient views through include.gradientOne and
 * include.gradientTwo.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenrevia.zeitonline.R;

public final class SquareTeaserViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(); also published as squareTeaserView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton audioTeaserButton;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView commentCountLabel;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final ImageView coverImage;

  /**
   * Holds a nested binding rather than a view; its getRoot() is the view found under R.id.include.
   */
  @NonNull
  public final SquareTeaserGradientBinding include;

  /**
   * Same instance as the root; bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout squareTeaserView;

  @NonNull
  public final ImageView teaserBookmarkImageView;

  @NonNull
  public final LinearLayout teaserSubline;

  @NonNull
  public final TextView teaserSublineTextView;

  @NonNull
  public final TextView teaserText;

  @NonNull
  public final TextView teaserTitle;

  @NonNull
  public final TextView teaserTopic;

  @NonNull
  public final ImageView zPlusIcon;

  @NonNull
  public final RelativeLayout zPlusIconContainer;

  /**
   * Called only from bind with every view already resolved; it stores the arguments without
   * checks.
   */
  private SquareTeaserViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton audioTeaserButton, @NonNull TextView authorName,
      @NonNull TextView commentCountLabel, @NonNull ImageView commentImage,
      @NonNull ImageView coverImage, @NonNull SquareTeaserGradientBinding include,
      @NonNull ConstraintLayout squareTeaserView, @NonNull ImageView teaserBookmarkImageView,
      @NonNull LinearLayout teaserSubline, @NonNull TextView teaserSublineTextView,
      @NonNull TextView teaserText, @NonNull TextView teaserTitle, @NonNull TextView teaserTopic,
      @NonNull ImageView zPlusIcon, @NonNull RelativeLayout zPlusIconContainer) {
    this.rootView = rootView;
    this.audioTeaserButton = audioTeaserButton;
    this.authorName = authorName;
    this.commentCountLabel = commentCountLabel;
    this.commentImage = commentImage;
    this.coverImage = coverImage;
    this.include = include;
    this.squareTeaserView = squareTeaserView;
    this.teaserBookmarkImageView = teaserBookmarkImageView;
    this.teaserSubline = teaserSubline;
    this.teaserSublineTextView = teaserSublineTextView;
    this.teaserText = teaserText;
    this.teaserTitle = teaserTitle;
    this.teaserTopic = teaserTopic;
    this.zPlusIcon = zPlusIcon;
    this.zPlusIconContainer = zPlusIconContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareTeaserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareTeaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is deferred so that bind receives the
    // inflated root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.square_teaser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareTeaserViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field-name order with id updated first; if teaserTitle is absent, every
    // earlier view and the nested gradient binding have already resolved, id is R.id.teaserTitle,
    // and teaserTopic, zPlusIcon and zPlusIconContainer are skipped.
    missingId: {
      id = R.id.audioTeaserButton;
      MaterialButton audioTeaserButton = ViewBindings.findChildViewById(rootView, id);
      if (audioTeaserButton == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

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

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.include;
      // The included view is first found as a plain View, so a missing include is reported here
      // with R.id.include before the nested binding runs.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind searches only under the included view and throws its own
      // NullPointerException naming gradient_one or gradient_two; that exception leaves this
      // method directly, skipping the remaining lookups and the message below.
      SquareTeaserGradientBinding binding_include = SquareTeaserGradientBinding.bind(include);

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first six
      // lookups have succeeded.
      ConstraintLayout squareTeaserView = (ConstraintLayout) rootView;

      id = R.id.teaserBookmarkImageView;
      ImageView teaserBookmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (teaserBookmarkImageView == null) {
        break missingId;
      }

      id = R.id.teaserSubline;
      LinearLayout teaserSubline = ViewBindings.findChildViewById(rootView, id);
      if (teaserSubline == null) {
        break missingId;
      }

      id = R.id.teaserSublineTextView;
      TextView teaserSublineTextView = ViewBindings.findChildViewById(rootView, id);
      if (teaserSublineTextView == null) {
        break missingId;
      }

      id = R.id.teaserText;
      TextView teaserText = ViewBindings.findChildViewById(rootView, id);
      if (teaserText == null) {
        break missingId;
      }

      id = R.id.teaserTitle;
      TextView teaserTitle = ViewBindings.findChildViewById(rootView, id);
      if (teaserTitle == null) {
        break missingId;
      }

      id = R.id.teaserTopic;
      TextView teaserTopic = ViewBindings.findChildViewById(rootView, id);
      if (teaserTopic == null) {
        break missingId;
      }

      id = R.id.zPlusIcon;
      ImageView zPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (zPlusIcon == null) {
        break missingId;
      }

      id = R.id.zPlusIconContainer;
      RelativeLayout zPlusIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (zPlusIconContainer == null) {
        break missingId;
      }

      // binding_include fills the include slot, and the root is passed both as rootView and as
      // squareTeaserView, the same object in both fields.
      return new SquareTeaserViewBinding((ConstraintLayout) rootView, audioTeaserButton, authorName,
          commentCountLabel, commentImage, coverImage, binding_include, squareTeaserView,
          teaserBookmarkImageView, teaserSubline, teaserSublineTextView, teaserText, teaserTitle,
          teaserTopic, zPlusIcon, zPlusIconContainer);
    }
    // getResourceName turns the ID of this method's failed lookup into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
