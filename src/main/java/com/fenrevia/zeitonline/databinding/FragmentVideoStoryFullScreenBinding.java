/*
 * Wraps the full-screen video story layout, a ConstraintLayout root with no bound children.
 * inflate builds the tree from R.layout.fragment_video_story_full_screen and delegates to bind,
 * which checks and casts the root.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;

public final class FragmentVideoStoryFullScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout videoStoryFullScreen;

  private FragmentVideoStoryFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout videoStoryFullScreen) {
    this.rootView = rootView;
    this.videoStoryFullScreen = videoStoryFullScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoStoryFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoStoryFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_story_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoStoryFullScreenBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check is what turns a null argument into a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself cast, so videoStoryFullScreen and getRoot() return the same
    // view. A root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout videoStoryFullScreen = (ConstraintLayout) rootView;

    return new FragmentVideoStoryFullScreenBinding((ConstraintLayout) rootView,
        videoStoryFullScreen);
  }
}
