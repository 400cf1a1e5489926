/*
 * Binds the story_teaser_skeleton layout: a ShimmerFrameLayout root holding eight placeholder
 * views and one image. The placeholders are exposed as numbered fields in the same order as their
 * IDs. bind looks them up from element 1 through 8 and then the image, and stops at the first one
 * that is absent. Both inflate overloads hand the inflated root to bind.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenrevia.zeitonline.R;

public final class StoryTeaserSkeletonBinding implements ViewBinding {
    /**
     * The shimmer container. getRoot returns it as ShimmerFrameLayout, so callers can control the
     * shimmer effect without a cast.
     */
    @NonNull
    private final ShimmerFrameLayout rootView;

    /**
     * Each skeleton field N is bound from the ID skeleton_element_N, with N running from 1 to 8.
     */
    @NonNull
    public final View skeletonElement1;

    @NonNull
    public final View skeletonElement2;

    @NonNull
    public final View skeletonElement3;

    @NonNull
    public final View skeletonElement4;

    @NonNull
    public final View skeletonElement5;

    @NonNull
    public final View skeletonElement6;

    @NonNull
    public final View skeletonElement7;

    @NonNull
    public final View skeletonElement8;

    /**
     * Found after the eight elements, so it is reported as missing only when all eight are
     * present.
     */
    @NonNull
    public final ImageView skeletonImage;

    private StoryTeaserSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
            @NonNull View skeletonElement1, @NonNull View skeletonElement2, @NonNull View skeletonElement3,
            @NonNull View skeletonElement4, @NonNull View skeletonElement5, @NonNull View skeletonElement6,
            @NonNull View skeletonElement7, @NonNull View skeletonElement8, @NonNull ImageView skeletonImage) {
        this.rootView = rootView;
        this.skeletonElement1 = skeletonElement1;
        this.skeletonElement2 = skeletonElement2;
        this.skeletonElement3 = skeletonElement3;
        this.skeletonElement4 = skeletonElement4;
        this.skeletonElement5 = skeletonElement5;
        this.skeletonElement6 = skeletonElement6;
        this.skeletonElement7 = skeletonElement7;
        this.skeletonElement8 = skeletonElement8;
        this.skeletonImage = skeletonImage;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryTeaserSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryTeaserSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the ShimmerFrameLayout itself is returned, not the parent.
        View root = inflater.inflate(R.layout.story_teaser_skeleton, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryTeaserSkeletonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in order from 1 to 8 and then the image. Example: if skeleton_element_3 and
        // skeletonImage are both absent, the block exits at element 3, and the message names
        // skeleton_element_3 only.
        missingId: {
            id = R.id.skeleton_element_1;
            // Typed as a plain View, so any widget class with this ID is accepted.
            View skeletonElement1 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonElement1 == null) {
                break missingId;
            }

            id = R.id.skeleton_element_2;
            View skeletonElement2 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonElement2 == null) {
                break missingId;
            }

            id = R.id.skeleton_element_3;
            View skeletonElement3 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonElement3 == null) {
                break missingId;
            }

            id = R.id.skeleton_element_4;
            View skeletonElement4 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonElement4 == null) {
                break missingId;
            }

            id = R.id.skeleton_element_5;
            View skeletonElement5 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonElement5 == null) {
                break missingId;
            }

            id = R.id.skeleton_element_6;
            View skeletonElement6 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonElement6 == null) {
                break missingId;
            }

            id = R.id.skeleton_element_7;
            View skeletonElement7 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonElement7 == null) {
                break missingId;
            }

            id = R.id.skeleton_element_8;
            View skeletonElement8 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonElement8 == null) {
                break missingId;
            }

            id = R.id.skeletonImage;
            // Unlike the elements, this lookup is typed to ImageView. A non-ImageView carrying
            // this ID fails with ClassCastException instead of this null check.
            ImageView skeletonImage = ViewBindings.findChildViewById(rootView, id);
            if (skeletonImage == null) {
                break missingId;
            }

            // The root must be a ShimmerFrameLayout, or this cast throws.
            return new StoryTeaserSkeletonBinding((ShimmerFrameLayout) rootView, skeletonElement1, skeletonElement2,
                    skeletonElement3, skeletonElement4, skeletonElement5, skeletonElement6, skeletonElement7,
                    skeletonElement8, skeletonImage);
        }
        // id holds whichever lookup failed last, and it is resolved to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
