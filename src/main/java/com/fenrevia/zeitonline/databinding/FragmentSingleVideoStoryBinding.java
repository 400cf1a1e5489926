/*
 * Binds the video-story teaser layout to fields: the cover image, the play button, a
 * ConstraintLayout click area, and the teaser icon, topic, title, subline and text. inflate builds
 * the tree from R.layout.fragment_single_video_story and passes it to bind. bind checks eight
 * children by id in a fixed order and throws on the first missing one. Only after that does it
 * take the root itself as videoStoryRootView, so that field and getRoot() return the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class FragmentSingleVideoStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImageVideoStory;

  /**
   * Looked up by id as a descendant of the root, unlike videoStoryRootView, which is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout openVideoFullScreenCLickArea;

  @NonNull
  public final ImageView teaserIcon;

  @NonNull
  public final TextView teaserSubline;

  @NonNull
  public final TextView teaserText;

  @NonNull
  public final TextView teaserTitle;

  @NonNull
  public final TextView teaserTopic;

  @NonNull
  public final ImageView videoStoryPlayButton;

  @NonNull
  public final ConstraintLayout videoStoryRootView;

  private FragmentSingleVideoStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImageVideoStory,
      @NonNull ConstraintLayout openVideoFullScreenCLickArea, @NonNull ImageView teaserIcon,
      @NonNull TextView teaserSubline, @NonNull TextView teaserText, @NonNull TextView teaserTitle,
      @NonNull TextView teaserTopic, @NonNull ImageView videoStoryPlayButton,
      @NonNull ConstraintLayout videoStoryRootView) {
    this.rootView = rootView;
    this.coverImageVideoStory = coverImageVideoStory;
    this.openVideoFullScreenCLickArea = openVideoFullScreenCLickArea;
    this.teaserIcon = teaserIcon;
    this.teaserSubline = teaserSubline;
    this.teaserText = teaserText;
    this.teaserTitle = teaserTitle;
    this.teaserTopic = teaserTopic;
    this.videoStoryPlayButton = videoStoryPlayButton;
    this.videoStoryRootView = videoStoryRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleVideoStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleVideoStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true the parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_single_video_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleVideoStoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order fixes which id is reported. If the cover is present but both
      // openVideoFullScreenCLickArea and videoStoryPlayButton are missing, the message names
      // openVideoFullScreenCLickArea because it is checked earlier.
      id = R.id.coverImageVideoStory;
      ImageView coverImageVideoStory = ViewBindings.findChildViewById(rootView, id);
      if (coverImageVideoStory == null) {
        break missingId;
      }

      id = R.id.openVideoFullScreenCLickArea;
      ConstraintLayout openVideoFullScreenCLickArea = ViewBindings.findChildViewById(rootView, id);
      if (openVideoFullScreenCLickArea == null) {
        break missingId;
      }

      id = R.id.teaserIcon;
      ImageView teaserIcon = ViewBindings.findChildViewById(rootView, id);
      if (teaserIcon == null) {
        break missingId;
      }

      id = R.id.teaserSubline;
      TextView teaserSubline = ViewBindings.findChildViewById(rootView, id);
      if (teaserSubline == null) {
        break missingId;
      }

      id = R.id.teaserText;
      TextView teaserText = ViewBindings.findChildViewById(rootView, id);
      if (teaserText == null) {
        break missingId;
      }

      id = R.id.teaserTitle;
      TextView teaserTitle = ViewBindings.findChildViewById(rootView, id);
      if (teaserTitle == null) {
        break missingId;
      }

      id = R.id.teaserTopic;
      TextView teaserTopic = ViewBindings.findChildViewById(rootView, id);
      if (teaserTopic == null) {
        break missingId;
      }

      id = R.id.videoStoryPlayButton;
      ImageView videoStoryPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoStoryPlayButton == null) {
        break missingId;
      }

      // Taken from the root with no null check, after every child lookup has succeeded. A root
      // that is not a ConstraintLayout throws ClassCastException here, and only once all eight
      // children were found.
      ConstraintLayout videoStoryRootView = (ConstraintLayout) rootView;

      return new FragmentSingleVideoStoryBinding((ConstraintLayout) rootView, coverImageVideoStory,
          openVideoFullScreenCLickArea, teaserIcon, teaserSubline, teaserText, teaserTitle,
          teaserTopic, videoStoryPlayButton, videoStoryRootView);
    }
    // Reached only through a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
