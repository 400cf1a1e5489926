/*
 * Binds the views of the standard_headed_teaser_list_view layout to typed public fields, so
 * callers can reach the two text views, the card, the image and the relative layout without doing
 * their own lookups. Both inflate overloads end in bind. bind looks up each required child by ID
 * in a fixed order and builds the object only when every one is found. The first absent ID stops
 * it with a NullPointerException naming that ID. The root is cast to ConstraintLayout, so the
 * layout's top element must be one.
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

import com.google.android.material.card.MaterialCardView;
import com.fenrevia.zeitonline.R;

public final class StandardHeadedTeaserListViewBinding implements ViewBinding {
    /**
     * The inflated layout's top view. It is private and reached only through getRoot, which
     * narrows the ViewBinding return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView audioListItemSuperTitle;

    @NonNull
    public final TextView audioListItemTitle;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ImageView standardHeadedTeaserListViewImage;

    @NonNull
    public final RelativeLayout standardHeadedTeaserListViewRelativeLayout;

    private StandardHeadedTeaserListViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView audioListItemSuperTitle, @NonNull TextView audioListItemTitle,
            @NonNull MaterialCardView cardView, @NonNull ImageView standardHeadedTeaserListViewImage,
            @NonNull RelativeLayout standardHeadedTeaserListViewRelativeLayout) {
        this.rootView = rootView;
        this.audioListItemSuperTitle = audioListItemSuperTitle;
        this.audioListItemTitle = audioListItemTitle;
        this.cardView = cardView;
        this.standardHeadedTeaserListViewImage = standardHeadedTeaserListViewImage;
        this.standardHeadedTeaserListViewRelativeLayout = standardHeadedTeaserListViewRelativeLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StandardHeadedTeaserListViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root is returned detached. The caller decides where
        // to add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StandardHeadedTeaserListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root instead
        // of parent. Passing parent still lets the root's layout attributes produce LayoutParams
        // that suit that container.
        View root = inflater.inflate(R.layout.standard_headed_teaser_list_view, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation. When attachToParent is true, parent must
            // be non-null or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StandardHeadedTeaserListViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null lookup breaks out of this labeled block while id still holds the ID that failed,
        // so the code after the block can report it. Reaching the return means all five views were
        // found.
        missingId: {
            id = R.id.audioListItemSuperTitle;
            // findChildViewById searches below rootView, so each ID must sit inside this inflated
            // tree, not elsewhere in the window.
            TextView audioListItemSuperTitle = ViewBindings.findChildViewById(rootView, id);
            if (audioListItemSuperTitle == null) {
                break missingId;
            }

            id = R.id.audioListItemTitle;
            TextView audioListItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (audioListItemTitle == null) {
                break missingId;
            }

            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.standardHeadedTeaserListViewImage;
            ImageView standardHeadedTeaserListViewImage = ViewBindings.findChildViewById(rootView, id);
            if (standardHeadedTeaserListViewImage == null) {
                break missingId;
            }

            id = R.id.standardHeadedTeaserListViewRelativeLayout;
            RelativeLayout standardHeadedTeaserListViewRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (standardHeadedTeaserListViewRelativeLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a root that is not a
            // ConstraintLayout.
            return new StandardHeadedTeaserListViewBinding((ConstraintLayout) rootView, audioListItemSuperTitle,
                    audioListItemTitle, cardView, standardHeadedTeaserListViewImage,
                    standardHeadedTeaserListViewRelativeLayout);
        }
        // getResourceName turns the integer ID into its full resource name. For example, a missing
        // cardView yields a message ending in id/cardView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
