/*
 * Binds the submenu_fragment_item layout: a LinearLayout root with one TextView. bind returns a
 * binding once that text view is found, and otherwise throws naming its ID.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class SubmenuFragmentItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The item's only bound child. Text is set through this field rather than through the root.
     */
    @NonNull
    public final TextView submenuText;

    private SubmenuFragmentItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView submenuText) {
        this.rootView = rootView;
        this.submenuText = submenuText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubmenuFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubmenuFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the LinearLayout root is returned, not the parent.
        View root = inflater.inflate(R.layout.submenu_fragment_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubmenuFragmentItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lone lookup either reaches the return or falls through to the error with id set to
        // submenuText.
        missingId: {
            id = R.id.submenuText;
            // The view with this ID must be a TextView for this typed lookup to succeed.
            TextView submenuText = ViewBindings.findChildViewById(rootView, id);
            if (submenuText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new SubmenuFragmentItemBinding((LinearLayout) rootView, submenuText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
