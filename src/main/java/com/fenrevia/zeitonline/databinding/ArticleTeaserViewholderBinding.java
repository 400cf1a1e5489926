/*
 * Binds a layout whose only view is its root, an ArticleTeaserView. bind therefore does no child
 * lookups: it checks the root for null and casts it. It then stores the same object both as the
 * root and as the articleTeaserViewHolder field.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.article.ArticleTeaserView;

/**
 * A view binding class for the layout file `article_teaser_viewholder.xml`.
 */
public final class ArticleTeaserViewholderBinding implements ViewBinding {
    /**
     * Same object as articleTeaserViewHolder.
     */
    private final ArticleTeaserView rootView;

    /**
     * Reference for the UI element with the ID `articleTeaserViewHolder`.
     */
    @NonNull
    public final ArticleTeaserView articleTeaserViewHolder;

    private ArticleTeaserViewholderBinding(@NonNull ArticleTeaserView rootView,
            @NonNull ArticleTeaserView articleTeaserViewHolder) {
        this.rootView = rootView;
        this.articleTeaserViewHolder = articleTeaserViewHolder;
    }

    @Override
    @NonNull
    public ArticleTeaserView getRoot() {
        return rootView;
    }

    @NonNull
    public static ArticleTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArticleTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the returned view is the ArticleTeaserView root itself;
        // attaching, if requested, follows and needs a non-null parent.
        View root = inflater.inflate(R.layout.article_teaser_viewholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArticleTeaserViewholderBinding bind(@NonNull View rootView) {
        // Checked at runtime because @NonNull is not enforced; without this check, null would pass
        // the casts below and end up stored in the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Fails with ClassCastException if the layout root is not an ArticleTeaserView.
        ArticleTeaserView articleTeaserViewHolder = (ArticleTeaserView) rootView;

        return new ArticleTeaserViewholderBinding((ArticleTeaserView) rootView,
                articleTeaserViewHolder);
    }
}
