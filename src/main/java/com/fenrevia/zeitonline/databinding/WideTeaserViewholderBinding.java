/*
 * Binds the wide_teaser_viewholder layout, a FrameLayout root wrapping one WideTeaserView, so a
 * list item holder can reach that view directly. Either inflate overload inflates the layout and
 * passes the root to bind. bind requires a child with ID wideTeaserView and throws otherwise.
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
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.wide.WideTeaserView;

public final class WideTeaserViewholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WideTeaserView wideTeaserView;

  private WideTeaserViewholderBinding(@NonNull FrameLayout rootView,
      @NonNull WideTeaserView wideTeaserView) {
    this.rootView = rootView;
    this.wideTeaserView = wideTeaserView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WideTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WideTeaserViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. A true attachToParent with a null parent
    // throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.wide_teaser_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WideTeaserViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wideTeaserView;
      WideTeaserView wideTeaserView = ViewBindings.findChildViewById(rootView, id);
      if (wideTeaserView == null) {
        break missingId;
      }

      // The root cast is unchecked. A root of any other type throws ClassCastException.
      return new WideTeaserViewholderBinding((FrameLayout) rootView, wideTeaserView);
    }
    // wideTeaserView is the only ID checked, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
