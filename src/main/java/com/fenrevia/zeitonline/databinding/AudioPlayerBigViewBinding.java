/*
 * Holds typed references to the views of the big audio player layout so callers can reach them
 * without repeated id lookups. Either inflate method builds R.layout.audio_player_big_view and
 * hands its root to bind. bind looks up each child id, stops at the first required one that is
 * absent, and otherwise passes every result to the private constructor. Most views are required
 * and stored as non-null; the screen container and the six item slots are optional, and each item
 * slot that is found is wrapped in its own nested binding object. An instance keeps only these
 * references and holds no other state.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.fenrevia.zeitonline.R;

/**
 * Meets the ViewBinding contract by returning from getRoot the exact view that was handed to bind.
 */
public final class AudioPlayerBigViewBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it, and it is the same
   * object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioPlayerBigBookmark;

  @NonNull
  public final ImageView audioPlayerBigShareButton;

  @NonNull
  public final ImageView audioPlayerBigSleeperButton;

  @NonNull
  public final FrameLayout audioPlayerBigSleeperButtonFrame;

  @NonNull
  public final FrameLayout audioPlayerBigSpeedButton;

  @NonNull
  public final TextView audioPlayerBigSpeedLabel;

  @NonNull
  public final ImageView audioPlayerClose;

  @NonNull
  public final ConstraintLayout audioPlayerControlls;

  @NonNull
  public final TextView audioPlayerCurrentTime;

  @NonNull
  public final LinearLayout audioPlayerDurationLayout;

  @NonNull
  public final TextView audioPlayerEmptyButton;

  @NonNull
  public final ConstraintLayout audioPlayerEmptyScreen;

  @NonNull
  public final TextView audioPlayerEmptyText;

  @NonNull
  public final ImageView audioPlayerForwardBig;

  @NonNull
  public final ImageView audioPlayerMenu;

  @NonNull
  public final ImageView audioPlayerPlayBig;

  @NonNull
  public final ImageView audioPlayerRewindBig;

  @NonNull
  public final Slider audioPlayerSliderModalView;

  @NonNull
  public final TextView audioPlayerTimeLeft;

  /**
   * Null when the bound hierarchy has no view with this id; bind does not treat its absence as an
   * error, so callers must check it before use.
   */
  @Nullable
  public final ConstraintLayout bigAudioPlayerScreenContainer;

  @NonNull
  public final LinearLayout controls;

  /**
   * Nested binding over the current item view, built only when that view is found and null
   * otherwise; the list and tablet forms are separate fields, so a caller checks each for null.
   */
  @Nullable
  public final AudioPlayerBigViewListItemBinding currentAudioItem;

  /**
   * When non-null, the tablet item's own bind has already found all of that item's required child
   * views and cast its root to ConstraintLayout.
   */
  @Nullable
  public final AudioPlayerBigViewItemTabletBinding currentAudioItemTablet;

  @NonNull
  public final FrameLayout currentlyPlayingClickableArea;

  @NonNull
  public final TextView currentlyPlayingTriggerArea;

  @Nullable
  public final AudioPlayerBigViewListItemBinding nextAudioItem;

  @Nullable
  public final AudioPlayerBigViewItemTabletBinding nextAudioItemTablet;

  @NonNull
  public final ImageView playbackSpeedIndicatorIcon;

  @NonNull
  public final ComposeView playbackSpeedLayout;

  @NonNull
  public final FrameLayout playlistClickableArea;

  @NonNull
  public final ComposeView playlistContainer;

  @NonNull
  public final TextView playlistTriggerArea;

  @Nullable
  public final AudioPlayerBigViewListItemBinding previousAudioItem;

  @Nullable
  public final AudioPlayerBigViewItemTabletBinding previousAudioItemTablet;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind casts the root itself instead of
   * looking up a child, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ComposeView sleeperLayout;

  @NonNull
  public final LinearLayout triggerAreaContainer;

  private AudioPlayerBigViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioPlayerBigBookmark, @NonNull ImageView audioPlayerBigShareButton,
      @NonNull ImageView audioPlayerBigSleeperButton,
      @NonNull FrameLayout audioPlayerBigSleeperButtonFrame,
      @NonNull FrameLayout audioPlayerBigSpeedButton, @NonNull TextView audioPlayerBigSpeedLabel,
      @NonNull ImageView audioPlayerClose, @NonNull ConstraintLayout audioPlayerControlls,
      @NonNull TextView audioPlayerCurrentTime, @NonNull LinearLayout audioPlayerDurationLayout,
      @NonNull TextView audioPlayerEmptyButton,
      @NonNull ConstraintLayout audioPlayerEmptyScreen, @NonNull TextView audioPlayerEmptyText,
      @NonNull ImageView audioPlayerForwardBig, @NonNull ImageView audioPlayerMenu,
      @NonNull ImageView audioPlayerPlayBig, @NonNull ImageView audioPlayerRewindBig,
      @NonNull Slider audioPlayerSliderModalView, @NonNull TextView audioPlayerTimeLeft,
      @Nullable ConstraintLayout bigAudioPlayerScreenContainer, @NonNull LinearLayout controls,
      @Nullable AudioPlayerBigViewListItemBinding currentAudioItem,
      @Nullable AudioPlayerBigViewItemTabletBinding currentAudioItemTablet,
      @NonNull FrameLayout currentlyPlayingClickableArea,
      @NonNull TextView currentlyPlayingTriggerArea,
      @Nullable AudioPlayerBigViewListItemBinding nextAudioItem,
      @Nullable AudioPlayerBigViewItemTabletBinding nextAudioItemTablet,
      @NonNull ImageView playbackSpeedIndicatorIcon, @NonNull ComposeView playbackSpeedLayout,
      @NonNull FrameLayout playlistClickableArea, @NonNull ComposeView playlistContainer,
      @NonNull TextView playlistTriggerArea,
      @Nullable AudioPlayerBigViewListItemBinding previousAudioItem,
      @Nullable AudioPlayerBigViewItemTabletBinding previousAudioItemTablet,
      @NonNull ConstraintLayout root, @NonNull ComposeView sleeperLayout,
      @NonNull LinearLayout triggerAreaContainer) {
    this.rootView = rootView;
    this.audioPlayerBigBookmark = audioPlayerBigBookmark;
    this.audioPlayerBigShareButton = audioPlayerBigShareButton;
    this.audioPlayerBigSleeperButton = audioPlayerBigSleeperButton;
    this.audioPlayerBigSleeperButtonFrame = audioPlayerBigSleeperButtonFrame;
    this.audioPlayerBigSpeedButton = audioPlayerBigSpeedButton;
    this.audioPlayerBigSpeedLabel = audioPlayerBigSpeedLabel;
    this.audioPlayerClose = audioPlayerClose;
    this.audioPlayerControlls = audioPlayerControlls;
    this.audioPlayerCurrentTime = audioPlayerCurrentTime;
    this.audioPlayerDurationLayout = audioPlayerDurationLayout;
    this.audioPlayerEmptyButton = audioPlayerEmptyButton;
    this.audioPlayerEmptyScreen = audioPlayerEmptyScreen;
    this.audioPlayerEmptyText = audioPlayerEmptyText;
    this.audioPlayerForwardBig = audioPlayerForwardBig;
    this.audioPlayerMenu = audioPlayerMenu;
    this.audioPlayerPlayBig = audioPlayerPlayBig;
    this.audioPlayerRewindBig = audioPlayerRewindBig;
    this.audioPlayerSliderModalView = audioPlayerSliderModalView;
    this.audioPlayerTimeLeft = audioPlayerTimeLeft;
    this.bigAudioPlayerScreenContainer = bigAudioPlayerScreenContainer;
    this.controls = controls;
    this.currentAudioItem = currentAudioItem;
    this.currentAudioItemTablet = currentAudioItemTablet;
    this.currentlyPlayingClickableArea = currentlyPlayingClickableArea;
    this.currentlyPlayingTriggerArea = currentlyPlayingTriggerArea;
    this.nextAudioItem = nextAudioItem;
    this.nextAudioItemTablet = nextAudioItemTablet;
    this.playbackSpeedIndicatorIcon = playbackSpeedIndicatorIcon;
    this.playbackSpeedLayout = playbackSpeedLayout;
    this.playlistClickableArea = playlistClickableArea;
    this.playlistContainer = playlistContainer;
    this.playlistTriggerArea = playlistTriggerArea;
    this.previousAudioItem = previousAudioItem;
    this.previousAudioItemTablet = previousAudioItemTablet;
    this.root = root;
    this.sleeperLayout = sleeperLayout;
    this.triggerAreaContainer = triggerAreaContainer;
  }

  /**
   * Returns the view that was passed to bind, which is the freshly inflated layout root when the
   * binding came through inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build params
   * from and the root is left unattached for the caller to place.
   */
  @NonNull
  public static AudioPlayerBigViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params are built for that container,
   * then attaches the root through addView when asked; when attachToParent is true, parent is
   * dereferenced directly and must be non-null.
   */
  @NonNull
  public static AudioPlayerBigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_player_big_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing required view throws
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each id among the descendants of rootView in a fixed order and returns a binding only
   * when every required view is present. rootView must be a ConstraintLayout, because it is cast
   * further down, and a ClassCastException is raised once the lookups reach that cast.
   */
  @NonNull
  public static AudioPlayerBigViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each required check sets id before its lookup, so when a break fires, id still names the
    // view that failed; for example, if audioPlayerClose is absent the block stops there and the
    // message names that id, even if later views are absent too.
    missingId: {
      id = R.id.audioPlayerBigBookmark;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view has the id; the result type is inferred from the
      // assignment, so a view of another class under this id fails with a ClassCastException.
      ImageView audioPlayerBigBookmark = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerBigBookmark == null) {
        break missingId;
      }

      id = R.id.audioPlayerBigShareButton;
      ImageView audioPlayerBigShareButton = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerBigShareButton == null) {
        break missingId;
      }

      id = R.id.audioPlayerBigSleeperButton;
      ImageView audioPlayerBigSleeperButton = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerBigSleeperButton == null) {
        break missingId;
      }

      id = R.id.audioPlayerBigSleeperButtonFrame;
      FrameLayout audioPlayerBigSleeperButtonFrame = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerBigSleeperButtonFrame == null) {
        break missingId;
      }

      id = R.id.audioPlayerBigSpeedButton;
      FrameLayout audioPlayerBigSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerBigSpeedButton == null) {
        break missingId;
      }

      id = R.id.audioPlayerBigSpeedLabel;
      TextView audioPlayerBigSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerBigSpeedLabel == null) {
        break missingId;
      }

      id = R.id.audioPlayerClose;
      ImageView audioPlayerClose = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerClose == null) {
        break missingId;
      }

      id = R.id.audioPlayerControlls;
      ConstraintLayout audioPlayerControlls = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerControlls == null) {
        break missingId;
      }

      id = R.id.audioPlayerCurrentTime;
      TextView audioPlayerCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerCurrentTime == null) {
        break missingId;
      }

      id = R.id.audioPlayerDurationLayout;
      LinearLayout audioPlayerDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerDurationLayout == null) {
        break missingId;
      }

      id = R.id.audioPlayerEmptyButton;
      TextView audioPlayerEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerEmptyButton == null) {
        break missingId;
      }

      id = R.id.audioPlayerEmptyScreen;
      ConstraintLayout audioPlayerEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerEmptyScreen == null) {
        break missingId;
      }

      id = R.id.audioPlayerEmptyText;
      TextView audioPlayerEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerEmptyText == null) {
        break missingId;
      }

      id = R.id.audioPlayerForwardBig;
      ImageView audioPlayerForwardBig = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerForwardBig == null) {
        break missingId;
      }

      id = R.id.audioPlayerMenu;
      ImageView audioPlayerMenu = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerMenu == null) {
        break missingId;
      }

      id = R.id.audioPlayerPlayBig;
      ImageView audioPlayerPlayBig = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerPlayBig == null) {
        break missingId;
      }

      id = R.id.audioPlayerRewindBig;
      ImageView audioPlayerRewindBig = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerRewindBig == null) {
        break missingId;
      }

      id = R.id.audioPlayerSliderModalView;
      Slider audioPlayerSliderModalView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSliderModalView == null) {
        break missingId;
      }

      id = R.id.audioPlayerTimeLeft;
      TextView audioPlayerTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerTimeLeft == null) {
        break missingId;
      }

      // Optional lookup with no null check, so a missing container leaves the field null without
      // stopping bind; id is overwritten on the next assignment, so this id is never the one
      // reported.
      id = R.id.bigAudioPlayerScreenContainer;
      ConstraintLayout bigAudioPlayerScreenContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      // The item slots are optional in the same way; a found view is wrapped by its own binding
      // class, and any exception that nested bind throws propagates out of this bind unchanged.
      id = R.id.currentAudioItem;
      View currentAudioItem = ViewBindings.findChildViewById(rootView, id);
      AudioPlayerBigViewListItemBinding currentAudioItemBinding = null;
      if (currentAudioItem != null) {
        currentAudioItemBinding = AudioPlayerBigViewListItemBinding.bind(currentAudioItem);
      }

      // The tablet item's bind requires its own child views and throws with its own id when one is
      // missing, so the reported name may belong to the item layout rather than to this one.
      id = R.id.currentAudioItemTablet;
      View currentAudioItemTablet = ViewBindings.findChildViewById(rootView, id);
      AudioPlayerBigViewItemTabletBinding currentAudioItemTabletBinding = null;
      if (currentAudioItemTablet != null) {
        currentAudioItemTabletBinding = AudioPlayerBigViewItemTabletBinding.bind(currentAudioItemTablet);
      }

      id = R.id.currentlyPlayingClickableArea;
      FrameLayout currentlyPlayingClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (currentlyPlayingClickableArea == null) {
        break missingId;
      }

      id = R.id.currentlyPlayingTriggerArea;
      TextView currentlyPlayingTriggerArea = ViewBindings.findChildViewById(rootView, id);
      if (currentlyPlayingTriggerArea == null) {
        break missingId;
      }

      id = R.id.nextAudioItem;
      View nextAudioItem = ViewBindings.findChildViewById(rootView, id);
      AudioPlayerBigViewListItemBinding nextAudioItemBinding = null;
      if (nextAudioItem != null) {
        nextAudioItemBinding = AudioPlayerBigViewListItemBinding.bind(nextAudioItem);
      }

      id = R.id.nextAudioItemTablet;
      View nextAudioItemTablet = ViewBindings.findChildViewById(rootView, id);
      AudioPlayerBigViewItemTabletBinding nextAudioItemTabletBinding = null;
      if (nextAudioItemTablet != null) {
        nextAudioItemTabletBinding = AudioPlayerBigViewItemTabletBinding.bind(nextAudioItemTablet);
      }

      id = R.id.playbackSpeedIndicatorIcon;
      ImageView playbackSpeedIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.playbackSpeedLayout;
      ComposeView playbackSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedLayout == null) {
        break missingId;
      }

      id = R.id.playlistClickableArea;
      FrameLayout playlistClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (playlistClickableArea == null) {
        break missingId;
      }

      id = R.id.playlistContainer;
      ComposeView playlistContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistContainer == null) {
        break missingId;
      }

      id = R.id.playlistTriggerArea;
      TextView playlistTriggerArea = ViewBindings.findChildViewById(rootView, id);
      if (playlistTriggerArea == null) {
        break missingId;
      }

      id = R.id.previousAudioItem;
      View previousAudioItem = ViewBindings.findChildViewById(rootView, id);
      AudioPlayerBigViewListItemBinding previousAudioItemBinding = null;
      if (previousAudioItem != null) {
        previousAudioItemBinding = AudioPlayerBigViewListItemBinding.bind(previousAudioItem);
      }

      id = R.id.previousAudioItemTablet;
      View previousAudioItemTablet = ViewBindings.findChildViewById(rootView, id);
      AudioPlayerBigViewItemTabletBinding previousAudioItemTabletBinding = null;
      if (previousAudioItemTablet != null) {
        previousAudioItemTabletBinding = AudioPlayerBigViewItemTabletBinding.bind(previousAudioItemTablet);
      }

      // This cast runs after the lookups above, so a root of another class that also lacks an
      // earlier required view fails with the missing-view error instead of a ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sleeperLayout;
      ComposeView sleeperLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleeperLayout == null) {
        break missingId;
      }

      id = R.id.triggerAreaContainer;
      LinearLayout triggerAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (triggerAreaContainer == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; each optional field is passed on as
      // found, whether null, a view or a nested binding.
      return new AudioPlayerBigViewBinding((ConstraintLayout) rootView, audioPlayerBigBookmark,
          audioPlayerBigShareButton, audioPlayerBigSleeperButton, audioPlayerBigSleeperButtonFrame,
          audioPlayerBigSpeedButton, audioPlayerBigSpeedLabel, audioPlayerClose,
          audioPlayerControlls, audioPlayerCurrentTime, audioPlayerDurationLayout,
          audioPlayerEmptyButton, audioPlayerEmptyScreen, audioPlayerEmptyText,
          audioPlayerForwardBig, audioPlayerMenu, audioPlayerPlayBig, audioPlayerRewindBig,
          audioPlayerSliderModalView, audioPlayerTimeLeft, bigAudioPlayerScreenContainer, controls,
          currentAudioItemBinding, currentAudioItemTabletBinding, currentlyPlayingClickableArea,
          currentlyPlayingTriggerArea, nextAudioItemBinding, nextAudioItemTabletBinding,
          playbackSpeedIndicatorIcon, playbackSpeedLayout, playlistClickableArea, playlistContainer,
          playlistTriggerArea, previousAudioItemBinding, previousAudioItemTabletBinding, root,
          sleeperLayout, triggerAreaContainer);
    }
    // getResourceName turns the id recorded before the break into its package:type/entry name, so
    // the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
