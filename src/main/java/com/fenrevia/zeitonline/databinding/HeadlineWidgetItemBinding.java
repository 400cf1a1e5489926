/*
 * Binds the headline_widget_item layout: a RelativeLayout root holding a title TextView plus a
 * variant ImageView and TextView. inflate produces the tree and calls bind, which looks up the
 * three children by id in declaration order and throws naming the first missing one; otherwise it
 * returns a holder whose fields stay fixed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class HeadlineWidgetItemBinding implements ViewBinding {

  @NonNull private final RelativeLayout rootView;
  @NonNull public final TextView widgetHeadlineTitleTextView;
  @NonNull public final ImageView widgetHeadlineVariantImageView;
  @NonNull public final TextView widgetHeadlineVariantTextView;
  /**
   * Not a child: this is the root view, the same instance getRoot returns.
   */
  @NonNull public final RelativeLayout widgetItemLayout;

  private HeadlineWidgetItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView widgetHeadlineTitleTextView,
      @NonNull ImageView widgetHeadlineVariantImageView,
      @NonNull TextView widgetHeadlineVariantTextView,
      @NonNull RelativeLayout widgetItemLayout) {
    this.rootView = rootView;
    this.widgetHeadlineTitleTextView = widgetHeadlineTitleTextView;
    this.widgetHeadlineVariantImageView = widgetHeadlineVariantImageView;
    this.widgetHeadlineVariantTextView = widgetHeadlineVariantTextView;
    this.widgetItemLayout = widgetItemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadlineWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a parent contributes layout parameters only; the explicit addView then
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.headline_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineWidgetItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // A view found under this id but of another class fails with ClassCastException at the
      // assignment, rather than reaching the missing-view path.
      id = R.id.widgetHeadlineTitleTextView;
      TextView widgetHeadlineTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeadlineTitleTextView == null) {
        break missingId;
      }

      id = R.id.widgetHeadlineVariantImageView;
      ImageView widgetHeadlineVariantImageView = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeadlineVariantImageView == null) {
        break missingId;
      }

      id = R.id.widgetHeadlineVariantTextView;
      TextView widgetHeadlineVariantTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeadlineVariantTextView == null) {
        break missingId;
      }

      // Taken from the root only after all three lookups succeed; a root of another type throws
      // ClassCastException.
      RelativeLayout widgetItemLayout = (RelativeLayout) rootView;

      return new HeadlineWidgetItemBinding((RelativeLayout) rootView,
          widgetHeadlineTitleTextView, widgetHeadlineVariantImageView,
          widgetHeadlineVariantTextView, widgetItemLayout);
    }
    // Reached only by break, so id holds the lookup that returned null; getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
