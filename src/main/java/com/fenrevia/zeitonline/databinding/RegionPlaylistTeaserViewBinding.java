/*
 * Binds the region_playlist_teaser_view layout, a ConstraintLayout root with thirteen required
 * descendants: text and image views, a LinearLayout and a RelativeLayout, a ComposeView, a nested
 * ConstraintLayout and a CarouselTeaserView. The inflate methods inflate the layout and pass its
 * root to bind. bind finds the thirteen views one after another and builds the instance only if
 * all of them exist; otherwise it throws, naming the first one not found. The public fields then
 * give callers direct, typed access with no further lookups.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel.CarouselTeaserView;

public final class RegionPlaylistTeaserViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioBookmarkImageView;

  @NonNull
  public final ImageView audioListItemContextMenu;

  @NonNull
  public final LinearLayout audioPlayActionsLayout;

  /**
   * A ComposeView, so this part of the item is drawn by Jetpack Compose content set on it, not by
   * child views in the XML.
   */
  @NonNull
  public final ComposeView audioPlayBarLayout;

  @NonNull
  public final ImageView audioPlayNextImageView;

  /**
   * Declared with the app's own CarouselTeaserView class; the view found under R.id.carousel must
   * be an instance of it.
   */
  @NonNull
  public final CarouselTeaserView carousel;

  @NonNull
  public final RelativeLayout regionPlaylistItemContent;

  @NonNull
  public final ImageView regionPlaylistSeriesImage;

  @NonNull
  public final TextView regionPlaylistSubline;

  @NonNull
  public final TextView regionPlaylistSuperTitle;

  /**
   * Found among the root's descendants, since findChildViewById does not match the root itself, so
   * this is a nested ConstraintLayout inside the root.
   */
  @NonNull
  public final ConstraintLayout regionPlaylistTeaserView;

  @NonNull
  public final TextView regionPlaylistText;

  @NonNull
  public final TextView regionPlaylistTitle;

  private RegionPlaylistTeaserViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioBookmarkImageView, @NonNull ImageView audioListItemContextMenu,
      @NonNull LinearLayout audioPlayActionsLayout, @NonNull ComposeView audioPlayBarLayout,
      @NonNull ImageView audioPlayNextImageView, @NonNull CarouselTeaserView carousel,
      @NonNull RelativeLayout regionPlaylistItemContent,
      @NonNull ImageView regionPlaylistSeriesImage, @NonNull TextView regionPlaylistSubline,
      @NonNull TextView regionPlaylistSuperTitle,
      @NonNull ConstraintLayout regionPlaylistTeaserView, @NonNull TextView regionPlaylistText,
      @NonNull TextView regionPlaylistTitle) {
    this.rootView = rootView;
    this.audioBookmarkImageView = audioBookmarkImageView;
    this.audioListItemContextMenu = audioListItemContextMenu;
    this.audioPlayActionsLayout = audioPlayActionsLayout;
    this.audioPlayBarLayout = audioPlayBarLayout;
    this.audioPlayNextImageView = audioPlayNextImageView;
    this.carousel = carousel;
    this.regionPlaylistItemContent = regionPlaylistItemContent;
    this.regionPlaylistSeriesImage = regionPlaylistSeriesImage;
    this.regionPlaylistSubline = regionPlaylistSubline;
    this.regionPlaylistSuperTitle = regionPlaylistSuperTitle;
    this.regionPlaylistTeaserView = regionPlaylistTeaserView;
    this.regionPlaylistText = regionPlaylistText;
    this.regionPlaylistTitle = regionPlaylistTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionPlaylistTeaserViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and so no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionPlaylistTeaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; inflate is told not to attach so that it returns
    // this layout's root and not the parent, which bind would reject.
    View root = inflater.inflate(R.layout.region_playlist_teaser_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionPlaylistTeaserViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's ID.
    int id;
    // Thirteen lookups run in field order, and the first null jumps past the return to the throw
    // below. For example, if carousel is missing, the six lookups after it are skipped and the
    // error names carousel, even if regionPlaylistTitle is missing too.
    missingId: {
      id = R.id.audioBookmarkImageView;
      // findChildViewById returns whatever View has the ID, cast to the declared type. A view of
      // another class under this ID throws ClassCastException here instead of being reported as
      // missing.
      ImageView audioBookmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioBookmarkImageView == null) {
        break missingId;
      }

      id = R.id.audioListItemContextMenu;
      ImageView audioListItemContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (audioListItemContextMenu == null) {
        break missingId;
      }

      id = R.id.audioPlayActionsLayout;
      LinearLayout audioPlayActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayActionsLayout == null) {
        break missingId;
      }

      id = R.id.audioPlayBarLayout;
      ComposeView audioPlayBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayBarLayout == null) {
        break missingId;
      }

      id = R.id.audioPlayNextImageView;
      ImageView audioPlayNextImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayNextImageView == null) {
        break missingId;
      }

      id = R.id.carousel;
      CarouselTeaserView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.regionPlaylistItemContent;
      RelativeLayout regionPlaylistItemContent = ViewBindings.findChildViewById(rootView, id);
      if (regionPlaylistItemContent == null) {
        break missingId;
      }

      id = R.id.regionPlaylistSeriesImage;
      ImageView regionPlaylistSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (regionPlaylistSeriesImage == null) {
        break missingId;
      }

      id = R.id.regionPlaylistSubline;
      TextView regionPlaylistSubline = ViewBindings.findChildViewById(rootView, id);
      if (regionPlaylistSubline == null) {
        break missingId;
      }

      id = R.id.regionPlaylistSuperTitle;
      TextView regionPlaylistSuperTitle = ViewBindings.findChildViewById(rootView, id);
      if (regionPlaylistSuperTitle == null) {
        break missingId;
      }

      id = R.id.regionPlaylistTeaserView;
      ConstraintLayout regionPlaylistTeaserView = ViewBindings.findChildViewById(rootView, id);
      if (regionPlaylistTeaserView == null) {
        break missingId;
      }

      id = R.id.regionPlaylistText;
      TextView regionPlaylistText = ViewBindings.findChildViewById(rootView, id);
      if (regionPlaylistText == null) {
        break missingId;
      }

      id = R.id.regionPlaylistTitle;
      TextView regionPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (regionPlaylistTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen views were found; the root cast throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new RegionPlaylistTeaserViewBinding((ConstraintLayout) rootView,
          audioBookmarkImageView, audioListItemContextMenu, audioPlayActionsLayout,
          audioPlayBarLayout, audioPlayNextImageView, carousel, regionPlaylistItemContent,
          regionPlaylistSeriesImage, regionPlaylistSubline, regionPlaylistSuperTitle,
          regionPlaylistTeaserView, regionPlaylistText, regionPlaylistTitle);
    }
    // Maps the first missing integer ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
