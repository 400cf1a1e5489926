/*
 * Defines the concrete Room database that stores bookmarked teasers, bookmark categories, the
 * links between them, followed podcasts and podcast episodes. createOpenHelper wires a
 * RoomOpenHelper delegate whose createAllTables, onValidateSchema and dropAllTables each spell out
 * the same five tables, so the three must change together. The open helper runs these hooks on
 * creation, migration and open. onOpen stores the connection and starts the invalidation tracker,
 * which watches the five tables listed in createInvalidationTracker. clearAllTables empties those
 * tables in one transaction, and the three DAO getters hand out lazily built single instances that
 * all lock on this object.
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

import com.fenrevia.zeitonline.shared.database.dao.BookmarkDao;
import com.fenrevia.zeitonline.shared.database.dao.BookmarkDao_Impl;
import com.fenrevia.zeitonline.shared.database.dao.PodcastEpisodeDao;
import com.fenrevia.zeitonline.shared.database.dao.PodcastEpisodeDao_Impl;
import com.fenrevia.zeitonline.shared.database.dao.PodcastFollowDao;
import com.fenrevia.zeitonline.shared.database.dao.PodcastFollowDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Binds the abstract ZeitCacheDatabase to concrete SQL. Every table name here appears in five
 * places: the CREATE and DROP statements, the validation block, the invalidation tracker list and
 * clearAllTables. A table added or renamed in only some of them breaks either validation or change
 * notification.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZeitCacheDatabase_Impl extends ZeitCacheDatabase {
  // Each DAO field starts null and is set once by its getter under the lock. volatile lets the
  // unlocked first read in the getter see a fully built instance that another thread published.
  private volatile BookmarkDao _bookmarkDao;

  // Filled lazily by getPodcastFollowDao, following the same double-checked pattern as
  // _bookmarkDao.
  private volatile PodcastFollowDao _podcastFollowDao;

  // Filled lazily by getPodcastEpisodesDao. The getter's name differs from the field's, but it
  // guards this field.
  private volatile PodcastEpisodeDao _podcastEpisodeDao;

  // Builds the SQLite open helper that Room uses for every connection. The RoomOpenHelper callback
  // receives the schema version number, the delegate below, and two hash strings. When an existing
  // file is opened, the stored identity hash is compared against both strings, and a stored hash
  // that matches neither makes the open fail.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2026031801) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // uuid is the primary key. Only showZPlusBadge, createdAt, isPodcast and hasValidData are
        // NOT NULL, and every other column accepts null. Because of IF NOT EXISTS, the statement
        // does nothing when the table is already present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark_teaser` (`uuid` TEXT NOT NULL, `layout` TEXT, `url` TEXT, `showZPlusBadge` INTEGER NOT NULL, `superTitle` TEXT, `title` TEXT, `text` TEXT, `articleInfo` TEXT, `audioUuid` TEXT, `audioDuration` TEXT, `audioUrl` TEXT, `audioType` TEXT, `audioBarFillColor` TEXT, `seriesUrl` TEXT, `access` TEXT, `adFreeAudioUrl` TEXT, `commaSeparatedEntitlements` TEXT, `episodeImageUrl` TEXT, `episodeImageFillColor` TEXT, `seriesImageUrl` TEXT, `seriesImageFillColor` TEXT, `imageUrl` TEXT, `imageFillColor` TEXT, `createdAt` TEXT NOT NULL, `isPodcast` INTEGER NOT NULL, `hasValidData` INTEGER NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`uuid`))");
        // Categories are keyed by name, so inserting a second row with the same name conflicts on
        // the primary key. count may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark_category` (`name` TEXT NOT NULL, `count` INTEGER, PRIMARY KEY(`name`))");
        // The composite key (teaserUuid, category) lets a teaser hold each category at most once.
        // No REFERENCES clause exists, so deleting a teaser or a category leaves its crossref rows
        // in place unless they are removed separately.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark_teaser_category_crossref` (`teaserUuid` TEXT NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`teaserUuid`, `category`))");
        // Single-column indexes on each side serve lookups by teaser and lookups by category.
        // Their names, non-unique flag and ASC order must match the two Index entries in
        // onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_bookmark_teaser_category_crossref_teaserUuid` ON `bookmark_teaser_category_crossref` (`teaserUuid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_bookmark_teaser_category_crossref_category` ON `bookmark_teaser_category_crossref` (`category`)");
        // Followed podcasts reuse the teaser columns but have no audio, series or episode-image
        // fields. The column set is 13 wide, matching the validation map.
        db.execSQL("CREATE TABLE IF NOT EXISTS `podcast_follow_teaser` (`uuid` TEXT NOT NULL, `layout` TEXT, `url` TEXT, `showZPlusBadge` INTEGER NOT NULL, `superTitle` TEXT, `title` TEXT, `text` TEXT, `articleInfo` TEXT, `imageUrl` TEXT, `imageFillColor` TEXT, `createdAt` TEXT NOT NULL, `hasValidData` INTEGER NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`uuid`))");
        // podcastUuid is required but carries no foreign key. Nothing in the schema ties an
        // episode row to a podcast_follow_teaser row, so that link is kept only by the code that
        // writes the rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `podcast_episode_teaser` (`uuid` TEXT NOT NULL, `podcastUuid` TEXT NOT NULL, `layout` TEXT, `type` TEXT, `url` TEXT, `showZPlusBadge` INTEGER NOT NULL, `superTitle` TEXT, `title` TEXT, `text` TEXT, `articleInfo` TEXT, `audioUuid` TEXT, `audioDuration` TEXT, `audioUrl` TEXT, `audioType` TEXT, `audioBarFillColor` TEXT, `seriesUrl` TEXT, `access` TEXT, `adFreeAudioUrl` TEXT, `commaSeparatedEntitlements` TEXT, `episodeImageUrl` TEXT, `episodeImageFillColor` TEXT, `seriesImageUrl` TEXT, `seriesImageFillColor` TEXT, `imageUrl` TEXT, `imageFillColor` TEXT, `createdAt` TEXT NOT NULL, `hasValidData` INTEGER NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`uuid`))");
        // Room's own bookkeeping table. It holds a single row with a fixed id, which the identity
        // check reads on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row if it already exists, so the stored hash is always
        // the one this schema expects.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0482102360517b89e8c451118273ed0a')");
      }

      // Called when RoomOpenHelper falls back to a destructive migration. It drops the five data
      // tables but leaves room_master_table. Registered callbacks are notified only after the
      // drops, so they see an empty schema.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `bookmark_teaser`");
        db.execSQL("DROP TABLE IF EXISTS `bookmark_category`");
        db.execSQL("DROP TABLE IF EXISTS `bookmark_teaser_category_crossref`");
        db.execSQL("DROP TABLE IF EXISTS `podcast_follow_teaser`");
        db.execSQL("DROP TABLE IF EXISTS `podcast_episode_teaser`");
        // Reads mCallbacks once into a local. The field is null when no callbacks were registered
        // on the builder, and the null check skips the loop in that case.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // RoomOpenHelper runs createAllTables before this method, so user callbacks already find
      // every table in place.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is assigned first, so the invalidation tracker and the user callbacks that
        // follow work with this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Drops Room's FTS content-sync triggers before migrations alter tables. The empty
      // shadow-table map in createInvalidationTracker shows that none of the tables here are
      // declared as FTS.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs to be restored after a migration, because onPreMigrate removes only FTS
      // triggers and this schema declares none.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks that the file on disk matches the schema Room expects. It builds the expected
      // TableInfo for each table, reads the actual one, and compares them in the fixed order
      // bookmark_teaser, bookmark_category, crossref, podcast_follow_teaser,
      // podcast_episode_teaser. It returns at the first mismatch, so later tables are not checked
      // once one fails.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The Column arguments are name, type affinity, notNull, primary-key position (0 when the
        // column is not part of the key), default value and origin. For example, uuid is ("TEXT",
        // true, 1), while layout is ("TEXT", false, 0). The capacity 27 equals the column count in
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsBookmarkTeaser = new HashMap<String, TableInfo.Column>(27);
        _columnsBookmarkTeaser.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("layout", new TableInfo.Column("layout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("showZPlusBadge", new TableInfo.Column("showZPlusBadge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("superTitle", new TableInfo.Column("superTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("articleInfo", new TableInfo.Column("articleInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("audioUuid", new TableInfo.Column("audioUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("audioDuration", new TableInfo.Column("audioDuration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("audioUrl", new TableInfo.Column("audioUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("audioType", new TableInfo.Column("audioType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("audioBarFillColor", new TableInfo.Column("audioBarFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("seriesUrl", new TableInfo.Column("seriesUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("access", new TableInfo.Column("access", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("adFreeAudioUrl", new TableInfo.Column("adFreeAudioUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("commaSeparatedEntitlements", new TableInfo.Column("commaSeparatedEntitlements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("episodeImageUrl", new TableInfo.Column("episodeImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("episodeImageFillColor", new TableInfo.Column("episodeImageFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("seriesImageUrl", new TableInfo.Column("seriesImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("seriesImageFillColor", new TableInfo.Column("seriesImageFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("imageFillColor", new TableInfo.Column("imageFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("isPodcast", new TableInfo.Column("isPodcast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("hasValidData", new TableInfo.Column("hasValidData", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaser.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that this table has neither foreign keys nor indices. An index added to
        // the CREATE statements without a matching entry here makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarkTeaser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmarkTeaser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmarkTeaser = new TableInfo("bookmark_teaser", _columnsBookmarkTeaser, _foreignKeysBookmarkTeaser, _indicesBookmarkTeaser);
        final TableInfo _existingBookmarkTeaser = TableInfo.read(db, "bookmark_teaser");
        if (!_infoBookmarkTeaser.equals(_existingBookmarkTeaser)) {
          // The failure message names the table and its entity class, then prints the expected and
          // found descriptions so the differing column can be read off directly.
          return new RoomOpenHelper.ValidationResult(false, "bookmark_teaser(com.fenrevia.zeitonline.shared.database.entity.BookmarkTeaserLocal).\n"
                  + " Expected:\n" + _infoBookmarkTeaser + "\n"
                  + " Found:\n" + _existingBookmarkTeaser);
        }
        // Two columns: name is the not-null primary key at position 1, and count is a nullable
        // INTEGER.
        final HashMap<String, TableInfo.Column> _columnsBookmarkCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsBookmarkCategory.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkCategory.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarkCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmarkCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmarkCategory = new TableInfo("bookmark_category", _columnsBookmarkCategory, _foreignKeysBookmarkCategory, _indicesBookmarkCategory);
        final TableInfo _existingBookmarkCategory = TableInfo.read(db, "bookmark_category");
        if (!_infoBookmarkCategory.equals(_existingBookmarkCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmark_category(com.fenrevia.zeitonline.shared.database.entity.BookmarkCategoryLocal).\n"
                  + " Expected:\n" + _infoBookmarkCategory + "\n"
                  + " Found:\n" + _existingBookmarkCategory);
        }
        // Both columns are NOT NULL, with key positions 1 and 2. This order must match PRIMARY
        // KEY(teaserUuid, category), because swapping the positions makes equals fail.
        final HashMap<String, TableInfo.Column> _columnsBookmarkTeaserCategoryCrossref = new HashMap<String, TableInfo.Column>(2);
        _columnsBookmarkTeaserCategoryCrossref.put("teaserUuid", new TableInfo.Column("teaserUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTeaserCategoryCrossref.put("category", new TableInfo.Column("category", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarkTeaserCategoryCrossref = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmarkTeaserCategoryCrossref = new HashSet<TableInfo.Index>(2);
        // Both entries are non-unique single-column indexes in ASC order, and their names equal
        // the CREATE INDEX names exactly.
        _indicesBookmarkTeaserCategoryCrossref.add(new TableInfo.Index("index_bookmark_teaser_category_crossref_teaserUuid", false, Arrays.asList("teaserUuid"), Arrays.asList("ASC")));
        _indicesBookmarkTeaserCategoryCrossref.add(new TableInfo.Index("index_bookmark_teaser_category_crossref_category", false, Arrays.asList("category"), Arrays.asList("ASC")));
        final TableInfo _infoBookmarkTeaserCategoryCrossref = new TableInfo("bookmark_teaser_category_crossref", _columnsBookmarkTeaserCategoryCrossref, _foreignKeysBookmarkTeaserCategoryCrossref, _indicesBookmarkTeaserCategoryCrossref);
        final TableInfo _existingBookmarkTeaserCategoryCrossref = TableInfo.read(db, "bookmark_teaser_category_crossref");
        if (!_infoBookmarkTeaserCategoryCrossref.equals(_existingBookmarkTeaserCategoryCrossref)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmark_teaser_category_crossref(com.fenrevia.zeitonline.shared.database.entity.BookmarkTeaserCategoryCrossref).\n"
                  + " Expected:\n" + _infoBookmarkTeaserCategoryCrossref + "\n"
                  + " Found:\n" + _existingBookmarkTeaserCategoryCrossref);
        }
        // The 13 entries mirror the podcast_follow_teaser CREATE statement column for column.
        final HashMap<String, TableInfo.Column> _columnsPodcastFollowTeaser = new HashMap<String, TableInfo.Column>(13);
        _columnsPodcastFollowTeaser.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFollowTeaser.put("layout", new TableInfo.Column("layout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFollowTeaser.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFollowTeaser.put("showZPlusBadge", new TableInfo.Column("showZPlusBadge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFollowTeaser.put("superTitle", new TableInfo.Column("superTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFollowTeaser.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFollowTeaser.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFollowTeaser.put("articleInfo", new TableInfo.Column("articleInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFollowTeaser.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFollowTeaser.put("imageFillColor", new TableInfo.Column("imageFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFollowTeaser.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFollowTeaser.put("hasValidData", new TableInfo.Column("hasValidData", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFollowTeaser.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcastFollowTeaser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPodcastFollowTeaser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPodcastFollowTeaser = new TableInfo("podcast_follow_teaser", _columnsPodcastFollowTeaser, _foreignKeysPodcastFollowTeaser, _indicesPodcastFollowTeaser);
        final TableInfo _existingPodcastFollowTeaser = TableInfo.read(db, "podcast_follow_teaser");
        if (!_infoPodcastFollowTeaser.equals(_existingPodcastFollowTeaser)) {
          return new RoomOpenHelper.ValidationResult(false, "podcast_follow_teaser(com.fenrevia.zeitonline.shared.database.entity.PodcastFollowTeaserLocal).\n"
                  + " Expected:\n" + _infoPodcastFollowTeaser + "\n"
                  + " Found:\n" + _existingPodcastFollowTeaser);
        }
        // 28 columns, which is the bookmark_teaser set without isPodcast but with podcastUuid and
        // type added. podcastUuid is NOT NULL without being part of the key, so its position is 0.
        final HashMap<String, TableInfo.Column> _columnsPodcastEpisodeTeaser = new HashMap<String, TableInfo.Column>(28);
        _columnsPodcastEpisodeTeaser.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("podcastUuid", new TableInfo.Column("podcastUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("layout", new TableInfo.Column("layout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("showZPlusBadge", new TableInfo.Column("showZPlusBadge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("superTitle", new TableInfo.Column("superTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("articleInfo", new TableInfo.Column("articleInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("audioUuid", new TableInfo.Column("audioUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("audioDuration", new TableInfo.Column("audioDuration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("audioUrl", new TableInfo.Column("audioUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("audioType", new TableInfo.Column("audioType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("audioBarFillColor", new TableInfo.Column("audioBarFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("seriesUrl", new TableInfo.Column("seriesUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("access", new TableInfo.Column("access", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("adFreeAudioUrl", new TableInfo.Column("adFreeAudioUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("commaSeparatedEntitlements", new TableInfo.Column("commaSeparatedEntitlements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("episodeImageUrl", new TableInfo.Column("episodeImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("episodeImageFillColor", new TableInfo.Column("episodeImageFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("seriesImageUrl", new TableInfo.Column("seriesImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("seriesImageFillColor", new TableInfo.Column("seriesImageFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("imageFillColor", new TableInfo.Column("imageFillColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("hasValidData", new TableInfo.Column("hasValidData", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisodeTeaser.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcastEpisodeTeaser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPodcastEpisodeTeaser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPodcastEpisodeTeaser = new TableInfo("podcast_episode_teaser", _columnsPodcastEpisodeTeaser, _foreignKeysPodcastEpisodeTeaser, _indicesPodcastEpisodeTeaser);
        final TableInfo _existingPodcastEpisodeTeaser = TableInfo.read(db, "podcast_episode_teaser");
        if (!_infoPodcastEpisodeTeaser.equals(_existingPodcastEpisodeTeaser)) {
          return new RoomOpenHelper.ValidationResult(false, "podcast_episode_teaser(com.fenrevia.zeitonline.shared.database.entity.PodcastEpisodeTeaserLocal).\n"
                  + " Expected:\n" + _infoPodcastEpisodeTeaser + "\n"
                  + " Found:\n" + _existingPodcastEpisodeTeaser);
        }
        // Reached only when all five tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0482102360517b89e8c451118273ed0a", "9794b693150ab9d8601a39d546554e4a");
    // Carries over the context and database name from Room's configuration and installs the
    // RoomOpenHelper as the callback. This is how create, upgrade and open events reach the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration decides which SQLite helper implementation is
    // used, and the result is returned as is.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Creates the tracker that tells observers when any of the five listed tables changes. No
  // shadow-table or view mappings are registered, so only writes to these tables trigger
  // notifications.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bookmark_teaser","bookmark_category","bookmark_teaser_category_crossref","podcast_follow_teaser","podcast_episode_teaser");
  }

  // Empties every data table while keeping the schema and room_master_table. It then compacts the
  // file, but only when no outer transaction is still open.
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed on
    // the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five deletes commit together or not at all. No foreign keys are declared, so their
      // order does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `bookmark_teaser`");
      _db.execSQL("DELETE FROM `bookmark_category`");
      _db.execSQL("DELETE FROM `bookmark_teaser_category_crossref`");
      _db.execSQL("DELETE FROM `podcast_follow_teaser`");
      _db.execSQL("DELETE FROM `podcast_episode_teaser`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs whether or not the deletes succeeded. On a failure, the checkpoint
      // and VACUUM still run after the rollback, and then the exception propagates.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file before VACUUM
      // rebuilds it. The returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. When this method runs within an enclosing
      // transaction, the rows are still deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares. Room uses this
  // map to check that every required converter was supplied on the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PodcastFollowDao.class, PodcastFollowDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PodcastEpisodeDao.class, PodcastEpisodeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns a new empty set, so the builder needs no auto-migration spec instances.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns a new empty list without reading the map, so this class contributes no automatic
  // migrations.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Uses double-checked locking, so at most one BookmarkDao_Impl is built per database object, and
  // later calls return it without taking the lock.
  @Override
  public BookmarkDao getBookmarkDao() {
    // Fast path for when the field has already been published, with no lock taken.
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      // All three getters lock on this same object, so first-time creation of different DAOs is
      // serialised as well.
      synchronized(this) {
        // Checks again under the lock, because another thread may have built the instance while
        // this one was waiting.
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  // Follows the same lazy single-instance pattern as getBookmarkDao, but for the follow DAO.
  @Override
  public PodcastFollowDao getPodcastFollowDao() {
    if (_podcastFollowDao != null) {
      return _podcastFollowDao;
    } else {
      synchronized(this) {
        if(_podcastFollowDao == null) {
          _podcastFollowDao = new PodcastFollowDao_Impl(this);
        }
        return _podcastFollowDao;
      }
    }
  }

  // Follows the same lazy single-instance pattern, backed by the _podcastEpisodeDao field.
  @Override
  public PodcastEpisodeDao getPodcastEpisodesDao() {
    if (_podcastEpisodeDao != null) {
      return _podcastEpisodeDao;
    } else {
      synchronized(this) {
        if(_podcastEpisodeDao == null) {
          _podcastEpisodeDao = new PodcastEpisodeDao_Impl(this);
        }
        return _podcastEpisodeDao;
      }
    }
  }
}
