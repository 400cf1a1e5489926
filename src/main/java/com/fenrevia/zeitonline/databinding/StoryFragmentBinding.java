/*
 * Binds the story_fragment layout: a child content container, a progress bar container, a
 * ViewPager2, and an included toolbar that gets its own nested binding. bind resolves the children
 * in declaration order and stops at the first missing ID. The toolbar's included view is found
 * first and then handed to ToolbarTransparentBinding.bind, so the outer binding is only built once
 * the inner one has been built too.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrevia.zeitonline.R;

public final class StoryFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout childContentContainer;

    @NonNull
    public final LinearLayout progressBarContainer;

    /**
     * The same object as rootView, because bind takes it from the root instead of looking it up.
     * Changing it through this field changes what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout storyConstraintLayout;

    /**
     * A nested binding for the included toolbar layout, not a View. Its own fields reach the
     * toolbar's children.
     */
    @NonNull
    public final ToolbarTransparentBinding toolbarStory;

    @NonNull
    public final ViewPager2 viewPager;

    private StoryFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout childContentContainer, @NonNull LinearLayout progressBarContainer,
            @NonNull ConstraintLayout storyConstraintLayout, @NonNull ToolbarTransparentBinding toolbarStory,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.childContentContainer = childContentContainer;
        this.progressBarContainer = progressBarContainer;
        this.storyConstraintLayout = storyConstraintLayout;
        this.toolbarStory = toolbarStory;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the story root comes back detached even when a parent is
        // given.
        View root = inflater.inflate(R.layout.story_fragment, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup leaves id set to the ID that was searched for and jumps past the
        // return to the error below.
        missingId: {
            id = R.id.childContentContainer;
            FrameLayout childContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (childContentContainer == null) {
                break missingId;
            }

            id = R.id.progressBarContainer;
            LinearLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressBarContainer == null) {
                break missingId;
            }

            // No lookup happens here because the root itself is this view, so this step can never
            // trigger the missing-ID exit.
            ConstraintLayout storyConstraintLayout = (ConstraintLayout) rootView;

            id = R.id.toolbarStory;
            // The include is found as a plain View so its inner layout can be bound separately.
            View toolbarStory = ViewBindings.findChildViewById(rootView, id);
            if (toolbarStory == null) {
                break missingId;
            }
            // ToolbarTransparentBinding.bind runs its own checks on the included tree. A missing
            // view inside the toolbar is reported from there, not through this method's id
            // variable.
            ToolbarTransparentBinding binding_toolbarStory = ToolbarTransparentBinding.bind(toolbarStory);

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView is cast twice, once as the root and once as storyConstraintLayout, so both
            // refer to the same instance.
            return new StoryFragmentBinding((ConstraintLayout) rootView, childContentContainer, progressBarContainer,
                    storyConstraintLayout, binding_toolbarStory, viewPager);
        }
        // The ID is turned into its resource name only on failure, so a successful bind does no
        // string work.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
