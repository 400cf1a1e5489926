/*
 * Holds references to the twelve child views of the audio_player_controls layout: play and next
 * buttons, a progress slider, speed and duration labels, bookmark, comment and context-menu icons,
 * and a Lottie animation. Unlike the other bindings here, this layout gets no root of its own.
 * inflate adds its views straight into a parent supplied by the caller, and that parent becomes
 * the binding's root. bind looks up every child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. There is no inflate overload without a
 * parent, because the views need a container to go into.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.slider.Slider;
import com.fenrevia.zeitonline.R;

public final class AudioPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView audioBookmarkImageView;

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
  public final ImageView audioTileContextMenu;

  @NonNull
  public final TextView commentCountLabel;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  private AudioPlayerControlsBinding(@NonNull View rootView,
      @NonNull ImageView audioBookmarkImageView, @NonNull TextView audioDurationTextView,
      @NonNull LinearLayout audioPlayActionsLayout, @NonNull LinearLayout audioPlayBarLayout,
      @NonNull ImageView audioPlayImageView, @NonNull ImageView audioPlayNextImageView,
      @NonNull Slider audioPlayerSliderBar, @NonNull TextView audioSpeedTextView,
      @NonNull ImageView audioTileContextMenu, @NonNull TextView commentCountLabel,
      @NonNull ImageView commentImage, @NonNull LottieAnimationView lottieAnimationView) {
    this.rootView = rootView;
    this.audioBookmarkImageView = audioBookmarkImageView;
    this.audioDurationTextView = audioDurationTextView;
    this.audioPlayActionsLayout = audioPlayActionsLayout;
    this.audioPlayBarLayout = audioPlayBarLayout;
    this.audioPlayImageView = audioPlayImageView;
    this.audioPlayNextImageView = audioPlayNextImageView;
    this.audioPlayerSliderBar = audioPlayerSliderBar;
    this.audioSpeedTextView = audioSpeedTextView;
    this.audioTileContextMenu = audioTileContextMenu;
    this.commentCountLabel = commentCountLabel;
    this.commentImage = commentImage;
    this.lottieAnimationView = lottieAnimationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite the NonNull mark, so a null parent fails here with the message
    // "parent" instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent at once; it returns parent
    // rather than a new view, so the result is not kept.
    inflater.inflate(R.layout.audio_player_controls, parent);
    // Binds against parent, so the lookups search parent's subtree, which now includes the
    // controls that were just added.
    return bind(parent);
  }

  @NonNull
  public static AudioPlayerControlsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out with id still set to the id just tried, so only the first
    // missing view is reported; if commentImage and lottieAnimationView are both absent, the
    // message names commentImage.
    missingId: {
      id = R.id.audioBookmarkImageView;
      ImageView audioBookmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioBookmarkImageView == null) {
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

      id = R.id.audioTileContextMenu;
      ImageView audioTileContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (audioTileContextMenu == null) {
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

      // rootView is stored as given, with no cast, so bind accepts any container whose subtree
      // holds all twelve ids.
      return new AudioPlayerControlsBinding(rootView, audioBookmarkImageView, audioDurationTextView,
          audioPlayActionsLayout, audioPlayBarLayout, audioPlayImageView, audioPlayNextImageView,
          audioPlayerSliderBar, audioSpeedTextView, audioTileContextMenu, commentCountLabel,
          commentImage, lottieAnimationView);
    }
    // Reached only through a break; getResourceName turns the recorded numeric id into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
