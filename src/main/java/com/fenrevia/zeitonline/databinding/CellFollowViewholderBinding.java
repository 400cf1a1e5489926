/*
 * Binds the cell_follow_viewholder layout, whose root is a ComposeView exposed both through
 * getRoot and as content. inflate creates the view detached and attaches it to the parent if
 * asked, then bind null-checks and casts the root.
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
public final class CellFollowViewholderBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView content;

  private CellFollowViewholderBinding(@NonNull ComposeView rootView, @NonNull ComposeView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFollowViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFollowViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with attach false; with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.cell_follow_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFollowViewholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup is needed, because the root is the content view, so both fields point to one
    // object; a root of any other type fails this cast.
    ComposeView content = (ComposeView) rootView;

    return new CellFollowViewholderBinding((ComposeView) rootView, content);
  }
}
