/*
 * Binds a layout that consists of a single TextView with no child views. bind rejects null and
 * casts the view, and getRoot returns it typed as TextView.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;

/**
 * A view binding class for the layout file `article_web_viewholder.xml`.
 */
public final class ArticleWebViewholderBinding implements ViewBinding {
    /**
     * The only reference held; the layout has no child views to store.
     */
    private final TextView rootView;

    private ArticleWebViewholderBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ArticleWebViewholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArticleWebViewholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false keeps the returned view the TextView itself; addView below needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.article_web_viewholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArticleWebViewholderBinding bind(@NonNull View rootView) {
        // Explicit check, since @NonNull does not stop null at runtime and a null cast to TextView
        // would succeed.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another view class throws ClassCastException here.
        return new ArticleWebViewholderBinding((TextView) rootView);
    }
}
