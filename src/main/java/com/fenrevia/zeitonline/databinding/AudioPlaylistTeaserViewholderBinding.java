/*
 * Binds the audio_playlist_teaser_viewholder layout, whose FrameLayout root wraps one
 * AudioPlaylistTeaserView, and exposes that child as a typed field. inflate creates the layout and
 * hands its root to bind. bind finds the child by id, or throws a NullPointerException that names
 * the id when the child is absent.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audioplaylist.AudioPlaylistTeaserView;

public final class AudioPlaylistTeaserViewholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AudioPlaylistTeaserView audioPlaylistTeaserView;

  private AudioPlaylistTeaserViewholderBinding(@NonNull FrameLayout rootView,
      @NonNull AudioPlaylistTeaserView audioPlaylistTeaserView) {
    this.rootView = rootView;
    this.audioPlaylistTeaserView = audioPlaylistTeaserView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlaylistTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlaylistTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching happens below; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.audio_playlist_teaser_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlaylistTeaserViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audioPlaylistTeaserView;
      AudioPlaylistTeaserView audioPlaylistTeaserView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaylistTeaserView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, and any other root type throws
      // ClassCastException.
      return new AudioPlaylistTeaserViewholderBinding((FrameLayout) rootView,
          audioPlaylistTeaserView);
    }
    // Only reached when the single lookup failed, so id is R.id.audioPlaylistTeaserView and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
