/*
 * Binds the search_view layout to typed fields. inflate builds the view tree from that layout
 * resource. bind resolves twelve child views by resource ID, adds the root itself, and hands all
 * of them to the private constructor. Callers go through inflate or bind and then reach the views
 * through the public final fields. The root must be a ConstraintLayout, and it also fills the
 * search field, so getRoot() and search return the same object.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

public final class SearchViewBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot(); the same object is also published as the
   * search field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrowSearch;

  @NonNull
  public final FrameLayout childContentContainer;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView notSearchedImage;

  @NonNull
  public final FrameLayout notSearchedLayout;

  @NonNull
  public final TextView notSearchedText;

  @NonNull
  public final TextView recentlySearchedTextView;

  /**
   * Never looked up by ID: bind assigns the cast root here, so this is always the instance that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout search;

  @NonNull
  public final ImageView searchCloseButton;

  @NonNull
  public final FrameLayout searchFrameLayout;

  @NonNull
  public final RelativeLayout searchNavigationContainer;

  @NonNull
  public final RecyclerView searchRecyclerView;

  /**
   * Typed as an EditText, so the text input is edited through the EditText API on this field.
   */
  @NonNull
  public final EditText searchView;

  /**
   * Only bind calls this; it stores each argument as given without checks, relying on bind to have
   * stopped before any view came back null.
   */
  private SearchViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backArrowSearch,
      @NonNull FrameLayout childContentContainer, @NonNull View dividerBottom,
      @NonNull ImageView notSearchedImage, @NonNull FrameLayout notSearchedLayout,
      @NonNull TextView notSearchedText, @NonNull TextView recentlySearchedTextView,
      @NonNull ConstraintLayout search, @NonNull ImageView searchCloseButton,
      @NonNull FrameLayout searchFrameLayout, @NonNull RelativeLayout searchNavigationContainer,
      @NonNull RecyclerView searchRecyclerView, @NonNull EditText searchView) {
    this.rootView = rootView;
    this.backArrowSearch = backArrowSearch;
    this.childContentContainer = childContentContainer;
    this.dividerBottom = dividerBottom;
    this.notSearchedImage = notSearchedImage;
    this.notSearchedLayout = notSearchedLayout;
    this.notSearchedText = notSearchedText;
    this.recentlySearchedTextView = recentlySearchedTextView;
    this.search = search;
    this.searchCloseButton = searchCloseButton;
    this.searchFrameLayout = searchFrameLayout;
    this.searchNavigationContainer = searchNavigationContainer;
    this.searchRecyclerView = searchRecyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not turned into layout params and the
   * caller must add the root to a container itself.
   */
  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attaching is deferred so the inflater returns the root rather than the parent; with
    // attachToParent true the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming the first
    // absent view; for example, if dividerBottom is missing, backArrowSearch and
    // childContentContainer resolve, id is R.id.dividerBottom at the break, and no later view is
    // searched.
    missingId: {
      id = R.id.backArrowSearch;
      // findChildViewById searches the views below the root, which is why the root itself is
      // obtained by a cast rather than by an ID.
      ImageView backArrowSearch = ViewBindings.findChildViewById(rootView, id);
      if (backArrowSearch == null) {
        break missingId;
      }

      id = R.id.childContentContainer;
      FrameLayout childContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContentContainer == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.notSearchedImage;
      ImageView notSearchedImage = ViewBindings.findChildViewById(rootView, id);
      if (notSearchedImage == null) {
        break missingId;
      }

      id = R.id.notSearchedLayout;
      FrameLayout notSearchedLayout = ViewBindings.findChildViewById(rootView, id);
      if (notSearchedLayout == null) {
        break missingId;
      }

      id = R.id.notSearchedText;
      TextView notSearchedText = ViewBindings.findChildViewById(rootView, id);
      if (notSearchedText == null) {
        break missingId;
      }

      id = R.id.recentlySearchedTextView;
      TextView recentlySearchedTextView = ViewBindings.findChildViewById(rootView, id);
      if (recentlySearchedTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout; that failure
      // bypasses the missing-ID message below.
      ConstraintLayout search = (ConstraintLayout) rootView;

      id = R.id.searchCloseButton;
      ImageView searchCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCloseButton == null) {
        break missingId;
      }

      id = R.id.searchFrameLayout;
      FrameLayout searchFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchFrameLayout == null) {
        break missingId;
      }

      id = R.id.searchNavigationContainer;
      RelativeLayout searchNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchNavigationContainer == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new SearchViewBinding((ConstraintLayout) rootView, backArrowSearch,
          childContentContainer, dividerBottom, notSearchedImage, notSearchedLayout, notSearchedText,
          recentlySearchedTextView, search, searchCloseButton, searchFrameLayout,
          searchNavigationContainer, searchRecyclerView, searchView);
    }
    // Reached only through a break: getResourceName turns the numeric id left by the failed lookup
    // into its resource name, and the failure is thrown rather than returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
