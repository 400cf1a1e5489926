/*
 * Holds typed references to the image view and two text views of the notification_large layout,
 * whose root must be a RelativeLayout. Both inflate methods end in bind, and bind can also wrap a
 * root the caller already has. bind finds each child once, in a fixed order, and keeps it in a
 * final field, so later access needs no further lookup.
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

public final class NotificationLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView largeNotificationImageView;

  @NonNull
  public final TextView largeNotificationSummary;

  @NonNull
  public final TextView largeNotificationTitle;

  private NotificationLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView largeNotificationImageView, @NonNull TextView largeNotificationSummary,
      @NonNull TextView largeNotificationTitle) {
    this.rootView = rootView;
    this.largeNotificationImageView = largeNotificationImageView;
    this.largeNotificationSummary = largeNotificationSummary;
    this.largeNotificationTitle = largeNotificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching is done
    // below instead, so the value here is the inflated root and not the parent, which
    // LayoutInflater returns when it attaches itself.
    View root = inflater.inflate(R.layout.notification_large, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLargeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.largeNotificationImageView;
      ImageView largeNotificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (largeNotificationImageView == null) {
        break missingId;
      }

      id = R.id.largeNotificationSummary;
      TextView largeNotificationSummary = ViewBindings.findChildViewById(rootView, id);
      if (largeNotificationSummary == null) {
        break missingId;
      }

      id = R.id.largeNotificationTitle;
      TextView largeNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (largeNotificationTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new NotificationLargeBinding((RelativeLayout) rootView, largeNotificationImageView,
          largeNotificationSummary, largeNotificationTitle);
    }
    // getResourceName turns the numeric ID of the first missing child into its package:type/entry
    // name, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
