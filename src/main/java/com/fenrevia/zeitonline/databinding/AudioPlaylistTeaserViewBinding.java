/*
 * Binds the views of the audio_playlist_teaser_view layout to typed final fields, so callers can
 * reach them without their own findViewById calls. Either inflate overload creates the layout and
 * passes its root to bind. bind looks up each required child by id in a fixed order and builds the
 * instance only when every lookup succeeds. The first absent child stops the search, and bind
 * throws a NullPointerException naming that id. The instance holds no other state, and its fields
 * keep pointing at the same views for as long as it lives.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class AudioPlaylistTeaserViewBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is the same object that bind also stores in
   * audioPlaylistTeaser.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioPlaylistBadgeTeaser;

  @NonNull
  public final ImageView audioPlaylistMenu;

  @NonNull
  public final ProgressBar audioPlaylistProgress;

  @NonNull
  public final TextView audioPlaylistSuperTitle;

  /**
   * Filled by casting the root itself rather than by a child lookup, so this field and getRoot
   * return one and the same view.
   */
  @NonNull
  public final ConstraintLayout audioPlaylistTeaser;

  @NonNull
  public final ImageView audioPlaylistTeaserImage;

  @NonNull
  public final TextView audioPlaylistText;

  @NonNull
  public final RelativeLayout audioPlaylistTextRelativeLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every view passed
   * here is non-null.
   */
  private AudioPlaylistTeaserViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioPlaylistBadgeTeaser, @NonNull ImageView audioPlaylistMenu,
      @NonNull ProgressBar audioPlaylistProgress, @NonNull TextView audioPlaylistSuperTitle,
      @NonNull ConstraintLayout audioPlaylistTeaser, @NonNull ImageView audioPlaylistTeaserImage,
      @NonNull TextView audioPlaylistText,
      @NonNull RelativeLayout audioPlaylistTextRelativeLayout) {
    this.rootView = rootView;
    this.audioPlaylistBadgeTeaser = audioPlaylistBadgeTeaser;
    this.audioPlaylistMenu = audioPlaylistMenu;
    this.audioPlaylistProgress = audioPlaylistProgress;
    this.audioPlaylistSuperTitle = audioPlaylistSuperTitle;
    this.audioPlaylistTeaser = audioPlaylistTeaser;
    this.audioPlaylistTeaserImage = audioPlaylistTeaserImage;
    this.audioPlaylistText = audioPlaylistText;
    this.audioPlaylistTextRelativeLayout = audioPlaylistTextRelativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlaylistTeaserViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlaylistTeaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params, and
    // attaching is done below by hand; with attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.audio_playlist_teaser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlaylistTeaserViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the child that was
    // missing.
    int id;
    missingId: {
      id = R.id.audioPlaylistBadgeTeaser;
      ImageView audioPlaylistBadgeTeaser = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaylistBadgeTeaser == null) {
        break missingId;
      }

      id = R.id.audioPlaylistMenu;
      ImageView audioPlaylistMenu = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaylistMenu == null) {
        break missingId;
      }

      id = R.id.audioPlaylistProgress;
      ProgressBar audioPlaylistProgress = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaylistProgress == null) {
        break missingId;
      }

      id = R.id.audioPlaylistSuperTitle;
      TextView audioPlaylistSuperTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaylistSuperTitle == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a ConstraintLayout throws ClassCastException here
      // instead of the missing-view error.
      ConstraintLayout audioPlaylistTeaser = (ConstraintLayout) rootView;

      id = R.id.audioPlaylistTeaserImage;
      ImageView audioPlaylistTeaserImage = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaylistTeaserImage == null) {
        break missingId;
      }

      id = R.id.audioPlaylistText;
      TextView audioPlaylistText = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaylistText == null) {
        break missingId;
      }

      id = R.id.audioPlaylistTextRelativeLayout;
      RelativeLayout audioPlaylistTextRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaylistTextRelativeLayout == null) {
        break missingId;
      }

      return new AudioPlaylistTeaserViewBinding((ConstraintLayout) rootView,
          audioPlaylistBadgeTeaser, audioPlaylistMenu, audioPlaylistProgress,
          audioPlaylistSuperTitle, audioPlaylistTeaser, audioPlaylistTeaserImage, audioPlaylistText,
          audioPlaylistTextRelativeLayout);
    }
    // Reached only by a break. For example, if audioPlaylistBadgeTeaser is found but
    // audioPlaylistMenu is not, id is still R.id.audioPlaylistMenu, and the message ends with that
    // resource's full name, of the form package:id/audioPlaylistMenu; the views after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
