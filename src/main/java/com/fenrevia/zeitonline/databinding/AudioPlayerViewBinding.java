/*
 * Binds the compact audio player layout, audio_player_view. Its ConstraintLayout root holds play,
 * close and queue buttons in frames, a slider, a queue label and three title rows for the
 * previous, current and next audio item. inflate creates the layout and passes its root to bind,
 * which fills the twenty view fields by id lookup in declaration order and hands them to the
 * private constructor. The root is used twice: as the private rootView returned by getRoot and as
 * the public audioPlayerLayoutSmall field. If any child is absent, binding stops with a
 * NullPointerException whose message names the first missing resource id.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.components.audioplayer.view.FadingTextView;

public final class AudioPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout audioPlayerLayoutSmall;

  @NonNull
  public final ImageView audioPlayerPlaySmall;

  @NonNull
  public final FrameLayout audioPlayerPlaySmallClose;

  @NonNull
  public final ImageView audioPlayerPlaySmallCloseImage;

  @NonNull
  public final FrameLayout audioPlayerPlaySmallFrame;

  /**
   * A ConstraintLayout Barrier draws nothing itself and only gives other views' constraints an
   * edge to attach to; bind still requires it like any other id.
   */
  @NonNull
  public final Barrier audioPlayerQueueOrPlayBarrier;

  @NonNull
  public final ImageView audioPlayerQueueSmall;

  @NonNull
  public final FrameLayout audioPlayerQueueSmallFrame;

  @NonNull
  public final Slider audioPlayerSliderSmallView;

  @NonNull
  public final TextView audioPlayerSuperTitleSmall;

  @NonNull
  public final FadingTextView audioPlayerTitleSmall;

  /**
   * All three row containers are required; bind checks current, then next, then previous, and that
   * order decides which missing row is reported first.
   */
  @NonNull
  public final LinearLayout currentAudioItem;

  @NonNull
  public final LinearLayout nextAudioItem;

  @NonNull
  public final TextView nextAudioPlayerSuperTitleSmall;

  @NonNull
  public final FadingTextView nextAudioPlayerTitleSmall;

  @NonNull
  public final LinearLayout previousAudioItem;

  @NonNull
  public final TextView previousAudioPlayerSuperTitleSmall;

  @NonNull
  public final FadingTextView previousAudioPlayerTitleSmall;

  @NonNull
  public final FrameLayout queueLayout;

  @NonNull
  public final TextView queueText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private AudioPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioPlayerLayoutSmall, @NonNull ImageView audioPlayerPlaySmall,
      @NonNull FrameLayout audioPlayerPlaySmallClose, @NonNull ImageView audioPlayerPlaySmallCloseImage,
      @NonNull FrameLayout audioPlayerPlaySmallFrame, @NonNull Barrier audioPlayerQueueOrPlayBarrier,
      @NonNull ImageView audioPlayerQueueSmall, @NonNull FrameLayout audioPlayerQueueSmallFrame,
      @NonNull Slider audioPlayerSliderSmallView, @NonNull TextView audioPlayerSuperTitleSmall,
      @NonNull FadingTextView audioPlayerTitleSmall, @NonNull LinearLayout currentAudioItem,
      @NonNull LinearLayout nextAudioItem, @NonNull TextView nextAudioPlayerSuperTitleSmall,
      @NonNull FadingTextView nextAudioPlayerTitleSmall, @NonNull LinearLayout previousAudioItem,
      @NonNull TextView previousAudioPlayerSuperTitleSmall,
      @NonNull FadingTextView previousAudioPlayerTitleSmall, @NonNull FrameLayout queueLayout,
      @NonNull TextView queueText) {
    this.rootView = rootView;
    this.audioPlayerLayoutSmall = audioPlayerLayoutSmall;
    this.audioPlayerPlaySmall = audioPlayerPlaySmall;
    this.audioPlayerPlaySmallClose = audioPlayerPlaySmallClose;
    this.audioPlayerPlaySmallCloseImage = audioPlayerPlaySmallCloseImage;
    this.audioPlayerPlaySmallFrame = audioPlayerPlaySmallFrame;
    this.audioPlayerQueueOrPlayBarrier = audioPlayerQueueOrPlayBarrier;
    this.audioPlayerQueueSmall = audioPlayerQueueSmall;
    this.audioPlayerQueueSmallFrame = audioPlayerQueueSmallFrame;
    this.audioPlayerSliderSmallView = audioPlayerSliderSmallView;
    this.audioPlayerSuperTitleSmall = audioPlayerSuperTitleSmall;
    this.audioPlayerTitleSmall = audioPlayerTitleSmall;
    this.currentAudioItem = currentAudioItem;
    this.nextAudioItem = nextAudioItem;
    this.nextAudioPlayerSuperTitleSmall = nextAudioPlayerSuperTitleSmall;
    this.nextAudioPlayerTitleSmall = nextAudioPlayerTitleSmall;
    this.previousAudioItem = previousAudioItem;
    this.previousAudioPlayerSuperTitleSmall = previousAudioPlayerSuperTitleSmall;
    this.previousAudioPlayerTitleSmall = previousAudioPlayerTitleSmall;
    this.queueLayout = queueLayout;
    this.queueText = queueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: inflates with no parent and without attaching, so the root has no
    // container layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the call returns the layout's own root, which bind needs.
    // With true it would return parent, and bind's root cast would apply to parent instead.
    View root = inflater.inflate(R.layout.audio_player_view, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking out of this label skips the return and reaches the exception below, with id set to
    // the lookup that failed.
    missingId: {
      // This cast runs before any lookup and outside the null checks; if the root is not a
      // ConstraintLayout it throws ClassCastException rather than the missing-view exception.
      ConstraintLayout audioPlayerLayoutSmall = (ConstraintLayout) rootView;
      id = R.id.audioPlayerPlaySmall;
      ImageView audioPlayerPlaySmall = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerPlaySmall == null) {
        break missingId;
      }

      id = R.id.audioPlayerPlaySmallClose;
      FrameLayout audioPlayerPlaySmallClose = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerPlaySmallClose == null) {
        break missingId;
      }

      id = R.id.audioPlayerPlaySmallCloseImage;
      ImageView audioPlayerPlaySmallCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerPlaySmallCloseImage == null) {
        break missingId;
      }

      id = R.id.audioPlayerPlaySmallFrame;
      FrameLayout audioPlayerPlaySmallFrame = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerPlaySmallFrame == null) {
        break missingId;
      }

      // Looked up by id like any child view, so the layout must contain the barrier under exactly
      // this id or binding fails.
      id = R.id.audioPlayerQueueOrPlayBarrier;
      Barrier audioPlayerQueueOrPlayBarrier = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerQueueOrPlayBarrier == null) {
        break missingId;
      }

      id = R.id.audioPlayerQueueSmall;
      ImageView audioPlayerQueueSmall = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerQueueSmall == null) {
        break missingId;
      }

      id = R.id.audioPlayerQueueSmallFrame;
      FrameLayout audioPlayerQueueSmallFrame = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerQueueSmallFrame == null) {
        break missingId;
      }

      id = R.id.audioPlayerSliderSmallView;
      Slider audioPlayerSliderSmallView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSliderSmallView == null) {
        break missingId;
      }

      id = R.id.audioPlayerSuperTitleSmall;
      TextView audioPlayerSuperTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSuperTitleSmall == null) {
        break missingId;
      }

      id = R.id.audioPlayerTitleSmall;
      FadingTextView audioPlayerTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerTitleSmall == null) {
        break missingId;
      }

      id = R.id.currentAudioItem;
      LinearLayout currentAudioItem = ViewBindings.findChildViewById(rootView, id);
      if (currentAudioItem == null) {
        break missingId;
      }

      id = R.id.nextAudioItem;
      LinearLayout nextAudioItem = ViewBindings.findChildViewById(rootView, id);
      if (nextAudioItem == null) {
        break missingId;
      }

      id = R.id.nextAudioPlayerSuperTitleSmall;
      TextView nextAudioPlayerSuperTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (nextAudioPlayerSuperTitleSmall == null) {
        break missingId;
      }

      id = R.id.nextAudioPlayerTitleSmall;
      FadingTextView nextAudioPlayerTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (nextAudioPlayerTitleSmall == null) {
        break missingId;
      }

      id = R.id.previousAudioItem;
      LinearLayout previousAudioItem = ViewBindings.findChildViewById(rootView, id);
      if (previousAudioItem == null) {
        break missingId;
      }

      id = R.id.previousAudioPlayerSuperTitleSmall;
      TextView previousAudioPlayerSuperTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (previousAudioPlayerSuperTitleSmall == null) {
        break missingId;
      }

      id = R.id.previousAudioPlayerTitleSmall;
      FadingTextView previousAudioPlayerTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (previousAudioPlayerTitleSmall == null) {
        break missingId;
      }

      id = R.id.queueLayout;
      FrameLayout queueLayout = ViewBindings.findChildViewById(rootView, id);
      if (queueLayout == null) {
        break missingId;
      }

      id = R.id.queueText;
      TextView queueText = ViewBindings.findChildViewById(rootView, id);
      if (queueText == null) {
        break missingId;
      }

      // The root is cast a second time for the private field; both casts give the same object that
      // is stored in audioPlayerLayoutSmall.
      return new AudioPlayerViewBinding((ConstraintLayout) rootView, audioPlayerLayoutSmall,
          audioPlayerPlaySmall, audioPlayerPlaySmallClose, audioPlayerPlaySmallCloseImage,
          audioPlayerPlaySmallFrame, audioPlayerQueueOrPlayBarrier, audioPlayerQueueSmall,
          audioPlayerQueueSmallFrame, audioPlayerSliderSmallView, audioPlayerSuperTitleSmall,
          audioPlayerTitleSmall, currentAudioItem, nextAudioItem, nextAudioPlayerSuperTitleSmall,
          nextAudioPlayerTitleSmall, previousAudioItem, previousAudioPlayerSuperTitleSmall,
          previousAudioPlayerTitleSmall, queueLayout, queueText);
    }
    // Runs only when one of the lookups above broke out of the block; getResourceName turns the
    // recorded id into its readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
