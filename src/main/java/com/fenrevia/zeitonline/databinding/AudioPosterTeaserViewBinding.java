/*
 * Binds the audio_poster_teaser_view layout to typed final fields for its play controls, progress
 * slider, texts, images, comment count and Lottie animation, so callers work with these views
 * without findViewById calls. Either inflate overload creates the layout and passes its root to
 * bind. bind makes 23 child lookups by id in a fixed order and takes the root itself, cast to
 * ConstraintLayout, as audioPosterTeaserView. Only when every lookup succeeds does it call the
 * private constructor. The first missing child ends the search and produces a NullPointerException
 * naming its id. The binding keeps no state beyond these view references.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.slider.Slider;
import com.fenrevia.zeitonline.R;

public final class AudioPosterTeaserViewBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind stores this same object in audioPosterTeaserView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioBookmarkImageView;

  @NonNull
  public final TextView audioCurrentlyPlayingTextView;

  @NonNull
  public final TextView audioDurationTextView;

  @NonNull
  public final LinearLayout audioPlayActionsLayout;

  @NonNull
  public final LinearLayout audioPlayBarLayout;

  @NonNull
  public final ImageView audioPlayImageView;

  @NonNull
  public final ImageView audioPlayNextImageView;

  /**
   * A Material Components Slider, so bind requires the view with this id to be that class or a
   * subclass.
   */
  @NonNull
  public final Slider audioPlayerSliderBar;

  /**
   * A separate ConstraintLayout found by id below the root, not the root itself, unlike
   * audioPosterTeaserView.
   */
  @NonNull
  public final ConstraintLayout audioPosterContent;

  @NonNull
  public final ImageView audioPosterContextMenu;

  @NonNull
  public final ImageView audioPosterCoverImage;

  @NonNull
  public final ImageView audioPosterDownloadImageView;

  @NonNull
  public final ImageView audioPosterSeriesImage;

  @NonNull
  public final TextView audioPosterSubline;

  @NonNull
  public final TextView audioPosterSuperTitle;

  /**
   * Not looked up by id: it is the root cast to ConstraintLayout, so it is identical to getRoot.
   */
  @NonNull
  public final ConstraintLayout audioPosterTeaserView;

  @NonNull
  public final TextView audioPosterText;

  @NonNull
  public final TextView audioPosterTitle;

  @NonNull
  public final TextView audioSpeedTextView;

  @NonNull
  public final ImageView badgeAudioPosterTeaser;

  @NonNull
  public final TextView commentCountLabel;

  @NonNull
  public final ImageView commentImage;

  /**
   * A view from the Lottie library, found by id like the other children; bind only requires it to
   * exist and be of this type.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Private, so every instance comes from bind after all of the arguments have been checked for
   * null.
   */
  private AudioPosterTeaserViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioBookmarkImageView, @NonNull TextView audioCurrentlyPlayingTextView,
      @NonNull TextView audioDurationTextView, @NonNull LinearLayout audioPlayActionsLayout,
      @NonNull LinearLayout audioPlayBarLayout, @NonNull ImageView audioPlayImageView,
      @NonNull ImageView audioPlayNextImageView, @NonNull Slider audioPlayerSliderBar,
      @NonNull ConstraintLayout audioPosterContent, @NonNull ImageView audioPosterContextMenu,
      @NonNull ImageView audioPosterCoverImage, @NonNull ImageView audioPosterDownloadImageView,
      @NonNull ImageView audioPosterSeriesImage, @NonNull TextView audioPosterSubline,
      @NonNull TextView audioPosterSuperTitle, @NonNull ConstraintLayout audioPosterTeaserView,
      @NonNull TextView audioPosterText, @NonNull TextView audioPosterTitle,
      @NonNull TextView audioSpeedTextView, @NonNull ImageView badgeAudioPosterTeaser,
      @NonNull TextView commentCountLabel, @NonNull ImageView commentImage,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.audioBookmarkImageView = audioBookmarkImageView;
    this.audioCurrentlyPlayingTextView = audioCurrentlyPlayingTextView;
    this.audioDurationTextView = audioDurationTextView;
    this.audioPlayActionsLayout = audioPlayActionsLayout;
    this.audioPlayBarLayout = audioPlayBarLayout;
    this.audioPlayImageView = audioPlayImageView;
    this.audioPlayNextImageView = audioPlayNextImageView;
    this.audioPlayerSliderBar = audioPlayerSliderBar;
    this.audioPosterContent = audioPosterContent;
    this.audioPosterContextMenu = audioPosterContextMenu;
    this.audioPosterCoverImage = audioPosterCoverImage;
    this.audioPosterDownloadImageView = audioPosterDownloadImageView;
    this.audioPosterSeriesImage = audioPosterSeriesImage;
    this.audioPosterSubline = audioPosterSubline;
    this.audioPosterSuperTitle = audioPosterSuperTitle;
    this.audioPosterTeaserView = audioPosterTeaserView;
    this.audioPosterText = audioPosterText;
    this.audioPosterTitle = audioPosterTitle;
    this.audioSpeedTextView = audioSpeedTextView;
    this.badgeAudioPosterTeaser = badgeAudioPosterTeaser;
    this.commentCountLabel = commentCountLabel;
    this.commentImage = commentImage;
    this.lottieAnimationView = lottieAnimationView;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPosterTeaserViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPosterTeaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params, while attaching is done
    // afterwards by hand; attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.audio_poster_teaser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPosterTeaserViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break leaves the block it still holds the id of the
    // view that was not found.
    int id;
    // The labeled block acts as a single exit for failures: any break skips the constructor call
    // and falls through to the error at the end.
    missingId: {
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

      id = R.id.audioDurationTextView;
      TextView audioDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioDurationTextView == null) {
        break missingId;
      }

      id = R.id.audioPlayActionsLayout;
      LinearLayout audioPlayActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayActionsLayout == null) {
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

      id = R.id.audioPlayNextImageView;
      ImageView audioPlayNextImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayNextImageView == null) {
        break missingId;
      }

      id = R.id.audioPlayerSliderBar;
      Slider audioPlayerSliderBar = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSliderBar == null) {
        break missingId;
      }

      // Searched like every other child rather than taken from the root, so the layout must hold a
      // distinct ConstraintLayout with this id.
      id = R.id.audioPosterContent;
      ConstraintLayout audioPosterContent = ViewBindings.findChildViewById(rootView, id);
      if (audioPosterContent == null) {
        break missingId;
      }

      id = R.id.audioPosterContextMenu;
      ImageView audioPosterContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (audioPosterContextMenu == null) {
        break missingId;
      }

      id = R.id.audioPosterCoverImage;
      ImageView audioPosterCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (audioPosterCoverImage == null) {
        break missingId;
      }

      id = R.id.audioPosterDownloadImageView;
      ImageView audioPosterDownloadImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioPosterDownloadImageView == null) {
        break missingId;
      }

      id = R.id.audioPosterSeriesImage;
      ImageView audioPosterSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (audioPosterSeriesImage == null) {
        break missingId;
      }

      id = R.id.audioPosterSubline;
      TextView audioPosterSubline = ViewBindings.findChildViewById(rootView, id);
      if (audioPosterSubline == null) {
        break missingId;
      }

      id = R.id.audioPosterSuperTitle;
      TextView audioPosterSuperTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioPosterSuperTitle == null) {
        break missingId;
      }

      // No check is needed here because the root exists by precondition, but a root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout audioPosterTeaserView = (ConstraintLayout) rootView;

      id = R.id.audioPosterText;
      TextView audioPosterText = ViewBindings.findChildViewById(rootView, id);
      if (audioPosterText == null) {
        break missingId;
      }

      id = R.id.audioPosterTitle;
      TextView audioPosterTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioPosterTitle == null) {
        break missingId;
      }

      id = R.id.audioSpeedTextView;
      TextView audioSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeedTextView == null) {
        break missingId;
      }

      id = R.id.badgeAudioPosterTeaser;
      ImageView badgeAudioPosterTeaser = ViewBindings.findChildViewById(rootView, id);
      if (badgeAudioPosterTeaser == null) {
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

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and
      // audioPosterTeaserView refer to the same view.
      return new AudioPosterTeaserViewBinding((ConstraintLayout) rootView, audioBookmarkImageView,
          audioCurrentlyPlayingTextView, audioDurationTextView, audioPlayActionsLayout,
          audioPlayBarLayout, audioPlayImageView, audioPlayNextImageView, audioPlayerSliderBar,
          audioPosterContent, audioPosterContextMenu, audioPosterCoverImage,
          audioPosterDownloadImageView, audioPosterSeriesImage, audioPosterSubline,
          audioPosterSuperTitle, audioPosterTeaserView, audioPosterText, audioPosterTitle,
          audioSpeedTextView, badgeAudioPosterTeaser, commentCountLabel, commentImage,
          lottieAnimationView, relativeLayout);
    }
    // For example, if audioPosterTitle is absent, every view before it has been found, id is
    // R.id.audioPosterTitle, and the message ends with that resource's full name;
    // audioSpeedTextView and the lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
