/*
 * Gives typed access to the views of the layout R.layout.fragment_context_menu_bottom_sheet, so
 * callers use fields instead of repeated id lookups. Both inflate overloads turn the layout into a
 * view tree and pass its root to bind. bind resolves each required id in a fixed order and calls
 * the private constructor only after every lookup has returned a view. Because bind throws before
 * construction when a lookup fails, every instance has all of its fields set. The root
 * CoordinatorLayout is held twice: as rootView, which getRoot returns, and as the public
 * bottomMenu field.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevia.zeitonline.R;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the concrete view types.
 * Instances never change: every field is final and is set once by the private constructor.
 */
public final class FragmentContextMenuBottomSheetBinding implements ViewBinding {
  /**
   * The top view of the inflated tree and the same object as bottomMenu. It is private, so the
   * ViewBinding contract exposes it only through getRoot, whose return type is narrowed to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by R.id.addToAudioQueue. The next three fields add the suffixes Icon, Subline and Title
   * to the same prefix. That pattern repeats for audioQueueAddToBeginning, audioQueueAddToEnd,
   * removeFromAudioQueue and skipPlaylistItem, each a ConstraintLayout followed by one ImageView
   * and two TextViews.
   */
  @NonNull
  public final ConstraintLayout addToAudioQueue;

  @NonNull
  public final ImageView addToAudioQueueIcon;

  @NonNull
  public final TextView addToAudioQueueSubline;

  @NonNull
  public final TextView addToAudioQueueTitle;

  @NonNull
  public final ConstraintLayout audioQueueAddToBeginning;

  @NonNull
  public final ImageView audioQueueAddToBeginningIcon;

  @NonNull
  public final TextView audioQueueAddToBeginningSubline;

  @NonNull
  public final TextView audioQueueAddToBeginningTitle;

  @NonNull
  public final ConstraintLayout audioQueueAddToEnd;

  @NonNull
  public final ImageView audioQueueAddToEndIcon;

  @NonNull
  public final TextView audioQueueAddToEndSubline;

  @NonNull
  public final TextView audioQueueAddToEndTitle;

  /**
   * Not looked up by id: bind casts the root view itself into this field. It is therefore
   * identical to what getRoot returns, and a change made through one is visible through the other.
   */
  @NonNull
  public final CoordinatorLayout bottomMenu;

  /**
   * Most bottomSheet fields come in groups of a LinearLayout, an ImageView and a TextView that
   * share a name part, such as AddBookmark, OpenArticle, RemoveBookmark or RemoveItem. All fields
   * follow the alphabetical order of their ids.
   */
  @NonNull
  public final ImageView bottomSheetAddBookmarkImage;

  @NonNull
  public final LinearLayout bottomSheetAddBookmarkLayout;

  @NonNull
  public final TextView bottomSheetAddBookmarkText;

  @NonNull
  public final ImageView bottomSheetAddItemImage;

  @NonNull
  public final LinearLayout bottomSheetAddItemLayout;

  /**
   * The TextView of the AddItem group; its id ends in ToQueue rather than Text, unlike the text
   * fields of the other groups.
   */
  @NonNull
  public final TextView bottomSheetAddItemToQueue;

  @NonNull
  public final ImageView bottomSheetOpenArticleImage;

  @NonNull
  public final LinearLayout bottomSheetOpenArticleLayout;

  @NonNull
  public final TextView bottomSheetOpenArticleText;

  /**
   * The LinearLayout of the OpenPodcastSeries group; its id lacks the Layout suffix that most of
   * the other containers carry.
   */
  @NonNull
  public final LinearLayout bottomSheetOpenPodcastSeries;

  @NonNull
  public final ImageView bottomSheetOpenPodcastSeriesImage;

  @NonNull
  public final TextView bottomSheetOpenPodcastSeriesText;

  /**
   * A LinearLayout with no ImageView or TextView field of the same name. The StartPlaylist image
   * and text are separate fields further down.
   */
  @NonNull
  public final LinearLayout bottomSheetPlaylistLayout;

  @NonNull
  public final ImageView bottomSheetPodcastSubscribeImage;

  @NonNull
  public final LinearLayout bottomSheetPodcastSubscribeLayout;

  @NonNull
  public final TextView bottomSheetPodcastSubscribeText;

  @NonNull
  public final ImageView bottomSheetRemoveBookmarkImage;

  @NonNull
  public final LinearLayout bottomSheetRemoveBookmarkLayout;

  @NonNull
  public final TextView bottomSheetRemoveBookmarkText;

  @NonNull
  public final ImageView bottomSheetRemoveItemImage;

  @NonNull
  public final LinearLayout bottomSheetRemoveItemLayout;

  @NonNull
  public final TextView bottomSheetRemoveItemText;

  @NonNull
  public final ImageView bottomSheetShareArticleImage;

  @NonNull
  public final TextView bottomSheetShareArticleText;

  @NonNull
  public final LinearLayout bottomSheetShareLayout;

  @NonNull
  public final ImageView bottomSheetStartPlaylistImage;

  @NonNull
  public final TextView bottomSheetStartPlaylistText;

  /**
   * The four Teaser fields differ from the action groups: an ImageView, a ConstraintLayout named
   * Info, and two TextViews for title and super title.
   */
  @NonNull
  public final ImageView bottomSheetTeaserImage;

  @NonNull
  public final ConstraintLayout bottomSheetTeaserInfo;

  @NonNull
  public final TextView bottomSheetTeaserSuperTitle;

  @NonNull
  public final TextView bottomSheetTeaserTitle;

  /**
   * clusterAudioQueue and clusterPlaylist are looked up like any other view. Nothing in this class
   * ties them to the groups their names suggest.
   */
  @NonNull
  public final LinearLayout clusterAudioQueue;

  @NonNull
  public final LinearLayout clusterPlaylist;

  /**
   * playNowContainer, playNowIcon and playNowText follow the LinearLayout, ImageView and TextView
   * pattern under their own prefix.
   */
  @NonNull
  public final LinearLayout playNowContainer;

  @NonNull
  public final ImageView playNowIcon;

  @NonNull
  public final TextView playNowText;

  @NonNull
  public final ConstraintLayout removeFromAudioQueue;

  @NonNull
  public final ImageView removeFromAudioQueueIcon;

  @NonNull
  public final TextView removeFromAudioQueueSubline;

  @NonNull
  public final TextView removeFromAudioQueueTitle;

  @NonNull
  public final ConstraintLayout skipPlaylistItem;

  @NonNull
  public final ImageView skipPlaylistItemIcon;

  @NonNull
  public final TextView skipPlaylistItemSubline;

  @NonNull
  public final TextView skipPlaylistItemTitle;

  /**
   * Private, so bind is the only way to build an instance, which keeps the non-null guarantee;
   * bind reaches this call only after every lookup has returned a view. Parameters run in field
   * order. Many adjacent parameters share a type, so swapping two of them still compiles, and any
   * edit must keep bind's call in step.
   */
  private FragmentContextMenuBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout addToAudioQueue, @NonNull ImageView addToAudioQueueIcon,
      @NonNull TextView addToAudioQueueSubline, @NonNull TextView addToAudioQueueTitle,
      @NonNull ConstraintLayout audioQueueAddToBeginning,
      @NonNull ImageView audioQueueAddToBeginningIcon,
      @NonNull TextView audioQueueAddToBeginningSubline,
      @NonNull TextView audioQueueAddToBeginningTitle,
      @NonNull ConstraintLayout audioQueueAddToEnd, @NonNull ImageView audioQueueAddToEndIcon,
      @NonNull TextView audioQueueAddToEndSubline, @NonNull TextView audioQueueAddToEndTitle,
      @NonNull CoordinatorLayout bottomMenu, @NonNull ImageView bottomSheetAddBookmarkImage,
      @NonNull LinearLayout bottomSheetAddBookmarkLayout,
      @NonNull TextView bottomSheetAddBookmarkText, @NonNull ImageView bottomSheetAddItemImage,
      @NonNull LinearLayout bottomSheetAddItemLayout, @NonNull TextView bottomSheetAddItemToQueue,
      @NonNull ImageView bottomSheetOpenArticleImage,
      @NonNull LinearLayout bottomSheetOpenArticleLayout,
      @NonNull TextView bottomSheetOpenArticleText,
      @NonNull LinearLayout bottomSheetOpenPodcastSeries,
      @NonNull ImageView bottomSheetOpenPodcastSeriesImage,
      @NonNull TextView bottomSheetOpenPodcastSeriesText,
      @NonNull LinearLayout bottomSheetPlaylistLayout,
      @NonNull ImageView bottomSheetPodcastSubscribeImage,
      @NonNull LinearLayout bottomSheetPodcastSubscribeLayout,
      @NonNull TextView bottomSheetPodcastSubscribeText,
      @NonNull ImageView bottomSheetRemoveBookmarkImage,
      @NonNull LinearLayout bottomSheetRemoveBookmarkLayout,
      @NonNull TextView bottomSheetRemoveBookmarkText,
      @NonNull ImageView bottomSheetRemoveItemImage, @NonNull LinearLayout bottomSheetRemoveItemLayout,
      @NonNull TextView bottomSheetRemoveItemText, @NonNull ImageView bottomSheetShareArticleImage,
      @NonNull TextView bottomSheetShareArticleText, @NonNull LinearLayout bottomSheetShareLayout,
      @NonNull ImageView bottomSheetStartPlaylistImage,
      @NonNull TextView bottomSheetStartPlaylistText, @NonNull ImageView bottomSheetTeaserImage,
      @NonNull ConstraintLayout bottomSheetTeaserInfo,
      @NonNull TextView bottomSheetTeaserSuperTitle, @NonNull TextView bottomSheetTeaserTitle,
      @NonNull LinearLayout clusterAudioQueue, @NonNull LinearLayout clusterPlaylist,
      @NonNull LinearLayout playNowContainer, @NonNull ImageView playNowIcon,
      @NonNull TextView playNowText, @NonNull ConstraintLayout removeFromAudioQueue,
      @NonNull ImageView removeFromAudioQueueIcon, @NonNull TextView removeFromAudioQueueSubline,
      @NonNull TextView removeFromAudioQueueTitle, @NonNull ConstraintLayout skipPlaylistItem,
      @NonNull ImageView skipPlaylistItemIcon, @NonNull TextView skipPlaylistItemSubline,
      @NonNull TextView skipPlaylistItemTitle) {
    // Plain assignments with no checks. Each field keeps the very view object from the tree, so
    // changes made through a field apply to the displayed view.
    this.rootView = rootView;
    this.addToAudioQueue = addToAudioQueue;
    this.addToAudioQueueIcon = addToAudioQueueIcon;
    this.addToAudioQueueSubline = addToAudioQueueSubline;
    this.addToAudioQueueTitle = addToAudioQueueTitle;
    this.audioQueueAddToBeginning = audioQueueAddToBeginning;
    this.audioQueueAddToBeginningIcon = audioQueueAddToBeginningIcon;
    this.audioQueueAddToBeginningSubline = audioQueueAddToBeginningSubline;
    this.audioQueueAddToBeginningTitle = audioQueueAddToBeginningTitle;
    this.audioQueueAddToEnd = audioQueueAddToEnd;
    this.audioQueueAddToEndIcon = audioQueueAddToEndIcon;
    this.audioQueueAddToEndSubline = audioQueueAddToEndSubline;
    this.audioQueueAddToEndTitle = audioQueueAddToEndTitle;
    this.bottomMenu = bottomMenu;
    this.bottomSheetAddBookmarkImage = bottomSheetAddBookmarkImage;
    this.bottomSheetAddBookmarkLayout = bottomSheetAddBookmarkLayout;
    this.bottomSheetAddBookmarkText = bottomSheetAddBookmarkText;
    this.bottomSheetAddItemImage = bottomSheetAddItemImage;
    this.bottomSheetAddItemLayout = bottomSheetAddItemLayout;
    this.bottomSheetAddItemToQueue = bottomSheetAddItemToQueue;
    this.bottomSheetOpenArticleImage = bottomSheetOpenArticleImage;
    this.bottomSheetOpenArticleLayout = bottomSheetOpenArticleLayout;
    this.bottomSheetOpenArticleText = bottomSheetOpenArticleText;
    this.bottomSheetOpenPodcastSeries = bottomSheetOpenPodcastSeries;
    this.bottomSheetOpenPodcastSeriesImage = bottomSheetOpenPodcastSeriesImage;
    this.bottomSheetOpenPodcastSeriesText = bottomSheetOpenPodcastSeriesText;
    this.bottomSheetPlaylistLayout = bottomSheetPlaylistLayout;
    this.bottomSheetPodcastSubscribeImage = bottomSheetPodcastSubscribeImage;
    this.bottomSheetPodcastSubscribeLayout = bottomSheetPodcastSubscribeLayout;
    this.bottomSheetPodcastSubscribeText = bottomSheetPodcastSubscribeText;
    this.bottomSheetRemoveBookmarkImage = bottomSheetRemoveBookmarkImage;
    this.bottomSheetRemoveBookmarkLayout = bottomSheetRemoveBookmarkLayout;
    this.bottomSheetRemoveBookmarkText = bottomSheetRemoveBookmarkText;
    this.bottomSheetRemoveItemImage = bottomSheetRemoveItemImage;
    this.bottomSheetRemoveItemLayout = bottomSheetRemoveItemLayout;
    this.bottomSheetRemoveItemText = bottomSheetRemoveItemText;
    this.bottomSheetShareArticleImage = bottomSheetShareArticleImage;
    this.bottomSheetShareArticleText = bottomSheetShareArticleText;
    this.bottomSheetShareLayout = bottomSheetShareLayout;
    this.bottomSheetStartPlaylistImage = bottomSheetStartPlaylistImage;
    this.bottomSheetStartPlaylistText = bottomSheetStartPlaylistText;
    this.bottomSheetTeaserImage = bottomSheetTeaserImage;
    this.bottomSheetTeaserInfo = bottomSheetTeaserInfo;
    this.bottomSheetTeaserSuperTitle = bottomSheetTeaserSuperTitle;
    this.bottomSheetTeaserTitle = bottomSheetTeaserTitle;
    this.clusterAudioQueue = clusterAudioQueue;
    this.clusterPlaylist = clusterPlaylist;
    this.playNowContainer = playNowContainer;
    this.playNowIcon = playNowIcon;
    this.playNowText = playNowText;
    this.removeFromAudioQueue = removeFromAudioQueue;
    this.removeFromAudioQueueIcon = removeFromAudioQueueIcon;
    this.removeFromAudioQueueSubline = removeFromAudioQueueSubline;
    this.removeFromAudioQueueTitle = removeFromAudioQueueTitle;
    this.skipPlaylistItem = skipPlaylistItem;
    this.skipPlaylistItemIcon = skipPlaylistItemIcon;
    this.skipPlaylistItemSubline = skipPlaylistItemSubline;
    this.skipPlaylistItemTitle = skipPlaylistItemTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the stored root, which is also bottomMenu; the CoordinatorLayout return type spares
    // callers a cast.
    return rootView;
  }

  @NonNull
  public static FragmentContextMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach. With a null parent, LayoutInflater has no ViewGroup to build
    // layout params from, so the root's layout_ attributes are not applied. The caller must add
    // the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static FragmentContextMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root and not
    // parent. Passing parent still lets LayoutInflater create layout params that match it.
    View root = inflater.inflate(R.layout.fragment_context_menu_bottom_sheet, parent, false);
    // Attaching happens here rather than during inflation, so bind receives the layout root in
    // both cases. With attachToParent false, a null parent is never dereferenced, which the
    // one-argument overload relies on.
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout params created during
      // inflation.
      parent.addView(root);
    }
    // May throw NullPointerException when a required id is absent, or ClassCastException when a
    // view has the wrong class or the root is not a CoordinatorLayout.
    return bind(root);
  }

  /**
   * Accepts any view, whether inflated here or elsewhere. It succeeds only when that view is a
   * CoordinatorLayout containing every required id with the matching view class.
   */
  @NonNull
  public static FragmentContextMenuBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labelled block acts as a forward jump. Each failed lookup breaks out to the exception
    // code after the block, while full success returns from inside it, so reaching the lines after
    // the block always means a lookup failed.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first one in this
      // order is reported. For example, if both addToAudioQueueIcon and playNowText are absent, id
      // stops at R.id.addToAudioQueueIcon.
      id = R.id.addToAudioQueue;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view that has this id but another class throws ClassCastException here instead of being
      // reported as missing.
      ConstraintLayout addToAudioQueue = ViewBindings.findChildViewById(rootView, id);
      if (addToAudioQueue == null) {
        break missingId;
      }

      id = R.id.addToAudioQueueIcon;
      ImageView addToAudioQueueIcon = ViewBindings.findChildViewById(rootView, id);
      if (addToAudioQueueIcon == null) {
        break missingId;
      }

      id = R.id.addToAudioQueueSubline;
      TextView addToAudioQueueSubline = ViewBindings.findChildViewById(rootView, id);
      if (addToAudioQueueSubline == null) {
        break missingId;
      }

      id = R.id.addToAudioQueueTitle;
      TextView addToAudioQueueTitle = ViewBindings.findChildViewById(rootView, id);
      if (addToAudioQueueTitle == null) {
        break missingId;
      }

      id = R.id.audioQueueAddToBeginning;
      ConstraintLayout audioQueueAddToBeginning = ViewBindings.findChildViewById(rootView, id);
      if (audioQueueAddToBeginning == null) {
        break missingId;
      }

      id = R.id.audioQueueAddToBeginningIcon;
      ImageView audioQueueAddToBeginningIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioQueueAddToBeginningIcon == null) {
        break missingId;
      }

      id = R.id.audioQueueAddToBeginningSubline;
      TextView audioQueueAddToBeginningSubline = ViewBindings.findChildViewById(rootView, id);
      if (audioQueueAddToBeginningSubline == null) {
        break missingId;
      }

      id = R.id.audioQueueAddToBeginningTitle;
      TextView audioQueueAddToBeginningTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioQueueAddToBeginningTitle == null) {
        break missingId;
      }

      id = R.id.audioQueueAddToEnd;
      ConstraintLayout audioQueueAddToEnd = ViewBindings.findChildViewById(rootView, id);
      if (audioQueueAddToEnd == null) {
        break missingId;
      }

      id = R.id.audioQueueAddToEndIcon;
      ImageView audioQueueAddToEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioQueueAddToEndIcon == null) {
        break missingId;
      }

      id = R.id.audioQueueAddToEndSubline;
      TextView audioQueueAddToEndSubline = ViewBindings.findChildViewById(rootView, id);
      if (audioQueueAddToEndSubline == null) {
        break missingId;
      }

      id = R.id.audioQueueAddToEndTitle;
      TextView audioQueueAddToEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioQueueAddToEndTitle == null) {
        break missingId;
      }

      // The root itself fills bottomMenu, so no lookup or null check is needed. The cast throws
      // ClassCastException if the root is another kind of view, but it runs only after the twelve
      // earlier lookups have succeeded.
      CoordinatorLayout bottomMenu = (CoordinatorLayout) rootView;

      id = R.id.bottomSheetAddBookmarkImage;
      ImageView bottomSheetAddBookmarkImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetAddBookmarkImage == null) {
        break missingId;
      }

      id = R.id.bottomSheetAddBookmarkLayout;
      LinearLayout bottomSheetAddBookmarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetAddBookmarkLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetAddBookmarkText;
      TextView bottomSheetAddBookmarkText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetAddBookmarkText == null) {
        break missingId;
      }

      id = R.id.bottomSheetAddItemImage;
      ImageView bottomSheetAddItemImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetAddItemImage == null) {
        break missingId;
      }

      id = R.id.bottomSheetAddItemLayout;
      LinearLayout bottomSheetAddItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetAddItemLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetAddItemToQueue;
      TextView bottomSheetAddItemToQueue = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetAddItemToQueue == null) {
        break missingId;
      }

      id = R.id.bottomSheetOpenArticleImage;
      ImageView bottomSheetOpenArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOpenArticleImage == null) {
        break missingId;
      }

      id = R.id.bottomSheetOpenArticleLayout;
      LinearLayout bottomSheetOpenArticleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOpenArticleLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetOpenArticleText;
      TextView bottomSheetOpenArticleText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOpenArticleText == null) {
        break missingId;
      }

      id = R.id.bottomSheetOpenPodcastSeries;
      LinearLayout bottomSheetOpenPodcastSeries = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOpenPodcastSeries == null) {
        break missingId;
      }

      id = R.id.bottomSheetOpenPodcastSeriesImage;
      ImageView bottomSheetOpenPodcastSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOpenPodcastSeriesImage == null) {
        break missingId;
      }

      id = R.id.bottomSheetOpenPodcastSeriesText;
      TextView bottomSheetOpenPodcastSeriesText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOpenPodcastSeriesText == null) {
        break missingId;
      }

      // Checked like every other view, even though no ImageView or TextView shares its name; its
      // absence alone fails the bind.
      id = R.id.bottomSheetPlaylistLayout;
      LinearLayout bottomSheetPlaylistLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPlaylistLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetPodcastSubscribeImage;
      ImageView bottomSheetPodcastSubscribeImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPodcastSubscribeImage == null) {
        break missingId;
      }

      id = R.id.bottomSheetPodcastSubscribeLayout;
      LinearLayout bottomSheetPodcastSubscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPodcastSubscribeLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetPodcastSubscribeText;
      TextView bottomSheetPodcastSubscribeText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPodcastSubscribeText == null) {
        break missingId;
      }

      id = R.id.bottomSheetRemoveBookmarkImage;
      ImageView bottomSheetRemoveBookmarkImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRemoveBookmarkImage == null) {
        break missingId;
      }

      id = R.id.bottomSheetRemoveBookmarkLayout;
      LinearLayout bottomSheetRemoveBookmarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRemoveBookmarkLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetRemoveBookmarkText;
      TextView bottomSheetRemoveBookmarkText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRemoveBookmarkText == null) {
        break missingId;
      }

      id = R.id.bottomSheetRemoveItemImage;
      ImageView bottomSheetRemoveItemImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRemoveItemImage == null) {
        break missingId;
      }

      id = R.id.bottomSheetRemoveItemLayout;
      LinearLayout bottomSheetRemoveItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRemoveItemLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetRemoveItemText;
      TextView bottomSheetRemoveItemText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRemoveItemText == null) {
        break missingId;
      }

      id = R.id.bottomSheetShareArticleImage;
      ImageView bottomSheetShareArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetShareArticleImage == null) {
        break missingId;
      }

      id = R.id.bottomSheetShareArticleText;
      TextView bottomSheetShareArticleText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetShareArticleText == null) {
        break missingId;
      }

      id = R.id.bottomSheetShareLayout;
      LinearLayout bottomSheetShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetShareLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetStartPlaylistImage;
      ImageView bottomSheetStartPlaylistImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetStartPlaylistImage == null) {
        break missingId;
      }

      id = R.id.bottomSheetStartPlaylistText;
      TextView bottomSheetStartPlaylistText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetStartPlaylistText == null) {
        break missingId;
      }

      id = R.id.bottomSheetTeaserImage;
      ImageView bottomSheetTeaserImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTeaserImage == null) {
        break missingId;
      }

      id = R.id.bottomSheetTeaserInfo;
      ConstraintLayout bottomSheetTeaserInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTeaserInfo == null) {
        break missingId;
      }

      id = R.id.bottomSheetTeaserSuperTitle;
      TextView bottomSheetTeaserSuperTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTeaserSuperTitle == null) {
        break missingId;
      }

      id = R.id.bottomSheetTeaserTitle;
      TextView bottomSheetTeaserTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTeaserTitle == null) {
        break missingId;
      }

      id = R.id.clusterAudioQueue;
      LinearLayout clusterAudioQueue = ViewBindings.findChildViewById(rootView, id);
      if (clusterAudioQueue == null) {
        break missingId;
      }

      id = R.id.clusterPlaylist;
      LinearLayout clusterPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (clusterPlaylist == null) {
        break missingId;
      }

      id = R.id.playNowContainer;
      LinearLayout playNowContainer = ViewBindings.findChildViewById(rootView, id);
      if (playNowContainer == null) {
        break missingId;
      }

      id = R.id.playNowIcon;
      ImageView playNowIcon = ViewBindings.findChildViewById(rootView, id);
      if (playNowIcon == null) {
        break missingId;
      }

      id = R.id.playNowText;
      TextView playNowText = ViewBindings.findChildViewById(rootView, id);
      if (playNowText == null) {
        break missingId;
      }

      id = R.id.removeFromAudioQueue;
      ConstraintLayout removeFromAudioQueue = ViewBindings.findChildViewById(rootView, id);
      if (removeFromAudioQueue == null) {
        break missingId;
      }

      id = R.id.removeFromAudioQueueIcon;
      ImageView removeFromAudioQueueIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeFromAudioQueueIcon == null) {
        break missingId;
      }

      id = R.id.removeFromAudioQueueSubline;
      TextView removeFromAudioQueueSubline = ViewBindings.findChildViewById(rootView, id);
      if (removeFromAudioQueueSubline == null) {
        break missingId;
      }

      id = R.id.removeFromAudioQueueTitle;
      TextView removeFromAudioQueueTitle = ViewBindings.findChildViewById(rootView, id);
      if (removeFromAudioQueueTitle == null) {
        break missingId;
      }

      id = R.id.skipPlaylistItem;
      ConstraintLayout skipPlaylistItem = ViewBindings.findChildViewById(rootView, id);
      if (skipPlaylistItem == null) {
        break missingId;
      }

      id = R.id.skipPlaylistItemIcon;
      ImageView skipPlaylistItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (skipPlaylistItemIcon == null) {
        break missingId;
      }

      id = R.id.skipPlaylistItemSubline;
      TextView skipPlaylistItemSubline = ViewBindings.findChildViewById(rootView, id);
      if (skipPlaylistItemSubline == null) {
        break missingId;
      }

      // The last lookup. Once it passes, every local is non-null, so the constructor call below
      // never receives null.
      id = R.id.skipPlaylistItemTitle;
      TextView skipPlaylistItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (skipPlaylistItemTitle == null) {
        break missingId;
      }

      // rootView is passed twice, cast once here and once earlier as bottomMenu, so both fields
      // hold the same object. The argument order must match the constructor's parameter list
      // exactly.
      return new FragmentContextMenuBottomSheetBinding((CoordinatorLayout) rootView, addToAudioQueue,
          addToAudioQueueIcon, addToAudioQueueSubline, addToAudioQueueTitle,
          audioQueueAddToBeginning, audioQueueAddToBeginningIcon, audioQueueAddToBeginningSubline,
          audioQueueAddToBeginningTitle, audioQueueAddToEnd, audioQueueAddToEndIcon,
          audioQueueAddToEndSubline, audioQueueAddToEndTitle, bottomMenu,
          bottomSheetAddBookmarkImage, bottomSheetAddBookmarkLayout, bottomSheetAddBookmarkText,
          bottomSheetAddItemImage, bottomSheetAddItemLayout, bottomSheetAddItemToQueue,
          bottomSheetOpenArticleImage, bottomSheetOpenArticleLayout, bottomSheetOpenArticleText,
          bottomSheetOpenPodcastSeries, bottomSheetOpenPodcastSeriesImage,
          bottomSheetOpenPodcastSeriesText, bottomSheetPlaylistLayout,
          bottomSheetPodcastSubscribeImage, bottomSheetPodcastSubscribeLayout,
          bottomSheetPodcastSubscribeText, bottomSheetRemoveBookmarkImage,
          bottomSheetRemoveBookmarkLayout, bottomSheetRemoveBookmarkText,
          bottomSheetRemoveItemImage, bottomSheetRemoveItemLayout, bottomSheetRemoveItemText,
          bottomSheetShareArticleImage, bottomSheetShareArticleText, bottomSheetShareLayout,
          bottomSheetStartPlaylistImage, bottomSheetStartPlaylistText, bottomSheetTeaserImage,
          bottomSheetTeaserInfo, bottomSheetTeaserSuperTitle, bottomSheetTeaserTitle,
          clusterAudioQueue, clusterPlaylist, playNowContainer, playNowIcon, playNowText,
          removeFromAudioQueue, removeFromAudioQueueIcon, removeFromAudioQueueSubline,
          removeFromAudioQueueTitle, skipPlaylistItem, skipPlaylistItemIcon,
          skipPlaylistItemSubline, skipPlaylistItemTitle);
    }
    // Reached only by a break, so id holds the resource id of the failed lookup. getResourceName
    // turns it into the full form package:type/entry; a missing playNowIcon, for example, gives a
    // name ending in :id/playNowIcon.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind and inflate never receive a partly
    // filled binding. concat appends the resource name to the fixed prefix to build the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
