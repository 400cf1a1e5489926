/*
 * Wraps the cp_podcast_section_viewholder layout, a lone ComposeView root, in a view binding. The
 * inflate overloads inflate without attaching, attach on request, and call bind. bind only
 * null-checks and casts the root, so content and getRoot return the same view.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;

public final class CpPodcastSectionViewholderBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView content;

  private CpPodcastSectionViewholderBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static CpPodcastSectionViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpPodcastSectionViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the ComposeView itself is returned. A null parent combined with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.cp_podcast_section_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpPodcastSectionViewholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unchecked cast: a root that is not a ComposeView throws ClassCastException.
    ComposeView content = (ComposeView) rootView;

    return new CpPodcastSectionViewholderBinding((ComposeView) rootView, content);
  }
}
