/*
 * Holds typed references to the views of the article teaser skeleton layout, so callers avoid
 * repeated ID lookups. Both inflate methods inflate the layout and pass its root to bind. bind
 * casts the root to ConstraintLayout, then looks up each required child by ID in a fixed order,
 * and builds the binding only when every lookup succeeds. The first missing child stops the
 * lookups and raises a NullPointerException that names its ID. Every reference is final and is set
 * once in the private constructor.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

/**
 * A view binding class for the layout file `article_teaser_skeleton.xml`.
 */
public final class ArticleTeaserSkeletonBinding implements ViewBinding {
    /**
     * Same object as articleHead, because bind casts the root once and passes that one reference
     * for both.
     */
    private final ConstraintLayout rootView;

    /**
     * Reference for the UI element with the ID `articleHead`.
     */
    @NonNull
    public final ConstraintLayout articleHead;

    /**
     * Reference for the UI element with the ID `imageContainer`.
     */
    @NonNull
    public final RelativeLayout imageContainer;

    /**
     * Reference for the UI element with the ID `skeleton_element_1`.
     */
    @NonNull
    public final View skeletonElement1;

    /**
     * Reference for the UI element with the ID `skeleton_element_2`.
     */
    @NonNull
    public final View skeletonElement2;

    /**
     * Reference for the UI element with the ID `skeleton_element_3`.
     */
    @NonNull
    public final View skeletonElement3;

    /**
     * Reference for the UI element with the ID `skeleton_element_4`.
     */
    @NonNull
    public final View skeletonElement4;

    /**
     * Reference for the UI element with the ID `skeleton_element_5`.
     */
    @NonNull
    public final View skeletonElement5;

    /**
     * Reference for the UI element with the ID `skeleton_element_6`.
     */
    @NonNull
    public final View skeletonElement6;

    /**
     * Reference for the UI element with the ID `skeleton_element_7`.
     */
    @NonNull
    public final View skeletonElement7;

    /**
     * Reference for the UI element with the ID `skeleton_element_8`.
     */
    @NonNull
    public final View skeletonElement8;

    /**
     * Reference for the UI element with the ID `skeletonImage`.
     */
    @NonNull
    public final ImageView skeletonImage;

    /**
     * Private, so only bind creates instances, and every field of a finished binding is therefore
     * non-null.
     */
    private ArticleTeaserSkeletonBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout articleHead, @NonNull RelativeLayout imageContainer,
            @NonNull View skeletonElement1, @NonNull View skeletonElement2,
            @NonNull View skeletonElement3, @NonNull View skeletonElement4,
            @NonNull View skeletonElement5, @NonNull View skeletonElement6,
            @NonNull View skeletonElement7, @NonNull View skeletonElement8,
            @NonNull ImageView skeletonImage) {
        this.rootView = rootView;
        this.articleHead = articleHead;
        this.imageContainer = imageContainer;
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

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast on the
     * root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to build LayoutParams against, so the root
     * element's layout_ attributes are dropped.
     */
    @NonNull
    public static ArticleTeaserSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArticleTeaserSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attachToParent is true, so the inflater returns the
        // layout's own root rather than parent, while parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.article_teaser_skeleton, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArticleTeaserSkeletonBinding bind(@NonNull View rootView) {
        // The root is cast instead of looked up because findChildViewById searches only the root's
        // children and their subtrees, never the root itself; a root of another class fails here
        // with ClassCastException.
        ConstraintLayout articleHead = (ConstraintLayout) rootView;

        int id;
        // Any failed lookup breaks to the error path after this block, and id still holds the ID
        // that was being searched.
        missingId: {
            id = R.id.imageContainer;
            // Gives null when the ID is absent or when rootView is not a ViewGroup; a match of the
            // wrong class fails with ClassCastException on assignment.
            RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.skeleton_element_1;
            View skeletonElement1 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonElement1 == null) {
                break missingId;
            }

            id = R.id.skeleton_element_2;
            View skeletonElement2 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonElement2 == null) {
                break missingId;
            }

            // Example: if skeleton_element_3 is absent, id stays R.id.skeleton_element_3, the
            // later lookups never run, and the message names skeleton_element_3.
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
            ImageView skeletonImage = ViewBindings.findChildViewById(rootView, id);
            if (skeletonImage == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the root is passed twice, as rootView
            // and as articleHead.
            return new ArticleTeaserSkeletonBinding((ConstraintLayout) rootView, articleHead,
                    imageContainer, skeletonElement1, skeletonElement2, skeletonElement3,
                    skeletonElement4, skeletonElement5, skeletonElement6, skeletonElement7,
                    skeletonElement8, skeletonImage);
        }
        // Turns the numeric ID into its full package:type/entry resource name, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
