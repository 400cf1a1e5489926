/*
 * Binds R.layout.fragment_article_freebies_bottom_sheet, whose root ConstraintLayout holds a
 * title, a body text, a link button, a close icon and a cancel text. bind casts the root first,
 * then looks up the five children by id in a fixed order and throws on the first one missing, so a
 * binding exists only when all of them were found. The root is exposed twice, through getRoot()
 * and through articleFreebie.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenrevia.zeitonline.R;

public final class FragmentArticleFreebiesBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout articleFreebie;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView freebieText;

  @NonNull
  public final TextView freebieTitle;

  @NonNull
  public final MaterialButton linkButton;

  private FragmentArticleFreebiesBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout articleFreebie, @NonNull TextView cancel,
      @NonNull ImageView closeButton, @NonNull TextView freebieText, @NonNull TextView freebieTitle,
      @NonNull MaterialButton linkButton) {
    this.rootView = rootView;
    this.articleFreebie = articleFreebie;
    this.cancel = cancel;
    this.closeButton = closeButton;
    this.freebieText = freebieText;
    this.freebieTitle = freebieTitle;
    this.linkButton = linkButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleFreebiesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleFreebiesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; attaching happens separately
    // below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_article_freebies_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleFreebiesBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before any missing-id check.
      ConstraintLayout articleFreebie = (ConstraintLayout) rootView;

      // Lookups run in the order cancel, closeButton, freebieText, freebieTitle, linkButton; if
      // cancel is present but closeButton and linkButton are not, the exception names closeButton.
      TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }
      ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
      if (closeButton == null) {
        id = R.id.closeButton;
        break missingId;
      }
      TextView freebieText = ViewBindings.findChildViewById(rootView, R.id.freebieText);
      if (freebieText == null) {
        id = R.id.freebieText;
        break missingId;
      }
      TextView freebieTitle = ViewBindings.findChildViewById(rootView, R.id.freebieTitle);
      if (freebieTitle == null) {
        id = R.id.freebieTitle;
        break missingId;
      }
      // The found view is assigned as a MaterialButton, so a view of another type with this id
      // fails with ClassCastException rather than the missing-id error.
      MaterialButton linkButton = ViewBindings.findChildViewById(rootView, R.id.linkButton);
      if (linkButton == null) {
        id = R.id.linkButton;
        break missingId;
      }
      return new FragmentArticleFreebiesBottomSheetBinding(articleFreebie, articleFreebie, cancel,
          closeButton, freebieText, freebieTitle, linkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
