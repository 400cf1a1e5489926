/*
 * Binds the views of the audio_list_item_teaser_view layout. The static inflate methods build the
 * view tree. bind then looks up twenty-two descendants by id under a ConstraintLayout root and
 * hands them, with the root, to the private constructor, and callers read the views through the
 * public final fields. Every field is set once at construction, and the binding holds no other
 * state. If any required id is absent, bind stops at the first gap and throws a
 * NullPointerException naming that id, so a partly filled binding is never returned.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.slider.Slider;
import com.fenrevia.zeitonline.R;

public final class AudioListItemTeaserViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the same object as
   * audioListItemTeaserView, because bind casts rootView for both.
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
  public final RelativeLayout audioListItemContent;

  @NonNull
  public final ImageView audioListItemContextMenu;

  @NonNull
  public final ImageView audioListItemDownloadImageView;

  @NonNull
  public final ImageView audioListItemSeriesImage;

  @NonNull
  public final TextView audioListItemSubline;

  @NonNull
  public final TextView audioListItemSuperTitle;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return one
   * and the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout audioListItemTeaserView;

  @NonNull
  public final TextView audioListItemText;

  @NonNull
  public final TextView audioListItemTitle;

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
  public final ImageView badgeAudioListItemTeaser;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView commentCountLabel;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  private AudioListItemTeaserViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioBookmarkImageView, @NonNull TextView audioCurrentlyPlayingTextView,
      @NonNull TextView audioDurationTextView, @NonNull RelativeLayout audioListItemContent,
      @NonNull ImageView audioListItemContextMenu,
      @NonNull ImageView audioListItemDownloadImageView,
      @NonNull ImageView audioListItemSeriesImage, @NonNull TextView audioListItemSubline,
      @NonNull TextView audioListItemSuperTitle,
      @NonNull ConstraintLayout audioListItemTeaserView, @NonNull TextView audioListItemText,
      @NonNull TextView audioListItemTitle, @NonNull LinearLayout audioPlayActionsLayout,
      @NonNull LinearLayout audioPlayBarLayout, @NonNull ImageView audioPlayImageView,
      @NonNull ImageView audioPlayNextImageView, @NonNull Slider audioPlayerSliderBar,
      @NonNull TextView audioSpeedTextView, @NonNull ImageView badgeAudioListItemTeaser,
      @NonNull CardView cardView, @NonNull TextView commentCountLabel,
      @NonNull ImageView commentImage, @NonNull LottieAnimationView lottieAnimationView) {
    this.rootView = rootView;
    this.audioBookmarkImageView = audioBookmarkImageView;
    this.audioCurrentlyPlayingTextView = audioCurrentlyPlayingTextView;
    this.audioDurationTextView = audioDurationTextView;
    this.audioListItemContent = audioListItemContent;
    this.audioListItemContextMenu = audioListItemContextMenu;
    this.audioListItemDownloadImageView = audioListItemDownloadImageView;
    this.audioListItemSeriesImage = audioListItemSeriesImage;
    this.audioListItemSubline = audioListItemSubline;
    this.audioListItemSuperTitle = audioListItemSuperTitle;
    this.audioListItemTeaserView = audioListItemTeaserView;
    this.audioListItemText = audioListItemText;
    this.audioListItemTitle = audioListItemTitle;
    this.audioPlayActionsLayout = audioPlayActionsLayout;
    this.audioPlayBarLayout = audioPlayBarLayout;
    this.audioPlayImageView = audioPlayImageView;
    this.audioPlayNextImageView = audioPlayNextImageView;
    this.audioPlayerSliderBar = audioPlayerSliderBar;
    this.audioSpeedTextView = audioSpeedTextView;
    this.badgeAudioListItemTeaser = badgeAudioListItemTeaser;
    this.cardView = cardView;
    this.commentCountLabel = commentCountLabel;
    this.commentImage = commentImage;
    this.lottieAnimationView = lottieAnimationView;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction, typed as ConstraintLayout
   * rather than View so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is inflated without parent layout params and is not attached
   * anywhere, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static AudioListItemTeaserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioListItemTeaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. LayoutInflater still uses
    // the parent to build the root's layout params but returns the inflated root rather than the
    // parent. Attaching is then done explicitly below, and bind always receives the layout's own
    // root view.
    View root = inflater.inflate(R.layout.audio_list_item_teaser_view, parent, false);
    // With attachToParent true, the parent argument must be non-null, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view whose tree matches the layout, for example a view being
   * reused. The root must be a ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static AudioListItemTeaserViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break out of the labeled block the
    // code below knows which view was missing.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks here, skipping the return,
    // and control falls to the error path after the block.
    missingId: {
      // Each lookup sets id before searching, so id names the view that just failed. The lookups
      // run in a fixed order and stop at the first missing one: a tree lacking both cardView and
      // commentImage reports only cardView.
      id = R.id.audioBookmarkImageView;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. The result is cast to the declared type, so a view with the right id
      // but a different class fails with ClassCastException instead of returning null.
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

      id = R.id.audioListItemContent;
      RelativeLayout audioListItemContent = ViewBindings.findChildViewById(rootView, id);
      if (audioListItemContent == null) {
        break missingId;
      }

      id = R.id.audioListItemContextMenu;
      ImageView audioListItemContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (audioListItemContextMenu == null) {
        break missingId;
      }

      id = R.id.audioListItemDownloadImageView;
      ImageView audioListItemDownloadImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioListItemDownloadImageView == null) {
        break missingId;
      }

      id = R.id.audioListItemSeriesImage;
      ImageView audioListItemSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (audioListItemSeriesImage == null) {
        break missingId;
      }

      id = R.id.audioListItemSubline;
      TextView audioListItemSubline = ViewBindings.findChildViewById(rootView, id);
      if (audioListItemSubline == null) {
        break missingId;
      }

      id = R.id.audioListItemSuperTitle;
      TextView audioListItemSuperTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioListItemSuperTitle == null) {
        break missingId;
      }

      // The root doubles as audioListItemTeaserView, so no lookup or null check is needed. id is
      // not updated here, because a failed cast throws directly rather than breaking to the
      // missing-id path.
      ConstraintLayout audioListItemTeaserView = (ConstraintLayout) rootView;

      id = R.id.audioListItemText;
      TextView audioListItemText = ViewBindings.findChildViewById(rootView, id);
      if (audioListItemText == null) {
        break missingId;
      }

      id = R.id.audioListItemTitle;
      TextView audioListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioListItemTitle == null) {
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

      id = R.id.badgeAudioListItemTeaser;
      ImageView badgeAudioListItemTeaser = ViewBindings.findChildViewById(rootView, id);
      if (badgeAudioListItemTeaser == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found a view; the root cast repeats the one above
      // and yields the same object.
      return new AudioListItemTeaserViewBinding((ConstraintLayout) rootView,
          audioBookmarkImageView, audioCurrentlyPlayingTextView, audioDurationTextView,
          audioListItemContent, audioListItemContextMenu, audioListItemDownloadImageView,
          audioListItemSeriesImage, audioListItemSubline, audioListItemSuperTitle,
          audioListItemTeaserView, audioListItemText, audioListItemTitle, audioPlayActionsLayout,
          audioPlayBarLayout, audioPlayImageView, audioPlayNextImageView, audioPlayerSliderBar,
          audioSpeedTextView, badgeAudioListItemTeaser, cardView, commentCountLabel, commentImage,
          lottieAnimationView);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry, for
    // example one ending in id/cardView, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a mismatch between the inflated tree and this binding, thrown before any binding
    // object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
