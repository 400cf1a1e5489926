/*
 * Binds the fragment_following_type_context_menu_bottom_sheet layout, whose root ComposeView is
 * also exposed as composeView, so both fields reference one view. The two inflate overloads lead
 * to bind, which null-checks and casts.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;

/** A {@link ViewBinding} for {@link androidx.compose.ui.platform.ComposeView androidx.compose.ui.platform.ComposeView} */
public final class FragmentFollowingTypeContextMenuBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentFollowingTypeContextMenuBottomSheetBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowingTypeContextMenuBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowingTypeContextMenuBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only provides layout params; adding to the parent happens
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_following_type_context_menu_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowingTypeContextMenuBottomSheetBinding bind(@NonNull View rootView) {
    // Rejects null explicitly with the message rootView; a root that is not a ComposeView fails
    // the casts below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ComposeView composeView = (ComposeView) rootView;

    return new FragmentFollowingTypeContextMenuBottomSheetBinding((ComposeView) rootView, composeView);
  }
}
