/*
 * Wraps the inflated audio teaser layout in an object that holds typed references to its child
 * views, so callers can reach them without repeated lookups. Callers go through one of the two
 * inflate methods or through bind; both inflate paths end in bind, and the private constructor
 * only stores what bind has already looked up. Most children are required, and bind fails with a
 * NullPointerException naming the first one it cannot find. Four children are optional: they are
 * looked up without a check and may be stored as null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.slider.Slider;
import com.fenrevia.zeitonline.R;

/**
 * Each instance is fixed at creation: every field is final and points into the single view tree
 * passed to bind.
 */
public final class AudioTeaserViewBinding implements ViewBinding {
  /**
   * The same object as audioTeaserView, because bind casts the one root view for both; getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final ConstraintLayout articleTeaserViewConstraint;

  @NonNull
  public final ImageView audioBookmarkImageView;

  @NonNull
  public final TextView audioCurrentlyPlayingTextView;

  @Nullable
  public final ImageView audioDownloadImageView;

  @NonNull
  public final TextView audioDurationTextView;

  @NonNull
  public final LinearLayout audioPlayBarLayout;

  @NonNull
  public final ImageView audioPlayImageView;

  @Nullable
  public final ImageView audioPlayNextImageView;

  @NonNull
  public final Slider audioPlayerSliderBar;

  @NonNull
  public final TextView audioSpeedTextView;

  @Nullable
  public final TextView audioSubscriptionButton;

  @NonNull
  public final ImageView audioTeaserAuthorImageView;

  @NonNull
  public final TextView audioTeaserAuthorName;

  @NonNull
  public final TextView audioTeaserDescriptionTextView;

  @NonNull
  public final ImageView audioTeaserHeaderImageView;

  @NonNull
  public final TextView audioTeaserSupertitleTextView;

  @NonNull
  public final TextView audioTeaserTitleTextView;

  @NonNull
  public final ImageView audioTeaserVariantImageView;

  /**
   * The layout root itself, not a descendant, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout audioTeaserView;

  @NonNull
  public final ConstraintLayout audioViewContent;

  @NonNull
  public final TextView commentCountLabel;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ImageView podcastSeriesImage;

  /**
   * Does no checks of its own; the non-null promises on the fields rest on bind, which only calls
   * this after every required lookup succeeded.
   */
  private AudioTeaserViewBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout articleTeaserViewConstraint, @NonNull ImageView audioBookmarkImageView,
      @NonNull TextView audioCurrentlyPlayingTextView, @Nullable ImageView audioDownloadImageView,
      @NonNull TextView audioDurationTextView, @NonNull LinearLayout audioPlayBarLayout,
      @NonNull ImageView audioPlayImageView, @Nullable ImageView audioPlayNextImageView,
      @NonNull Slider audioPlayerSliderBar, @NonNull TextView audioSpeedTextView,
      @Nullable TextView audioSubscriptionButton, @NonNull ImageView audioTeaserAuthorImageView,
      @NonNull TextView audioTeaserAuthorName, @NonNull TextView audioTeaserDescriptionTextView,
      @NonNull ImageView audioTeaserHeaderImageView, @NonNull TextView audioTeaserSupertitleTextView,
      @NonNull TextView audioTeaserTitleTextView, @NonNull ImageView audioTeaserVariantImageView,
      @NonNull ConstraintLayout audioTeaserView, @NonNull ConstraintLayout audioViewContent,
      @NonNull TextView commentCountLabel, @NonNull ImageView commentImage,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull ImageView podcastSeriesImage) {
    this.rootView = rootView;
    this.articleTeaserViewConstraint = articleTeaserViewConstraint;
    this.audioBookmarkImageView = audioBookmarkImageView;
    this.audioCurrentlyPlayingTextView = audioCurrentlyPlayingTextView;
    this.audioDownloadImageView = audioDownloadImageView;
    this.audioDurationTextView = audioDurationTextView;
    this.audioPlayBarLayout = audioPlayBarLayout;
    this.audioPlayImageView = audioPlayImageView;
    this.audioPlayNextImageView = audioPlayNextImageView;
    this.audioPlayerSliderBar = audioPlayerSliderBar;
    this.audioSpeedTextView = audioSpeedTextView;
    this.audioSubscriptionButton = audioSubscriptionButton;
    this.audioTeaserAuthorImageView = audioTeaserAuthorImageView;
    this.audioTeaserAuthorName = audioTeaserAuthorName;
    this.audioTeaserDescriptionTextView = audioTeaserDescriptionTextView;
    this.audioTeaserHeaderImageView = audioTeaserHeaderImageView;
    this.audioTeaserSupertitleTextView = audioTeaserSupertitleTextView;
    this.audioTeaserTitleTextView = audioTeaserTitleTextView;
    this.audioTeaserVariantImageView = audioTeaserVariantImageView;
    this.audioTeaserView = audioTeaserView;
    this.audioViewContent = audioViewContent;
    this.commentCountLabel = commentCountLabel;
    this.commentImage = commentImage;
    this.lottieAnimationView = lottieAnimationView;
    this.podcastSeriesImage = podcastSeriesImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, typed so that callers need no cast.
    return rootView;
  }

  @NonNull
  public static AudioTeaserViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioTeaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the parent is used only to build the root's layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.audio_teaser_view, parent, false);
    // If attachToParent is true, parent must be non-null, or the addView call below throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout is checked exactly as a view passed
    // straight to bind would be.
    return bind(root);
  }

  @NonNull
  public static AudioTeaserViewBinding bind(@NonNull View rootView) {
    // Each required child view sets id before its lookup, so a missing one is named in the exception.
    int id;
    // A break out of this labeled block skips the return and jumps to the throw after it, with id
    // still holding the lookup that failed.
    missingId: {
      // Optional view: id is not updated and the result is not checked, so a missing view is
      // stored as null instead of ending the lookups.
      ConstraintLayout articleTeaserViewConstraint = ViewBindings.findChildViewById(rootView,
          R.id.articleTeaserViewConstraint);

      id = R.id.audioBookmarkImageView;
      ImageView audioBookmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioBookmarkImageView == null) {
        break missingId;
      }

      id = R.id.audioCurrentlyPlayingTextView;
      TextView audioCurrentlyPlayingTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioCurrentlyPlayingTextView == null) {
        break missingId;
      }

      // Optional like the constraint layout above; null is kept when the id is absent from the
      // layout.
      ImageView audioDownloadImageView = ViewBindings.findChildViewById(rootView,
          R.id.audioDownloadImageView);

      id = R.id.audioDurationTextView;
      TextView audioDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioDurationTextView == null) {
        break missingId;
      }

      id = R.id.audioPlayBarLayout;
      LinearLayout audioPlayBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayBarLayout == null) {
        break missingId;
      }

      id = R.id.audioPlayImageView;
      ImageView audioPlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayImageView == null) {
        break missingId;
      }

      // Optional, so a layout without a play-next control still binds.
      ImageView audioPlayNextImageView = ViewBindings.findChildViewById(rootView,
          R.id.audioPlayNextImageView);

      id = R.id.audioPlayerSliderBar;
      Slider audioPlayerSliderBar = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSliderBar == null) {
        break missingId;
      }

      id = R.id.audioSpeedTextView;
      TextView audioSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeedTextView == null) {
        break missingId;
      }

      // Optional; kept as null when absent.
      TextView audioSubscriptionButton = ViewBindings.findChildViewById(rootView,
          R.id.audioSubscriptionButton);

      id = R.id.audioTeaserAuthorImageView;
      ImageView audioTeaserAuthorImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioTeaserAuthorImageView == null) {
        break missingId;
      }

      id = R.id.audioTeaserAuthorName;
      TextView audioTeaserAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (audioTeaserAuthorName == null) {
        break missingId;
      }

      id = R.id.audioTeaserDescriptionTextView;
      TextView audioTeaserDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioTeaserDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.audioTeaserHeaderImageView;
      ImageView audioTeaserHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioTeaserHeaderImageView == null) {
        break missingId;
      }

      id = R.id.audioTeaserSupertitleTextView;
      TextView audioTeaserSupertitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioTeaserSupertitleTextView == null) {
        break missingId;
      }

      id = R.id.audioTeaserTitleTextView;
      TextView audioTeaserTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioTeaserTitleTextView == null) {
        break missingId;
      }

      id = R.id.audioTeaserVariantImageView;
      ImageView audioTeaserVariantImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioTeaserVariantImageView == null) {
        break missingId;
      }

      // The root is used directly, not looked up; if it is not a ConstraintLayout this cast throws
      // ClassCastException, but only once every earlier required lookup has passed.
      ConstraintLayout audioTeaserView = (ConstraintLayout) rootView;

      id = R.id.audioViewContent;
      ConstraintLayout audioViewContent = ViewBindings.findChildViewById(rootView, id);
      if (audioViewContent == null) {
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

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.podcastSeriesImage;
      ImageView podcastSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (podcastSeriesImage == null) {
        break missingId;
      }

      // Reached only when every required lookup found a view, so each @NonNull argument here is
      // non-null.
      return new AudioTeaserViewBinding((ConstraintLayout) rootView, articleTeaserViewConstraint,
          audioBookmarkImageView, audioCurrentlyPlayingTextView, audioDownloadImageView,
          audioDurationTextView, audioPlayBarLayout, audioPlayImageView, audioPlayNextImageView,
          audioPlayerSliderBar, audioSpeedTextView, audioSubscriptionButton,
          audioTeaserAuthorImageView, audioTeaserAuthorName, audioTeaserDescriptionTextView,
          audioTeaserHeaderImageView, audioTeaserSupertitleTextView, audioTeaserTitleTextView,
          audioTeaserVariantImageView, audioTeaserView, audioViewContent, commentCountLabel,
          commentImage, lottieAnimationView, podcastSeriesImage);
    }
    // Reached only through a break, so id is the resource id of the first missing required view.
    // For example, if only commentImage is absent, id equals R.id.commentImage and the name has
    // the form package:id/commentImage.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup fails fast with the view's resource name instead of leaving a null in a @NonNull
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
