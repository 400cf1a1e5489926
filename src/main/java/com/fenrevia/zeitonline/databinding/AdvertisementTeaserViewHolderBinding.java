/*
 * Binds the advertisement_teaser_view_holder layout. inflate builds the tree and passes it to
 * bind, which looks up the hint text and the AdvertisementView below the ConstraintLayout root. If
 * a view is missing, bind fails with the resource name of the first one not found. The resulting
 * binding holds direct references, so callers skip repeated lookups.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.advertisement.AdvertisementView;

public final class AdvertisementTeaserViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advertisementHint;

  @NonNull
  public final AdvertisementView advertisementView;

  private AdvertisementTeaserViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advertisementHint, @NonNull AdvertisementView advertisementView) {
    this.rootView = rootView;
    this.advertisementHint = advertisementHint;
    this.advertisementView = advertisementView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertisementTeaserViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertisementTeaserViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that this call returns the new root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.advertisement_teaser_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertisementTeaserViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id pointing at the view that was not found, and the later lookups are skipped.
    missingId: {
      id = R.id.advertisementHint;
      TextView advertisementHint = ViewBindings.findChildViewById(rootView, id);
      if (advertisementHint == null) {
        break missingId;
      }

      id = R.id.advertisementView;
      AdvertisementView advertisementView = ViewBindings.findChildViewById(rootView, id);
      if (advertisementView == null) {
        break missingId;
      }

      return new AdvertisementTeaserViewHolderBinding((ConstraintLayout) rootView,
          advertisementHint, advertisementView);
    }
    // Example: if advertisementView is absent, id still holds R.id.advertisementView, and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
