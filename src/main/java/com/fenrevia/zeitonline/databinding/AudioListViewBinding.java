/*
 * Binds the audio_list_view layout: a ConstraintLayout root holding a RecyclerView, a title
 * TextView and a chevron ImageView. bind looks up the three children in order, reuses the root as
 * audioListTeaserView, and returns a binding whose fields stay fixed afterwards. The first missing
 * child ends the search with a NullPointerException naming its id.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class AudioListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView audioListRecyclerView;

  /**
   * Same object as the root returned by getRoot; bind casts the root rather than looking this view
   * up.
   */
  @NonNull
  public final ConstraintLayout audioListTeaserView;

  @NonNull
  public final TextView audioListTitle;

  @NonNull
  public final ImageView audioListTitleChevron;

  private AudioListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView audioListRecyclerView,
      @NonNull ConstraintLayout audioListTeaserView, @NonNull TextView audioListTitle,
      @NonNull ImageView audioListTitleChevron) {
    this.rootView = rootView;
    this.audioListRecyclerView = audioListRecyclerView;
    this.audioListTeaserView = audioListTeaserView;
    this.audioListTitle = audioListTitle;
    this.audioListTitleChevron = audioListTitleChevron;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if asked, happens in the next step.
    View root = inflater.inflate(R.layout.audio_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so the error path after the labeled block reports the view
      // that failed, for example the RecyclerView if the layout lacks it.
      id = R.id.audioListRecyclerView;
      RecyclerView audioListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioListRecyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-id message.
      ConstraintLayout audioListTeaserView = (ConstraintLayout) rootView;

      id = R.id.audioListTitle;
      TextView audioListTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioListTitle == null) {
        break missingId;
      }

      id = R.id.audio_list_title_chevron;
      ImageView audioListTitleChevron = ViewBindings.findChildViewById(rootView, id);
      if (audioListTitleChevron == null) {
        break missingId;
      }

      return new AudioListViewBinding((ConstraintLayout) rootView, audioListRecyclerView,
          audioListTeaserView, audioListTitle, audioListTitleChevron);
    }
    // Reached only by a break; resolves the numeric id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
