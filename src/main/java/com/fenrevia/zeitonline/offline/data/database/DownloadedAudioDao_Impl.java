/*
 * Stores and reads downloaded audio records in the downloaded_audio table of a Room database.
 * Writes go through two statement adapters built in the constructor: an insert-or-replace over all
 * 44 columns and a delete keyed on audioUuid. Each write runs inside its own transaction from a
 * suspend method. Reads map each column of a row back into a DownloadedAudioEntity by column name.
 * They come as single-row, list and existence suspend queries, plus two Flow queries that rerun
 * when the downloaded_audio table changes. All instance methods work against the one RoomDatabase
 * given to the constructor.
 */
package com.fenrevia.zeitonline.offline.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds no state besides the database and the two adapters, so one instance can serve every
 * caller. Each suspend read method acquires its own RoomSQLiteQuery when it is called, while each
 * Flow method acquires one query when the Flow is built and keeps it for all later emissions.
 */
@SuppressWarnings("unchecked")
public final class DownloadedAudioDao_Impl implements DownloadedAudioDao {
  /**
   * Database that every transaction, cursor query and Flow runs against. The two adapters below
   * are built on this same instance, so writes made through them are seen by the reads here and
   * can trigger the Flow queries to rerun.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole entity with INSERT OR REPLACE; it is used only by insertDownloadedAudio.
   */
  private final EntityInsertionAdapter<DownloadedAudioEntity> __insertionAdapterOfDownloadedAudioEntity;

  /**
   * Runs a DELETE keyed on audioUuid; it is used only by deleteDownloadedAudio. The base type
   * could also drive updates, but this instance only ever runs the DELETE text from its
   * createQuery.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadedAudioEntity> __deletionAdapterOfDownloadedAudioEntity;

  /**
   * Only builds the two adapters and runs no SQL. Each adapter compiles its createQuery text
   * against the given database and calls its bind method for every entity handed to it.
   */
  public DownloadedAudioDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass that supplies the SQL text and the way one entity is bound to it; its
    // insert call in insertDownloadedAudio runs the statement once for the given entity.
    this.__insertionAdapterOfDownloadedAudioEntity = new EntityInsertionAdapter<DownloadedAudioEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Lists 44 columns and 44 placeholders, and placeholder n takes the value bound at
        // position n in bind below. Adding, removing or reordering a column therefore means
        // changing this list, the placeholders and every bind index together. OR REPLACE means an
        // insert that would break a uniqueness constraint replaces the conflicting row instead of
        // failing with an error.
        return "INSERT OR REPLACE INTO `downloaded_audio` (`audioUuid`,`title`,`superTitle`,`description`,`author`,`teaserUuid`,`audioDuration`,`audioLink`,`audioBarFillColor`,`mediaSyncId`,`audioType`,`adFreeAudioLink`,`access`,`imageUrl`,`imageFilePath`,`imageFillColor`,`episodeImageUrl`,`episodeImageFilePath`,`episodeFillColor`,`seriesImageUrl`,`seriesImageFilePath`,`seriesFillColor`,`volumeImageUrl`,`volumeImageFilePath`,`volumeFillColor`,`poster`,`link`,`url`,`seriesUrl`,`dateFirstPublished`,`type`,`teaserLayout`,`badges`,`subscriptionChannels`,`entitlements`,`playlistData`,`bookmarked`,`bookmarkable`,`trackingData`,`snowplowTeaserData`,`snowplowPageData`,`downloadedAt`,`audioSizeBytes`,`imageSizeBytes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 44 placeholders by 1-based position for one entity. Positions, not names, tie
      // each value to its column, so this method and the column list in createQuery must stay in
      // step.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadedAudioEntity entity) {
        // audioUuid is bound with no null branch, unlike most columns, so the entity is expected
        // to hold a value here, and the read methods also fetch it without an isNull test. It is
        // the column that the delete statement, the single-row query and the existence query all
        // match on.
        statement.bindString(1, entity.getAudioUuid());
        // Nullable text columns all follow one pattern: a null getter result binds SQL NULL, and
        // anything else binds the string. For example, an entity with title null and superTitle
        // "Podcast" stores NULL at position 2 and "Podcast" at position 3. The read methods turn
        // that NULL back into null through their isNull checks.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getSuperTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSuperTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAuthor());
        }
        if (entity.getTeaserUuid() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTeaserUuid());
        }
        // audioDuration is a text column, not a number, so it is stored and read back exactly as
        // given, with no unit conversion in this class.
        if (entity.getAudioDuration() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAudioDuration());
        }
        // audioLink, like audioUuid, has no null branch, so position 8 always receives the
        // getter's string.
        statement.bindString(8, entity.getAudioLink());
        if (entity.getAudioBarFillColor() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAudioBarFillColor());
        }
        if (entity.getMediaSyncId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getMediaSyncId());
        }
        if (entity.getAudioType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAudioType());
        }
        // adFreeAudioLink may be NULL while audioLink may not, so a record can be stored with only
        // the main link present.
        if (entity.getAdFreeAudioLink() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAdFreeAudioLink());
        }
        if (entity.getAccess() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getAccess());
        }
        // Positions 14 to 25 form four groups of url, file path and fill color, in the order
        // image, episode, series, volume. All twelve are text, so an off-by-one index here still
        // binds without error and only shows up as a value landing in the neighbouring column.
        if (entity.getImageUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getImageUrl());
        }
        if (entity.getImageFilePath() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getImageFilePath());
        }
        if (entity.getImageFillColor() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getImageFillColor());
        }
        if (entity.getEpisodeImageUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getEpisodeImageUrl());
        }
        if (entity.getEpisodeImageFilePath() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getEpisodeImageFilePath());
        }
        if (entity.getEpisodeFillColor() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getEpisodeFillColor());
        }
        if (entity.getSeriesImageUrl() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getSeriesImageUrl());
        }
        if (entity.getSeriesImageFilePath() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getSeriesImageFilePath());
        }
        if (entity.getSeriesFillColor() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getSeriesFillColor());
        }
        if (entity.getVolumeImageUrl() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getVolumeImageUrl());
        }
        if (entity.getVolumeImageFilePath() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getVolumeImageFilePath());
        }
        if (entity.getVolumeFillColor() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getVolumeFillColor());
        }
        if (entity.getPoster() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getPoster());
        }
        if (entity.getLink() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getLink());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getUrl());
        }
        if (entity.getSeriesUrl() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getSeriesUrl());
        }
        // dateFirstPublished is stored as text, unlike the long downloadedAt, and the list queries
        // sort only on downloadedAt, so this column plays no part in their ordering.
        if (entity.getDateFirstPublished() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getDateFirstPublished());
        }
        if (entity.getType() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getType());
        }
        if (entity.getTeaserLayout() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getTeaserLayout());
        }
        // Badges, subscription channels, entitlements and playlist data are each bound as a single
        // string. This statement stores the text unchanged, and the read methods return it
        // unchanged.
        if (entity.getBadges() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getBadges());
        }
        if (entity.getSubscriptionChannels() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getSubscriptionChannels());
        }
        if (entity.getEntitlements() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getEntitlements());
        }
        if (entity.getPlaylistData() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getPlaylistData());
        }
        // SQLite has no boolean type, so bookmarked and bookmarkable are stored as 1 for true and
        // 0 for false. The read methods treat any non-zero integer as true.
        final int _tmp = entity.getBookmarked() ? 1 : 0;
        statement.bindLong(37, _tmp);
        final int _tmp_1 = entity.getBookmarkable() ? 1 : 0;
        statement.bindLong(38, _tmp_1);
        // The three tracking text columns at positions 39 to 41 follow the nullable pattern. They
        // sit after the booleans, so their positions depend on the two boolean binds staying at 37
        // and 38.
        if (entity.getTrackingData() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getTrackingData());
        }
        if (entity.getSnowplowTeaserData() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getSnowplowTeaserData());
        }
        if (entity.getSnowplowPageData() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getSnowplowPageData());
        }
        // downloadedAt and the two size columns are primitive longs with no null case.
        // downloadedAt is also the sort key of the list queries, largest value first. For example,
        // rows with downloadedAt 200, 500 and 300 come back in the order 500, 300, 200.
        statement.bindLong(42, entity.getDownloadedAt());
        statement.bindLong(43, entity.getAudioSizeBytes());
        statement.bindLong(44, entity.getImageSizeBytes());
      }
    };
    // Built on the same database as the insertion adapter. Its bind touches only position 1, so
    // the other 43 fields of the entity passed to deleteDownloadedAudio have no effect on which
    // row is removed.
    this.__deletionAdapterOfDownloadedAudioEntity = new EntityDeletionOrUpdateAdapter<DownloadedAudioEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched by audioUuid alone. An entity whose uuid is not in the table deletes
        // zero rows and completes without an error.
        return "DELETE FROM `downloaded_audio` WHERE `audioUuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadedAudioEntity entity) {
        statement.bindString(1, entity.getAudioUuid());
      }
    };
  }

  /**
   * Suspends until the row is written. CoroutinesRoom.execute, called with true, runs the Callable
   * on Room's transaction executor rather than the caller's thread. $completion then receives Unit
   * on success, or the exception if the insert throws.
   */
  @Override
  public Object insertDownloadedAudio(final DownloadedAudioEntity audio,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The explicit transaction makes the insert all-or-nothing. setTransactionSuccessful runs
        // only after insert returns, so a throwing insert skips it and endTransaction in finally
        // rolls the write back. endTransaction has to run on every path, or the transaction would
        // stay open on the connection.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDownloadedAudioEntity.insert(audio);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value a Kotlin suspend function declared without a result hands
          // back through its continuation.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteDownloadedAudio(final DownloadedAudioEntity audio,
      final Continuation<? super Unit> $completion) {
    // Uses the same transaction pattern as insertDownloadedAudio: handle binds the entity's
    // audioUuid into the DELETE and runs it. The row count that handle returns is dropped, so the
    // method completes the same way whether one row or none matched.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfDownloadedAudioEntity.handle(audio);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns the record whose audioUuid equals the argument, or null when there is none. The query
   * and its argument are prepared on the calling thread, and the cursor work runs inside the
   * Callable that CoroutinesRoom.execute schedules. The false argument means no transaction is
   * opened for this read.
   */
  @Override
  public Object getDownloadedAudio(final String audioUuid,
      final Continuation<? super DownloadedAudioEntity> $completion) {
    // The ? placeholder takes audioUuid as a bound value at position 1 instead of text joined into
    // the SQL, so quotes or other characters in the uuid cannot change the statement.
    final String _sql = "SELECT * FROM downloaded_audio WHERE audioUuid = ?";
    // acquire hands out a pooled RoomSQLiteQuery sized for one argument. It must be given back
    // with release, which the finally block does after the cursor has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, audioUuid);
    // The signal is passed to CoroutinesRoom.execute together with the Callable, tying the
    // database work to the calling coroutine's cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadedAudioEntity>() {
      @Override
      @Nullable
      public DownloadedAudioEntity call() throws Exception {
        // The false argument tells DBUtil.query not to copy the cursor into memory first. The
        // cursor is read directly and closed before the Callable returns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read, so the order in
          // which SELECT * returns columns does not matter. getColumnIndexOrThrow throws if a name
          // is missing, so a table lacking one of these 44 columns fails here rather than yielding
          // a partly filled entity.
          final int _cursorIndexOfAudioUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUuid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSuperTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "superTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfTeaserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserUuid");
          final int _cursorIndexOfAudioDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "audioDuration");
          final int _cursorIndexOfAudioLink = CursorUtil.getColumnIndexOrThrow(_cursor, "audioLink");
          final int _cursorIndexOfAudioBarFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "audioBarFillColor");
          final int _cursorIndexOfMediaSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSyncId");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audioType");
          final int _cursorIndexOfAdFreeAudioLink = CursorUtil.getColumnIndexOrThrow(_cursor, "adFreeAudioLink");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilePath");
          final int _cursorIndexOfImageFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFillColor");
          final int _cursorIndexOfEpisodeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeImageUrl");
          final int _cursorIndexOfEpisodeImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeImageFilePath");
          final int _cursorIndexOfEpisodeFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeFillColor");
          final int _cursorIndexOfSeriesImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesImageUrl");
          final int _cursorIndexOfSeriesImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesImageFilePath");
          final int _cursorIndexOfSeriesFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesFillColor");
          final int _cursorIndexOfVolumeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeImageUrl");
          final int _cursorIndexOfVolumeImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeImageFilePath");
          final int _cursorIndexOfVolumeFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeFillColor");
          final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSeriesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesUrl");
          final int _cursorIndexOfDateFirstPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFirstPublished");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTeaserLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserLayout");
          final int _cursorIndexOfBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "badges");
          final int _cursorIndexOfSubscriptionChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionChannels");
          final int _cursorIndexOfEntitlements = CursorUtil.getColumnIndexOrThrow(_cursor, "entitlements");
          final int _cursorIndexOfPlaylistData = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistData");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfBookmarkable = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkable");
          final int _cursorIndexOfTrackingData = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingData");
          final int _cursorIndexOfSnowplowTeaserData = CursorUtil.getColumnIndexOrThrow(_cursor, "snowplowTeaserData");
          final int _cursorIndexOfSnowplowPageData = CursorUtil.getColumnIndexOrThrow(_cursor, "snowplowPageData");
          final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
          final int _cursorIndexOfAudioSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "audioSizeBytes");
          final int _cursorIndexOfImageSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSizeBytes");
          // _result is final and assigned exactly once in one of the two branches below, so the
          // compiler checks that both the found case and the empty case produce a value.
          final DownloadedAudioEntity _result;
          // moveToFirst is false for an empty result, which leads to the null result below. Only
          // the first row is mapped, so if more than one row matched the uuid, the others would be
          // ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpAudioUuid;
            // audioUuid is read without an isNull check, matching the insert side, which never
            // binds NULL for it.
            _tmpAudioUuid = _cursor.getString(_cursorIndexOfAudioUuid);
            final String _tmpTitle;
            // Each nullable text column is checked with isNull before getString, so a stored NULL
            // maps to null explicitly rather than depending on what getString returns for it.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSuperTitle;
            if (_cursor.isNull(_cursorIndexOfSuperTitle)) {
              _tmpSuperTitle = null;
            } else {
              _tmpSuperTitle = _cursor.getString(_cursorIndexOfSuperTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpTeaserUuid;
            if (_cursor.isNull(_cursorIndexOfTeaserUuid)) {
              _tmpTeaserUuid = null;
            } else {
              _tmpTeaserUuid = _cursor.getString(_cursorIndexOfTeaserUuid);
            }
            final String _tmpAudioDuration;
            if (_cursor.isNull(_cursorIndexOfAudioDuration)) {
              _tmpAudioDuration = null;
            } else {
              _tmpAudioDuration = _cursor.getString(_cursorIndexOfAudioDuration);
            }
            final String _tmpAudioLink;
            // audioLink is read the same way as audioUuid, with no isNull branch, and the
            // constructor call below receives whatever getString returns.
            _tmpAudioLink = _cursor.getString(_cursorIndexOfAudioLink);
            final String _tmpAudioBarFillColor;
            if (_cursor.isNull(_cursorIndexOfAudioBarFillColor)) {
              _tmpAudioBarFillColor = null;
            } else {
              _tmpAudioBarFillColor = _cursor.getString(_cursorIndexOfAudioBarFillColor);
            }
            final String _tmpMediaSyncId;
            if (_cursor.isNull(_cursorIndexOfMediaSyncId)) {
              _tmpMediaSyncId = null;
            } else {
              _tmpMediaSyncId = _cursor.getString(_cursorIndexOfMediaSyncId);
            }
            final String _tmpAudioType;
            if (_cursor.isNull(_cursorIndexOfAudioType)) {
              _tmpAudioType = null;
            } else {
              _tmpAudioType = _cursor.getString(_cursorIndexOfAudioType);
            }
            final String _tmpAdFreeAudioLink;
            if (_cursor.isNull(_cursorIndexOfAdFreeAudioLink)) {
              _tmpAdFreeAudioLink = null;
            } else {
              _tmpAdFreeAudioLink = _cursor.getString(_cursorIndexOfAdFreeAudioLink);
            }
            final String _tmpAccess;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmpAccess = null;
            } else {
              _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpImageFilePath;
            if (_cursor.isNull(_cursorIndexOfImageFilePath)) {
              _tmpImageFilePath = null;
            } else {
              _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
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
            final String _tmpEpisodeImageFilePath;
            if (_cursor.isNull(_cursorIndexOfEpisodeImageFilePath)) {
              _tmpEpisodeImageFilePath = null;
            } else {
              _tmpEpisodeImageFilePath = _cursor.getString(_cursorIndexOfEpisodeImageFilePath);
            }
            final String _tmpEpisodeFillColor;
            if (_cursor.isNull(_cursorIndexOfEpisodeFillColor)) {
              _tmpEpisodeFillColor = null;
            } else {
              _tmpEpisodeFillColor = _cursor.getString(_cursorIndexOfEpisodeFillColor);
            }
            final String _tmpSeriesImageUrl;
            if (_cursor.isNull(_cursorIndexOfSeriesImageUrl)) {
              _tmpSeriesImageUrl = null;
            } else {
              _tmpSeriesImageUrl = _cursor.getString(_cursorIndexOfSeriesImageUrl);
            }
            final String _tmpSeriesImageFilePath;
            if (_cursor.isNull(_cursorIndexOfSeriesImageFilePath)) {
              _tmpSeriesImageFilePath = null;
            } else {
              _tmpSeriesImageFilePath = _cursor.getString(_cursorIndexOfSeriesImageFilePath);
            }
            final String _tmpSeriesFillColor;
            if (_cursor.isNull(_cursorIndexOfSeriesFillColor)) {
              _tmpSeriesFillColor = null;
            } else {
              _tmpSeriesFillColor = _cursor.getString(_cursorIndexOfSeriesFillColor);
            }
            final String _tmpVolumeImageUrl;
            if (_cursor.isNull(_cursorIndexOfVolumeImageUrl)) {
              _tmpVolumeImageUrl = null;
            } else {
              _tmpVolumeImageUrl = _cursor.getString(_cursorIndexOfVolumeImageUrl);
            }
            final String _tmpVolumeImageFilePath;
            if (_cursor.isNull(_cursorIndexOfVolumeImageFilePath)) {
              _tmpVolumeImageFilePath = null;
            } else {
              _tmpVolumeImageFilePath = _cursor.getString(_cursorIndexOfVolumeImageFilePath);
            }
            final String _tmpVolumeFillColor;
            if (_cursor.isNull(_cursorIndexOfVolumeFillColor)) {
              _tmpVolumeFillColor = null;
            } else {
              _tmpVolumeFillColor = _cursor.getString(_cursorIndexOfVolumeFillColor);
            }
            final String _tmpPoster;
            if (_cursor.isNull(_cursorIndexOfPoster)) {
              _tmpPoster = null;
            } else {
              _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpSeriesUrl;
            if (_cursor.isNull(_cursorIndexOfSeriesUrl)) {
              _tmpSeriesUrl = null;
            } else {
              _tmpSeriesUrl = _cursor.getString(_cursorIndexOfSeriesUrl);
            }
            final String _tmpDateFirstPublished;
            if (_cursor.isNull(_cursorIndexOfDateFirstPublished)) {
              _tmpDateFirstPublished = null;
            } else {
              _tmpDateFirstPublished = _cursor.getString(_cursorIndexOfDateFirstPublished);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpTeaserLayout;
            if (_cursor.isNull(_cursorIndexOfTeaserLayout)) {
              _tmpTeaserLayout = null;
            } else {
              _tmpTeaserLayout = _cursor.getString(_cursorIndexOfTeaserLayout);
            }
            final String _tmpBadges;
            if (_cursor.isNull(_cursorIndexOfBadges)) {
              _tmpBadges = null;
            } else {
              _tmpBadges = _cursor.getString(_cursorIndexOfBadges);
            }
            final String _tmpSubscriptionChannels;
            if (_cursor.isNull(_cursorIndexOfSubscriptionChannels)) {
              _tmpSubscriptionChannels = null;
            } else {
              _tmpSubscriptionChannels = _cursor.getString(_cursorIndexOfSubscriptionChannels);
            }
            final String _tmpEntitlements;
            if (_cursor.isNull(_cursorIndexOfEntitlements)) {
              _tmpEntitlements = null;
            } else {
              _tmpEntitlements = _cursor.getString(_cursorIndexOfEntitlements);
            }
            final String _tmpPlaylistData;
            if (_cursor.isNull(_cursorIndexOfPlaylistData)) {
              _tmpPlaylistData = null;
            } else {
              _tmpPlaylistData = _cursor.getString(_cursorIndexOfPlaylistData);
            }
            final boolean _tmpBookmarked;
            final int _tmp;
            // Reverses the 1/0 encoding used on insert: getInt yields 0 for false and anything
            // else for true. For example, a stored 1 gives _tmpBookmarked true, and a stored 0
            // gives false.
            _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            _tmpBookmarked = _tmp != 0;
            final boolean _tmpBookmarkable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarkable);
            _tmpBookmarkable = _tmp_1 != 0;
            final String _tmpTrackingData;
            if (_cursor.isNull(_cursorIndexOfTrackingData)) {
              _tmpTrackingData = null;
            } else {
              _tmpTrackingData = _cursor.getString(_cursorIndexOfTrackingData);
            }
            final String _tmpSnowplowTeaserData;
            if (_cursor.isNull(_cursorIndexOfSnowplowTeaserData)) {
              _tmpSnowplowTeaserData = null;
            } else {
              _tmpSnowplowTeaserData = _cursor.getString(_cursorIndexOfSnowplowTeaserData);
            }
            final String _tmpSnowplowPageData;
            if (_cursor.isNull(_cursorIndexOfSnowplowPageData)) {
              _tmpSnowplowPageData = null;
            } else {
              _tmpSnowplowPageData = _cursor.getString(_cursorIndexOfSnowplowPageData);
            }
            final long _tmpDownloadedAt;
            // The three primitive longs are read with getLong and no isNull test, because the
            // entity fields they fill have no null value.
            _tmpDownloadedAt = _cursor.getLong(_cursorIndexOfDownloadedAt);
            final long _tmpAudioSizeBytes;
            _tmpAudioSizeBytes = _cursor.getLong(_cursorIndexOfAudioSizeBytes);
            final long _tmpImageSizeBytes;
            _tmpImageSizeBytes = _cursor.getLong(_cursorIndexOfImageSizeBytes);
            // The arguments follow the entity constructor's parameter order, which is also the
            // column order of the insert statement. Swapping two String arguments here would still
            // compile and would quietly move data between fields.
            _result = new DownloadedAudioEntity(_tmpAudioUuid,_tmpTitle,_tmpSuperTitle,_tmpDescription,_tmpAuthor,_tmpTeaserUuid,_tmpAudioDuration,_tmpAudioLink,_tmpAudioBarFillColor,_tmpMediaSyncId,_tmpAudioType,_tmpAdFreeAudioLink,_tmpAccess,_tmpImageUrl,_tmpImageFilePath,_tmpImageFillColor,_tmpEpisodeImageUrl,_tmpEpisodeImageFilePath,_tmpEpisodeFillColor,_tmpSeriesImageUrl,_tmpSeriesImageFilePath,_tmpSeriesFillColor,_tmpVolumeImageUrl,_tmpVolumeImageFilePath,_tmpVolumeFillColor,_tmpPoster,_tmpLink,_tmpUrl,_tmpSeriesUrl,_tmpDateFirstPublished,_tmpType,_tmpTeaserLayout,_tmpBadges,_tmpSubscriptionChannels,_tmpEntitlements,_tmpPlaylistData,_tmpBookmarked,_tmpBookmarkable,_tmpTrackingData,_tmpSnowplowTeaserData,_tmpSnowplowPageData,_tmpDownloadedAt,_tmpAudioSizeBytes,_tmpImageSizeBytes);
          } else {
            // When no row matched, the suspend call completes with null, which callers have to
            // handle.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before release, so the pooled query goes back only once nothing
          // reads from it. Both steps run even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Answers whether any row has this audioUuid without building an entity. SQLite evaluates
   * COUNT(*) > 0 to 1 or 0 in a single result row. For example, two matching rows give COUNT 2,
   * then 2 > 0 gives 1 and the result true; no matching rows give 0 and the result false.
   */
  @Override
  public Object isAudioDownloaded(final String audioUuid,
      final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT COUNT(*) > 0 FROM downloaded_audio WHERE audioUuid = ?";
    // Like getDownloadedAudio, this acquires a one-argument pooled query that is released in the
    // finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, audioUuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // An aggregate without GROUP BY returns one row even on an empty table; the else branch
          // gives false for a cursor that has no row at all.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // Column 0 is read by position because the expression COUNT(*) > 0 is the only column
            // and is not looked up by a name.
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Loads every stored record once, newest download first, with no arguments, which is why acquire
   * is called with 0. An empty table gives an empty list, never null. The statement is acquired,
   * used and released within this one call.
   */
  @Override
  public Object getAllDownloadedAudios(
      final Continuation<? super List<DownloadedAudioEntity>> $completion) {
    final String _sql = "SELECT * FROM downloaded_audio ORDER BY downloadedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadedAudioEntity>>() {
      @Override
      @NonNull
      public List<DownloadedAudioEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The index lookups repeat on every call and map columns by name, so this method does
          // not rely on the column order that SELECT * produces.
          final int _cursorIndexOfAudioUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUuid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSuperTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "superTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfTeaserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserUuid");
          final int _cursorIndexOfAudioDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "audioDuration");
          final int _cursorIndexOfAudioLink = CursorUtil.getColumnIndexOrThrow(_cursor, "audioLink");
          final int _cursorIndexOfAudioBarFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "audioBarFillColor");
          final int _cursorIndexOfMediaSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSyncId");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audioType");
          final int _cursorIndexOfAdFreeAudioLink = CursorUtil.getColumnIndexOrThrow(_cursor, "adFreeAudioLink");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilePath");
          final int _cursorIndexOfImageFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFillColor");
          final int _cursorIndexOfEpisodeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeImageUrl");
          final int _cursorIndexOfEpisodeImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeImageFilePath");
          final int _cursorIndexOfEpisodeFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeFillColor");
          final int _cursorIndexOfSeriesImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesImageUrl");
          final int _cursorIndexOfSeriesImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesImageFilePath");
          final int _cursorIndexOfSeriesFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesFillColor");
          final int _cursorIndexOfVolumeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeImageUrl");
          final int _cursorIndexOfVolumeImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeImageFilePath");
          final int _cursorIndexOfVolumeFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeFillColor");
          final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSeriesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesUrl");
          final int _cursorIndexOfDateFirstPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFirstPublished");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTeaserLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserLayout");
          final int _cursorIndexOfBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "badges");
          final int _cursorIndexOfSubscriptionChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionChannels");
          final int _cursorIndexOfEntitlements = CursorUtil.getColumnIndexOrThrow(_cursor, "entitlements");
          final int _cursorIndexOfPlaylistData = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistData");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfBookmarkable = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkable");
          final int _cursorIndexOfTrackingData = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingData");
          final int _cursorIndexOfSnowplowTeaserData = CursorUtil.getColumnIndexOrThrow(_cursor, "snowplowTeaserData");
          final int _cursorIndexOfSnowplowPageData = CursorUtil.getColumnIndexOrThrow(_cursor, "snowplowPageData");
          final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
          final int _cursorIndexOfAudioSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "audioSizeBytes");
          final int _cursorIndexOfImageSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSizeBytes");
          // The list is sized from getCount, the number of rows in the result, so it does not grow
          // while it fills. moveToNext starts before the first row, so the loop visits each row
          // once, in ORDER BY order.
          final List<DownloadedAudioEntity> _result = new ArrayList<DownloadedAudioEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadedAudioEntity _item;
            final String _tmpAudioUuid;
            // Each pass maps one row with the same rules as getDownloadedAudio. audioUuid and
            // audioLink are read directly, every other text column goes through isNull, the two
            // booleans come from 0 or non-zero, and the three longs are read directly.
            _tmpAudioUuid = _cursor.getString(_cursorIndexOfAudioUuid);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSuperTitle;
            if (_cursor.isNull(_cursorIndexOfSuperTitle)) {
              _tmpSuperTitle = null;
            } else {
              _tmpSuperTitle = _cursor.getString(_cursorIndexOfSuperTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpTeaserUuid;
            if (_cursor.isNull(_cursorIndexOfTeaserUuid)) {
              _tmpTeaserUuid = null;
            } else {
              _tmpTeaserUuid = _cursor.getString(_cursorIndexOfTeaserUuid);
            }
            final String _tmpAudioDuration;
            if (_cursor.isNull(_cursorIndexOfAudioDuration)) {
              _tmpAudioDuration = null;
            } else {
              _tmpAudioDuration = _cursor.getString(_cursorIndexOfAudioDuration);
            }
            final String _tmpAudioLink;
            _tmpAudioLink = _cursor.getString(_cursorIndexOfAudioLink);
            final String _tmpAudioBarFillColor;
            if (_cursor.isNull(_cursorIndexOfAudioBarFillColor)) {
              _tmpAudioBarFillColor = null;
            } else {
              _tmpAudioBarFillColor = _cursor.getString(_cursorIndexOfAudioBarFillColor);
            }
            final String _tmpMediaSyncId;
            if (_cursor.isNull(_cursorIndexOfMediaSyncId)) {
              _tmpMediaSyncId = null;
            } else {
              _tmpMediaSyncId = _cursor.getString(_cursorIndexOfMediaSyncId);
            }
            final String _tmpAudioType;
            if (_cursor.isNull(_cursorIndexOfAudioType)) {
              _tmpAudioType = null;
            } else {
              _tmpAudioType = _cursor.getString(_cursorIndexOfAudioType);
            }
            final String _tmpAdFreeAudioLink;
            if (_cursor.isNull(_cursorIndexOfAdFreeAudioLink)) {
              _tmpAdFreeAudioLink = null;
            } else {
              _tmpAdFreeAudioLink = _cursor.getString(_cursorIndexOfAdFreeAudioLink);
            }
            final String _tmpAccess;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmpAccess = null;
            } else {
              _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpImageFilePath;
            if (_cursor.isNull(_cursorIndexOfImageFilePath)) {
              _tmpImageFilePath = null;
            } else {
              _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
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
            final String _tmpEpisodeImageFilePath;
            if (_cursor.isNull(_cursorIndexOfEpisodeImageFilePath)) {
              _tmpEpisodeImageFilePath = null;
            } else {
              _tmpEpisodeImageFilePath = _cursor.getString(_cursorIndexOfEpisodeImageFilePath);
            }
            final String _tmpEpisodeFillColor;
            if (_cursor.isNull(_cursorIndexOfEpisodeFillColor)) {
              _tmpEpisodeFillColor = null;
            } else {
              _tmpEpisodeFillColor = _cursor.getString(_cursorIndexOfEpisodeFillColor);
            }
            final String _tmpSeriesImageUrl;
            if (_cursor.isNull(_cursorIndexOfSeriesImageUrl)) {
              _tmpSeriesImageUrl = null;
            } else {
              _tmpSeriesImageUrl = _cursor.getString(_cursorIndexOfSeriesImageUrl);
            }
            final String _tmpSeriesImageFilePath;
            if (_cursor.isNull(_cursorIndexOfSeriesImageFilePath)) {
              _tmpSeriesImageFilePath = null;
            } else {
              _tmpSeriesImageFilePath = _cursor.getString(_cursorIndexOfSeriesImageFilePath);
            }
            final String _tmpSeriesFillColor;
            if (_cursor.isNull(_cursorIndexOfSeriesFillColor)) {
              _tmpSeriesFillColor = null;
            } else {
              _tmpSeriesFillColor = _cursor.getString(_cursorIndexOfSeriesFillColor);
            }
            final String _tmpVolumeImageUrl;
            if (_cursor.isNull(_cursorIndexOfVolumeImageUrl)) {
              _tmpVolumeImageUrl = null;
            } else {
              _tmpVolumeImageUrl = _cursor.getString(_cursorIndexOfVolumeImageUrl);
            }
            final String _tmpVolumeImageFilePath;
            if (_cursor.isNull(_cursorIndexOfVolumeImageFilePath)) {
              _tmpVolumeImageFilePath = null;
            } else {
              _tmpVolumeImageFilePath = _cursor.getString(_cursorIndexOfVolumeImageFilePath);
            }
            final String _tmpVolumeFillColor;
            if (_cursor.isNull(_cursorIndexOfVolumeFillColor)) {
              _tmpVolumeFillColor = null;
            } else {
              _tmpVolumeFillColor = _cursor.getString(_cursorIndexOfVolumeFillColor);
            }
            final String _tmpPoster;
            if (_cursor.isNull(_cursorIndexOfPoster)) {
              _tmpPoster = null;
            } else {
              _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpSeriesUrl;
            if (_cursor.isNull(_cursorIndexOfSeriesUrl)) {
              _tmpSeriesUrl = null;
            } else {
              _tmpSeriesUrl = _cursor.getString(_cursorIndexOfSeriesUrl);
            }
            final String _tmpDateFirstPublished;
            if (_cursor.isNull(_cursorIndexOfDateFirstPublished)) {
              _tmpDateFirstPublished = null;
            } else {
              _tmpDateFirstPublished = _cursor.getString(_cursorIndexOfDateFirstPublished);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpTeaserLayout;
            if (_cursor.isNull(_cursorIndexOfTeaserLayout)) {
              _tmpTeaserLayout = null;
            } else {
              _tmpTeaserLayout = _cursor.getString(_cursorIndexOfTeaserLayout);
            }
            final String _tmpBadges;
            if (_cursor.isNull(_cursorIndexOfBadges)) {
              _tmpBadges = null;
            } else {
              _tmpBadges = _cursor.getString(_cursorIndexOfBadges);
            }
            final String _tmpSubscriptionChannels;
            if (_cursor.isNull(_cursorIndexOfSubscriptionChannels)) {
              _tmpSubscriptionChannels = null;
            } else {
              _tmpSubscriptionChannels = _cursor.getString(_cursorIndexOfSubscriptionChannels);
            }
            final String _tmpEntitlements;
            if (_cursor.isNull(_cursorIndexOfEntitlements)) {
              _tmpEntitlements = null;
            } else {
              _tmpEntitlements = _cursor.getString(_cursorIndexOfEntitlements);
            }
            final String _tmpPlaylistData;
            if (_cursor.isNull(_cursorIndexOfPlaylistData)) {
              _tmpPlaylistData = null;
            } else {
              _tmpPlaylistData = _cursor.getString(_cursorIndexOfPlaylistData);
            }
            final boolean _tmpBookmarked;
            final int _tmp;
            // Uses the same 0 or non-zero decoding for each row. A row stored with bookmarked 0
            // and bookmarkable 1 yields false and true.
            _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            _tmpBookmarked = _tmp != 0;
            final boolean _tmpBookmarkable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarkable);
            _tmpBookmarkable = _tmp_1 != 0;
            final String _tmpTrackingData;
            if (_cursor.isNull(_cursorIndexOfTrackingData)) {
              _tmpTrackingData = null;
            } else {
              _tmpTrackingData = _cursor.getString(_cursorIndexOfTrackingData);
            }
            final String _tmpSnowplowTeaserData;
            if (_cursor.isNull(_cursorIndexOfSnowplowTeaserData)) {
              _tmpSnowplowTeaserData = null;
            } else {
              _tmpSnowplowTeaserData = _cursor.getString(_cursorIndexOfSnowplowTeaserData);
            }
            final String _tmpSnowplowPageData;
            if (_cursor.isNull(_cursorIndexOfSnowplowPageData)) {
              _tmpSnowplowPageData = null;
            } else {
              _tmpSnowplowPageData = _cursor.getString(_cursorIndexOfSnowplowPageData);
            }
            final long _tmpDownloadedAt;
            _tmpDownloadedAt = _cursor.getLong(_cursorIndexOfDownloadedAt);
            final long _tmpAudioSizeBytes;
            _tmpAudioSizeBytes = _cursor.getLong(_cursorIndexOfAudioSizeBytes);
            final long _tmpImageSizeBytes;
            _tmpImageSizeBytes = _cursor.getLong(_cursorIndexOfImageSizeBytes);
            _item = new DownloadedAudioEntity(_tmpAudioUuid,_tmpTitle,_tmpSuperTitle,_tmpDescription,_tmpAuthor,_tmpTeaserUuid,_tmpAudioDuration,_tmpAudioLink,_tmpAudioBarFillColor,_tmpMediaSyncId,_tmpAudioType,_tmpAdFreeAudioLink,_tmpAccess,_tmpImageUrl,_tmpImageFilePath,_tmpImageFillColor,_tmpEpisodeImageUrl,_tmpEpisodeImageFilePath,_tmpEpisodeFillColor,_tmpSeriesImageUrl,_tmpSeriesImageFilePath,_tmpSeriesFillColor,_tmpVolumeImageUrl,_tmpVolumeImageFilePath,_tmpVolumeFillColor,_tmpPoster,_tmpLink,_tmpUrl,_tmpSeriesUrl,_tmpDateFirstPublished,_tmpType,_tmpTeaserLayout,_tmpBadges,_tmpSubscriptionChannels,_tmpEntitlements,_tmpPlaylistData,_tmpBookmarked,_tmpBookmarkable,_tmpTrackingData,_tmpSnowplowTeaserData,_tmpSnowplowPageData,_tmpDownloadedAt,_tmpAudioSizeBytes,_tmpImageSizeBytes);
            // Items are added in cursor order, so position 0 of the list holds the row with the
            // greatest downloadedAt.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the pooled query are both released at the end of each call, because
          // each call acquired its own query.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow that queries once when it is collected, and again whenever Room reports a
   * change to downloaded_audio, such as after insertDownloadedAudio or deleteDownloadedAudio. No
   * query runs until the Flow is collected.
   */
  @NonNull
  @Override
  public Flow<List<DownloadedAudioEntity>> getAllDownloadedAudiosFlow() {
    // Newest downloads first, as getAllDownloadedAudios reads them once.
    final String _sql = "SELECT * FROM downloaded_audio ORDER BY downloadedAt DESC";
    // The query is acquired once, when the Flow is built, and every emission reuses it. That is
    // why the finally block below closes only the cursor and leaves the release to finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells Room which table's changes rerun the Callable, and false means no
    // transaction wraps each run. For example, collecting with two stored records emits a list of
    // 2; a later insert that adds a row triggers another run, which emits 3 items ordered by
    // downloadedAt.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"downloaded_audio"}, new Callable<List<DownloadedAudioEntity>>() {
      @Override
      @NonNull
      public List<DownloadedAudioEntity> call() throws Exception {
        // Each emission opens a fresh cursor from the same statement. Its results reflect the
        // table at the moment of that run, not at the moment the Flow was created.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAudioUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUuid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSuperTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "superTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfTeaserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserUuid");
          final int _cursorIndexOfAudioDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "audioDuration");
          final int _cursorIndexOfAudioLink = CursorUtil.getColumnIndexOrThrow(_cursor, "audioLink");
          final int _cursorIndexOfAudioBarFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "audioBarFillColor");
          final int _cursorIndexOfMediaSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSyncId");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audioType");
          final int _cursorIndexOfAdFreeAudioLink = CursorUtil.getColumnIndexOrThrow(_cursor, "adFreeAudioLink");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilePath");
          final int _cursorIndexOfImageFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFillColor");
          final int _cursorIndexOfEpisodeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeImageUrl");
          final int _cursorIndexOfEpisodeImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeImageFilePath");
          final int _cursorIndexOfEpisodeFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeFillColor");
          final int _cursorIndexOfSeriesImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesImageUrl");
          final int _cursorIndexOfSeriesImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesImageFilePath");
          final int _cursorIndexOfSeriesFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesFillColor");
          final int _cursorIndexOfVolumeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeImageUrl");
          final int _cursorIndexOfVolumeImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeImageFilePath");
          final int _cursorIndexOfVolumeFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeFillColor");
          final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSeriesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesUrl");
          final int _cursorIndexOfDateFirstPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFirstPublished");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTeaserLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserLayout");
          final int _cursorIndexOfBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "badges");
          final int _cursorIndexOfSubscriptionChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionChannels");
          final int _cursorIndexOfEntitlements = CursorUtil.getColumnIndexOrThrow(_cursor, "entitlements");
          final int _cursorIndexOfPlaylistData = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistData");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfBookmarkable = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkable");
          final int _cursorIndexOfTrackingData = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingData");
          final int _cursorIndexOfSnowplowTeaserData = CursorUtil.getColumnIndexOrThrow(_cursor, "snowplowTeaserData");
          final int _cursorIndexOfSnowplowPageData = CursorUtil.getColumnIndexOrThrow(_cursor, "snowplowPageData");
          final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
          final int _cursorIndexOfAudioSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "audioSizeBytes");
          final int _cursorIndexOfImageSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSizeBytes");
          // Builds the list the same way as getAllDownloadedAudios: sized from getCount and filled
          // in ORDER BY order. An empty table emits an empty list.
          final List<DownloadedAudioEntity> _result = new ArrayList<DownloadedAudioEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadedAudioEntity _item;
            final String _tmpAudioUuid;
            // This row mapping repeats getAllDownloadedAudios field for field. A column change has
            // to be made in all three mapping blocks, since each has its own index lookups and its
            // own constructor call.
            _tmpAudioUuid = _cursor.getString(_cursorIndexOfAudioUuid);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSuperTitle;
            if (_cursor.isNull(_cursorIndexOfSuperTitle)) {
              _tmpSuperTitle = null;
            } else {
              _tmpSuperTitle = _cursor.getString(_cursorIndexOfSuperTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpTeaserUuid;
            if (_cursor.isNull(_cursorIndexOfTeaserUuid)) {
              _tmpTeaserUuid = null;
            } else {
              _tmpTeaserUuid = _cursor.getString(_cursorIndexOfTeaserUuid);
            }
            final String _tmpAudioDuration;
            if (_cursor.isNull(_cursorIndexOfAudioDuration)) {
              _tmpAudioDuration = null;
            } else {
              _tmpAudioDuration = _cursor.getString(_cursorIndexOfAudioDuration);
            }
            final String _tmpAudioLink;
            _tmpAudioLink = _cursor.getString(_cursorIndexOfAudioLink);
            final String _tmpAudioBarFillColor;
            if (_cursor.isNull(_cursorIndexOfAudioBarFillColor)) {
              _tmpAudioBarFillColor = null;
            } else {
              _tmpAudioBarFillColor = _cursor.getString(_cursorIndexOfAudioBarFillColor);
            }
            final String _tmpMediaSyncId;
            if (_cursor.isNull(_cursorIndexOfMediaSyncId)) {
              _tmpMediaSyncId = null;
            } else {
              _tmpMediaSyncId = _cursor.getString(_cursorIndexOfMediaSyncId);
            }
            final String _tmpAudioType;
            if (_cursor.isNull(_cursorIndexOfAudioType)) {
              _tmpAudioType = null;
            } else {
              _tmpAudioType = _cursor.getString(_cursorIndexOfAudioType);
            }
            final String _tmpAdFreeAudioLink;
            if (_cursor.isNull(_cursorIndexOfAdFreeAudioLink)) {
              _tmpAdFreeAudioLink = null;
            } else {
              _tmpAdFreeAudioLink = _cursor.getString(_cursorIndexOfAdFreeAudioLink);
            }
            final String _tmpAccess;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmpAccess = null;
            } else {
              _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpImageFilePath;
            if (_cursor.isNull(_cursorIndexOfImageFilePath)) {
              _tmpImageFilePath = null;
            } else {
              _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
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
            final String _tmpEpisodeImageFilePath;
            if (_cursor.isNull(_cursorIndexOfEpisodeImageFilePath)) {
              _tmpEpisodeImageFilePath = null;
            } else {
              _tmpEpisodeImageFilePath = _cursor.getString(_cursorIndexOfEpisodeImageFilePath);
            }
            final String _tmpEpisodeFillColor;
            if (_cursor.isNull(_cursorIndexOfEpisodeFillColor)) {
              _tmpEpisodeFillColor = null;
            } else {
              _tmpEpisodeFillColor = _cursor.getString(_cursorIndexOfEpisodeFillColor);
            }
            final String _tmpSeriesImageUrl;
            if (_cursor.isNull(_cursorIndexOfSeriesImageUrl)) {
              _tmpSeriesImageUrl = null;
            } else {
              _tmpSeriesImageUrl = _cursor.getString(_cursorIndexOfSeriesImageUrl);
            }
            final String _tmpSeriesImageFilePath;
            if (_cursor.isNull(_cursorIndexOfSeriesImageFilePath)) {
              _tmpSeriesImageFilePath = null;
            } else {
              _tmpSeriesImageFilePath = _cursor.getString(_cursorIndexOfSeriesImageFilePath);
            }
            final String _tmpSeriesFillColor;
            if (_cursor.isNull(_cursorIndexOfSeriesFillColor)) {
              _tmpSeriesFillColor = null;
            } else {
              _tmpSeriesFillColor = _cursor.getString(_cursorIndexOfSeriesFillColor);
            }
            final String _tmpVolumeImageUrl;
            if (_cursor.isNull(_cursorIndexOfVolumeImageUrl)) {
              _tmpVolumeImageUrl = null;
            } else {
              _tmpVolumeImageUrl = _cursor.getString(_cursorIndexOfVolumeImageUrl);
            }
            final String _tmpVolumeImageFilePath;
            if (_cursor.isNull(_cursorIndexOfVolumeImageFilePath)) {
              _tmpVolumeImageFilePath = null;
            } else {
              _tmpVolumeImageFilePath = _cursor.getString(_cursorIndexOfVolumeImageFilePath);
            }
            final String _tmpVolumeFillColor;
            if (_cursor.isNull(_cursorIndexOfVolumeFillColor)) {
              _tmpVolumeFillColor = null;
            } else {
              _tmpVolumeFillColor = _cursor.getString(_cursorIndexOfVolumeFillColor);
            }
            final String _tmpPoster;
            if (_cursor.isNull(_cursorIndexOfPoster)) {
              _tmpPoster = null;
            } else {
              _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpSeriesUrl;
            if (_cursor.isNull(_cursorIndexOfSeriesUrl)) {
              _tmpSeriesUrl = null;
            } else {
              _tmpSeriesUrl = _cursor.getString(_cursorIndexOfSeriesUrl);
            }
            final String _tmpDateFirstPublished;
            if (_cursor.isNull(_cursorIndexOfDateFirstPublished)) {
              _tmpDateFirstPublished = null;
            } else {
              _tmpDateFirstPublished = _cursor.getString(_cursorIndexOfDateFirstPublished);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpTeaserLayout;
            if (_cursor.isNull(_cursorIndexOfTeaserLayout)) {
              _tmpTeaserLayout = null;
            } else {
              _tmpTeaserLayout = _cursor.getString(_cursorIndexOfTeaserLayout);
            }
            final String _tmpBadges;
            if (_cursor.isNull(_cursorIndexOfBadges)) {
              _tmpBadges = null;
            } else {
              _tmpBadges = _cursor.getString(_cursorIndexOfBadges);
            }
            final String _tmpSubscriptionChannels;
            if (_cursor.isNull(_cursorIndexOfSubscriptionChannels)) {
              _tmpSubscriptionChannels = null;
            } else {
              _tmpSubscriptionChannels = _cursor.getString(_cursorIndexOfSubscriptionChannels);
            }
            final String _tmpEntitlements;
            if (_cursor.isNull(_cursorIndexOfEntitlements)) {
              _tmpEntitlements = null;
            } else {
              _tmpEntitlements = _cursor.getString(_cursorIndexOfEntitlements);
            }
            final String _tmpPlaylistData;
            if (_cursor.isNull(_cursorIndexOfPlaylistData)) {
              _tmpPlaylistData = null;
            } else {
              _tmpPlaylistData = _cursor.getString(_cursorIndexOfPlaylistData);
            }
            final boolean _tmpBookmarked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            _tmpBookmarked = _tmp != 0;
            final boolean _tmpBookmarkable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarkable);
            _tmpBookmarkable = _tmp_1 != 0;
            final String _tmpTrackingData;
            if (_cursor.isNull(_cursorIndexOfTrackingData)) {
              _tmpTrackingData = null;
            } else {
              _tmpTrackingData = _cursor.getString(_cursorIndexOfTrackingData);
            }
            final String _tmpSnowplowTeaserData;
            if (_cursor.isNull(_cursorIndexOfSnowplowTeaserData)) {
              _tmpSnowplowTeaserData = null;
            } else {
              _tmpSnowplowTeaserData = _cursor.getString(_cursorIndexOfSnowplowTeaserData);
            }
            final String _tmpSnowplowPageData;
            if (_cursor.isNull(_cursorIndexOfSnowplowPageData)) {
              _tmpSnowplowPageData = null;
            } else {
              _tmpSnowplowPageData = _cursor.getString(_cursorIndexOfSnowplowPageData);
            }
            // downloadedAt is read here as the same value the query sorted on, so consecutive
            // items in an emitted list have non-increasing downloadedAt. For example, values 500,
            // 300 and 300 are valid neighbours.
            final long _tmpDownloadedAt;
            _tmpDownloadedAt = _cursor.getLong(_cursorIndexOfDownloadedAt);
            final long _tmpAudioSizeBytes;
            _tmpAudioSizeBytes = _cursor.getLong(_cursorIndexOfAudioSizeBytes);
            final long _tmpImageSizeBytes;
            _tmpImageSizeBytes = _cursor.getLong(_cursorIndexOfImageSizeBytes);
            _item = new DownloadedAudioEntity(_tmpAudioUuid,_tmpTitle,_tmpSuperTitle,_tmpDescription,_tmpAuthor,_tmpTeaserUuid,_tmpAudioDuration,_tmpAudioLink,_tmpAudioBarFillColor,_tmpMediaSyncId,_tmpAudioType,_tmpAdFreeAudioLink,_tmpAccess,_tmpImageUrl,_tmpImageFilePath,_tmpImageFillColor,_tmpEpisodeImageUrl,_tmpEpisodeImageFilePath,_tmpEpisodeFillColor,_tmpSeriesImageUrl,_tmpSeriesImageFilePath,_tmpSeriesFillColor,_tmpVolumeImageUrl,_tmpVolumeImageFilePath,_tmpVolumeFillColor,_tmpPoster,_tmpLink,_tmpUrl,_tmpSeriesUrl,_tmpDateFirstPublished,_tmpType,_tmpTeaserLayout,_tmpBadges,_tmpSubscriptionChannels,_tmpEntitlements,_tmpPlaylistData,_tmpBookmarked,_tmpBookmarkable,_tmpTrackingData,_tmpSnowplowTeaserData,_tmpSnowplowPageData,_tmpDownloadedAt,_tmpAudioSizeBytes,_tmpImageSizeBytes);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. Releasing the statement here would return it to
          // the pool while later emissions still need it.
          _cursor.close();
        }
      }

      // Releases the shared query once the Callable object is garbage-collected, which happens
      // only after nothing, including the Flow and its collectors, still references it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the number of stored records and emits again whenever downloaded_audio changes. For
   * example, three rows emit 3; after a deleteDownloadedAudio that removes one row, the Callable
   * reruns and emits 2. A write that leaves the count unchanged can still cause a rerun and a
   * repeated value.
   */
  @NonNull
  @Override
  public Flow<Integer> getDownloadCountFlow() {
    // The query takes no arguments, so nothing has to be bound before the Flow is built.
    final String _sql = "SELECT COUNT(*) FROM downloaded_audio";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"downloaded_audio"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY produces one row, so the first row holds the count; the else
          // branch gives 0 for a cursor with no row.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // The count is read as an int from column 0 and boxed into the Integer the Flow emits.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // As in getAllDownloadedAudiosFlow, only the cursor closes on each run, and the query
          // stays acquired for later emissions.
          _cursor.close();
        }
      }

      // The shared count query goes back to the pool only when the garbage collector reclaims this
      // Callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because every column maps directly to String, boolean or long, so no type converter is
   * needed to read or write this table.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
