/*
 * Wraps the cp_playlist_teaser_viewholder layout, whose single ComposeView root is the whole
 * binding. bind performs no id lookups: it rejects null, casts, and exposes the root both through
 * getRoot and as content.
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

public final class CpPlaylistTeaserViewholderBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView content;

  private CpPlaylistTeaserViewholderBinding(@NonNull ComposeView rootView,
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
  public static CpPlaylistTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpPlaylistTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cp_playlist_teaser_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpPlaylistTeaserViewholderBinding bind(@NonNull View rootView) {
    // The only failure reported with a message; with no findChildViewById call, this check is what
    // rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException rather than with a missing-view
    // message.
    ComposeView content = (ComposeView) rootView;

    return new CpPlaylistTeaserViewholderBinding((ComposeView) rootView, content);
  }
}
