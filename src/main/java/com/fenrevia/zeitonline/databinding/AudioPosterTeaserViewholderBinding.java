/*
 * Binds the audio_poster_teaser_viewholder layout, whose FrameLayout root holds one
 * AudioPosterTeaserView, and exposes that child as a typed field. inflate creates the layout and
 * passes its root to bind. bind finds the child by id, or throws a NullPointerException naming the
 * id when the child is missing.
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
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.poster.AudioPosterTeaserView;

public final class AudioPosterTeaserViewholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AudioPosterTeaserView audioPosterTeaserView;

  private AudioPosterTeaserViewholderBinding(@NonNull FrameLayout rootView,
      @NonNull AudioPosterTeaserView audioPosterTeaserView) {
    this.rootView = rootView;
    this.audioPosterTeaserView = audioPosterTeaserView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPosterTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPosterTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attaching happens below; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.audio_poster_teaser_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPosterTeaserViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audioPosterTeaserView;
      AudioPosterTeaserView audioPosterTeaserView = ViewBindings.findChildViewById(rootView, id);
      if (audioPosterTeaserView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new AudioPosterTeaserViewholderBinding((FrameLayout) rootView, audioPosterTeaserView);
    }
    // Only reached when the lookup failed, so id is R.id.audioPosterTeaserView and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
