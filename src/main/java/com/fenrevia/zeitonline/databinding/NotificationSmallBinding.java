/*
 * Holds typed references to the image view and two text views of the notification_small layout,
 * whose root must be a RelativeLayout. Callers get an instance through either inflate method,
 * which both end in bind, or by calling bind on a root they inflated themselves. Each child is
 * found once, in a fixed order, and kept in a final field.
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

public final class NotificationSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView smallNotificationImageView;

  @NonNull
  public final TextView smallNotificationSummary;

  @NonNull
  public final TextView smallNotificationTitle;

  private NotificationSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView smallNotificationImageView, @NonNull TextView smallNotificationSummary,
      @NonNull TextView smallNotificationTitle) {
    this.rootView = rootView;
    this.smallNotificationImageView = smallNotificationImageView;
    this.smallNotificationSummary = smallNotificationSummary;
    this.smallNotificationTitle = smallNotificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that match the parent
    // while keeping the return value the root itself; attaching, when asked, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.notification_small, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException, so the
      // two arguments have to agree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSmallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.smallNotificationImageView;
      ImageView smallNotificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (smallNotificationImageView == null) {
        break missingId;
      }

      id = R.id.smallNotificationSummary;
      TextView smallNotificationSummary = ViewBindings.findChildViewById(rootView, id);
      if (smallNotificationSummary == null) {
        break missingId;
      }

      id = R.id.smallNotificationTitle;
      TextView smallNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (smallNotificationTitle == null) {
        break missingId;
      }

      // All three lookups succeeded; casting the root throws ClassCastException if the layout's
      // top element is not a RelativeLayout.
      return new NotificationSmallBinding((RelativeLayout) rootView, smallNotificationImageView,
          smallNotificationSummary, smallNotificationTitle);
    }
    // Converts the integer ID of the first child not found into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
