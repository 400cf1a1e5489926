/*
 * Binds the debug_api_switch_view layout: a FrameLayout root holding a RadioGroup and three
 * RadioButtons, each of them required. bind looks them up by id in a fixed order, stops at the
 * first one that is missing, and throws a NullPointerException carrying that id's full resource
 * name. The binding only exposes the views; nothing here selects a button or listens for changes.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class DebugApiSwitchViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id below the root, like the buttons, so each RadioButton is matched anywhere in the
   * root's subtree, whether or not it sits inside this group.
   */
  @NonNull
  public final RadioGroup apiLevelSelection;

  @NonNull
  public final RadioButton liveChip;

  @NonNull
  public final RadioButton offlineChip;

  @NonNull
  public final RadioButton staggingChip;

  private DebugApiSwitchViewBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup apiLevelSelection, @NonNull RadioButton liveChip,
      @NonNull RadioButton offlineChip, @NonNull RadioButton staggingChip) {
    this.rootView = rootView;
    this.apiLevelSelection = apiLevelSelection;
    this.liveChip = liveChip;
    this.offlineChip = offlineChip;
    this.staggingChip = staggingChip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugApiSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugApiSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_api_switch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugApiSwitchViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout missing the group and any of the buttons reports
      // apiLevelSelection in the message.
      id = R.id.apiLevelSelection;
      RadioGroup apiLevelSelection = ViewBindings.findChildViewById(rootView, id);
      if (apiLevelSelection == null) {
        break missingId;
      }

      id = R.id.liveChip;
      RadioButton liveChip = ViewBindings.findChildViewById(rootView, id);
      if (liveChip == null) {
        break missingId;
      }

      id = R.id.offlineChip;
      RadioButton offlineChip = ViewBindings.findChildViewById(rootView, id);
      if (offlineChip == null) {
        break missingId;
      }

      id = R.id.staggingChip;
      RadioButton staggingChip = ViewBindings.findChildViewById(rootView, id);
      if (staggingChip == null) {
        break missingId;
      }

      // All four lookups passed. The root is cast to FrameLayout without a check and throws
      // ClassCastException if it is another type.
      return new DebugApiSwitchViewBinding((FrameLayout) rootView, apiLevelSelection, liveChip,
          offlineChip, staggingChip);
    }
    // id holds the resource of the failed lookup, so getResourceName yields a name of the form
    // package:id/entry, such as com.fenrevia.zeitonline:id/liveChip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
