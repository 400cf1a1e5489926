/*
 * Wraps the cp_playlist_region_viewholder layout, whose root is a CpPlaylistRegionView, in a view
 * binding without any child lookups. bind rejects a null root, casts it, and stores the same
 * object as both the root and playlistRegionTeaserViewHolder.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpplaylist.region.CpPlaylistRegionView;

public final class CpPlaylistRegionViewholderBinding implements ViewBinding {
  @NonNull
  private final CpPlaylistRegionView rootView;

  /**
   * Holds the same instance that getRoot returns, typed as CpPlaylistRegionView so callers need no
   * cast.
   */
  @NonNull
  public final CpPlaylistRegionView playlistRegionTeaserViewHolder;

  private CpPlaylistRegionViewholderBinding(@NonNull CpPlaylistRegionView rootView,
      @NonNull CpPlaylistRegionView playlistRegionTeaserViewHolder) {
    this.rootView = rootView;
    this.playlistRegionTeaserViewHolder = playlistRegionTeaserViewHolder;
  }

  @Override
  @NonNull
  public CpPlaylistRegionView getRoot() {
    return rootView;
  }

  @NonNull
  public static CpPlaylistRegionViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpPlaylistRegionViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the CpPlaylistRegionView root itself, since attachToRoot is false. addView runs only
    // when attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.cp_playlist_region_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpPlaylistRegionViewholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException here if the layout root is any other view type.
    CpPlaylistRegionView playlistRegionTeaserViewHolder = (CpPlaylistRegionView) rootView;

    return new CpPlaylistRegionViewholderBinding((CpPlaylistRegionView) rootView,
        playlistRegionTeaserViewHolder);
  }
}
