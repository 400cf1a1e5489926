/*
 * Stores and reads rows of the audio_playback_state_teaser table through Room, turning each row
 * into an AudioPlaybackStateTeaserLocal and back across 43 columns. Writes go through one
 * insertion adapter, built in the constructor, whose INSERT OR REPLACE statement the suspending
 * insert method runs inside an explicit transaction. Both reads return Kotlin Flows. Each Flow
 * runs its SELECT again whenever Room reports a change to the table, and each run rebuilds the
 * whole list from a new cursor. Four things must stay in step: the column order of the insert
 * statement, the bind indexes, the cursor reads, and the argument order of the entity constructor.
 * The two read methods repeat the same row mapping, so a column change has to be made in both
 * copies and in bind.
 */
package com.fenrevia.zeitonline.shared.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenrevia.zeitonline.shared.database.entity.AudioPlaybackStateTeaserLocal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements AudioPlaybackStateTeaserDao on a single RoomDatabase. Its only state is the database
 * handle and the insertion adapter, and both are fixed once construction finishes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioPlaybackStateTeaserDao_Impl implements AudioPlaybackStateTeaserDao {
  // Database that the insert transaction, every query and both Flows run against. It is set once
  // by the constructor and never replaced.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the per-entity binding in one reusable object. Within
  // this class only insert uses it.
  private final EntityInsertionAdapter<AudioPlaybackStateTeaserLocal> __insertionAdapterOfAudioPlaybackStateTeaserLocal;

  // Defines the insert statement and its binding up front, so insert only has to hand an entity to
  // the adapter.
  public AudioPlaybackStateTeaserDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter. createQuery supplies the SQL, and bind fills its placeholders from the
    // entity given to insert.
    this.__insertionAdapterOfAudioPlaybackStateTeaserLocal = new EntityInsertionAdapter<AudioPlaybackStateTeaserLocal>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE turns a write into an upsert. When a new row clashes with an existing
        // one on a primary key or unique constraint, SQLite deletes the old row and inserts the
        // new one, so saving the same item twice leaves one row with the newest values. The column
        // names appear in the same order as the 43 placeholders, and bind depends on that order:
        // placeholder 1 is audioUuid, 2 is teaserId, and so on up to 43 for
        // trackingPageViviPageUuid.
        return "INSERT OR REPLACE INTO `audio_playback_state_teaser` (`audioUuid`,`teaserId`,`position`,`updatedAt`,`superTitle`,`title`,`description`,`articleInfo`,`link`,`seriesUrl`,`poster`,`imageUrl`,`imageFillColor`,`episodeImageUrl`,`episodeImageFillColor`,`seriesImageUrl`,`seriesImageFillColor`,`volumeImageUrl`,`volumeImageFillColor`,`audioStateAudioBarFillColor`,`audioStateAudioDuration`,`audioStateAudioLink`,`audioStateAudioUuid`,`audioStateMediaSyncId`,`audioStateAudioType`,`audioStateAdFreeAudioLink`,`audioStateAccess`,`audioStateCommaSeparatedEntitlements`,`commaSeparatedEntitlements`,`playlistType`,`playlistSource`,`playlistUrl`,`type`,`trackingTeaserAreaLayout`,`trackingTeaserAreaPosition`,`trackingTeaserCpPosition`,`trackingTeaserLinkedPageUrl`,`trackingTeaserLinkedPageUuid`,`trackingTeaserLayout`,`trackingTeaserStartPosition`,`trackingPageCategory`,`trackingPageScreenUrl`,`trackingPageViviPageUuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds each of the 43 indexes on every call, either to a value or explicitly to NULL.
      // SQLite parameter indexes start at 1, so index n here is the nth name in the column list of
      // createQuery.
      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final AudioPlaybackStateTeaserLocal value) {
        // audioUuid and teaserId are bound with no null check, so the entity must supply non-null
        // strings for them. SQL NULL can never reach these two columns through this adapter, and
        // the read side relies on that.
        stmt.bindString(1, value.getAudioUuid());
        stmt.bindString(2, value.getTeaserId());
        // position and updatedAt come from primitive longs, so they are always stored as integers
        // and can never become NULL. getLastUnfinished later does arithmetic on position, which
        // depends on this.
        stmt.bindLong(3, value.getPosition());
        stmt.bindLong(4, value.getUpdatedAt());
        // Every nullable text field from here on follows one pattern: a null getter result becomes
        // SQL NULL through bindNull, and any other value is bound as text. The getter is called
        // twice, once for the test and once for the value, so it has to return the same result
        // both times.
        if (value.getSuperTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSuperTitle());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getArticleInfo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getArticleInfo());
        }
        // link is the third string bound with no null check, at index 9. The read side matches
        // this and takes it with getString and no isNull test.
        stmt.bindString(9, value.getLink());
        if (value.getSeriesUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSeriesUrl());
        }
        if (value.getPoster() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPoster());
        }
        // Indexes 12 to 19 hold four image URL and fill-colour pairs, for the teaser, the episode,
        // the series and the volume. Each pair is bound URL first, then colour, and every one of
        // the eight may be NULL.
        if (value.getImageUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImageUrl());
        }
        if (value.getImageFillColor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImageFillColor());
        }
        // Indexes 14 and 15 hold the episode image pair. Their position here must match the column
        // list and the read order in both queries, or the URL and colour values would trade places
        // with their neighbours.
        if (value.getEpisodeImageUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEpisodeImageUrl());
        }
        if (value.getEpisodeImageFillColor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEpisodeImageFillColor());
        }
        if (value.getSeriesImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSeriesImageUrl());
        }
        if (value.getSeriesImageFillColor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSeriesImageFillColor());
        }
        if (value.getVolumeImageUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getVolumeImageUrl());
        }
        if (value.getVolumeImageFillColor() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getVolumeImageFillColor());
        }
        // Index 20 starts the audioState group, which runs through index 28. In this group only
        // the duration at 21 is a primitive and can never be NULL.
        if (value.getAudioStateAudioBarFillColor() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAudioStateAudioBarFillColor());
        }
        // getLastUnfinished filters on this duration and uses it in arithmetic. Storing it on a
        // different scale would change which rows that query returns, even though this insert
        // would still succeed.
        stmt.bindLong(21, value.getAudioStateAudioDuration());
        if (value.getAudioStateAudioLink() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAudioStateAudioLink());
        }
        // audioStateAudioUuid at 23 is a separate, nullable column, distinct from the non-null
        // audioUuid at index 1. The two are bound independently, and nothing here requires them to
        // match.
        if (value.getAudioStateAudioUuid() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAudioStateAudioUuid());
        }
        if (value.getAudioStateMediaSyncId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAudioStateMediaSyncId());
        }
        if (value.getAudioStateAudioType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAudioStateAudioType());
        }
        // The ad-free link at 26 sits alongside the regular audio link at 22. Both are nullable,
        // and either may be set without the other.
        if (value.getAudioStateAdFreeAudioLink() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAudioStateAdFreeAudioLink());
        }
        if (value.getAudioStateAccess() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAudioStateAccess());
        }
        // Two entitlement strings are kept apart: index 28 holds the audio-state copy and index 29
        // the one at item level. Each is stored as one text value, and nothing in this class
        // splits it on commas.
        if (value.getAudioStateCommaSeparatedEntitlements() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAudioStateCommaSeparatedEntitlements());
        }
        if (value.getCommaSeparatedEntitlements() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCommaSeparatedEntitlements());
        }
        // Playlist type, source and URL take indexes 30 to 32, followed by type at 33. All four
        // may be NULL.
        if (value.getPlaylistType() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPlaylistType());
        }
        if (value.getPlaylistSource() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPlaylistSource());
        }
        if (value.getPlaylistUrl() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getPlaylistUrl());
        }
        // type is free text. Nothing in this class checks its value against a fixed set.
        if (value.getType() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getType());
        }
        // The tracking fields fill the last ten indexes, 34 to 43, and each is nullable text.
        // Indexes 34 to 40 hold the teaser-level values and 41 to 43 the page-level ones.
        if (value.getTrackingTeaserAreaLayout() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getTrackingTeaserAreaLayout());
        }
        // The tracking position values are text columns, unlike the integer position at index 3.
        // They are stored as whatever string the entity carries and take no part in the
        // getLastUnfinished filter.
        if (value.getTrackingTeaserAreaPosition() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getTrackingTeaserAreaPosition());
        }
        if (value.getTrackingTeaserCpPosition() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getTrackingTeaserCpPosition());
        }
        if (value.getTrackingTeaserLinkedPageUrl() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getTrackingTeaserLinkedPageUrl());
        }
        if (value.getTrackingTeaserLinkedPageUuid() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getTrackingTeaserLinkedPageUuid());
        }
        if (value.getTrackingTeaserLayout() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getTrackingTeaserLayout());
        }
        if (value.getTrackingTeaserStartPosition() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getTrackingTeaserStartPosition());
        }
        // The page-level tracking fields begin at index 41, directly after
        // trackingTeaserStartPosition at 40. Their order must match the column list, just as for
        // the teaser-level group.
        if (value.getTrackingPageCategory() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getTrackingPageCategory());
        }
        if (value.getTrackingPageScreenUrl() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getTrackingPageScreenUrl());
        }
        // Index 43 is the last placeholder. Adding a column means extending the column list, the
        // placeholder list and this sequence together. Otherwise an index is left unbound or out
        // of range, or values land in the wrong columns.
        if (value.getTrackingPageViviPageUuid() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getTrackingPageViviPageUuid());
        }
      }
    };
  }

  // Suspending insert. The Continuation parameter is how the Kotlin suspend function appears in
  // Java, and the Object result is either Unit or the suspension marker that
  // CoroutinesRoom.execute hands back. A second insert of an equal item replaces the first row
  // rather than adding another.
  @Override
  public Object insert(final AudioPlaybackStateTeaserLocal entity,
      final Continuation<? super Unit> continuation) {
    // With true, CoroutinesRoom.execute treats the callable as a transactional write. Room runs it
    // on its transaction dispatcher unless the calling coroutine is already inside a Room
    // transaction, in which case it runs in place.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction wraps the single insert. The write commits only if
        // setTransactionSuccessful is reached before endTransaction.
        __db.beginTransaction();
        try {
          // If binding or the insert throws, control skips setTransactionSuccessful.
          // endTransaction in the finally block then rolls the insert back before the exception
          // reaches the caller's coroutine.
          __insertionAdapterOfAudioPlaybackStateTeaserLocal.insert(entity);
          __db.setTransactionSuccessful();
          // A Kotlin function that returns Unit produces Unit.INSTANCE. Callers of the suspend
          // function see only completion or an exception.
          return Unit.INSTANCE;
        } finally {
          // endTransaction has to run on every path, including failures. Leaving it out would keep
          // the transaction open on this connection after an error.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Emits every row with the newest updatedAt first. An empty table produces an empty list, not
  // null, because the list is created before the loop and returned whether or not the loop ran.
  @Override
  public Flow<List<AudioPlaybackStateTeaserLocal>> getAllFlow() {
    // There is only one sort key, so rows with equal updatedAt values have no defined order
    // relative to each other and may come back in either order.
    final String _sql = "SELECT * FROM audio_playback_state_teaser ORDER BY updatedAt DESC";
    // acquire takes a pooled query object sized for zero arguments. It stays in use for the
    // lifetime of the Flow and goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow runs the callable on the first collection. It runs it again each time Room's
    // invalidation tracker sees the named table change, for example after insert. false means each
    // run is a plain read, not a transaction. Each emission is a new list built from a new cursor.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"audio_playback_state_teaser"}, new Callable<List<AudioPlaybackStateTeaserLocal>>() {
      @Override
      public List<AudioPlaybackStateTeaserLocal> call() throws Exception {
        // DBUtil.query runs the pooled statement on __db. The false argument keeps the cursor as
        // returned instead of asking for a copy, and null means no cancellation signal is
        // attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not once per row.
          // getColumnIndexOrThrow throws if a name is missing, so a table without any of these 43
          // columns makes the whole run fail instead of reading default values.
          final int _cursorIndexOfAudioUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUuid");
          final int _cursorIndexOfTeaserId = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSuperTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "superTitle");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfArticleInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "articleInfo");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfSeriesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesUrl");
          final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImageFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFillColor");
          final int _cursorIndexOfEpisodeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeImageUrl");
          final int _cursorIndexOfEpisodeImageFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeImageFillColor");
          final int _cursorIndexOfSeriesImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesImageUrl");
          final int _cursorIndexOfSeriesImageFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesImageFillColor");
          final int _cursorIndexOfVolumeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeImageUrl");
          final int _cursorIndexOfVolumeImageFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeImageFillColor");
          final int _cursorIndexOfAudioStateAudioBarFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStateAudioBarFillColor");
          final int _cursorIndexOfAudioStateAudioDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStateAudioDuration");
          final int _cursorIndexOfAudioStateAudioLink = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStateAudioLink");
          final int _cursorIndexOfAudioStateAudioUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStateAudioUuid");
          final int _cursorIndexOfAudioStateMediaSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStateMediaSyncId");
          final int _cursorIndexOfAudioStateAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStateAudioType");
          final int _cursorIndexOfAudioStateAdFreeAudioLink = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStateAdFreeAudioLink");
          final int _cursorIndexOfAudioStateAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStateAccess");
          final int _cursorIndexOfAudioStateCommaSeparatedEntitlements = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStateCommaSeparatedEntitlements");
          final int _cursorIndexOfCommaSeparatedEntitlements = CursorUtil.getColumnIndexOrThrow(_cursor, "commaSeparatedEntitlements");
          final int _cursorIndexOfPlaylistType = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistType");
          final int _cursorIndexOfPlaylistSource = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistSource");
          final int _cursorIndexOfPlaylistUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistUrl");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTrackingTeaserAreaLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingTeaserAreaLayout");
          final int _cursorIndexOfTrackingTeaserAreaPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingTeaserAreaPosition");
          final int _cursorIndexOfTrackingTeaserCpPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingTeaserCpPosition");
          final int _cursorIndexOfTrackingTeaserLinkedPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingTeaserLinkedPageUrl");
          final int _cursorIndexOfTrackingTeaserLinkedPageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingTeaserLinkedPageUuid");
          final int _cursorIndexOfTrackingTeaserLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingTeaserLayout");
          final int _cursorIndexOfTrackingTeaserStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingTeaserStartPosition");
          final int _cursorIndexOfTrackingPageCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingPageCategory");
          final int _cursorIndexOfTrackingPageScreenUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingPageScreenUrl");
          final int _cursorIndexOfTrackingPageViviPageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingPageViviPageUuid");
          // The list is sized from the cursor's row count up front, so adding rows in the loop
          // never has to grow it.
          final List<AudioPlaybackStateTeaserLocal> _result = new ArrayList<AudioPlaybackStateTeaserLocal>(_cursor.getCount());
          // The cursor starts before the first row, so the loop visits each row exactly once and
          // runs zero times on an empty result.
          while(_cursor.moveToNext()) {
            final AudioPlaybackStateTeaserLocal _item;
            final String _tmpAudioUuid;
            // The three non-null strings and the long columns are read directly with no isNull
            // test, matching bind, which never writes NULL to them.
            _tmpAudioUuid = _cursor.getString(_cursorIndexOfAudioUuid);
            final String _tmpTeaserId;
            _tmpTeaserId = _cursor.getString(_cursorIndexOfTeaserId);
            final long _tmpPosition;
            // position is read as a long, the same integer value that getLastUnfinished compares
            // against its cutoff derived from the duration.
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpSuperTitle;
            // Testing isNull before getString keeps a NULL column as a Java null in the entity.
            // The mapping then does not depend on what a given cursor returns from getString for a
            // NULL value.
            if (_cursor.isNull(_cursorIndexOfSuperTitle)) {
              _tmpSuperTitle = null;
            } else {
              _tmpSuperTitle = _cursor.getString(_cursorIndexOfSuperTitle);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpArticleInfo;
            if (_cursor.isNull(_cursorIndexOfArticleInfo)) {
              _tmpArticleInfo = null;
            } else {
              _tmpArticleInfo = _cursor.getString(_cursorIndexOfArticleInfo);
            }
            // link is read with no isNull test, matching bind, which never writes NULL to it.
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpSeriesUrl;
            if (_cursor.isNull(_cursorIndexOfSeriesUrl)) {
              _tmpSeriesUrl = null;
            } else {
              _tmpSeriesUrl = _cursor.getString(_cursorIndexOfSeriesUrl);
            }
            final String _tmpPoster;
            if (_cursor.isNull(_cursorIndexOfPoster)) {
              _tmpPoster = null;
            } else {
              _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpImageFillColor;
            if (_cursor.isNull(_cursorIndexOfImageFillColor)) {
              _tmpImageFillColor = null;
            } else {
              _tmpImageFillColor = _cursor.getString(_cursorIndexOfImageFillColor);
            }
            final String _tmpEpisodeImageUrl;
            if (_cursor.isNull(_cursorIndexOfEpisodeImageUrl)) {
              _tmpEpisodeImageUrl = null;
            } else {
              _tmpEpisodeImageUrl = _cursor.getString(_cursorIndexOfEpisodeImageUrl);
            }
            final String _tmpEpisodeImageFillColor;
            if (_cursor.isNull(_cursorIndexOfEpisodeImageFillColor)) {
              _tmpEpisodeImageFillColor = null;
            } else {
              _tmpEpisodeImageFillColor = _cursor.getString(_cursorIndexOfEpisodeImageFillColor);
            }
            final String _tmpSeriesImageUrl;
            if (_cursor.isNull(_cursorIndexOfSeriesImageUrl)) {
              _tmpSeriesImageUrl = null;
            } else {
              _tmpSeriesImageUrl = _cursor.getString(_cursorIndexOfSeriesImageUrl);
            }
            final String _tmpSeriesImageFillColor;
            if (_cursor.isNull(_cursorIndexOfSeriesImageFillColor)) {
              _tmpSeriesImageFillColor = null;
            } else {
              _tmpSeriesImageFillColor = _cursor.getString(_cursorIndexOfSeriesImageFillColor);
            }
            final String _tmpVolumeImageUrl;
            if (_cursor.isNull(_cursorIndexOfVolumeImageUrl)) {
              _tmpVolumeImageUrl = null;
            } else {
              _tmpVolumeImageUrl = _cursor.getString(_cursorIndexOfVolumeImageUrl);
            }
            final String _tmpVolumeImageFillColor;
            if (_cursor.isNull(_cursorIndexOfVolumeImageFillColor)) {
              _tmpVolumeImageFillColor = null;
            } else {
              _tmpVolumeImageFillColor = _cursor.getString(_cursorIndexOfVolumeImageFillColor);
            }
            // The audioState block starts here. It continues through the two entitlement columns
            // in the same order bind wrote them.
            final String _tmpAudioStateAudioBarFillColor;
            if (_cursor.isNull(_cursorIndexOfAudioStateAudioBarFillColor)) {
              _tmpAudioStateAudioBarFillColor = null;
            } else {
              _tmpAudioStateAudioBarFillColor = _cursor.getString(_cursorIndexOfAudioStateAudioBarFillColor);
            }
            // The duration is read as a primitive long with no isNull test, since bind always
            // writes it from a primitive.
            final long _tmpAudioStateAudioDuration;
            _tmpAudioStateAudioDuration = _cursor.getLong(_cursorIndexOfAudioStateAudioDuration);
            final String _tmpAudioStateAudioLink;
            if (_cursor.isNull(_cursorIndexOfAudioStateAudioLink)) {
              _tmpAudioStateAudioLink = null;
            } else {
              _tmpAudioStateAudioLink = _cursor.getString(_cursorIndexOfAudioStateAudioLink);
            }
            final String _tmpAudioStateAudioUuid;
            if (_cursor.isNull(_cursorIndexOfAudioStateAudioUuid)) {
              _tmpAudioStateAudioUuid = null;
            } else {
              _tmpAudioStateAudioUuid = _cursor.getString(_cursorIndexOfAudioStateAudioUuid);
            }
            final String _tmpAudioStateMediaSyncId;
            if (_cursor.isNull(_cursorIndexOfAudioStateMediaSyncId)) {
              _tmpAudioStateMediaSyncId = null;
            } else {
              _tmpAudioStateMediaSyncId = _cursor.getString(_cursorIndexOfAudioStateMediaSyncId);
            }
            final String _tmpAudioStateAudioType;
            if (_cursor.isNull(_cursorIndexOfAudioStateAudioType)) {
              _tmpAudioStateAudioType = null;
            } else {
              _tmpAudioStateAudioType = _cursor.getString(_cursorIndexOfAudioStateAudioType);
            }
            final String _tmpAudioStateAdFreeAudioLink;
            if (_cursor.isNull(_cursorIndexOfAudioStateAdFreeAudioLink)) {
              _tmpAudioStateAdFreeAudioLink = null;
            } else {
              _tmpAudioStateAdFreeAudioLink = _cursor.getString(_cursorIndexOfAudioStateAdFreeAudioLink);
            }
            final String _tmpAudioStateAccess;
            if (_cursor.isNull(_cursorIndexOfAudioStateAccess)) {
              _tmpAudioStateAccess = null;
            } else {
              _tmpAudioStateAccess = _cursor.getString(_cursorIndexOfAudioStateAccess);
            }
            final String _tmpAudioStateCommaSeparatedEntitlements;
            if (_cursor.isNull(_cursorIndexOfAudioStateCommaSeparatedEntitlements)) {
              _tmpAudioStateCommaSeparatedEntitlements = null;
            } else {
              _tmpAudioStateCommaSeparatedEntitlements = _cursor.getString(_cursorIndexOfAudioStateCommaSeparatedEntitlements);
            }
            // Both entitlement strings come back exactly as stored, still joined into one text
            // value each.
            final String _tmpCommaSeparatedEntitlements;
            if (_cursor.isNull(_cursorIndexOfCommaSeparatedEntitlements)) {
              _tmpCommaSeparatedEntitlements = null;
            } else {
              _tmpCommaSeparatedEntitlements = _cursor.getString(_cursorIndexOfCommaSeparatedEntitlements);
            }
            final String _tmpPlaylistType;
            if (_cursor.isNull(_cursorIndexOfPlaylistType)) {
              _tmpPlaylistType = null;
            } else {
              _tmpPlaylistType = _cursor.getString(_cursorIndexOfPlaylistType);
            }
            final String _tmpPlaylistSource;
            if (_cursor.isNull(_cursorIndexOfPlaylistSource)) {
              _tmpPlaylistSource = null;
            } else {
              _tmpPlaylistSource = _cursor.getString(_cursorIndexOfPlaylistSource);
            }
            final String _tmpPlaylistUrl;
            if (_cursor.isNull(_cursorIndexOfPlaylistUrl)) {
              _tmpPlaylistUrl = null;
            } else {
              _tmpPlaylistUrl = _cursor.getString(_cursorIndexOfPlaylistUrl);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            // All ten tracking fields are nullable text and use the same isNull-then-getString
            // pattern, in the order of their bind indexes.
            final String _tmpTrackingTeaserAreaLayout;
            if (_cursor.isNull(_cursorIndexOfTrackingTeaserAreaLayout)) {
              _tmpTrackingTeaserAreaLayout = null;
            } else {
              _tmpTrackingTeaserAreaLayout = _cursor.getString(_cursorIndexOfTrackingTeaserAreaLayout);
            }
            final String _tmpTrackingTeaserAreaPosition;
            if (_cursor.isNull(_cursorIndexOfTrackingTeaserAreaPosition)) {
              _tmpTrackingTeaserAreaPosition = null;
            } else {
              _tmpTrackingTeaserAreaPosition = _cursor.getString(_cursorIndexOfTrackingTeaserAreaPosition);
            }
            final String _tmpTrackingTeaserCpPosition;
            if (_cursor.isNull(_cursorIndexOfTrackingTeaserCpPosition)) {
              _tmpTrackingTeaserCpPosition = null;
            } else {
              _tmpTrackingTeaserCpPosition = _cursor.getString(_cursorIndexOfTrackingTeaserCpPosition);
            }
            final String _tmpTrackingTeaserLinkedPageUrl;
            if (_cursor.isNull(_cursorIndexOfTrackingTeaserLinkedPageUrl)) {
              _tmpTrackingTeaserLinkedPageUrl = null;
            } else {
              _tmpTrackingTeaserLinkedPageUrl = _cursor.getString(_cursorIndexOfTrackingTeaserLinkedPageUrl);
            }
            final String _tmpTrackingTeaserLinkedPageUuid;
            if (_cursor.isNull(_cursorIndexOfTrackingTeaserLinkedPageUuid)) {
              _tmpTrackingTeaserLinkedPageUuid = null;
            } else {
              _tmpTrackingTeaserLinkedPageUuid = _cursor.getString(_cursorIndexOfTrackingTeaserLinkedPageUuid);
            }
            final String _tmpTrackingTeaserLayout;
            if (_cursor.isNull(_cursorIndexOfTrackingTeaserLayout)) {
              _tmpTrackingTeaserLayout = null;
            } else {
              _tmpTrackingTeaserLayout = _cursor.getString(_cursorIndexOfTrackingTeaserLayout);
            }
            final String _tmpTrackingTeaserStartPosition;
            if (_cursor.isNull(_cursorIndexOfTrackingTeaserStartPosition)) {
              _tmpTrackingTeaserStartPosition = null;
            } else {
              _tmpTrackingTeaserStartPosition = _cursor.getString(_cursorIndexOfTrackingTeaserStartPosition);
            }
            final String _tmpTrackingPageCategory;
            if (_cursor.isNull(_cursorIndexOfTrackingPageCategory)) {
              _tmpTrackingPageCategory = null;
            } else {
              _tmpTrackingPageCategory = _cursor.getString(_cursorIndexOfTrackingPageCategory);
            }
            final String _tmpTrackingPageScreenUrl;
            if (_cursor.isNull(_cursorIndexOfTrackingPageScreenUrl)) {
              _tmpTrackingPageScreenUrl = null;
            } else {
              _tmpTrackingPageScreenUrl = _cursor.getString(_cursorIndexOfTrackingPageScreenUrl);
            }
            final String _tmpTrackingPageViviPageUuid;
            if (_cursor.isNull(_cursorIndexOfTrackingPageViviPageUuid)) {
              _tmpTrackingPageViviPageUuid = null;
            } else {
              _tmpTrackingPageViviPageUuid = _cursor.getString(_cursorIndexOfTrackingPageViviPageUuid);
            }
            // The 43 values are passed by position in column order. This argument order must match
            // the entity constructor exactly: swapping two neighbouring String arguments would
            // still compile but would put data in the wrong fields.
            _item = new AudioPlaybackStateTeaserLocal(_tmpAudioUuid,_tmpTeaserId,_tmpPosition,_tmpUpdatedAt,_tmpSuperTitle,_tmpTitle,_tmpDescription,_tmpArticleInfo,_tmpLink,_tmpSeriesUrl,_tmpPoster,_tmpImageUrl,_tmpImageFillColor,_tmpEpisodeImageUrl,_tmpEpisodeImageFillColor,_tmpSeriesImageUrl,_tmpSeriesImageFillColor,_tmpVolumeImageUrl,_tmpVolumeImageFillColor,_tmpAudioStateAudioBarFillColor,_tmpAudioStateAudioDuration,_tmpAudioStateAudioLink,_tmpAudioStateAudioUuid,_tmpAudioStateMediaSyncId,_tmpAudioStateAudioType,_tmpAudioStateAdFreeAudioLink,_tmpAudioStateAccess,_tmpAudioStateCommaSeparatedEntitlements,_tmpCommaSeparatedEntitlements,_tmpPlaylistType,_tmpPlaylistSource,_tmpPlaylistUrl,_tmpType,_tmpTrackingTeaserAreaLayout,_tmpTrackingTeaserAreaPosition,_tmpTrackingTeaserCpPosition,_tmpTrackingTeaserLinkedPageUrl,_tmpTrackingTeaserLinkedPageUuid,_tmpTrackingTeaserLayout,_tmpTrackingTeaserStartPosition,_tmpTrackingPageCategory,_tmpTrackingPageScreenUrl,_tmpTrackingPageViviPageUuid);
            // Rows are appended in cursor order, so the list keeps the newest-first order of the
            // ORDER BY.
            _result.add(_item);
          }
          // The list goes to the Flow as one emission. A later change to the table produces a new
          // list rather than changing this one.
          return _result;
        } finally {
          // The cursor is closed in finally whether the mapping succeeds or throws. The statement
          // is kept, so the next invalidation can run it again.
          _cursor.close();
        }
      }

      // The pooled statement is released when this callable is garbage-collected, not after each
      // run. createFlow calls call repeatedly with the same statement for as long as the Flow is
      // alive.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits at most last rows with the newest updatedAt first. A row qualifies only if its duration
  // is at least 3 and its position is still below (audioStateAudioDuration - 3) * 1000.
  @Override
  public Flow<List<AudioPlaybackStateTeaserLocal>> getLastUnfinished(final int last) {
    // Worked example: with a duration of 120 the cutoff is (120 - 3) * 1000 = 117000, so a row at
    // position 116999 is returned and a row at 117000 or above is not. A duration of exactly 3
    // gives a cutoff of 0, which excludes any position of 0 or more. Durations below 3 fail the
    // first condition. Neither column can be NULL when written by this class, so NOT (a >= b) here
    // acts as a plain a < b.
    final String _sql = "SELECT * FROM audio_playback_state_teaser WHERE audioStateAudioDuration >= 3 AND NOT (position >= (audioStateAudioDuration - 3) * 1000) ORDER BY updatedAt DESC LIMIT ?";
    // Reserves one argument slot, for the LIMIT placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // last is bound once, when the Flow is created, so every later run uses the same limit. A
    // LIMIT of 0 gives an empty list, and in SQLite a negative LIMIT means no limit.
    _statement.bindLong(_argIndex, last);
    // Invalidation works as in getAllFlow. Any change to the table runs this filter again, so a
    // row enters or leaves the result when insert changes its position, duration or updatedAt.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"audio_playback_state_teaser"}, new Callable<List<AudioPlaybackStateTeaserLocal>>() {
      @Override
      public List<AudioPlaybackStateTeaserLocal> call() throws Exception {
        // From here the row mapping repeats getAllFlow line for line. A change to any column must
        // be made in both copies and in bind.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per run. A missing column throws before any row is
          // read.
          final int _cursorIndexOfAudioUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUuid");
          final int _cursorIndexOfTeaserId = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSuperTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "superTitle");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfArticleInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "articleInfo");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfSeriesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesUrl");
          final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImageFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFillColor");
          final int _cursorIndexOfEpisodeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeImageUrl");
          final int _cursorIndexOfEpisodeImageFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeImageFillColor");
          final int _cursorIndexOfSeriesImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesImageUrl");
          final int _cursorIndexOfSeriesImageFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesImageFillColor");
          final int _cursorIndexOfVolumeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeImageUrl");
          final int _cursorIndexOfVolumeImageFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeImageFillColor");
          final int _cursorIndexOfAudioStateAudioBarFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStateAudioBarFillColor");
          final int _cursorIndexOfAudioStateAudioDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStateAudioDuration");
          final int _cursorIndexOfAudioStateAudioLink = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStateAudioLink");
          final int _cursorIndexOfAudioStateAudioUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStateAudioUuid");
          final int _cursorIndexOfAudioStateMediaSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStateMediaSyncId");
          final int _cursorIndexOfAudioStateAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStateAudioType");
          final int _cursorIndexOfAudioStateAdFreeAudioLink = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStateAdFreeAudioLink");
          final int _cursorIndexOfAudioStateAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStateAccess");
          final int _cursorIndexOfAudioStateCommaSeparatedEntitlements = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStateCommaSeparatedEntitlements");
          final int _cursorIndexOfCommaSeparatedEntitlements = CursorUtil.getColumnIndexOrThrow(_cursor, "commaSeparatedEntitlements");
          final int _cursorIndexOfPlaylistType = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistType");
          final int _cursorIndexOfPlaylistSource = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistSource");
          final int _cursorIndexOfPlaylistUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistUrl");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTrackingTeaserAreaLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingTeaserAreaLayout");
          final int _cursorIndexOfTrackingTeaserAreaPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingTeaserAreaPosition");
          final int _cursorIndexOfTrackingTeaserCpPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingTeaserCpPosition");
          final int _cursorIndexOfTrackingTeaserLinkedPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingTeaserLinkedPageUrl");
          final int _cursorIndexOfTrackingTeaserLinkedPageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingTeaserLinkedPageUuid");
          final int _cursorIndexOfTrackingTeaserLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingTeaserLayout");
          final int _cursorIndexOfTrackingTeaserStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingTeaserStartPosition");
          final int _cursorIndexOfTrackingPageCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingPageCategory");
          final int _cursorIndexOfTrackingPageScreenUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingPageScreenUrl");
          final int _cursorIndexOfTrackingPageViviPageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingPageViviPageUuid");
          // Sized from the row count, which LIMIT has already capped at last or fewer.
          final List<AudioPlaybackStateTeaserLocal> _result = new ArrayList<AudioPlaybackStateTeaserLocal>(_cursor.getCount());
          // The cursor already holds only the filtered, limited rows, so every row it yields is
          // mapped and kept with no further check in Java.
          while(_cursor.moveToNext()) {
            final AudioPlaybackStateTeaserLocal _item;
            final String _tmpAudioUuid;
            // The non-null strings and the longs are read directly, as in getAllFlow, because bind
            // never writes NULL to them.
            _tmpAudioUuid = _cursor.getString(_cursorIndexOfAudioUuid);
            final String _tmpTeaserId;
            _tmpTeaserId = _cursor.getString(_cursorIndexOfTeaserId);
            final long _tmpPosition;
            // position comes back unchanged, so each returned item's position was under its cutoff
            // when this run executed.
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpSuperTitle;
            // Nullable text columns go through the same isNull test as in getAllFlow, turning SQL
            // NULL into a Java null.
            if (_cursor.isNull(_cursorIndexOfSuperTitle)) {
              _tmpSuperTitle = null;
            } else {
              _tmpSuperTitle = _cursor.getString(_cursorIndexOfSuperTitle);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpArticleInfo;
            if (_cursor.isNull(_cursorIndexOfArticleInfo)) {
              _tmpArticleInfo = null;
            } else {
              _tmpArticleInfo = _cursor.getString(_cursorIndexOfArticleInfo);
            }
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpSeriesUrl;
            if (_cursor.isNull(_cursorIndexOfSeriesUrl)) {
              _tmpSeriesUrl = null;
            } else {
              _tmpSeriesUrl = _cursor.getString(_cursorIndexOfSeriesUrl);
            }
            final String _tmpPoster;
            if (_cursor.isNull(_cursorIndexOfPoster)) {
              _tmpPoster = null;
            } else {
              _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpImageFillColor;
            if (_cursor.isNull(_cursorIndexOfImageFillColor)) {
              _tmpImageFillColor = null;
            } else {
              _tmpImageFillColor = _cursor.getString(_cursorIndexOfImageFillColor);
            }
            final String _tmpEpisodeImageUrl;
            if (_cursor.isNull(_cursorIndexOfEpisodeImageUrl)) {
              _tmpEpisodeImageUrl = null;
            } else {
              _tmpEpisodeImageUrl = _cursor.getString(_cursorIndexOfEpisodeImageUrl);
            }
            final String _tmpEpisodeImageFillColor;
            if (_cursor.isNull(_cursorIndexOfEpisodeImageFillColor)) {
              _tmpEpisodeImageFillColor = null;
            } else {
              _tmpEpisodeImageFillColor = _cursor.getString(_cursorIndexOfEpisodeImageFillColor);
            }
            final String _tmpSeriesImageUrl;
            if (_cursor.isNull(_cursorIndexOfSeriesImageUrl)) {
              _tmpSeriesImageUrl = null;
            } else {
              _tmpSeriesImageUrl = _cursor.getString(_cursorIndexOfSeriesImageUrl);
            }
            final String _tmpSeriesImageFillColor;
            if (_cursor.isNull(_cursorIndexOfSeriesImageFillColor)) {
              _tmpSeriesImageFillColor = null;
            } else {
              _tmpSeriesImageFillColor = _cursor.getString(_cursorIndexOfSeriesImageFillColor);
            }
            final String _tmpVolumeImageUrl;
            if (_cursor.isNull(_cursorIndexOfVolumeImageUrl)) {
              _tmpVolumeImageUrl = null;
            } else {
              _tmpVolumeImageUrl = _cursor.getString(_cursorIndexOfVolumeImageUrl);
            }
            final String _tmpVolumeImageFillColor;
            if (_cursor.isNull(_cursorIndexOfVolumeImageFillColor)) {
              _tmpVolumeImageFillColor = null;
            } else {
              _tmpVolumeImageFillColor = _cursor.getString(_cursorIndexOfVolumeImageFillColor);
            }
            final String _tmpAudioStateAudioBarFillColor;
            if (_cursor.isNull(_cursorIndexOfAudioStateAudioBarFillColor)) {
              _tmpAudioStateAudioBarFillColor = null;
            } else {
              _tmpAudioStateAudioBarFillColor = _cursor.getString(_cursorIndexOfAudioStateAudioBarFillColor);
            }
            // This is the value the WHERE clause filtered on, so every item in this list has a
            // duration of 3 or more.
            final long _tmpAudioStateAudioDuration;
            _tmpAudioStateAudioDuration = _cursor.getLong(_cursorIndexOfAudioStateAudioDuration);
            final String _tmpAudioStateAudioLink;
            if (_cursor.isNull(_cursorIndexOfAudioStateAudioLink)) {
              _tmpAudioStateAudioLink = null;
            } else {
              _tmpAudioStateAudioLink = _cursor.getString(_cursorIndexOfAudioStateAudioLink);
            }
            final String _tmpAudioStateAudioUuid;
            if (_cursor.isNull(_cursorIndexOfAudioStateAudioUuid)) {
              _tmpAudioStateAudioUuid = null;
            } else {
              _tmpAudioStateAudioUuid = _cursor.getString(_cursorIndexOfAudioStateAudioUuid);
            }
            final String _tmpAudioStateMediaSyncId;
            if (_cursor.isNull(_cursorIndexOfAudioStateMediaSyncId)) {
              _tmpAudioStateMediaSyncId = null;
            } else {
              _tmpAudioStateMediaSyncId = _cursor.getString(_cursorIndexOfAudioStateMediaSyncId);
            }
            final String _tmpAudioStateAudioType;
            if (_cursor.isNull(_cursorIndexOfAudioStateAudioType)) {
              _tmpAudioStateAudioType = null;
            } else {
              _tmpAudioStateAudioType = _cursor.getString(_cursorIndexOfAudioStateAudioType);
            }
            final String _tmpAudioStateAdFreeAudioLink;
            if (_cursor.isNull(_cursorIndexOfAudioStateAdFreeAudioLink)) {
              _tmpAudioStateAdFreeAudioLink = null;
            } else {
              _tmpAudioStateAdFreeAudioLink = _cursor.getString(_cursorIndexOfAudioStateAdFreeAudioLink);
            }
            final String _tmpAudioStateAccess;
            if (_cursor.isNull(_cursorIndexOfAudioStateAccess)) {
              _tmpAudioStateAccess = null;
            } else {
              _tmpAudioStateAccess = _cursor.getString(_cursorIndexOfAudioStateAccess);
            }
            final String _tmpAudioStateCommaSeparatedEntitlements;
            if (_cursor.isNull(_cursorIndexOfAudioStateCommaSeparatedEntitlements)) {
              _tmpAudioStateCommaSeparatedEntitlements = null;
            } else {
              _tmpAudioStateCommaSeparatedEntitlements = _cursor.getString(_cursorIndexOfAudioStateCommaSeparatedEntitlements);
            }
            final String _tmpCommaSeparatedEntitlements;
            if (_cursor.isNull(_cursorIndexOfCommaSeparatedEntitlements)) {
              _tmpCommaSeparatedEntitlements = null;
            } else {
              _tmpCommaSeparatedEntitlements = _cursor.getString(_cursorIndexOfCommaSeparatedEntitlements);
            }
            final String _tmpPlaylistType;
            if (_cursor.isNull(_cursorIndexOfPlaylistType)) {
              _tmpPlaylistType = null;
            } else {
              _tmpPlaylistType = _cursor.getString(_cursorIndexOfPlaylistType);
            }
            final String _tmpPlaylistSource;
            if (_cursor.isNull(_cursorIndexOfPlaylistSource)) {
              _tmpPlaylistSource = null;
            } else {
              _tmpPlaylistSource = _cursor.getString(_cursorIndexOfPlaylistSource);
            }
            final String _tmpPlaylistUrl;
            if (_cursor.isNull(_cursorIndexOfPlaylistUrl)) {
              _tmpPlaylistUrl = null;
            } else {
              _tmpPlaylistUrl = _cursor.getString(_cursorIndexOfPlaylistUrl);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpTrackingTeaserAreaLayout;
            if (_cursor.isNull(_cursorIndexOfTrackingTeaserAreaLayout)) {
              _tmpTrackingTeaserAreaLayout = null;
            } else {
              _tmpTrackingTeaserAreaLayout = _cursor.getString(_cursorIndexOfTrackingTeaserAreaLayout);
            }
            final String _tmpTrackingTeaserAreaPosition;
            if (_cursor.isNull(_cursorIndexOfTrackingTeaserAreaPosition)) {
              _tmpTrackingTeaserAreaPosition = null;
            } else {
              _tmpTrackingTeaserAreaPosition = _cursor.getString(_cursorIndexOfTrackingTeaserAreaPosition);
            }
            final String _tmpTrackingTeaserCpPosition;
            if (_cursor.isNull(_cursorIndexOfTrackingTeaserCpPosition)) {
              _tmpTrackingTeaserCpPosition = null;
            } else {
              _tmpTrackingTeaserCpPosition = _cursor.getString(_cursorIndexOfTrackingTeaserCpPosition);
            }
            final String _tmpTrackingTeaserLinkedPageUrl;
            if (_cursor.isNull(_cursorIndexOfTrackingTeaserLinkedPageUrl)) {
              _tmpTrackingTeaserLinkedPageUrl = null;
            } else {
              _tmpTrackingTeaserLinkedPageUrl = _cursor.getString(_cursorIndexOfTrackingTeaserLinkedPageUrl);
            }
            final String _tmpTrackingTeaserLinkedPageUuid;
            if (_cursor.isNull(_cursorIndexOfTrackingTeaserLinkedPageUuid)) {
              _tmpTrackingTeaserLinkedPageUuid = null;
            } else {
              _tmpTrackingTeaserLinkedPageUuid = _cursor.getString(_cursorIndexOfTrackingTeaserLinkedPageUuid);
            }
            final String _tmpTrackingTeaserLayout;
            if (_cursor.isNull(_cursorIndexOfTrackingTeaserLayout)) {
              _tmpTrackingTeaserLayout = null;
            } else {
              _tmpTrackingTeaserLayout = _cursor.getString(_cursorIndexOfTrackingTeaserLayout);
            }
            final String _tmpTrackingTeaserStartPosition;
            if (_cursor.isNull(_cursorIndexOfTrackingTeaserStartPosition)) {
              _tmpTrackingTeaserStartPosition = null;
            } else {
              _tmpTrackingTeaserStartPosition = _cursor.getString(_cursorIndexOfTrackingTeaserStartPosition);
            }
            final String _tmpTrackingPageCategory;
            if (_cursor.isNull(_cursorIndexOfTrackingPageCategory)) {
              _tmpTrackingPageCategory = null;
            } else {
              _tmpTrackingPageCategory = _cursor.getString(_cursorIndexOfTrackingPageCategory);
            }
            final String _tmpTrackingPageScreenUrl;
            if (_cursor.isNull(_cursorIndexOfTrackingPageScreenUrl)) {
              _tmpTrackingPageScreenUrl = null;
            } else {
              _tmpTrackingPageScreenUrl = _cursor.getString(_cursorIndexOfTrackingPageScreenUrl);
            }
            final String _tmpTrackingPageViviPageUuid;
            if (_cursor.isNull(_cursorIndexOfTrackingPageViviPageUuid)) {
              _tmpTrackingPageViviPageUuid = null;
            } else {
              _tmpTrackingPageViviPageUuid = _cursor.getString(_cursorIndexOfTrackingPageViviPageUuid);
            }
            // Arguments follow the same positional order as in getAllFlow and must match the
            // entity constructor in the same way.
            _item = new AudioPlaybackStateTeaserLocal(_tmpAudioUuid,_tmpTeaserId,_tmpPosition,_tmpUpdatedAt,_tmpSuperTitle,_tmpTitle,_tmpDescription,_tmpArticleInfo,_tmpLink,_tmpSeriesUrl,_tmpPoster,_tmpImageUrl,_tmpImageFillColor,_tmpEpisodeImageUrl,_tmpEpisodeImageFillColor,_tmpSeriesImageUrl,_tmpSeriesImageFillColor,_tmpVolumeImageUrl,_tmpVolumeImageFillColor,_tmpAudioStateAudioBarFillColor,_tmpAudioStateAudioDuration,_tmpAudioStateAudioLink,_tmpAudioStateAudioUuid,_tmpAudioStateMediaSyncId,_tmpAudioStateAudioType,_tmpAudioStateAdFreeAudioLink,_tmpAudioStateAccess,_tmpAudioStateCommaSeparatedEntitlements,_tmpCommaSeparatedEntitlements,_tmpPlaylistType,_tmpPlaylistSource,_tmpPlaylistUrl,_tmpType,_tmpTrackingTeaserAreaLayout,_tmpTrackingTeaserAreaPosition,_tmpTrackingTeaserCpPosition,_tmpTrackingTeaserLinkedPageUrl,_tmpTrackingTeaserLinkedPageUuid,_tmpTrackingTeaserLayout,_tmpTrackingTeaserStartPosition,_tmpTrackingPageCategory,_tmpTrackingPageScreenUrl,_tmpTrackingPageViviPageUuid);
            // Appending in cursor order keeps both the newest-first order and the LIMIT cut. The
            // first element is the most recently updated row that passed the filter.
            _result.add(_item);
          }
          // An empty list is returned when no row qualifies or when last is 0. It is never null.
          return _result;
        } finally {
          // Closed on every path. The bound statement stays open for the next run.
          _cursor.close();
        }
      }

      // Returns the pooled statement, with its bound limit, once the callable is
      // garbage-collected. Releasing it earlier would break the next time the Flow runs the query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports the type-converter classes this DAO needs. The list is empty because every column maps
  // directly to a String or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
