/*
 * Implements a Room database at schema version 1 that holds two tables: saved audio playback state
 * keyed by audio UUID, and downloaded audio with its local file paths and sizes. Room drives the
 * open helper's callbacks. It creates the tables and master row on first open, drops the tables on
 * a destructive migration, and compares the live schema with the expected column and index sets on
 * open. After open, the shared invalidation tracker watches both tables so observers learn about
 * writes. Each DAO is built lazily once per database instance. clearAllTables empties both tables
 * in one transaction and then compacts the file.
 */
package com.fenrevia.zeitonline.shared.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fenrevia.zeitonline.offline.data.database.DownloadedAudioDao;
import com.fenrevia.zeitonline.offline.data.database.DownloadedAudioDao_Impl;
import com.fenrevia.zeitonline.shared.database.dao.AudioPlaybackStateTeaserDao;
import com.fenrevia.zeitonline.shared.database.dao.AudioPlaybackStateTeaserDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unchecked and deprecation warnings are silenced because several Room base-class members used
 * here, such as mCallbacks and mDatabase, are raw or deprecated.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZeitDatabase_Impl extends ZeitDatabase {
  // Cached DAO, written once under the database lock; volatile lets other threads see the fully
  // built instance without taking that lock.
  private volatile AudioPlaybackStateTeaserDao _audioPlaybackStateTeaserDao;

  // Cached DAO for downloaded audio, with the same lazy, volatile, build-once rule as the
  // playback-state DAO field.
  private volatile DownloadedAudioDao _downloadedAudioDao;

  // Room calls this once while building the database; the returned helper owns the SQLite
  // connection, and every callback below runs against it.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The Delegate's argument is the schema version. RoomOpenHelper runs createAllTables on a
    // fresh file, runs migrations when the stored version differs, and calls onValidateSchema
    // afterwards. Raising the version without a matching migration leads Room to either fail or
    // fall back to dropAllTables, depending on the builder settings.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Each column's type and NOT NULL flag here must match its TableInfo.Column in
        // onValidateSchema, because validation compares them one by one. For example, dropping NOT
        // NULL from teaserId here alone would make every later open report a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `audio_playback_state_teaser` (`audioUuid` TEXT NOT NULL, `teaserId` TEXT NOT NULL, `position` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `superTitle` TEXT, `title` TEXT, `description` TEXT, `articleInfo` TEXT, `link` TEXT NOT NULL, `seriesUrl` TEXT, `poster` TEXT, `imageUrl` TEXT, `imageFillColor` TEXT, `episodeImageUrl` TEXT, `episodeImageFillColor` TEXT, `seriesImageUrl` TEXT, `seriesImageFillColor` TEXT, `volumeImageUrl` TEXT, `volumeImageFillColor` TEXT, `audioStateAudioBarFillColor` TEXT, `audioStateAudioDuration` INTEGER NOT NULL, `audioStateAudioLink` TEXT, `audioStateAudioUuid` TEXT, `audioStateMediaSyncId` TEXT, `audioStateAudioType` TEXT, `audioStateAdFreeAudioLink` TEXT, `audioStateAccess` TEXT, `audioStateCommaSeparatedEntitlements` TEXT, `commaSeparatedEntitlements` TEXT, `playlistType` TEXT, `playlistSource` TEXT, `playlistUrl` TEXT, `type` TEXT, `trackingTeaserAreaLayout` TEXT, `trackingTeaserAreaPosition` TEXT, `trackingTeaserCpPosition` TEXT, `trackingTeaserLinkedPageUrl` TEXT, `trackingTeaserLinkedPageUuid` TEXT, `trackingTeaserLayout` TEXT, `trackingTeaserStartPosition` TEXT, `trackingPageCategory` TEXT, `trackingPageScreenUrl` TEXT, `trackingPageViviPageUuid` TEXT, PRIMARY KEY(`audioUuid`))");
        // The unique index on audioUuid sits alongside the primary key; it must also appear in the
        // expected index set, or validation fails.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_audio_playback_state_teaser_audioUuid` ON `audio_playback_state_teaser` (`audioUuid`)");
        // A non-unique index on updatedAt, declared again as the second entry of the expected
        // index set.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_audio_playback_state_teaser_updatedAt` ON `audio_playback_state_teaser` (`updatedAt`)");
        // Unlike the playback table, audioDuration is TEXT here, and this table declares no
        // indices. The 44 columns must stay in step with the second block of onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_audio` (`audioUuid` TEXT NOT NULL, `title` TEXT, `superTitle` TEXT, `description` TEXT, `author` TEXT, `teaserUuid` TEXT, `audioDuration` TEXT, `audioLink` TEXT NOT NULL, `audioBarFillColor` TEXT, `mediaSyncId` TEXT, `audioType` TEXT, `adFreeAudioLink` TEXT, `access` TEXT, `imageUrl` TEXT, `imageFilePath` TEXT, `imageFillColor` TEXT, `episodeImageUrl` TEXT, `episodeImageFilePath` TEXT, `episodeFillColor` TEXT, `seriesImageUrl` TEXT, `seriesImageFilePath` TEXT, `seriesFillColor` TEXT, `volumeImageUrl` TEXT, `volumeImageFilePath` TEXT, `volumeFillColor` TEXT, `poster` TEXT, `link` TEXT, `url` TEXT, `seriesUrl` TEXT, `dateFirstPublished` TEXT, `type` TEXT, `teaserLayout` TEXT, `badges` TEXT, `subscriptionChannels` TEXT, `entitlements` TEXT, `playlistData` TEXT, `bookmarked` INTEGER NOT NULL, `bookmarkable` INTEGER NOT NULL, `trackingData` TEXT, `snowplowTeaserData` TEXT, `snowplowPageData` TEXT, `downloadedAt` INTEGER NOT NULL, `audioSizeBytes` INTEGER NOT NULL, `imageSizeBytes` INTEGER NOT NULL, PRIMARY KEY(`audioUuid`))");
        // The master table stores the schema identity hash that RoomOpenHelper checks on later
        // opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under id 42 no matter how often this runs. The hash
        // string must equal the first hash passed to RoomOpenHelper below, or the next open
        // reports an identity mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f0a8c503c4b624d2ca5b84f827c935b5')");
      }

      // This runs on a destructive migration. It drops only the two entity tables, leaving
      // room_master_table in place.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `audio_playback_state_teaser`");
        db.execSQL("DROP TABLE IF EXISTS `downloaded_audio`");
        // The callbacks list is read into a local once, so the null check and the loop use the
        // same list even if the field is reassigned. Each registered callback hears about the
        // destructive migration after the tables are gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Forwards the first-creation event to every registered callback. Tables already exist by
      // this point because createAllTables runs first.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // The order here matters: the database field and the invalidation tracker are set up before
      // user callbacks run, so a callback that queries or observes tables already has a working
      // connection and tracking.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open connection on the RoomDatabase base class; later transaction and query
        // calls go through it.
        mDatabase = db;
        // Installs the tracker's bookkeeping on this connection. Writes to the two tables can
        // notify observers only after this call.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration step. Sync triggers for FTS tables are removed so that migration
      // SQL does not fire them; Room recreates them afterwards when needed.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No post-migration work is needed, because this schema declares no FTS tables or views
      // whose triggers would need rebuilding.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Validation happens table by table and returns on the first mismatch, so a broken playback
      // table hides any problem in the downloaded_audio table until the first is fixed. A valid
      // result needs both tables to match exactly.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The initial capacity 43 equals the number of columns added below, which is also the
        // column count in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAudioPlaybackStateTeaser = new HashMap<String, TableInfo.Column>(43);
        // The Column arguments are name, type affinity, not-null, primary-key position (1 for the
        // only key column, 0 for the rest), default value and origin. A change to any one of them
        // makes the comparison with the on-disk table fail.
        _columnsAudioPlaybackStateTeaser.put("audioUuid", new TableInfo.Column("audioUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("teaserId", new TableInfo.Column("teaserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("superTitle", new TableInfo.Column("superTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("articleInfo", new TableInfo.Column("articleInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("seriesUrl", new TableInfo.Column("seriesUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("poster", new TableInfo.Column("poster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("imageFillColor", new TableInfo.Column("imageFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("episodeImageUrl", new TableInfo.Column("episodeImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("episodeImageFillColor", new TableInfo.Column("episodeImageFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("seriesImageUrl", new TableInfo.Column("seriesImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("seriesImageFillColor", new TableInfo.Column("seriesImageFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("volumeImageUrl", new TableInfo.Column("volumeImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("volumeImageFillColor", new TableInfo.Column("volumeImageFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("audioStateAudioBarFillColor", new TableInfo.Column("audioStateAudioBarFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("audioStateAudioDuration", new TableInfo.Column("audioStateAudioDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("audioStateAudioLink", new TableInfo.Column("audioStateAudioLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("audioStateAudioUuid", new TableInfo.Column("audioStateAudioUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("audioStateMediaSyncId", new TableInfo.Column("audioStateMediaSyncId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("audioStateAudioType", new TableInfo.Column("audioStateAudioType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("audioStateAdFreeAudioLink", new TableInfo.Column("audioStateAdFreeAudioLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("audioStateAccess", new TableInfo.Column("audioStateAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("audioStateCommaSeparatedEntitlements", new TableInfo.Column("audioStateCommaSeparatedEntitlements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("commaSeparatedEntitlements", new TableInfo.Column("commaSeparatedEntitlements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("playlistType", new TableInfo.Column("playlistType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("playlistSource", new TableInfo.Column("playlistSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("playlistUrl", new TableInfo.Column("playlistUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("trackingTeaserAreaLayout", new TableInfo.Column("trackingTeaserAreaLayout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("trackingTeaserAreaPosition", new TableInfo.Column("trackingTeaserAreaPosition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("trackingTeaserCpPosition", new TableInfo.Column("trackingTeaserCpPosition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("trackingTeaserLinkedPageUrl", new TableInfo.Column("trackingTeaserLinkedPageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("trackingTeaserLinkedPageUuid", new TableInfo.Column("trackingTeaserLinkedPageUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("trackingTeaserLayout", new TableInfo.Column("trackingTeaserLayout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("trackingTeaserStartPosition", new TableInfo.Column("trackingTeaserStartPosition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("trackingPageCategory", new TableInfo.Column("trackingPageCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("trackingPageScreenUrl", new TableInfo.Column("trackingPageScreenUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioPlaybackStateTeaser.put("trackingPageViviPageUuid", new TableInfo.Column("trackingPageViviPageUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are declared, so the live table must have none either for equals to
        // succeed.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioPlaybackStateTeaser = new HashSet<TableInfo.ForeignKey>(0);
        // Both indices from createAllTables are listed with their uniqueness and ASC order. Index
        // names and column lists take part in the comparison.
        final HashSet<TableInfo.Index> _indicesAudioPlaybackStateTeaser = new HashSet<TableInfo.Index>(2);
        _indicesAudioPlaybackStateTeaser.add(new TableInfo.Index("index_audio_playback_state_teaser_audioUuid", true, Arrays.asList("audioUuid"), Arrays.asList("ASC")));
        _indicesAudioPlaybackStateTeaser.add(new TableInfo.Index("index_audio_playback_state_teaser_updatedAt", false, Arrays.asList("updatedAt"), Arrays.asList("ASC")));
        final TableInfo _infoAudioPlaybackStateTeaser = new TableInfo("audio_playback_state_teaser", _columnsAudioPlaybackStateTeaser, _foreignKeysAudioPlaybackStateTeaser, _indicesAudioPlaybackStateTeaser);
        // Reads the actual columns, foreign keys and indices from SQLite metadata for this table
        // name. A missing table reads back as empty info and so fails the comparison.
        final TableInfo _existingAudioPlaybackStateTeaser = TableInfo.read(db, "audio_playback_state_teaser");
        // The failure message includes both the expected and the found descriptions, so a mismatch
        // can be diagnosed from the exception text Room raises.
        if (!_infoAudioPlaybackStateTeaser.equals(_existingAudioPlaybackStateTeaser)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_playback_state_teaser(com.fenrevia.zeitonline.shared.database.entity.AudioPlaybackStateTeaserLocal).\n"
                  + " Expected:\n" + _infoAudioPlaybackStateTeaser + "\n"
                  + " Found:\n" + _existingAudioPlaybackStateTeaser);
        }
        // The capacity 44 matches the number of downloaded_audio columns added below.
        final HashMap<String, TableInfo.Column> _columnsDownloadedAudio = new HashMap<String, TableInfo.Column>(44);
        _columnsDownloadedAudio.put("audioUuid", new TableInfo.Column("audioUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("superTitle", new TableInfo.Column("superTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("teaserUuid", new TableInfo.Column("teaserUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("audioDuration", new TableInfo.Column("audioDuration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("audioLink", new TableInfo.Column("audioLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("audioBarFillColor", new TableInfo.Column("audioBarFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("mediaSyncId", new TableInfo.Column("mediaSyncId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("audioType", new TableInfo.Column("audioType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("adFreeAudioLink", new TableInfo.Column("adFreeAudioLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("access", new TableInfo.Column("access", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("imageFilePath", new TableInfo.Column("imageFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("imageFillColor", new TableInfo.Column("imageFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("episodeImageUrl", new TableInfo.Column("episodeImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("episodeImageFilePath", new TableInfo.Column("episodeImageFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("episodeFillColor", new TableInfo.Column("episodeFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("seriesImageUrl", new TableInfo.Column("seriesImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("seriesImageFilePath", new TableInfo.Column("seriesImageFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("seriesFillColor", new TableInfo.Column("seriesFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("volumeImageUrl", new TableInfo.Column("volumeImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("volumeImageFilePath", new TableInfo.Column("volumeImageFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("volumeFillColor", new TableInfo.Column("volumeFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("poster", new TableInfo.Column("poster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("seriesUrl", new TableInfo.Column("seriesUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("dateFirstPublished", new TableInfo.Column("dateFirstPublished", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("teaserLayout", new TableInfo.Column("teaserLayout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("badges", new TableInfo.Column("badges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("subscriptionChannels", new TableInfo.Column("subscriptionChannels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("entitlements", new TableInfo.Column("entitlements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("playlistData", new TableInfo.Column("playlistData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("bookmarked", new TableInfo.Column("bookmarked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("bookmarkable", new TableInfo.Column("bookmarkable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("trackingData", new TableInfo.Column("trackingData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("snowplowTeaserData", new TableInfo.Column("snowplowTeaserData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("snowplowPageData", new TableInfo.Column("snowplowPageData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("downloadedAt", new TableInfo.Column("downloadedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("audioSizeBytes", new TableInfo.Column("audioSizeBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedAudio.put("imageSizeBytes", new TableInfo.Column("imageSizeBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The downloaded_audio table has no foreign keys, and the empty set here keeps that as the
        // expected state.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedAudio = new HashSet<TableInfo.ForeignKey>(0);
        // The expected index set is empty because createAllTables builds no index on
        // downloaded_audio. An index added to the live table without one here would fail
        // validation.
        final HashSet<TableInfo.Index> _indicesDownloadedAudio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedAudio = new TableInfo("downloaded_audio", _columnsDownloadedAudio, _foreignKeysDownloadedAudio, _indicesDownloadedAudio);
        // Reads the live downloaded_audio schema in the same way as for the first table; an absent
        // table again compares unequal.
        final TableInfo _existingDownloadedAudio = TableInfo.read(db, "downloaded_audio");
        if (!_infoDownloadedAudio.equals(_existingDownloadedAudio)) {
          return new RoomOpenHelper.ValidationResult(false, "downloaded_audio(com.fenrevia.zeitonline.offline.data.database.DownloadedAudioEntity).\n"
                  + " Expected:\n" + _infoDownloadedAudio + "\n"
                  + " Found:\n" + _existingDownloadedAudio);
        }
        // Both tables matched, so no error message is attached.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f0a8c503c4b624d2ca5b84f827c935b5", "e3af26fed04880810e55c5ba9cf49bb2");
    // Passes through Room's context, file name and the callback above. The name comes unchanged
    // from the builder configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory chosen in Room's configuration builds the actual helper, so the SQLite backend
    // can be swapped without touching this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that onOpen later wires to the connection.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or views exist. Views, if added, would need
    // entries here naming the tables they read.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two table names can be observed. Any table added in createAllTables needs its
    // name listed here too, or changes to it will never reach observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "audio_playback_state_teaser","downloaded_audio");
  }

  // Deletes every row from both tables, keeping the schema and the master row.
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because the deletes, checkpoint and VACUUM below
    // can block.
    super.assertNotMainThread();
    // getWritableDatabase opens the database first if it is not yet open, which runs the create or
    // migrate callbacks above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `audio_playback_state_teaser`");
      _db.execSQL("DELETE FROM `downloaded_audio`");
      // If either DELETE throws, this line is skipped and endTransaction rolls both deletes back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs whether or not the deletes succeeded, so the transaction is never left
      // open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
      // transaction, the begin above only nested, so the database is still in one and compaction
      // is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs. Room checks these
  // against the converters supplied to the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO implementation reports its own converter list; this method only collects those
    // lists and adds none of its own.
    _typeConvertersMap.put(AudioPlaybackStateTeaserDao.class, AudioPlaybackStateTeaserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadedAudioDao.class, DownloadedAudioDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // An empty set: no auto-migration specs are needed at schema version 1.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list because no auto-migrations exist yet. Upgrades beyond version 1 would
  // rely on migrations added through the builder.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking returns one DAO instance per database. The unlocked read serves the
  // common case, and the locked re-check stops two racing threads from each building one.
  @Override
  public AudioPlaybackStateTeaserDao getAudioPlaybackStateTeaserDao() {
    // Fast path: once the volatile field is set, callers skip the lock entirely.
    if (_audioPlaybackStateTeaserDao != null) {
      return _audioPlaybackStateTeaserDao;
    } else {
      // Locks on the database object itself, the same monitor used by the other DAO getter.
      synchronized(this) {
        // Re-checks under the lock, because another thread may have created the DAO between the
        // first check and acquiring the lock.
        if(_audioPlaybackStateTeaserDao == null) {
          _audioPlaybackStateTeaserDao = new AudioPlaybackStateTeaserDao_Impl(this);
        }
        return _audioPlaybackStateTeaserDao;
      }
    }
  }

  // Uses the same once-only lazy construction as the playback-state getter, sharing the database
  // monitor, so at most one DownloadedAudioDao_Impl exists per database.
  @Override
  public DownloadedAudioDao getDownloadedAudioDao() {
    if (_downloadedAudioDao != null) {
      return _downloadedAudioDao;
    } else {
      synchronized(this) {
        if(_downloadedAudioDao == null) {
          _downloadedAudioDao = new DownloadedAudioDao_Impl(this);
        }
        return _downloadedAudioDao;
      }
    }
  }
}
