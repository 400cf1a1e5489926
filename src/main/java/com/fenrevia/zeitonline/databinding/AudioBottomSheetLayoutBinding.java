/*
 * Gives typed access to the views of the audio bottom sheet layout. These are a card, a small
 * player view, a big player view and an overlay frame, all under a FrameLayout root. The inflate
 * methods inflate the layout and pass the root to bind. bind searches for the four children by ID
 * in a fixed order, and builds the binding only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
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

import com.google.android.material.card.MaterialCardView;
import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerBigView;
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerSmallView;

/**
 * A view binding class for the layout file `audio_bottom_sheet_layout.xml`.
 */
public final class AudioBottomSheetLayoutBinding implements ViewBinding {
    /**
     * Not one of the four looked-up views, because the child search never matches the root; it is
     * kept only to be returned by getRoot.
     */
    private final FrameLayout rootView;

    /**
     * Reference for the UI element with the ID `bottomSheet`.
     */
    @NonNull
    public final MaterialCardView bottomSheet;

    /**
     * Reference for the UI element with the ID `collapsedContent`.
     */
    @NonNull
    public final AudioPlayerSmallView collapsedContent;

    /**
     * Reference for the UI element with the ID `dimmableOverlay`.
     */
    @NonNull
    public final FrameLayout dimmableOverlay;

    /**
     * Reference for the UI element with the ID `expandedContent`.
     */
    @NonNull
    public final AudioPlayerBigView expandedContent;

    /**
     * Private; bind calls it only after all four lookups succeed, so every field is non-null.
     */
    private AudioBottomSheetLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialCardView bottomSheet,
            @NonNull AudioPlayerSmallView collapsedContent,
            @NonNull FrameLayout dimmableOverlay,
            @NonNull AudioPlayerBigView expandedContent) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.collapsedContent = collapsedContent;
        this.dimmableOverlay = dimmableOverlay;
        this.expandedContent = expandedContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudioBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the FrameLayout root is returned; a requested attach then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.audio_bottom_sheet_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioBottomSheetLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID being searched; on a break it is the ID reported in the exception.
        int id;
        missingId: {
            id = R.id.bottomSheet;
            // Returns null for an absent ID or a non-ViewGroup root, and throws ClassCastException
            // if the found view is not a MaterialCardView.
            MaterialCardView bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.collapsedContent;
            AudioPlayerSmallView collapsedContent = ViewBindings.findChildViewById(rootView, id);
            if (collapsedContent == null) {
                break missingId;
            }

            id = R.id.dimmableOverlay;
            FrameLayout dimmableOverlay = ViewBindings.findChildViewById(rootView, id);
            if (dimmableOverlay == null) {
                break missingId;
            }

            // If expandedContent is missing, the other three views were found, id is
            // R.id.expandedContent, and the error names it.
            id = R.id.expandedContent;
            AudioPlayerBigView expandedContent = ViewBindings.findChildViewById(rootView, id);
            if (expandedContent == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only here, after every child was found, so a wrong
            // root class shows up only when all children exist.
            return new AudioBottomSheetLayoutBinding((FrameLayout) rootView, bottomSheet,
                    collapsedContent, dimmableOverlay, expandedContent);
        }
        // getResourceName gives the package:type/entry name of the missing ID, which is then
        // appended to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
