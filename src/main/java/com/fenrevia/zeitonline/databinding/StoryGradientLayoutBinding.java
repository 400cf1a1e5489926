/*
 * Binds the story_gradient_layout: a ConstraintLayout root holding two gradient views. It exposes
 * them along with the root under a second name, storyGradient. bind looks up the two child views,
 * while storyGradient is taken straight from the root. Any missing child ends in a
 * NullPointerException that names its ID.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class StoryGradientLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dynamicGradient;

    /**
     * The same instance as rootView, since bind assigns the root to it rather than finding a
     * child.
     */
    @NonNull
    public final ConstraintLayout storyGradient;

    /**
     * Bound from the ID top_gradient. The snake_case resource name becomes this camelCase field.
     */
    @NonNull
    public final View topGradient;

    private StoryGradientLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dynamicGradient, @NonNull ConstraintLayout storyGradient, @NonNull View topGradient) {
        this.rootView = rootView;
        this.dynamicGradient = dynamicGradient;
        this.storyGradient = storyGradient;
        this.topGradient = topGradient;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryGradientLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryGradientLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the returned view is the gradient root itself.
        View root = inflater.inflate(R.layout.story_gradient_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryGradientLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.dynamicGradient;
            View dynamicGradient = ViewBindings.findChildViewById(rootView, id);
            if (dynamicGradient == null) {
                break missingId;
            }

            // Reusing the root means no ID can go missing at this step, and id still holds
            // dynamicGradient's ID.
            ConstraintLayout storyGradient = (ConstraintLayout) rootView;

            // A missing top_gradient is reported by this snake_case name, not by the field name.
            id = R.id.top_gradient;
            View topGradient = ViewBindings.findChildViewById(rootView, id);
            if (topGradient == null) {
                break missingId;
            }

            return new StoryGradientLayoutBinding((ConstraintLayout) rootView, dynamicGradient, storyGradient,
                    topGradient);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
