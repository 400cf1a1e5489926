/*
 * Gives typed access to the views of the article teaser layout: author, bookmark, header, variant
 * and comment images, title, description, gallery and subline texts, an audio button and two
 * constraint containers. The inflate methods inflate the layout, optionally add it to a parent,
 * and delegate to bind. bind looks up fifteen children by ID one after another. It takes the root
 * itself by a cast, and constructs the binding only if every lookup finds a view. A missing view
 * ends the sequence, and its resource name is reported in a NullPointerException. Once built, a
 * binding never changes its references.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenrevia.zeitonline.R;

/**
 * A view binding class for the layout file `article_teaser_view.xml`.
 */
public final class ArticleTeaserViewBinding implements ViewBinding {
    /**
     * Same object as articleTeaserView; both come from the root passed to bind, so the root and
     * the public articleTeaserView field are interchangeable.
     */
    private final ConstraintLayout rootView;

    /**
     * Reference for the UI element with the ID `articleTeaserAuthorImageView`.
     */
    @NonNull
    public final ImageView articleTeaserAuthorImageView;

    /**
     * Reference for the UI element with the ID `articleTeaserAuthorName`.
     */
    @NonNull
    public final TextView articleTeaserAuthorName;

    /**
     * Reference for the UI element with the ID `articleTeaserBookmarkImageView`.
     */
    @NonNull
    public final ImageView articleTeaserBookmarkImageView;

    /**
     * Reference for the UI element with the ID `articleTeaserDescriptionTextView`.
     */
    @NonNull
    public final TextView articleTeaserDescriptionTextView;

    /**
     * Reference for the UI element with the ID `articleTeaserGalleryTextView`.
     */
    @NonNull
    public final TextView articleTeaserGalleryTextView;

    /**
     * Reference for the UI element with the ID `articleTeaserHeaderImage`.
     */
    @NonNull
    public final ImageView articleTeaserHeaderImage;

    /**
     * Reference for the UI element with the ID `articleTeaserSubline`.
     */
    @NonNull
    public final LinearLayout articleTeaserSubline;

    /**
     * Reference for the UI element with the ID `articleTeaserSublineTextView`.
     */
    @NonNull
    public final TextView articleTeaserSublineTextView;

    /**
     * Reference for the UI element with the ID `articleTeaserTitleTextView`.
     */
    @NonNull
    public final TextView articleTeaserTitleTextView;

    /**
     * Reference for the UI element with the ID `articleTeaserVariantImageView`.
     */
    @NonNull
    public final ImageView articleTeaserVariantImageView;

    /**
     * Reference for the UI element with the ID `articleTeaserVariantTextView`.
     */
    @NonNull
    public final TextView articleTeaserVariantTextView;

    /**
     * Reference for the UI element with the ID `articleTeaserView`.
     */
    @NonNull
    public final ConstraintLayout articleTeaserView;

    /**
     * Reference for the UI element with the ID `articleViewContent`.
     */
    @NonNull
    public final ConstraintLayout articleViewContent;

    /**
     * Reference for the UI element with the ID `audioTeaserButton`.
     */
    @NonNull
    public final MaterialButton audioTeaserButton;

    /**
     * Reference for the UI element with the ID `commentCountLabel`.
     */
    @NonNull
    public final TextView commentCountLabel;

    /**
     * Reference for the UI element with the ID `commentImage`.
     */
    @NonNull
    public final ImageView commentImage;

    /**
     * Reachable only through bind, which calls it after every lookup has returned a view, so none
     * of the sixteen public fields can be null.
     */
    private ArticleTeaserViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView articleTeaserAuthorImageView,
            @NonNull TextView articleTeaserAuthorName,
            @NonNull ImageView articleTeaserBookmarkImageView,
            @NonNull TextView articleTeaserDescriptionTextView,
            @NonNull TextView articleTeaserGalleryTextView,
            @NonNull ImageView articleTeaserHeaderImage,
            @NonNull LinearLayout articleTeaserSubline,
            @NonNull TextView articleTeaserSublineTextView,
            @NonNull TextView articleTeaserTitleTextView,
            @NonNull ImageView articleTeaserVariantImageView,
            @NonNull TextView articleTeaserVariantTextView,
            @NonNull ConstraintLayout articleTeaserView,
            @NonNull ConstraintLayout articleViewContent, @NonNull MaterialButton audioTeaserButton,
            @NonNull TextView commentCountLabel, @NonNull ImageView commentImage) {
        this.rootView = rootView;
        this.articleTeaserAuthorImageView = articleTeaserAuthorImageView;
        this.articleTeaserAuthorName = articleTeaserAuthorName;
        this.articleTeaserBookmarkImageView = articleTeaserBookmarkImageView;
        this.articleTeaserDescriptionTextView = articleTeaserDescriptionTextView;
        this.articleTeaserGalleryTextView = articleTeaserGalleryTextView;
        this.articleTeaserHeaderImage = articleTeaserHeaderImage;
        this.articleTeaserSubline = articleTeaserSubline;
        this.articleTeaserSublineTextView = articleTeaserSublineTextView;
        this.articleTeaserTitleTextView = articleTeaserTitleTextView;
        this.articleTeaserVariantImageView = articleTeaserVariantImageView;
        this.articleTeaserVariantTextView = articleTeaserVariantTextView;
        this.articleTeaserView = articleTeaserView;
        this.articleViewContent = articleViewContent;
        this.audioTeaserButton = audioTeaserButton;
        this.commentCountLabel = commentCountLabel;
        this.commentImage = commentImage;
    }

    /**
     * Returns the root typed as ConstraintLayout instead of ViewBinding's plain View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching; since no parent can turn the root's layout_
     * attributes into LayoutParams, those attributes are not applied.
     */
    @NonNull
    public static ArticleTeaserViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArticleTeaserViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the returned view is the layout root and not
        // parent; parent, when given, is used only to create matching LayoutParams.
        View root = inflater.inflate(R.layout.article_teaser_view, parent, false);
        // Attaching is done manually after inflating, and it requires a non-null parent, because
        // addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path ends in bind, so inflating and binding an existing view check the
        // same required views.
        return bind(root);
    }

    @NonNull
    public static ArticleTeaserViewBinding bind(@NonNull View rootView) {
        // Records the ID of the lookup in progress; after a break it identifies exactly the view
        // that could not be found.
        int id;
        // Labeled block: a null result from any lookup jumps past the return to the code that
        // builds the exception, so later lookups are skipped.
        missingId: {
            id = R.id.articleTeaserAuthorImageView;
            // findChildViewById walks the root's children and their subtrees, returning the first
            // match or null; it also returns null if rootView is not a ViewGroup, which makes this
            // first lookup fail.
            ImageView articleTeaserAuthorImageView = ViewBindings.findChildViewById(rootView, id);
            if (articleTeaserAuthorImageView == null) {
                break missingId;
            }

            id = R.id.articleTeaserAuthorName;
            TextView articleTeaserAuthorName = ViewBindings.findChildViewById(rootView, id);
            if (articleTeaserAuthorName == null) {
                break missingId;
            }

            id = R.id.articleTeaserBookmarkImageView;
            ImageView articleTeaserBookmarkImageView = ViewBindings.findChildViewById(rootView, id);
            if (articleTeaserBookmarkImageView == null) {
                break missingId;
            }

            id = R.id.articleTeaserDescriptionTextView;
            TextView articleTeaserDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (articleTeaserDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.articleTeaserGalleryTextView;
            TextView articleTeaserGalleryTextView = ViewBindings.findChildViewById(rootView, id);
            if (articleTeaserGalleryTextView == null) {
                break missingId;
            }

            id = R.id.articleTeaserHeaderImage;
            ImageView articleTeaserHeaderImage = ViewBindings.findChildViewById(rootView, id);
            if (articleTeaserHeaderImage == null) {
                break missingId;
            }

            id = R.id.articleTeaserSubline;
            // The declared type must match the view class in the layout, because the generic
            // result is cast on assignment; a subline of another class throws ClassCastException,
            // not the missing-view exception.
            LinearLayout articleTeaserSubline = ViewBindings.findChildViewById(rootView, id);
            if (articleTeaserSubline == null) {
                break missingId;
            }

            id = R.id.articleTeaserSublineTextView;
            TextView articleTeaserSublineTextView = ViewBindings.findChildViewById(rootView, id);
            if (articleTeaserSublineTextView == null) {
                break missingId;
            }

            id = R.id.articleTeaserTitleTextView;
            TextView articleTeaserTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (articleTeaserTitleTextView == null) {
                break missingId;
            }

            id = R.id.articleTeaserVariantImageView;
            ImageView articleTeaserVariantImageView = ViewBindings.findChildViewById(rootView, id);
            if (articleTeaserVariantImageView == null) {
                break missingId;
            }

            id = R.id.articleTeaserVariantTextView;
            TextView articleTeaserVariantTextView = ViewBindings.findChildViewById(rootView, id);
            if (articleTeaserVariantTextView == null) {
                break missingId;
            }

            // The root carries the articleTeaserView ID, and the child search skips the root, so
            // it is taken by a cast. Because this cast comes after eleven lookups, a root of the
            // wrong class still passes those lookups before throwing ClassCastException.
            ConstraintLayout articleTeaserView = (ConstraintLayout) rootView;

            id = R.id.articleViewContent;
            // A separate ConstraintLayout nested inside the root, distinct from articleTeaserView
            // even though both share the type.
            ConstraintLayout articleViewContent = ViewBindings.findChildViewById(rootView, id);
            if (articleViewContent == null) {
                break missingId;
            }

            id = R.id.audioTeaserButton;
            // Declared as Material Components' MaterialButton, so the layout must use that class
            // or one derived from it.
            MaterialButton audioTeaserButton = ViewBindings.findChildViewById(rootView, id);
            if (audioTeaserButton == null) {
                break missingId;
            }

            id = R.id.commentCountLabel;
            TextView commentCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (commentCountLabel == null) {
                break missingId;
            }

            id = R.id.commentImage;
            // Last lookup; only if this also succeeds does control reach the constructor call
            // below.
            ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
            if (commentImage == null) {
                break missingId;
            }

            // rootView and articleTeaserView receive the same object, one cast at this call and
            // one earlier.
            return new ArticleTeaserViewBinding((ConstraintLayout) rootView,
                    articleTeaserAuthorImageView, articleTeaserAuthorName,
                    articleTeaserBookmarkImageView, articleTeaserDescriptionTextView,
                    articleTeaserGalleryTextView, articleTeaserHeaderImage, articleTeaserSubline,
                    articleTeaserSublineTextView, articleTeaserTitleTextView,
                    articleTeaserVariantImageView, articleTeaserVariantTextView,
                    articleTeaserView, articleViewContent, audioTeaserButton, commentCountLabel,
                    commentImage);
        }
        // Example: if commentCountLabel is absent, id is still R.id.commentCountLabel,
        // commentImage is never searched, and its resource name in package:type/entry form is
        // appended below.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, so fixing it may reveal another missing ID on
        // the next run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
