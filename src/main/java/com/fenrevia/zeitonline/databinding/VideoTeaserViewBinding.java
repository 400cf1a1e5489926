/*
 * Binds a video teaser layout to typed fields for its text views, images, containers, a barrier
 * and two guidelines. inflate loads video_teaser_view and passes the root to bind. bind checks the
 * child ids in a fixed order and breaks out at the first required view it cannot find, then throws
 * a NullPointerException that names that id. Only the two vertical guidelines are optional and may
 * be null; every other field is non-null once a binding exists. bind casts the root to
 * ConstraintLayout, so the layout's top element must be one.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class VideoTeaserViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout articleTeaserSublineLayout;

  /**
   * Null when the layout lacks this guideline; bind fetches it without a null check.
   */
  @Nullable
  public final Guideline guidelineLeftVertical;

  /**
   * Optional in the same way as the left guideline.
   */
  @Nullable
  public final Guideline guidelineRightVertical;

  @NonNull
  public final ImageView videoTeaserAuthorImageView;

  @NonNull
  public final ImageView videoTeaserBookmarkImageView;

  @NonNull
  public final RelativeLayout videoTeaserContainer;

  @NonNull
  public final TextView videoTeaserDescriptionTextView;

  @NonNull
  public final ImageView videoTeaserHeaderImageView;

  @NonNull
  public final ImageView videoTeaserPlayButton;

  @NonNull
  public final TextView videoTeaserSublineTextView;

  @NonNull
  public final TextView videoTeaserTitleTextView;

  /**
   * Required even though a Barrier only positions other views; its absence still makes bind throw.
   */
  @NonNull
  public final Barrier videoTeaserVariantBarrier;

  @NonNull
  public final ImageView videoTeaserVariantImageView;

  @NonNull
  public final TextView videoTeaserVariantTextView;

  private VideoTeaserViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout articleTeaserSublineLayout,
      @Nullable Guideline guidelineLeftVertical, @Nullable Guideline guidelineRightVertical,
      @NonNull ImageView videoTeaserAuthorImageView,
      @NonNull ImageView videoTeaserBookmarkImageView,
      @NonNull RelativeLayout videoTeaserContainer,
      @NonNull TextView videoTeaserDescriptionTextView,
      @NonNull ImageView videoTeaserHeaderImageView, @NonNull ImageView videoTeaserPlayButton,
      @NonNull TextView videoTeaserSublineTextView, @NonNull TextView videoTeaserTitleTextView,
      @NonNull Barrier videoTeaserVariantBarrier, @NonNull ImageView videoTeaserVariantImageView,
      @NonNull TextView videoTeaserVariantTextView) {
    this.rootView = rootView;
    this.articleTeaserSublineLayout = articleTeaserSublineLayout;
    this.guidelineLeftVertical = guidelineLeftVertical;
    this.guidelineRightVertical = guidelineRightVertical;
    this.videoTeaserAuthorImageView = videoTeaserAuthorImageView;
    this.videoTeaserBookmarkImageView = videoTeaserBookmarkImageView;
    this.videoTeaserContainer = videoTeaserContainer;
    this.videoTeaserDescriptionTextView = videoTeaserDescriptionTextView;
    this.videoTeaserHeaderImageView = videoTeaserHeaderImageView;
    this.videoTeaserPlayButton = videoTeaserPlayButton;
    this.videoTeaserSublineTextView = videoTeaserSublineTextView;
    this.videoTeaserTitleTextView = videoTeaserTitleTextView;
    this.videoTeaserVariantBarrier = videoTeaserVariantBarrier;
    this.videoTeaserVariantImageView = videoTeaserVariantImageView;
    this.videoTeaserVariantTextView = videoTeaserVariantTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTeaserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTeaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, so the parent only supplies layout
    // params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.video_teaser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTeaserViewBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the last id tried names the missing one.
    int id;
    missingId: {
      // Lookups run in field order, and the first gap decides the message. If both
      // videoTeaserPlayButton and videoTeaserTitleTextView are missing, the lookup stops at the
      // play button and the title is never checked.
      id = R.id.articleTeaserSublineLayout;
      LinearLayout articleTeaserSublineLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleTeaserSublineLayout == null) {
        break missingId;
      }

      // The guideline lookups skip the id assignment, so id still holds articleTeaserSublineLayout
      // here. It is overwritten before the next required check, so an absent guideline is never
      // the reported name.
      Guideline guidelineLeftVertical = ViewBindings.findChildViewById(rootView, R.id.guidelineLeftVertical);

      Guideline guidelineRightVertical = ViewBindings.findChildViewById(rootView, R.id.guidelineRightVertical);

      id = R.id.videoTeaserAuthorImageView;
      ImageView videoTeaserAuthorImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoTeaserAuthorImageView == null) {
        break missingId;
      }

      id = R.id.videoTeaserBookmarkImageView;
      ImageView videoTeaserBookmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoTeaserBookmarkImageView == null) {
        break missingId;
      }

      // The container is required, so a layout without this RelativeLayout fails here, even when
      // the author and bookmark images were found.
      id = R.id.videoTeaserContainer;
      RelativeLayout videoTeaserContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoTeaserContainer == null) {
        break missingId;
      }

      id = R.id.videoTeaserDescriptionTextView;
      TextView videoTeaserDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoTeaserDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.videoTeaserHeaderImageView;
      ImageView videoTeaserHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoTeaserHeaderImageView == null) {
        break missingId;
      }

      id = R.id.videoTeaserPlayButton;
      ImageView videoTeaserPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoTeaserPlayButton == null) {
        break missingId;
      }

      id = R.id.videoTeaserSublineTextView;
      TextView videoTeaserSublineTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoTeaserSublineTextView == null) {
        break missingId;
      }

      id = R.id.videoTeaserTitleTextView;
      TextView videoTeaserTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoTeaserTitleTextView == null) {
        break missingId;
      }

      // The Barrier is looked up like any view, so it must carry this id in the layout for bind to
      // succeed.
      id = R.id.videoTeaserVariantBarrier;
      Barrier videoTeaserVariantBarrier = ViewBindings.findChildViewById(rootView, id);
      if (videoTeaserVariantBarrier == null) {
        break missingId;
      }

      id = R.id.videoTeaserVariantImageView;
      ImageView videoTeaserVariantImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoTeaserVariantImageView == null) {
        break missingId;
      }

      id = R.id.videoTeaserVariantTextView;
      TextView videoTeaserVariantTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoTeaserVariantTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout; it runs only after all thirteen required children were found.
      return new VideoTeaserViewBinding((ConstraintLayout) rootView, articleTeaserSublineLayout,
          guidelineLeftVertical, guidelineRightVertical, videoTeaserAuthorImageView,
          videoTeaserBookmarkImageView, videoTeaserContainer, videoTeaserDescriptionTextView,
          videoTeaserHeaderImageView, videoTeaserPlayButton, videoTeaserSublineTextView,
          videoTeaserTitleTextView, videoTeaserVariantBarrier, videoTeaserVariantImageView,
          videoTeaserVariantTextView);
    }
    // For example, a layout without the play button yields "Missing required view with ID:
    // com.fenrevia.zeitonline:id/videoTeaserPlayButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
