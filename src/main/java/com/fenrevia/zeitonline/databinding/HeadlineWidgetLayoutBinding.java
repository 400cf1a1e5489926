/*
 * Binds the headline_widget_layout layout: a RelativeLayout root containing a FrameLayout, a
 * ListView, a logo ImageView and a TextView. inflate builds the tree and passes its root to bind,
 * which resolves the four children by id in order and throws with the first missing id's name. The
 * root is stored twice, as getRoot and as test.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class HeadlineWidgetLayoutBinding implements ViewBinding {

  @NonNull private final RelativeLayout rootView;
  @NonNull public final FrameLayout frameLayout;
  @NonNull public final ListView headlineWidgetListView;
  @NonNull public final ImageView headlineWidgetLogo;
  @NonNull public final TextView headlineWidgetText;
  /**
   * The root view itself, not a child; identical to what getRoot returns.
   */
  @NonNull public final RelativeLayout test;

  private HeadlineWidgetLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ListView headlineWidgetListView,
      @NonNull ImageView headlineWidgetLogo, @NonNull TextView headlineWidgetText,
      @NonNull RelativeLayout test) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.headlineWidgetListView = headlineWidgetListView;
    this.headlineWidgetLogo = headlineWidgetLogo;
    this.headlineWidgetText = headlineWidgetText;
    this.test = test;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadlineWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a parent only lends layout parameters; with attachToParent true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.headline_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineWidgetLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: frameLayout first, then
      // the list, the logo and the text.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.headlineWidgetListView;
      ListView headlineWidgetListView = ViewBindings.findChildViewById(rootView, id);
      if (headlineWidgetListView == null) {
        break missingId;
      }

      id = R.id.headlineWidgetLogo;
      ImageView headlineWidgetLogo = ViewBindings.findChildViewById(rootView, id);
      if (headlineWidgetLogo == null) {
        break missingId;
      }

      id = R.id.headlineWidgetText;
      TextView headlineWidgetText = ViewBindings.findChildViewById(rootView, id);
      if (headlineWidgetText == null) {
        break missingId;
      }

      // Set from the root after all four lookups, so a missing child is reported before this cast
      // runs; a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout test = (RelativeLayout) rootView;

      return new HeadlineWidgetLayoutBinding((RelativeLayout) rootView, frameLayout,
          headlineWidgetListView, headlineWidgetLogo, headlineWidgetText, test);
    }
    // Reachable only by break, so id holds the lookup that returned null; e.g. a missing logo
    // yields a message ending in id/headlineWidgetLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
