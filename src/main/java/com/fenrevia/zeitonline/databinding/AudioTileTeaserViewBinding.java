/*
 * Gives typed access to the views of the audio tile teaser layout, so callers use fields instead
 * of repeated id lookups. The inflate overloads turn the layout resource into a view tree and pass
 * its root to bind. bind resolves twenty-two descendants by id, uses the root itself for the
 * twenty-third public field, and passes everything to the private constructor. Because bind is the
 * only caller of that constructor and throws rather than return a partial result, every field of
 * an instance is non-null. All fields are final, so a binding never changes after construction.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.fenrevia.zeitonline.R;

public final class AudioTileTeaserViewBinding implements ViewBinding {
  /**
   * Same object as the public audioTileTeaserView field. It is kept private and exposed through
   * getRoot, already typed as ConstraintLayout so callers need no cast.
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

  @NonNull
  public final Slider audioPlayerSliderBar;

  @NonNull
  public final TextView audioSpeedTextView;

  @NonNull
  public final RelativeLayout audioTileContent;

  @NonNull
  public final ImageView audioTileContextMenu;

  @NonNull
  public final ImageView audioTileDownloadImageView;

  @NonNull
  public final ImageView audioTileSeriesImage;

  @NonNull
  public final TextView audioTileSubline;

  @NonNull
  public final TextView audioTileSuperTitle;

  /**
   * Not looked up by id: bind fills it with the root view cast to ConstraintLayout, so it is the
   * same instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout audioTileTeaserView;

  @NonNull
  public final TextView audioTileText;

  @NonNull
  public final TextView audioTileTitle;

  @NonNull
  public final ImageView badgeAudioTileTeaser;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView commentCountLabel;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor just stores the references and checks nothing itself.
   */
  private AudioTileTeaserViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioBookmarkImageView, @NonNull TextView audioCurrentlyPlayingTextView,
      @NonNull TextView audioDurationTextView, @NonNull LinearLayout audioPlayActionsLayout,
      @NonNull LinearLayout audioPlayBarLayout, @NonNull ImageView audioPlayImageView,
      @NonNull ImageView audioPlayNextImageView, @NonNull Slider audioPlayerSliderBar,
      @NonNull TextView audioSpeedTextView, @NonNull RelativeLayout audioTileContent,
      @NonNull ImageView audioTileContextMenu, @NonNull ImageView audioTileDownloadImageView,
      @NonNull ImageView audioTileSeriesImage, @NonNull TextView audioTileSubline,
      @NonNull TextView audioTileSuperTitle, @NonNull ConstraintLayout audioTileTeaserView,
      @NonNull TextView audioTileText, @NonNull TextView audioTileTitle,
      @NonNull ImageView badgeAudioTileTeaser, @NonNull MaterialCardView cardView,
      @NonNull TextView commentCountLabel, @NonNull ImageView commentImage,
      @NonNull LottieAnimationView lottieAnimationView) {
    this.rootView = rootView;
    this.audioBookmarkImageView = audioBookmarkImageView;
    this.audioCurrentlyPlayingTextView = audioCurrentlyPlayingTextView;
    this.audioDurationTextView = audioDurationTextView;
    this.audioPlayActionsLayout = audioPlayActionsLayout;
    this.audioPlayBarLayout = audioPlayBarLayout;
    this.audioPlayImageView = audioPlayImageView;
    this.audioPlayNextImageView = audioPlayNextImageView;
    this.audioPlayerSliderBar = audioPlayerSliderBar;
    this.audioSpeedTextView = audioSpeedTextView;
    this.audioTileContent = audioTileContent;
    this.audioTileContextMenu = audioTileContextMenu;
    this.audioTileDownloadImageView = audioTileDownloadImageView;
    this.audioTileSeriesImage = audioTileSeriesImage;
    this.audioTileSubline = audioTileSubline;
    this.audioTileSuperTitle = audioTileSuperTitle;
    this.audioTileTeaserView = audioTileTeaserView;
    this.audioTileText = audioTileText;
    this.audioTileTitle = audioTileTitle;
    this.badgeAudioTileTeaser = badgeAudioTileTeaser;
    this.cardView = cardView;
    this.commentCountLabel = commentCountLabel;
    this.commentImage = commentImage;
    this.lottieAnimationView = lottieAnimationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at bind time; the covariant return type narrows ViewBinding's View
    // to ConstraintLayout.
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root get no container to produce layout
   * params, and the view is not attached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static AudioTileTeaserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioTileTeaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params during inflation, and attachment is
    // done by hand below; attachToParent true therefore needs a non-null parent, because addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.audio_tile_teaser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the root is already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static AudioTileTeaserViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block always ends in a return, so the statements after it run only when one of the
    // breaks fired.
    missingId: {
      id = R.id.audioBookmarkImageView;
      ImageView audioBookmarkImageView = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order. For example, if audioTileTitle is absent but every earlier
      // view exists, id equals R.id.audioTileTitle when the break fires, and that name ends up in
      // the exception.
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

      id = R.id.audioSpeedTextView;
      TextView audioSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeedTextView == null) {
        break missingId;
      }

      id = R.id.audioTileContent;
      RelativeLayout audioTileContent = ViewBindings.findChildViewById(rootView, id);
      if (audioTileContent == null) {
        break missingId;
      }

      id = R.id.audioTileContextMenu;
      ImageView audioTileContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (audioTileContextMenu == null) {
        break missingId;
      }

      id = R.id.audioTileDownloadImageView;
      ImageView audioTileDownloadImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioTileDownloadImageView == null) {
        break missingId;
      }

      id = R.id.audioTileSeriesImage;
      ImageView audioTileSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (audioTileSeriesImage == null) {
        break missingId;
      }

      id = R.id.audioTileSubline;
      TextView audioTileSubline = ViewBindings.findChildViewById(rootView, id);
      if (audioTileSubline == null) {
        break missingId;
      }

      id = R.id.audioTileSuperTitle;
      TextView audioTileSuperTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTileSuperTitle == null) {
        break missingId;
      }

      // The root is reused rather than looked up, and is not null-checked. If the inflated root is
      // not a ConstraintLayout, this cast throws ClassCastException before the remaining lookups
      // run.
      ConstraintLayout audioTileTeaserView = (ConstraintLayout) rootView;

      id = R.id.audioTileText;
      TextView audioTileText = ViewBindings.findChildViewById(rootView, id);
      if (audioTileText == null) {
        break missingId;
      }

      id = R.id.audioTileTitle;
      TextView audioTileTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTileTitle == null) {
        break missingId;
      }

      id = R.id.badgeAudioTileTeaser;
      ImageView badgeAudioTileTeaser = ViewBindings.findChildViewById(rootView, id);
      if (badgeAudioTileTeaser == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      // Last lookup. Once it passes, every local reference is non-null, which matches the @NonNull
      // contract on the fields.
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // Casts the root a second time, for rootView; both casts yield one object, so getRoot and
      // audioTileTeaserView refer to the same view.
      return new AudioTileTeaserViewBinding((ConstraintLayout) rootView, audioBookmarkImageView,
          audioCurrentlyPlayingTextView, audioDurationTextView, audioPlayActionsLayout,
          audioPlayBarLayout, audioPlayImageView, audioPlayNextImageView, audioPlayerSliderBar,
          audioSpeedTextView, audioTileContent, audioTileContextMenu, audioTileDownloadImageView,
          audioTileSeriesImage, audioTileSubline, audioTileSuperTitle, audioTileTeaserView,
          audioTileText, audioTileTitle, badgeAudioTileTeaser, cardView, commentCountLabel,
          commentImage, lottieAnimationView);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time, not as a null field found
    // later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
