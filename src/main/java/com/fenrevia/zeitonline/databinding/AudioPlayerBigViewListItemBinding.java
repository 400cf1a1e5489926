/*
 * Wraps one inflated audio_player_big_view_list_item layout and keeps direct references to its
 * nine public views, so callers do not have to repeat findViewById calls. The inflate overloads
 * create the layout and pass the new root to bind. bind looks up each child by id, checks that it
 * exists and builds the binding; it can also be called on its own with a view that was inflated
 * elsewhere. The ConstraintLayout root also serves as the bigAudioPlayerScreenContainer field. A
 * missing child stops binding with a NullPointerException that names the resource.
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

import com.google.android.material.card.MaterialCardView;
import com.fenrevia.zeitonline.R;

public final class AudioPlayerBigViewListItemBinding implements ViewBinding {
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

  /**
   * Not found by a child lookup: bind assigns the root view itself here, so this field and getRoot
   * return one object.
   */
  @NonNull
  public final ConstraintLayout bigAudioPlayerScreenContainer;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout imageContainer;

  private AudioPlayerBigViewListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioPlayerCaptionBig, @NonNull ImageView audioPlayerImageBig,
      @NonNull ImageView audioPlayerSeriesImage, @NonNull TextView audioPlayerSuperTitleBig,
      @NonNull TextView audioPlayerTitleBig, @NonNull LinearLayout audioPlayerTitleBigLayout,
      @NonNull ConstraintLayout bigAudioPlayerScreenContainer, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout imageContainer) {
    this.rootView = rootView;
    this.audioPlayerCaptionBig = audioPlayerCaptionBig;
    this.audioPlayerImageBig = audioPlayerImageBig;
    this.audioPlayerSeriesImage = audioPlayerSeriesImage;
    this.audioPlayerSuperTitleBig = audioPlayerSuperTitleBig;
    this.audioPlayerTitleBig = audioPlayerTitleBig;
    this.audioPlayerTitleBigLayout = audioPlayerTitleBigLayout;
    this.bigAudioPlayerScreenContainer = bigAudioPlayerScreenContainer;
    this.cardView = cardView;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerBigViewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayerBigViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view yet. With true, inflate would return parent instead of the
    // layout root, and bind needs the layout root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.audio_player_big_view_list_item, parent, false);
    // When attachToParent is true, parent must be non-null despite the Nullable mark, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayerBigViewListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order and the first null breaks out, so only one id is ever reported;
    // if cardView and imageContainer are both absent, the message names cardView.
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

      // Uses the root itself with no null check; a root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view exception.
      ConstraintLayout bigAudioPlayerScreenContainer = (ConstraintLayout) rootView;

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      return new AudioPlayerBigViewListItemBinding((ConstraintLayout) rootView, audioPlayerCaptionBig,
          audioPlayerImageBig, audioPlayerSeriesImage, audioPlayerSuperTitleBig, audioPlayerTitleBig,
          audioPlayerTitleBigLayout, bigAudioPlayerScreenContainer, cardView, imageContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
