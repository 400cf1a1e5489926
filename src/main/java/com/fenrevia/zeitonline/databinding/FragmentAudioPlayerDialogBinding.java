/*
 * Binds R.layout.fragment_audio_player_dialog, whose root is a single FrameLayout exposed both
 * through getRoot() and as audioPlayerContainer. bind does no child lookups. It rejects a null
 * view with a NullPointerException carrying "rootView" and otherwise casts, so a root of another
 * type fails with ClassCastException.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;

public final class FragmentAudioPlayerDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView; bind passes the one cast view for both.
   */
  @NonNull
  public final FrameLayout audioPlayerContainer;

  private FragmentAudioPlayerDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout audioPlayerContainer) {
    this.rootView = rootView;
    this.audioPlayerContainer = audioPlayerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioPlayerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; attaching, if requested, happens through
    // addView, so bind still receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_audio_player_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioPlayerDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout audioPlayerContainer = (FrameLayout) rootView;

    return new FragmentAudioPlayerDialogBinding((FrameLayout) rootView, audioPlayerContainer);
  }
}
