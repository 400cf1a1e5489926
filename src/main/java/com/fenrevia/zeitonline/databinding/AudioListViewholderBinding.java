/*
 * Binds the audio_list_viewholder layout, whose root view is itself an AudioListView, so bind
 * performs no child lookup and both the root and the audioListView field refer to the same object.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.list.AudioListView;

public final class AudioListViewholderBinding implements ViewBinding {
  @NonNull
  private final AudioListView rootView;

  /**
   * Identical reference to rootView, so callers can use a named field instead of getRoot.
   */
  @NonNull
  public final AudioListView audioListView;

  private AudioListViewholderBinding(@NonNull AudioListView rootView,
      @NonNull AudioListView audioListView) {
    this.rootView = rootView;
    this.audioListView = audioListView;
  }

  @Override
  @NonNull
  public AudioListView getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioListViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioListViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_list_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioListViewholderBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException with the message rootView before the cast is tried. A non-null
    // root that is not an AudioListView throws ClassCastException below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AudioListView audioListView = (AudioListView) rootView;

    return new AudioListViewholderBinding((AudioListView) rootView, audioListView);
  }
}
