/*
 * Binds R.layout.duo_teaser_view, a ConstraintLayout holding two SquareTeaserView children, and
 * exposes them as squareTeaserOne and squareTeaserTwo. inflate creates the view tree and passes
 * its root to bind, which looks up both children by id and stops at the first one missing. The two
 * teaser fields are references into the same tree that getRoot() returns.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.square.SquareTeaserView;

public final class DuoTeaserViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareTeaserView squareTeaserOne;

  @NonNull
  public final SquareTeaserView squareTeaserTwo;

  private DuoTeaserViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareTeaserView squareTeaserOne, @NonNull SquareTeaserView squareTeaserTwo) {
    this.rootView = rootView;
    this.squareTeaserOne = squareTeaserOne;
    this.squareTeaserTwo = squareTeaserTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuoTeaserViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and its layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuoTeaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.duo_teaser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuoTeaserViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block serves as a single exit for lookup failures. Each missing child records
    // its id and breaks out to the throw below, while a successful lookup returns from inside the
    // block.
    missingId: {
      SquareTeaserView squareTeaserOne = ViewBindings.findChildViewById(rootView, R.id.squareTeaserOne);
      if (squareTeaserOne == null) {
        id = R.id.squareTeaserOne;
        break missingId;
      }
      SquareTeaserView squareTeaserTwo = ViewBindings.findChildViewById(rootView, R.id.squareTeaserTwo);
      if (squareTeaserTwo == null) {
        id = R.id.squareTeaserTwo;
        break missingId;
      }
      return new DuoTeaserViewBinding((ConstraintLayout) rootView, squareTeaserOne, squareTeaserTwo);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception text
    // names the view; if only the second child is missing, the message ends in id/squareTeaserTwo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
