/*
 * Binds the single-story layout's views to fields: the cover image, bookmark icon, content
 * container, and the teaser icon, topic, title, subline and text. An included gradient layout is
 * held as a nested binding. inflate builds the tree from R.layout.fragment_single_story and hands
 * it to bind, which checks each child in order and throws on the first one missing. storyRootView
 * is not looked up: it is the root cast to ConstraintLayout, so it and getRoot() return the same
 * view.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class FragmentSingleStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookmarkImageView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView coverImage;

  /**
   * Typed as StoryGradientLayoutBinding, so the included layout's views are reached through that
   * object rather than through a plain view.
   */
  @NonNull
  public final StoryGradientLayoutBinding storyGradientLayout;

  @NonNull
  public final ConstraintLayout storyRootView;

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

  private FragmentSingleStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookmarkImageView, @NonNull RelativeLayout content,
      @NonNull ImageView coverImage, @NonNull StoryGradientLayoutBinding storyGradientLayout,
      @NonNull ConstraintLayout storyRootView, @NonNull ImageView teaserIcon,
      @NonNull TextView teaserSubline, @NonNull TextView teaserText, @NonNull TextView teaserTitle,
      @NonNull TextView teaserTopic) {
    this.rootView = rootView;
    this.bookmarkImageView = bookmarkImageView;
    this.content = content;
    this.coverImage = coverImage;
    this.storyGradientLayout = storyGradientLayout;
    this.storyRootView = storyRootView;
    this.teaserIcon = teaserIcon;
    this.teaserSubline = teaserSubline;
    this.teaserText = teaserText;
    this.teaserTitle = teaserTitle;
    this.teaserTopic = teaserTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_single_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleStoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several views are missing. With
      // both bookmarkImageView and teaserTitle absent, the message names bookmarkImageView because
      // it is checked first.
      id = R.id.bookmarkImageView;
      ImageView bookmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImageView == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The included layout is found as a plain View and null-checked like the other children,
      // then wrapped by StoryGradientLayoutBinding.bind. Anything that call throws passes straight
      // out of this method, since nothing catches it.
      id = R.id.story_gradient_layout;
      View storyGradientLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyGradientLayout == null) {
        break missingId;
      }
      StoryGradientLayoutBinding binding_storyGradientLayout = StoryGradientLayoutBinding.bind(storyGradientLayout);

      // Taken from the root, not searched for, so no null check applies. The cast runs before the
      // teaser lookups, so a root of the wrong type fails with ClassCastException even when later
      // teaser views are also missing.
      ConstraintLayout storyRootView = (ConstraintLayout) rootView;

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

      return new FragmentSingleStoryBinding((ConstraintLayout) rootView, bookmarkImageView, content,
          coverImage, binding_storyGradientLayout, storyRootView, teaserIcon, teaserSubline,
          teaserText, teaserTitle, teaserTopic);
    }
    // Reached only through a break. The numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
