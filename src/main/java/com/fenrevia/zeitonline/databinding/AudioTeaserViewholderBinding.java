/*
 * Binds a layout whose root is itself the custom AudioTeaserView, so bind only checks and casts
 * the root and looks up no child views.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.AudioTeaserView;

public final class AudioTeaserViewholderBinding implements ViewBinding {
  @NonNull
  private final AudioTeaserView rootView;

  @NonNull
  public final AudioTeaserView audioTeaserViewHolder;

  private AudioTeaserViewholderBinding(@NonNull AudioTeaserView rootView,
      @NonNull AudioTeaserView audioTeaserViewHolder) {
    this.rootView = rootView;
    this.audioTeaserViewHolder = audioTeaserViewHolder;
  }

  @Override
  @NonNull
  public AudioTeaserView getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_teaser_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioTeaserViewholderBinding bind(@NonNull View rootView) {
    // Explicit check, because bind has no child lookup that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the teaser view itself, so this field and rootView are the same object; a
    // root of any other type throws ClassCastException.
    AudioTeaserView audioTeaserViewHolder = (AudioTeaserView) rootView;

    return new AudioTeaserViewholderBinding((AudioTeaserView) rootView, audioTeaserViewHolder);
  }
}
