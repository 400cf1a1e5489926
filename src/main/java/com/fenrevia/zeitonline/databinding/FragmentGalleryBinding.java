/*
 * Binds the gallery screen's views to typed, final fields: the caption, credits, title and
 * image-number texts, the close and previous/next images, the header and the zooming image view.
 * Both inflate overloads build the tree from R.layout.fragment_gallery and pass it to bind, which
 * also works on a tree that is already inflated. bind looks up each required child by id in a
 * fixed order and throws on the first one that is absent. So a constructed instance never holds a
 * null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;
import com.fenrevia.zeitonline.ui.imagegallery.ZoomGalleryView;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView galleryCaption;

  @NonNull
  public final ImageView galleryClose;

  @NonNull
  public final TextView galleryCredits;

  @NonNull
  public final RelativeLayout galleryHeader;

  @NonNull
  public final ZoomGalleryView galleryImage;

  @NonNull
  public final TextView galleryImageNumber;

  @NonNull
  public final ImageView galleryNext;

  @NonNull
  public final ImageView galleryPrevious;

  @NonNull
  public final TextView galleryTitle;

  /**
   * Private, so instances come only from bind, after it has null-checked every child view.
   */
  private FragmentGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView galleryCaption, @NonNull ImageView galleryClose,
      @NonNull TextView galleryCredits, @NonNull RelativeLayout galleryHeader,
      @NonNull ZoomGalleryView galleryImage, @NonNull TextView galleryImageNumber,
      @NonNull ImageView galleryNext, @NonNull ImageView galleryPrevious,
      @NonNull TextView galleryTitle) {
    this.rootView = rootView;
    this.galleryCaption = galleryCaption;
    this.galleryClose = galleryClose;
    this.galleryCredits = galleryCredits;
    this.galleryHeader = galleryHeader;
    this.galleryImage = galleryImage;
    this.galleryImageNumber = galleryImageNumber;
    this.galleryNext = galleryNext;
    this.galleryPrevious = galleryPrevious;
    this.galleryTitle = galleryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached nowhere,
    // so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params that suit it.
    // attachToRoot is false so that this method decides on attaching. When attachToParent is true
    // the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break still names the view that failed. For
      // example, if the caption is found but galleryClose is not, id holds R.id.galleryClose when
      // the block is left, and the exception message names that resource.
      id = R.id.galleryCaption;
      TextView galleryCaption = ViewBindings.findChildViewById(rootView, id);
      if (galleryCaption == null) {
        break missingId;
      }

      id = R.id.galleryClose;
      ImageView galleryClose = ViewBindings.findChildViewById(rootView, id);
      if (galleryClose == null) {
        break missingId;
      }

      id = R.id.galleryCredits;
      TextView galleryCredits = ViewBindings.findChildViewById(rootView, id);
      if (galleryCredits == null) {
        break missingId;
      }

      id = R.id.galleryHeader;
      RelativeLayout galleryHeader = ViewBindings.findChildViewById(rootView, id);
      if (galleryHeader == null) {
        break missingId;
      }

      id = R.id.galleryImage;
      ZoomGalleryView galleryImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryImage == null) {
        break missingId;
      }

      id = R.id.galleryImageNumber;
      TextView galleryImageNumber = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageNumber == null) {
        break missingId;
      }

      id = R.id.galleryNext;
      ImageView galleryNext = ViewBindings.findChildViewById(rootView, id);
      if (galleryNext == null) {
        break missingId;
      }

      id = R.id.galleryPrevious;
      ImageView galleryPrevious = ViewBindings.findChildViewById(rootView, id);
      if (galleryPrevious == null) {
        break missingId;
      }

      id = R.id.galleryTitle;
      TextView galleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryTitle == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new FragmentGalleryBinding((ConstraintLayout) rootView, galleryCaption, galleryClose,
          galleryCredits, galleryHeader, galleryImage, galleryImageNumber, galleryNext,
          galleryPrevious, galleryTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
