/*
 * Binds the audio_list_item_teaser_viewholder layout, whose FrameLayout root wraps a single
 * AudioListItemTeaserView. inflate builds the tree and bind finds that child, so a holder can
 * reach the custom teaser view through one field. A missing child makes bind throw a
 * NullPointerException naming its id.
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
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small.AudioListItemTeaserView;

public final class AudioListItemTeaserViewholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AudioListItemTeaserView audioListItemTeaserView;

  private AudioListItemTeaserViewholderBinding(@NonNull FrameLayout rootView,
      @NonNull AudioListItemTeaserView audioListItemTeaserView) {
    this.rootView = rootView;
    this.audioListItemTeaserView = audioListItemTeaserView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioListItemTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioListItemTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root gets parent-derived layout params while the
    // returned view is the root itself, then adds it to the parent only when asked.
    View root = inflater.inflate(R.layout.audio_list_item_teaser_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioListItemTeaserViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here id is set only inside the failure branch, which is enough because there is a single
      // lookup. A root that is not a FrameLayout fails the cast in the return with
      // ClassCastException.
      AudioListItemTeaserView audioListItemTeaserView = ViewBindings.findChildViewById(rootView, R.id.audioListItemTeaserView);
      if (audioListItemTeaserView == null) {
        id = R.id.audioListItemTeaserView;
        break missingId;
      }

      return new AudioListItemTeaserViewholderBinding((FrameLayout) rootView,
              audioListItemTeaserView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
