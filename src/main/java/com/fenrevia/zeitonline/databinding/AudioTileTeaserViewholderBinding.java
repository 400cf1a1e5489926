/*
 * Gives typed access to the audio tile teaser view holder layout, whose FrameLayout root contains
 * one AudioTileTeaserView. inflate builds the views and calls bind, which finds that single child
 * by id and throws NullPointerException naming the id if it is absent.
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
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.tile.AudioTileTeaserView;

public final class AudioTileTeaserViewholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id below the root, so unlike the root-aliasing fields in other bindings here, it is a
   * separate object from rootView.
   */
  @NonNull
  public final AudioTileTeaserView audioTileTeaserView;

  private AudioTileTeaserViewholderBinding(@NonNull FrameLayout rootView,
      @NonNull AudioTileTeaserView audioTileTeaserView) {
    this.rootView = rootView;
    this.audioTileTeaserView = audioTileTeaserView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioTileTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioTileTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if asked for, happens afterwards
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_tile_teaser_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioTileTeaserViewholderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.audioTileTeaserView;
      AudioTileTeaserView audioTileTeaserView = ViewBindings.findChildViewById(rootView, id);
      if (audioTileTeaserView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a FrameLayout, even though
      // the child lookup succeeded.
      return new AudioTileTeaserViewholderBinding((FrameLayout) rootView, audioTileTeaserView);
    }
    // Reached only through the break, with id still set to R.id.audioTileTeaserView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
