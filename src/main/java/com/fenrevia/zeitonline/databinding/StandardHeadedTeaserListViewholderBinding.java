/*
 * Binds the standard_headed_teaser_list_viewholder layout: a FrameLayout root holding one
 * AudioListTeaserItemView, which is exposed as a field. Inflation passes through bind, which fails
 * with the missing ID's name if that child is absent.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.list.adapter.AudioListTeaserItemView;

public final class StandardHeadedTeaserListViewholderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The custom item view inside the holder layout. Any content setup goes through this view
     * rather than through the frame root.
     */
    @NonNull
    public final AudioListTeaserItemView audioTeaserListTeaserView;

    private StandardHeadedTeaserListViewholderBinding(@NonNull FrameLayout rootView,
            @NonNull AudioListTeaserItemView audioTeaserListTeaserView) {
        this.rootView = rootView;
        this.audioTeaserListTeaserView = audioTeaserListTeaserView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StandardHeadedTeaserListViewholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StandardHeadedTeaserListViewholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is returned, not parent, because attachToRoot is false. parent only supplies
        // layout-params context here.
        View root = inflater.inflate(R.layout.standard_headed_teaser_list_viewholder, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StandardHeadedTeaserListViewholderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.audioTeaserListTeaserView;
            // The generic lookup infers AudioListTeaserItemView from the target type. The view
            // with this ID must be that class, or the assignment fails with ClassCastException.
            AudioListTeaserItemView audioTeaserListTeaserView = ViewBindings.findChildViewById(rootView, id);
            if (audioTeaserListTeaserView == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new StandardHeadedTeaserListViewholderBinding((FrameLayout) rootView, audioTeaserListTeaserView);
        }
        // Only reached after the single lookup returned null, so id is always
        // audioTeaserListTeaserView here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
