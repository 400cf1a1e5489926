/*
 * Gives typed access to the views of the tablet audio item layout. inflate builds
 * R.layout.audio_player_big_view_item_tablet and passes its root to bind. bind requires eight
 * child views by id, stops at the first absent one, and otherwise hands them with the root to the
 * private constructor. imageContainer is the root itself rather than a looked-up child.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenrevia.zeitonline.R;

public final class AudioPlayerBigViewItemTabletBinding implements ViewBinding {
  /**
   * Same object as imageContainer; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioPlayerCaptionBig;

  @NonNull
  public final ImageView audioPlayerImageBig;

  @NonNull
  public final ImageView audioPlayerSeriesImage;

  @NonNull
  public final TextView audioPlayerSuperTitleBig;

  @NonNull
  public final TextView audioPlayerTitleBig;

  @NonNull
  public final LinearLayout audioPlayerTitleBigLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Guideline guideline;

  /**
   * Not looked up by id: bind assigns the cast root here, so it is always the same view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  /**
   * Private; only bind calls it, after every argument has been confirmed non-null.
   */
  private AudioPlayerBigViewItemTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioPlayerCaptionBig, @NonNull ImageView audioPlayerImageBig,
      @NonNull ImageView audioPlayerSeriesImage, @NonNull TextView audioPlayerSuperTitleBig,
      @NonNull TextView audioPlayerTitleBig, @NonNull LinearLayout audioPlayerTitleBigLayout,
      @NonNull MaterialCardView cardView, @NonNull Guideline guideline,
      @NonNull ConstraintLayout imageContainer) {
    this.rootView = rootView;
    this.audioPlayerCaptionBig = audioPlayerCaptionBig;
    this.audioPlayerImageBig = audioPlayerImageBig;
    this.audioPlayerSeriesImage = audioPlayerSeriesImage;
    this.audioPlayerSuperTitleBig = audioPlayerSuperTitleBig;
    this.audioPlayerTitleBig = audioPlayerTitleBig;
    this.audioPlayerTitleBigLayout = audioPlayerTitleBigLayout;
    this.cardView = cardView;
    this.guideline = guideline;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerBigViewItemTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation; attaching happens afterwards
   * through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static AudioPlayerBigViewItemTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_player_big_view_item_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also called by AudioPlayerBigViewBinding on a found tablet item view, so an exception thrown
   * here surfaces from that outer bind. rootView must be a ConstraintLayout, and the cast that
   * enforces this runs only after the eight lookups.
   */
  @NonNull
  public static AudioPlayerBigViewItemTabletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // id is set before each lookup, so a break leaves the failing view's id; if guideline is
    // missing while the seven earlier views are found, the message names guideline.
    missingId: {
      id = R.id.audioPlayerCaptionBig;
      TextView audioPlayerCaptionBig = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerCaptionBig == null) {
        break missingId;
      }

      id = R.id.audioPlayerImageBig;
      ImageView audioPlayerImageBig = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerImageBig == null) {
        break missingId;
      }

      id = R.id.audioPlayerSeriesImage;
      ImageView audioPlayerSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSeriesImage == null) {
        break missingId;
      }

      id = R.id.audioPlayerSuperTitleBig;
      TextView audioPlayerSuperTitleBig = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSuperTitleBig == null) {
        break missingId;
      }

      id = R.id.audioPlayerTitleBig;
      TextView audioPlayerTitleBig = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerTitleBig == null) {
        break missingId;
      }

      id = R.id.audioPlayerTitleBigLayout;
      LinearLayout audioPlayerTitleBigLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerTitleBigLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // A cast rather than a lookup: a rootView of another class throws ClassCastException here,
      // after all required children were found.
      ConstraintLayout imageContainer = (ConstraintLayout) rootView;

      return new AudioPlayerBigViewItemTabletBinding((ConstraintLayout) rootView,
          audioPlayerCaptionBig, audioPlayerImageBig, audioPlayerSeriesImage,
          audioPlayerSuperTitleBig, audioPlayerTitleBig, audioPlayerTitleBigLayout, cardView,
          guideline, imageContainer);
    }
    // Converts the recorded id into its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
