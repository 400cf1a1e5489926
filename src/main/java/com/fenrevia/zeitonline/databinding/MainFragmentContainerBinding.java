/*
 * Binds the main_fragment_container layout, a single FrameLayout root with no looked-up children;
 * bind checks and casts the root, and getRoot and mainFragmentContainer both return that one
 * instance.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevia.zeitonline.R;

public final class MainFragmentContainerBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;
  @NonNull public final FrameLayout mainFragmentContainer;

  private MainFragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainFragmentContainer) {
    this.rootView = rootView;
    this.mainFragmentContainer = mainFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; with attachToParent true, the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.main_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentContainerBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to name, so a null root is reported by its parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException.
    FrameLayout mainFragmentContainer = (FrameLayout) rootView;

    return new MainFragmentContainerBinding((FrameLayout) rootView, mainFragmentContainer);
  }
}
