/*
 * Binds the story_progress_bar layout, whose only element is a ProgressBar, so the root and the
 * single field are the same object. bind does no ID lookups and only checks for null and casts.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;

public final class StoryProgressBarBinding implements ViewBinding {
    @NonNull
    private final ProgressBar rootView;

    /**
     * The same instance as rootView. Setting progress through either one affects the same bar.
     */
    @NonNull
    public final ProgressBar storyBarProgress;

    private StoryProgressBarBinding(@NonNull ProgressBar rootView,
            @NonNull ProgressBar storyBarProgress) {
        this.rootView = rootView;
        this.storyBarProgress = storyBarProgress;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The bar is returned unattached. attachToRoot is false, so the inflater hands back the
        // ProgressBar and not parent.
        View root = inflater.inflate(R.layout.story_progress_bar, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryProgressBarBinding bind(@NonNull View rootView) {
        // With no child lookups that could fail, this is bind's only guard. A null root is
        // rejected here with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a ProgressBar.
        ProgressBar storyBarProgress = (ProgressBar) rootView;

        return new StoryProgressBarBinding((ProgressBar) rootView, storyBarProgress);
    }
}
