/*
 * Binds the fragment_downloaded_audios layout, a FrameLayout root with one ComposeView child, into
 * typed fields. Each inflate method ends in bind, which finds the ComposeView by ID or throws a
 * NullPointerException naming that ID. The root field is the root view itself, so it and getRoot
 * are one object.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class FragmentDownloadedAudiosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout root;

  private FragmentDownloadedAudiosBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeView, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadedAudiosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadedAudiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_downloaded_audios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadedAudiosBinding bind(@NonNull View rootView) {
    int id;
    // composeView is the only lookup that can fail, so it is the only ID the exception can report.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so this field equals getRoot(). If the root is
      // not a FrameLayout, this cast throws ClassCastException before any binding is built.
      FrameLayout root = (FrameLayout) rootView;

      return new FragmentDownloadedAudiosBinding((FrameLayout) rootView, composeView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
