/*
 * Binds the small audio_player_view_list_item layout, exposing its ConstraintLayout root plus a
 * super-title TextView and a FadingTextView title. inflate creates the layout and passes the root
 * to bind, which requires both children and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.components.audioplayer.view.FadingTextView;

public final class AudioPlayerViewListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioPlayerSuperTitleSmall;

  @NonNull
  public final FadingTextView audioPlayerTitleSmall;

  private AudioPlayerViewListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioPlayerSuperTitleSmall, @NonNull FadingTextView audioPlayerTitleSmall) {
    this.rootView = rootView;
    this.audioPlayerSuperTitleSmall = audioPlayerSuperTitleSmall;
    this.audioPlayerTitleSmall = audioPlayerTitleSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerViewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayerViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root; when a parent is given, it
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.audio_player_view_list_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayerViewListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The super-title is looked up first, so when both views are absent the message names
    // audioPlayerSuperTitleSmall.
    missingId: {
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

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise,
      // after both lookups have already succeeded.
      return new AudioPlayerViewListItemBinding((ConstraintLayout) rootView,
          audioPlayerSuperTitleSmall, audioPlayerTitleSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
