/*
 * Binds the submenu_fragment layout: a back arrow, a title, a navigation container, two frame
 * layouts, a RecyclerView and a divider, all under a ConstraintLayout root. bind looks up the
 * seven children in the order the fields are declared. It builds the binding only when all are
 * present, and otherwise names the first missing ID in a NullPointerException. The inflate
 * overloads differ only in whether a parent is given and whether the root is attached to it.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class SubmenuFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backArrowSubmenu;

    /**
     * A FrameLayout found by ID like the others. It is separate from submenuFrameLayout, and the
     * two must keep distinct IDs.
     */
    @NonNull
    public final FrameLayout childContentContainer;

    @NonNull
    public final RelativeLayout navigationSubmenuContainer;

    @NonNull
    public final TextView offersViewTitle;

    @NonNull
    public final FrameLayout submenuFrameLayout;

    /**
     * Only the view is bound. Its adapter and layout manager are left for the caller to set.
     */
    @NonNull
    public final RecyclerView submenuRecyclerView;

    /**
     * Bound from the ID view_divider. The snake_case resource name maps to this camelCase field.
     */
    @NonNull
    public final View viewDivider;

    private SubmenuFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backArrowSubmenu, @NonNull FrameLayout childContentContainer,
            @NonNull RelativeLayout navigationSubmenuContainer, @NonNull TextView offersViewTitle,
            @NonNull FrameLayout submenuFrameLayout, @NonNull RecyclerView submenuRecyclerView,
            @NonNull View viewDivider) {
        this.rootView = rootView;
        this.backArrowSubmenu = backArrowSubmenu;
        this.childContentContainer = childContentContainer;
        this.navigationSubmenuContainer = navigationSubmenuContainer;
        this.offersViewTitle = offersViewTitle;
        this.submenuFrameLayout = submenuFrameLayout;
        this.submenuRecyclerView = submenuRecyclerView;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubmenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubmenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is returned detached because attachToRoot is false. parent, if given, only
        // shapes its LayoutParams.
        View root = inflater.inflate(R.layout.submenu_fragment, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubmenuFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The first null lookup exits this labeled block with id naming the failed view. Later
        // lookups are skipped, so only one missing ID is ever reported.
        missingId: {
            id = R.id.backArrowSubmenu;
            // Typed lookup: the view with this ID must be an ImageView, or the assignment throws
            // ClassCastException.
            ImageView backArrowSubmenu = ViewBindings.findChildViewById(rootView, id);
            if (backArrowSubmenu == null) {
                break missingId;
            }

            id = R.id.childContentContainer;
            FrameLayout childContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (childContentContainer == null) {
                break missingId;
            }

            id = R.id.navigationSubmenuContainer;
            RelativeLayout navigationSubmenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (navigationSubmenuContainer == null) {
                break missingId;
            }

            id = R.id.offersViewTitle;
            TextView offersViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (offersViewTitle == null) {
                break missingId;
            }

            id = R.id.submenuFrameLayout;
            FrameLayout submenuFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (submenuFrameLayout == null) {
                break missingId;
            }

            id = R.id.submenuRecyclerView;
            // The ID's view must be a RecyclerView, or a subclass of one, for this typed lookup.
            RecyclerView submenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (submenuRecyclerView == null) {
                break missingId;
            }

            // A missing divider is reported as view_divider, because the message uses the resource
            // name.
            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new SubmenuFragmentBinding((ConstraintLayout) rootView, backArrowSubmenu, childContentContainer,
                    navigationSubmenuContainer, offersViewTitle, submenuFrameLayout, submenuRecyclerView, viewDivider);
        }
        // Runs only when a lookup failed. id still holds that view's ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
