/*
 * Stores and reads series article teasers in the SQLite table series_article_teaser through Room,
 * one row per SeriesArticleTeaserLocal with 29 columns. Writes go through two adapters built once
 * in init: each binds the entity's properties to numbered parameters in one fixed column order,
 * and reads map those columns back by name into the entity's constructor. Two batch operations run
 * the interface's own default bodies inside a single transaction, so their combined reads and
 * writes commit or fail together. The only shared state is the database handle and the two
 * adapters. getAllTeasersFlow runs its query again whenever Room reports a change to the table, so
 * every write method here also refreshes its collectors.
 */
package com.fenrevia.zeitonline.shared.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fenrevia.zeitonline.shared.database.entity.SeriesArticleTeaserLocal
import com.fenrevia.zeitonline.ui.bookmark.model.SeriesArticleDto
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Implements SeriesArticleDao against one RoomDatabase. Each query method gets its own connection
 * scope from Room's perform or createFlow helpers and closes its statements before returning, so
 * callers never hold a connection or a statement between calls.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class SeriesArticleDao_Impl(
  __db: RoomDatabase,
) : SeriesArticleDao {
  /**
   * The single database handle used by every method. It is the only source of connections, and for
   * getAllTeasersFlow it is also the source of table-change notifications.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused for every batch insert, so the INSERT text and the binding order live in
   * one place and are never rebuilt per call.
   */
  private val __insertAdapterOfSeriesArticleTeaserLocal: EntityInsertAdapter<SeriesArticleTeaserLocal>

  /**
   * Built once and reused for every single-row update; it matches the row by uuid and rewrites
   * every column of it.
   */
  private val __updateAdapterOfSeriesArticleTeaserLocal: EntityDeleteOrUpdateAdapter<SeriesArticleTeaserLocal>

  /**
   * The constructor parameter has the same name as the property, so the explicit this is what
   * stores the handle. The adapters are then created as anonymous subclasses that supply only the
   * SQL and a bind routine, while Room's base classes prepare, bind and step the statement for
   * each entity.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfSeriesArticleTeaserLocal = object :
        EntityInsertAdapter<SeriesArticleTeaserLocal>() {
      // OR IGNORE makes SQLite skip a row that would break a uniqueness constraint, such as a uuid
      // already stored, instead of raising an error. An existing teaser is therefore never
      // overwritten by this adapter, and the rest of the batch goes on.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `series_article_teaser` (`uuid`,`seriesUuid`,`layout`,`type`,`url`,`showZPlusBadge`,`superTitle`,`title`,`text`,`articleInfo`,`audioUuid`,`audioDuration`,`audioUrl`,`audioType`,`audioBarFillColor`,`seriesUrl`,`access`,`adFreeAudioUrl`,`commaSeparatedEntitlements`,`episodeImageUrl`,`episodeImageFillColor`,`seriesImageUrl`,`seriesImageFillColor`,`imageUrl`,`imageFillColor`,`createdAt`,`hasValidData`,`updatedAt`,`followingType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter positions are 1-based and follow the column list in createQuery exactly: uuid is
      // 1, showZPlusBadge is 6, createdAt is 26 and followingType is 29. Adding, removing or
      // moving a column means changing the query text and these indices together; otherwise values
      // silently land in neighbouring columns.
      protected override fun bind(statement: SQLiteStatement, entity: SeriesArticleTeaserLocal) {
        // uuid and seriesUuid are non-null properties, so they are bound as text with no null
        // branch.
        statement.bindText(1, entity.uuid)
        statement.bindText(2, entity.seriesUuid)
        // Every nullable text property follows this pattern: null binds SQL NULL and any other
        // value, including an empty string, binds as text. Empty and missing therefore stay
        // distinguishable in the table.
        val _tmpLayout: String? = entity.layout
        if (_tmpLayout == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLayout)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpType)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpUrl)
        }
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0. The readers below turn it back into a Boolean by testing for nonzero.
        val _tmp: Int = if (entity.showZPlusBadge) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmpSuperTitle: String? = entity.superTitle
        if (_tmpSuperTitle == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpSuperTitle)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpTitle)
        }
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpText)
        }
        val _tmpArticleInfo: String? = entity.articleInfo
        if (_tmpArticleInfo == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpArticleInfo)
        }
        val _tmpAudioUuid: String? = entity.audioUuid
        if (_tmpAudioUuid == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpAudioUuid)
        }
        val _tmpAudioDuration: String? = entity.audioDuration
        if (_tmpAudioDuration == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpAudioDuration)
        }
        val _tmpAudioUrl: String? = entity.audioUrl
        if (_tmpAudioUrl == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpAudioUrl)
        }
        val _tmpAudioType: String? = entity.audioType
        if (_tmpAudioType == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpAudioType)
        }
        val _tmpAudioBarFillColor: String? = entity.audioBarFillColor
        if (_tmpAudioBarFillColor == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpAudioBarFillColor)
        }
        val _tmpSeriesUrl: String? = entity.seriesUrl
        if (_tmpSeriesUrl == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpSeriesUrl)
        }
        val _tmpAccess: String? = entity.access
        if (_tmpAccess == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpAccess)
        }
        val _tmpAdFreeAudioUrl: String? = entity.adFreeAudioUrl
        if (_tmpAdFreeAudioUrl == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpAdFreeAudioUrl)
        }
        val _tmpCommaSeparatedEntitlements: String? = entity.commaSeparatedEntitlements
        if (_tmpCommaSeparatedEntitlements == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpCommaSeparatedEntitlements)
        }
        val _tmpEpisodeImageUrl: String? = entity.episodeImageUrl
        if (_tmpEpisodeImageUrl == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpEpisodeImageUrl)
        }
        val _tmpEpisodeImageFillColor: String? = entity.episodeImageFillColor
        if (_tmpEpisodeImageFillColor == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpEpisodeImageFillColor)
        }
        val _tmpSeriesImageUrl: String? = entity.seriesImageUrl
        if (_tmpSeriesImageUrl == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpSeriesImageUrl)
        }
        val _tmpSeriesImageFillColor: String? = entity.seriesImageFillColor
        if (_tmpSeriesImageFillColor == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpSeriesImageFillColor)
        }
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpImageUrl)
        }
        val _tmpImageFillColor: String? = entity.imageFillColor
        if (_tmpImageFillColor == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpImageFillColor)
        }
        // createdAt is a non-null String and is stored as text. updatedAt, two parameters later,
        // is a nullable Long bound as a 64-bit integer, so the two timestamps have different
        // column types.
        statement.bindText(26, entity.createdAt)
        val _tmp_1: Int = if (entity.hasValidData) 1 else 0
        statement.bindLong(27, _tmp_1.toLong())
        // A null updatedAt binds SQL NULL rather than 0, so readers get null back rather than a
        // zero value.
        val _tmpUpdatedAt: Long? = entity.updatedAt
        if (_tmpUpdatedAt == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmpUpdatedAt)
        }
        val _tmpFollowingType: String? = entity.followingType
        if (_tmpFollowingType == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpFollowingType)
        }
      }
    }
    // The update adapter shares the insert adapter's binding pattern, with one extra parameter at
    // the end for the WHERE clause.
    this.__updateAdapterOfSeriesArticleTeaserLocal = object :
        EntityDeleteOrUpdateAdapter<SeriesArticleTeaserLocal>() {
      // OR ABORT makes a constraint failure stop this statement and surface as an exception to the
      // caller. A uuid that matches no row updates zero rows and raises no error.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `series_article_teaser` SET `uuid` = ?,`seriesUuid` = ?,`layout` = ?,`type` = ?,`url` = ?,`showZPlusBadge` = ?,`superTitle` = ?,`title` = ?,`text` = ?,`articleInfo` = ?,`audioUuid` = ?,`audioDuration` = ?,`audioUrl` = ?,`audioType` = ?,`audioBarFillColor` = ?,`seriesUrl` = ?,`access` = ?,`adFreeAudioUrl` = ?,`commaSeparatedEntitlements` = ?,`episodeImageUrl` = ?,`episodeImageFillColor` = ?,`seriesImageUrl` = ?,`seriesImageFillColor` = ?,`imageUrl` = ?,`imageFillColor` = ?,`createdAt` = ?,`hasValidData` = ?,`updatedAt` = ?,`followingType` = ? WHERE `uuid` = ?"

      // Positions 1 to 29 mirror the insert adapter one for one, so a column change has to be made
      // in both bind routines and in both query strings.
      protected override fun bind(statement: SQLiteStatement, entity: SeriesArticleTeaserLocal) {
        statement.bindText(1, entity.uuid)
        statement.bindText(2, entity.seriesUuid)
        val _tmpLayout: String? = entity.layout
        if (_tmpLayout == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLayout)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpType)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpUrl)
        }
        // Booleans are stored the same way as on insert: 1 for true and 0 for false.
        val _tmp: Int = if (entity.showZPlusBadge) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmpSuperTitle: String? = entity.superTitle
        if (_tmpSuperTitle == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpSuperTitle)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpTitle)
        }
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpText)
        }
        val _tmpArticleInfo: String? = entity.articleInfo
        if (_tmpArticleInfo == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpArticleInfo)
        }
        val _tmpAudioUuid: String? = entity.audioUuid
        if (_tmpAudioUuid == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpAudioUuid)
        }
        val _tmpAudioDuration: String? = entity.audioDuration
        if (_tmpAudioDuration == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpAudioDuration)
        }
        val _tmpAudioUrl: String? = entity.audioUrl
        if (_tmpAudioUrl == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpAudioUrl)
        }
        val _tmpAudioType: String? = entity.audioType
        if (_tmpAudioType == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpAudioType)
        }
        val _tmpAudioBarFillColor: String? = entity.audioBarFillColor
        if (_tmpAudioBarFillColor == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpAudioBarFillColor)
        }
        val _tmpSeriesUrl: String? = entity.seriesUrl
        if (_tmpSeriesUrl == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpSeriesUrl)
        }
        val _tmpAccess: String? = entity.access
        if (_tmpAccess == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpAccess)
        }
        val _tmpAdFreeAudioUrl: String? = entity.adFreeAudioUrl
        if (_tmpAdFreeAudioUrl == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpAdFreeAudioUrl)
        }
        val _tmpCommaSeparatedEntitlements: String? = entity.commaSeparatedEntitlements
        if (_tmpCommaSeparatedEntitlements == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpCommaSeparatedEntitlements)
        }
        val _tmpEpisodeImageUrl: String? = entity.episodeImageUrl
        if (_tmpEpisodeImageUrl == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpEpisodeImageUrl)
        }
        val _tmpEpisodeImageFillColor: String? = entity.episodeImageFillColor
        if (_tmpEpisodeImageFillColor == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpEpisodeImageFillColor)
        }
        val _tmpSeriesImageUrl: String? = entity.seriesImageUrl
        if (_tmpSeriesImageUrl == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpSeriesImageUrl)
        }
        val _tmpSeriesImageFillColor: String? = entity.seriesImageFillColor
        if (_tmpSeriesImageFillColor == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpSeriesImageFillColor)
        }
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpImageUrl)
        }
        val _tmpImageFillColor: String? = entity.imageFillColor
        if (_tmpImageFillColor == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpImageFillColor)
        }
        // createdAt is rewritten on every update with whatever value the passed entity carries, so
        // an entity built without the stored value would replace it.
        statement.bindText(26, entity.createdAt)
        val _tmp_1: Int = if (entity.hasValidData) 1 else 0
        statement.bindLong(27, _tmp_1.toLong())
        // A null updatedAt clears the stored timestamp to NULL; no branch keeps the old value.
        val _tmpUpdatedAt: Long? = entity.updatedAt
        if (_tmpUpdatedAt == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmpUpdatedAt)
        }
        val _tmpFollowingType: String? = entity.followingType
        if (_tmpFollowingType == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpFollowingType)
        }
        // Position 30 feeds WHERE uuid = ?. The same uuid is also written at position 1, so the
        // key column is set to its own value and a row cannot be moved to another uuid through
        // this adapter.
        statement.bindText(30, entity.uuid)
      }
    }
  }

  /**
   * Runs the whole batch in one writable transaction: read-only is false and in-transaction is
   * true. Either the non-conflicting rows are all committed, or an exception rolls back the rows
   * already inserted in this call. An empty list executes no insert.
   */
  public override suspend fun insertSeriesArticleTeasersIgnoringDuplicates(entities: List<SeriesArticleTeaserLocal>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSeriesArticleTeaserLocal.insert(_connection, entities)
  }

  /**
   * Updates one row by uuid inside a writable transaction. The count of changed rows returned by
   * handle is discarded, so the caller cannot tell whether a row with that uuid existed.
   */
  public override suspend fun updateTeaser(entity: SeriesArticleTeaserLocal): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfSeriesArticleTeaserLocal.handle(_connection, entity)
  }

  /**
   * Runs the interface's default body for this method inside one suspending transaction, so all
   * the reads and writes it performs commit together or roll back together if it throws. The logic
   * itself lives in SeriesArticleDao, not in this class.
   */
  public override suspend fun upsertTeaserPartially(entity: SeriesArticleTeaserLocal): Unit = performInTransactionSuspending(__db) {
    super@SeriesArticleDao_Impl.upsertTeaserPartially(entity)
  }

  /**
   * Uses the same pattern as upsertTeaserPartially: the interface's default body handles the
   * articles list and the skipDeletion flag, and this override only supplies the surrounding
   * transaction.
   */
  public override suspend fun updateTeasers(articles: List<SeriesArticleDto>, skipDeletion: Boolean): Unit = performInTransactionSuspending(__db) {
    super@SeriesArticleDao_Impl.updateTeasers(articles, skipDeletion)
  }

  /**
   * Looks up a single teaser on a read-only connection without a transaction and returns null when
   * no row has the given uuid.
   */
  public override suspend fun getTeaserById(uuid: String): SeriesArticleTeaserLocal? {
    val _sql: String = "SELECT * FROM series_article_teaser WHERE uuid = ?"
    // The uuid is bound as parameter 1 rather than placed in the SQL text, so quotes or other
    // characters in it are treated as data and not as SQL.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // Column positions are looked up by name once per query instead of being assumed from
        // SELECT *. A missing column throws before any row is read, which exposes a table whose
        // columns no longer match the entity.
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfSeriesUuid: Int = getColumnIndexOrThrow(_stmt, "seriesUuid")
        val _columnIndexOfLayout: Int = getColumnIndexOrThrow(_stmt, "layout")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfShowZPlusBadge: Int = getColumnIndexOrThrow(_stmt, "showZPlusBadge")
        val _columnIndexOfSuperTitle: Int = getColumnIndexOrThrow(_stmt, "superTitle")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfArticleInfo: Int = getColumnIndexOrThrow(_stmt, "articleInfo")
        val _columnIndexOfAudioUuid: Int = getColumnIndexOrThrow(_stmt, "audioUuid")
        val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(_stmt, "audioDuration")
        val _columnIndexOfAudioUrl: Int = getColumnIndexOrThrow(_stmt, "audioUrl")
        val _columnIndexOfAudioType: Int = getColumnIndexOrThrow(_stmt, "audioType")
        val _columnIndexOfAudioBarFillColor: Int = getColumnIndexOrThrow(_stmt, "audioBarFillColor")
        val _columnIndexOfSeriesUrl: Int = getColumnIndexOrThrow(_stmt, "seriesUrl")
        val _columnIndexOfAccess: Int = getColumnIndexOrThrow(_stmt, "access")
        val _columnIndexOfAdFreeAudioUrl: Int = getColumnIndexOrThrow(_stmt, "adFreeAudioUrl")
        val _columnIndexOfCommaSeparatedEntitlements: Int =
            getColumnIndexOrThrow(_stmt, "commaSeparatedEntitlements")
        val _columnIndexOfEpisodeImageUrl: Int = getColumnIndexOrThrow(_stmt, "episodeImageUrl")
        val _columnIndexOfEpisodeImageFillColor: Int =
            getColumnIndexOrThrow(_stmt, "episodeImageFillColor")
        val _columnIndexOfSeriesImageUrl: Int = getColumnIndexOrThrow(_stmt, "seriesImageUrl")
        val _columnIndexOfSeriesImageFillColor: Int =
            getColumnIndexOrThrow(_stmt, "seriesImageFillColor")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageFillColor: Int = getColumnIndexOrThrow(_stmt, "imageFillColor")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfHasValidData: Int = getColumnIndexOrThrow(_stmt, "hasValidData")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfFollowingType: Int = getColumnIndexOrThrow(_stmt, "followingType")
        // Only the first row is read. If step returns false, no row matched and the method returns
        // null instead of throwing.
        val _result: SeriesArticleTeaserLocal?
        if (_stmt.step()) {
          // uuid, seriesUuid and createdAt are read without an isNull check because the entity
          // declares them non-null.
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpSeriesUuid: String
          _tmpSeriesUuid = _stmt.getText(_columnIndexOfSeriesUuid)
          // Each nullable column is checked with isNull before it is read, so SQL NULL becomes
          // Kotlin null rather than an empty string.
          val _tmpLayout: String?
          if (_stmt.isNull(_columnIndexOfLayout)) {
            _tmpLayout = null
          } else {
            _tmpLayout = _stmt.getText(_columnIndexOfLayout)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          // Flag decoding: a stored 1 gives true and a stored 0 gives false; any other nonzero
          // integer also gives true.
          val _tmpShowZPlusBadge: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfShowZPlusBadge).toInt()
          _tmpShowZPlusBadge = _tmp != 0
          val _tmpSuperTitle: String?
          if (_stmt.isNull(_columnIndexOfSuperTitle)) {
            _tmpSuperTitle = null
          } else {
            _tmpSuperTitle = _stmt.getText(_columnIndexOfSuperTitle)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpArticleInfo: String?
          if (_stmt.isNull(_columnIndexOfArticleInfo)) {
            _tmpArticleInfo = null
          } else {
            _tmpArticleInfo = _stmt.getText(_columnIndexOfArticleInfo)
          }
          val _tmpAudioUuid: String?
          if (_stmt.isNull(_columnIndexOfAudioUuid)) {
            _tmpAudioUuid = null
          } else {
            _tmpAudioUuid = _stmt.getText(_columnIndexOfAudioUuid)
          }
          val _tmpAudioDuration: String?
          if (_stmt.isNull(_columnIndexOfAudioDuration)) {
            _tmpAudioDuration = null
          } else {
            _tmpAudioDuration = _stmt.getText(_columnIndexOfAudioDuration)
          }
          val _tmpAudioUrl: String?
          if (_stmt.isNull(_columnIndexOfAudioUrl)) {
            _tmpAudioUrl = null
          } else {
            _tmpAudioUrl = _stmt.getText(_columnIndexOfAudioUrl)
          }
          val _tmpAudioType: String?
          if (_stmt.isNull(_columnIndexOfAudioType)) {
            _tmpAudioType = null
          } else {
            _tmpAudioType = _stmt.getText(_columnIndexOfAudioType)
          }
          val _tmpAudioBarFillColor: String?
          if (_stmt.isNull(_columnIndexOfAudioBarFillColor)) {
            _tmpAudioBarFillColor = null
          } else {
            _tmpAudioBarFillColor = _stmt.getText(_columnIndexOfAudioBarFillColor)
          }
          val _tmpSeriesUrl: String?
          if (_stmt.isNull(_columnIndexOfSeriesUrl)) {
            _tmpSeriesUrl = null
          } else {
            _tmpSeriesUrl = _stmt.getText(_columnIndexOfSeriesUrl)
          }
          val _tmpAccess: String?
          if (_stmt.isNull(_columnIndexOfAccess)) {
            _tmpAccess = null
          } else {
            _tmpAccess = _stmt.getText(_columnIndexOfAccess)
          }
          val _tmpAdFreeAudioUrl: String?
          if (_stmt.isNull(_columnIndexOfAdFreeAudioUrl)) {
            _tmpAdFreeAudioUrl = null
          } else {
            _tmpAdFreeAudioUrl = _stmt.getText(_columnIndexOfAdFreeAudioUrl)
          }
          val _tmpCommaSeparatedEntitlements: String?
          if (_stmt.isNull(_columnIndexOfCommaSeparatedEntitlements)) {
            _tmpCommaSeparatedEntitlements = null
          } else {
            _tmpCommaSeparatedEntitlements = _stmt.getText(_columnIndexOfCommaSeparatedEntitlements)
          }
          val _tmpEpisodeImageUrl: String?
          if (_stmt.isNull(_columnIndexOfEpisodeImageUrl)) {
            _tmpEpisodeImageUrl = null
          } else {
            _tmpEpisodeImageUrl = _stmt.getText(_columnIndexOfEpisodeImageUrl)
          }
          val _tmpEpisodeImageFillColor: String?
          if (_stmt.isNull(_columnIndexOfEpisodeImageFillColor)) {
            _tmpEpisodeImageFillColor = null
          } else {
            _tmpEpisodeImageFillColor = _stmt.getText(_columnIndexOfEpisodeImageFillColor)
          }
          val _tmpSeriesImageUrl: String?
          if (_stmt.isNull(_columnIndexOfSeriesImageUrl)) {
            _tmpSeriesImageUrl = null
          } else {
            _tmpSeriesImageUrl = _stmt.getText(_columnIndexOfSeriesImageUrl)
          }
          val _tmpSeriesImageFillColor: String?
          if (_stmt.isNull(_columnIndexOfSeriesImageFillColor)) {
            _tmpSeriesImageFillColor = null
          } else {
            _tmpSeriesImageFillColor = _stmt.getText(_columnIndexOfSeriesImageFillColor)
          }
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpImageFillColor: String?
          if (_stmt.isNull(_columnIndexOfImageFillColor)) {
            _tmpImageFillColor = null
          } else {
            _tmpImageFillColor = _stmt.getText(_columnIndexOfImageFillColor)
          }
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpHasValidData: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHasValidData).toInt()
          _tmpHasValidData = _tmp_1 != 0
          // isNull is checked before getLong because SQLite reads NULL as 0 through getLong, which
          // would turn a missing timestamp into 0.
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpFollowingType: String?
          if (_stmt.isNull(_columnIndexOfFollowingType)) {
            _tmpFollowingType = null
          } else {
            _tmpFollowingType = _stmt.getText(_columnIndexOfFollowingType)
          }
          // The constructor arguments are positional, in the same order as the column list.
          // Reordering the entity's constructor parameters without changing this call would swap
          // values between fields of the same type without any compile error.
          _result =
              SeriesArticleTeaserLocal(_tmpUuid,_tmpSeriesUuid,_tmpLayout,_tmpType,_tmpUrl,_tmpShowZPlusBadge,_tmpSuperTitle,_tmpTitle,_tmpText,_tmpArticleInfo,_tmpAudioUuid,_tmpAudioDuration,_tmpAudioUrl,_tmpAudioType,_tmpAudioBarFillColor,_tmpSeriesUrl,_tmpAccess,_tmpAdFreeAudioUrl,_tmpCommaSeparatedEntitlements,_tmpEpisodeImageUrl,_tmpEpisodeImageFillColor,_tmpSeriesImageUrl,_tmpSeriesImageFillColor,_tmpImageUrl,_tmpImageFillColor,_tmpCreatedAt,_tmpHasValidData,_tmpUpdatedAt,_tmpFollowingType)
        } else {
          _result = null
        }
        // The finally block closes the statement even when a column lookup or a read throws, so
        // the prepared statement never outlives this connection scope.
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads every row into a new list; an empty table gives an empty list rather than null. The SQL
   * has no ORDER BY, so the order of the list is whatever SQLite returns and should not be relied
   * on.
   */
  public override suspend fun getAllTeasers(): List<SeriesArticleTeaserLocal> {
    val _sql: String = "SELECT * FROM series_article_teaser"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The column lookups happen once before the loop, not once per row, and a missing column
        // throws with the same effect as in getTeaserById.
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfSeriesUuid: Int = getColumnIndexOrThrow(_stmt, "seriesUuid")
        val _columnIndexOfLayout: Int = getColumnIndexOrThrow(_stmt, "layout")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfShowZPlusBadge: Int = getColumnIndexOrThrow(_stmt, "showZPlusBadge")
        val _columnIndexOfSuperTitle: Int = getColumnIndexOrThrow(_stmt, "superTitle")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfArticleInfo: Int = getColumnIndexOrThrow(_stmt, "articleInfo")
        val _columnIndexOfAudioUuid: Int = getColumnIndexOrThrow(_stmt, "audioUuid")
        val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(_stmt, "audioDuration")
        val _columnIndexOfAudioUrl: Int = getColumnIndexOrThrow(_stmt, "audioUrl")
        val _columnIndexOfAudioType: Int = getColumnIndexOrThrow(_stmt, "audioType")
        val _columnIndexOfAudioBarFillColor: Int = getColumnIndexOrThrow(_stmt, "audioBarFillColor")
        val _columnIndexOfSeriesUrl: Int = getColumnIndexOrThrow(_stmt, "seriesUrl")
        val _columnIndexOfAccess: Int = getColumnIndexOrThrow(_stmt, "access")
        val _columnIndexOfAdFreeAudioUrl: Int = getColumnIndexOrThrow(_stmt, "adFreeAudioUrl")
        val _columnIndexOfCommaSeparatedEntitlements: Int =
            getColumnIndexOrThrow(_stmt, "commaSeparatedEntitlements")
        val _columnIndexOfEpisodeImageUrl: Int = getColumnIndexOrThrow(_stmt, "episodeImageUrl")
        val _columnIndexOfEpisodeImageFillColor: Int =
            getColumnIndexOrThrow(_stmt, "episodeImageFillColor")
        val _columnIndexOfSeriesImageUrl: Int = getColumnIndexOrThrow(_stmt, "seriesImageUrl")
        val _columnIndexOfSeriesImageFillColor: Int =
            getColumnIndexOrThrow(_stmt, "seriesImageFillColor")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageFillColor: Int = getColumnIndexOrThrow(_stmt, "imageFillColor")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfHasValidData: Int = getColumnIndexOrThrow(_stmt, "hasValidData")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfFollowingType: Int = getColumnIndexOrThrow(_stmt, "followingType")
        val _result: MutableList<SeriesArticleTeaserLocal> = mutableListOf()
        // Each step moves to the next row until it returns false; every row is decoded with the
        // same null and flag rules as the single-row lookup.
        while (_stmt.step()) {
          val _item: SeriesArticleTeaserLocal
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpSeriesUuid: String
          _tmpSeriesUuid = _stmt.getText(_columnIndexOfSeriesUuid)
          val _tmpLayout: String?
          if (_stmt.isNull(_columnIndexOfLayout)) {
            _tmpLayout = null
          } else {
            _tmpLayout = _stmt.getText(_columnIndexOfLayout)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpShowZPlusBadge: Boolean
          val _tmp: Int
          // The conversion 1 gives true and 0 gives false, as in the other readers.
          _tmp = _stmt.getLong(_columnIndexOfShowZPlusBadge).toInt()
          _tmpShowZPlusBadge = _tmp != 0
          val _tmpSuperTitle: String?
          if (_stmt.isNull(_columnIndexOfSuperTitle)) {
            _tmpSuperTitle = null
          } else {
            _tmpSuperTitle = _stmt.getText(_columnIndexOfSuperTitle)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpArticleInfo: String?
          if (_stmt.isNull(_columnIndexOfArticleInfo)) {
            _tmpArticleInfo = null
          } else {
            _tmpArticleInfo = _stmt.getText(_columnIndexOfArticleInfo)
          }
          val _tmpAudioUuid: String?
          if (_stmt.isNull(_columnIndexOfAudioUuid)) {
            _tmpAudioUuid = null
          } else {
            _tmpAudioUuid = _stmt.getText(_columnIndexOfAudioUuid)
          }
          val _tmpAudioDuration: String?
          if (_stmt.isNull(_columnIndexOfAudioDuration)) {
            _tmpAudioDuration = null
          } else {
            _tmpAudioDuration = _stmt.getText(_columnIndexOfAudioDuration)
          }
          val _tmpAudioUrl: String?
          if (_stmt.isNull(_columnIndexOfAudioUrl)) {
            _tmpAudioUrl = null
          } else {
            _tmpAudioUrl = _stmt.getText(_columnIndexOfAudioUrl)
          }
          val _tmpAudioType: String?
          if (_stmt.isNull(_columnIndexOfAudioType)) {
            _tmpAudioType = null
          } else {
            _tmpAudioType = _stmt.getText(_columnIndexOfAudioType)
          }
          val _tmpAudioBarFillColor: String?
          if (_stmt.isNull(_columnIndexOfAudioBarFillColor)) {
            _tmpAudioBarFillColor = null
          } else {
            _tmpAudioBarFillColor = _stmt.getText(_columnIndexOfAudioBarFillColor)
          }
          val _tmpSeriesUrl: String?
          if (_stmt.isNull(_columnIndexOfSeriesUrl)) {
            _tmpSeriesUrl = null
          } else {
            _tmpSeriesUrl = _stmt.getText(_columnIndexOfSeriesUrl)
          }
          val _tmpAccess: String?
          if (_stmt.isNull(_columnIndexOfAccess)) {
            _tmpAccess = null
          } else {
            _tmpAccess = _stmt.getText(_columnIndexOfAccess)
          }
          val _tmpAdFreeAudioUrl: String?
          if (_stmt.isNull(_columnIndexOfAdFreeAudioUrl)) {
            _tmpAdFreeAudioUrl = null
          } else {
            _tmpAdFreeAudioUrl = _stmt.getText(_columnIndexOfAdFreeAudioUrl)
          }
          val _tmpCommaSeparatedEntitlements: String?
          if (_stmt.isNull(_columnIndexOfCommaSeparatedEntitlements)) {
            _tmpCommaSeparatedEntitlements = null
          } else {
            _tmpCommaSeparatedEntitlements = _stmt.getText(_columnIndexOfCommaSeparatedEntitlements)
          }
          val _tmpEpisodeImageUrl: String?
          if (_stmt.isNull(_columnIndexOfEpisodeImageUrl)) {
            _tmpEpisodeImageUrl = null
          } else {
            _tmpEpisodeImageUrl = _stmt.getText(_columnIndexOfEpisodeImageUrl)
          }
          val _tmpEpisodeImageFillColor: String?
          if (_stmt.isNull(_columnIndexOfEpisodeImageFillColor)) {
            _tmpEpisodeImageFillColor = null
          } else {
            _tmpEpisodeImageFillColor = _stmt.getText(_columnIndexOfEpisodeImageFillColor)
          }
          val _tmpSeriesImageUrl: String?
          if (_stmt.isNull(_columnIndexOfSeriesImageUrl)) {
            _tmpSeriesImageUrl = null
          } else {
            _tmpSeriesImageUrl = _stmt.getText(_columnIndexOfSeriesImageUrl)
          }
          val _tmpSeriesImageFillColor: String?
          if (_stmt.isNull(_columnIndexOfSeriesImageFillColor)) {
            _tmpSeriesImageFillColor = null
          } else {
            _tmpSeriesImageFillColor = _stmt.getText(_columnIndexOfSeriesImageFillColor)
          }
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpImageFillColor: String?
          if (_stmt.isNull(_columnIndexOfImageFillColor)) {
            _tmpImageFillColor = null
          } else {
            _tmpImageFillColor = _stmt.getText(_columnIndexOfImageFillColor)
          }
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpHasValidData: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHasValidData).toInt()
          _tmpHasValidData = _tmp_1 != 0
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpFollowingType: String?
          if (_stmt.isNull(_columnIndexOfFollowingType)) {
            _tmpFollowingType = null
          } else {
            _tmpFollowingType = _stmt.getText(_columnIndexOfFollowingType)
          }
          // A new entity is created per row and added in read order; nothing is cached between
          // calls.
          _item =
              SeriesArticleTeaserLocal(_tmpUuid,_tmpSeriesUuid,_tmpLayout,_tmpType,_tmpUrl,_tmpShowZPlusBadge,_tmpSuperTitle,_tmpTitle,_tmpText,_tmpArticleInfo,_tmpAudioUuid,_tmpAudioDuration,_tmpAudioUrl,_tmpAudioType,_tmpAudioBarFillColor,_tmpSeriesUrl,_tmpAccess,_tmpAdFreeAudioUrl,_tmpCommaSeparatedEntitlements,_tmpEpisodeImageUrl,_tmpEpisodeImageFillColor,_tmpSeriesImageUrl,_tmpSeriesImageFillColor,_tmpImageUrl,_tmpImageFillColor,_tmpCreatedAt,_tmpHasValidData,_tmpUpdatedAt,_tmpFollowingType)
          _result.add(_item)
        }
        // The filled list is the result of the whole call, and the finally block below closes the
        // statement before it is returned.
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow that runs the query when it is collected and runs it again each time Room
   * reports a write to series_article_teaser, emitting a complete new list each time. The false
   * argument means the query does not run inside a transaction.
   */
  public override fun getAllTeasersFlow(): Flow<List<SeriesArticleTeaserLocal>> {
    val _sql: String = "SELECT * FROM series_article_teaser"
    // The table names in this array are what Room's change tracking watches. A query that also
    // read another table would need that name here, otherwise writes to that table would not cause
    // a new emission.
    return createFlow(__db, false, arrayOf("series_article_teaser")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indices are resolved again on every run of the query, because each emission
        // prepares a fresh statement.
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfSeriesUuid: Int = getColumnIndexOrThrow(_stmt, "seriesUuid")
        val _columnIndexOfLayout: Int = getColumnIndexOrThrow(_stmt, "layout")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfShowZPlusBadge: Int = getColumnIndexOrThrow(_stmt, "showZPlusBadge")
        val _columnIndexOfSuperTitle: Int = getColumnIndexOrThrow(_stmt, "superTitle")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfArticleInfo: Int = getColumnIndexOrThrow(_stmt, "articleInfo")
        val _columnIndexOfAudioUuid: Int = getColumnIndexOrThrow(_stmt, "audioUuid")
        val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(_stmt, "audioDuration")
        val _columnIndexOfAudioUrl: Int = getColumnIndexOrThrow(_stmt, "audioUrl")
        val _columnIndexOfAudioType: Int = getColumnIndexOrThrow(_stmt, "audioType")
        val _columnIndexOfAudioBarFillColor: Int = getColumnIndexOrThrow(_stmt, "audioBarFillColor")
        val _columnIndexOfSeriesUrl: Int = getColumnIndexOrThrow(_stmt, "seriesUrl")
        val _columnIndexOfAccess: Int = getColumnIndexOrThrow(_stmt, "access")
        val _columnIndexOfAdFreeAudioUrl: Int = getColumnIndexOrThrow(_stmt, "adFreeAudioUrl")
        val _columnIndexOfCommaSeparatedEntitlements: Int =
            getColumnIndexOrThrow(_stmt, "commaSeparatedEntitlements")
        val _columnIndexOfEpisodeImageUrl: Int = getColumnIndexOrThrow(_stmt, "episodeImageUrl")
        val _columnIndexOfEpisodeImageFillColor: Int =
            getColumnIndexOrThrow(_stmt, "episodeImageFillColor")
        val _columnIndexOfSeriesImageUrl: Int = getColumnIndexOrThrow(_stmt, "seriesImageUrl")
        val _columnIndexOfSeriesImageFillColor: Int =
            getColumnIndexOrThrow(_stmt, "seriesImageFillColor")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageFillColor: Int = getColumnIndexOrThrow(_stmt, "imageFillColor")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfHasValidData: Int = getColumnIndexOrThrow(_stmt, "hasValidData")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfFollowingType: Int = getColumnIndexOrThrow(_stmt, "followingType")
        // Each emission builds a new list, so a list a collector already received is not changed
        // by later writes.
        val _result: MutableList<SeriesArticleTeaserLocal> = mutableListOf()
        while (_stmt.step()) {
          val _item: SeriesArticleTeaserLocal
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpSeriesUuid: String
          _tmpSeriesUuid = _stmt.getText(_columnIndexOfSeriesUuid)
          val _tmpLayout: String?
          if (_stmt.isNull(_columnIndexOfLayout)) {
            _tmpLayout = null
          } else {
            _tmpLayout = _stmt.getText(_columnIndexOfLayout)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpShowZPlusBadge: Boolean
          val _tmp: Int
          // Same integer-to-Boolean rule as the other readers: nonzero is true.
          _tmp = _stmt.getLong(_columnIndexOfShowZPlusBadge).toInt()
          _tmpShowZPlusBadge = _tmp != 0
          val _tmpSuperTitle: String?
          if (_stmt.isNull(_columnIndexOfSuperTitle)) {
            _tmpSuperTitle = null
          } else {
            _tmpSuperTitle = _stmt.getText(_columnIndexOfSuperTitle)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpArticleInfo: String?
          if (_stmt.isNull(_columnIndexOfArticleInfo)) {
            _tmpArticleInfo = null
          } else {
            _tmpArticleInfo = _stmt.getText(_columnIndexOfArticleInfo)
          }
          val _tmpAudioUuid: String?
          if (_stmt.isNull(_columnIndexOfAudioUuid)) {
            _tmpAudioUuid = null
          } else {
            _tmpAudioUuid = _stmt.getText(_columnIndexOfAudioUuid)
          }
          val _tmpAudioDuration: String?
          if (_stmt.isNull(_columnIndexOfAudioDuration)) {
            _tmpAudioDuration = null
          } else {
            _tmpAudioDuration = _stmt.getText(_columnIndexOfAudioDuration)
          }
          val _tmpAudioUrl: String?
          if (_stmt.isNull(_columnIndexOfAudioUrl)) {
            _tmpAudioUrl = null
          } else {
            _tmpAudioUrl = _stmt.getText(_columnIndexOfAudioUrl)
          }
          val _tmpAudioType: String?
          if (_stmt.isNull(_columnIndexOfAudioType)) {
            _tmpAudioType = null
          } else {
            _tmpAudioType = _stmt.getText(_columnIndexOfAudioType)
          }
          val _tmpAudioBarFillColor: String?
          if (_stmt.isNull(_columnIndexOfAudioBarFillColor)) {
            _tmpAudioBarFillColor = null
          } else {
            _tmpAudioBarFillColor = _stmt.getText(_columnIndexOfAudioBarFillColor)
          }
          val _tmpSeriesUrl: String?
          if (_stmt.isNull(_columnIndexOfSeriesUrl)) {
            _tmpSeriesUrl = null
          } else {
            _tmpSeriesUrl = _stmt.getText(_columnIndexOfSeriesUrl)
          }
          val _tmpAccess: String?
          if (_stmt.isNull(_columnIndexOfAccess)) {
            _tmpAccess = null
          } else {
            _tmpAccess = _stmt.getText(_columnIndexOfAccess)
          }
          val _tmpAdFreeAudioUrl: String?
          if (_stmt.isNull(_columnIndexOfAdFreeAudioUrl)) {
            _tmpAdFreeAudioUrl = null
          } else {
            _tmpAdFreeAudioUrl = _stmt.getText(_columnIndexOfAdFreeAudioUrl)
          }
          val _tmpCommaSeparatedEntitlements: String?
          if (_stmt.isNull(_columnIndexOfCommaSeparatedEntitlements)) {
            _tmpCommaSeparatedEntitlements = null
          } else {
            _tmpCommaSeparatedEntitlements = _stmt.getText(_columnIndexOfCommaSeparatedEntitlements)
          }
          val _tmpEpisodeImageUrl: String?
          if (_stmt.isNull(_columnIndexOfEpisodeImageUrl)) {
            _tmpEpisodeImageUrl = null
          } else {
            _tmpEpisodeImageUrl = _stmt.getText(_columnIndexOfEpisodeImageUrl)
          }
          val _tmpEpisodeImageFillColor: String?
          if (_stmt.isNull(_columnIndexOfEpisodeImageFillColor)) {
            _tmpEpisodeImageFillColor = null
          } else {
            _tmpEpisodeImageFillColor = _stmt.getText(_columnIndexOfEpisodeImageFillColor)
          }
          val _tmpSeriesImageUrl: String?
          if (_stmt.isNull(_columnIndexOfSeriesImageUrl)) {
            _tmpSeriesImageUrl = null
          } else {
            _tmpSeriesImageUrl = _stmt.getText(_columnIndexOfSeriesImageUrl)
          }
          val _tmpSeriesImageFillColor: String?
          if (_stmt.isNull(_columnIndexOfSeriesImageFillColor)) {
            _tmpSeriesImageFillColor = null
          } else {
            _tmpSeriesImageFillColor = _stmt.getText(_columnIndexOfSeriesImageFillColor)
          }
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpImageFillColor: String?
          if (_stmt.isNull(_columnIndexOfImageFillColor)) {
            _tmpImageFillColor = null
          } else {
            _tmpImageFillColor = _stmt.getText(_columnIndexOfImageFillColor)
          }
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpHasValidData: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHasValidData).toInt()
          _tmpHasValidData = _tmp_1 != 0
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpFollowingType: String?
          if (_stmt.isNull(_columnIndexOfFollowingType)) {
            _tmpFollowingType = null
          } else {
            _tmpFollowingType = _stmt.getText(_columnIndexOfFollowingType)
          }
          _item =
              SeriesArticleTeaserLocal(_tmpUuid,_tmpSeriesUuid,_tmpLayout,_tmpType,_tmpUrl,_tmpShowZPlusBadge,_tmpSuperTitle,_tmpTitle,_tmpText,_tmpArticleInfo,_tmpAudioUuid,_tmpAudioDuration,_tmpAudioUrl,_tmpAudioType,_tmpAudioBarFillColor,_tmpSeriesUrl,_tmpAccess,_tmpAdFreeAudioUrl,_tmpCommaSeparatedEntitlements,_tmpEpisodeImageUrl,_tmpEpisodeImageFillColor,_tmpSeriesImageUrl,_tmpSeriesImageFillColor,_tmpImageUrl,_tmpImageFillColor,_tmpCreatedAt,_tmpHasValidData,_tmpUpdatedAt,_tmpFollowingType)
          _result.add(_item)
        }
        // The return is labeled to createFlow because the lambda belongs to createFlow; the list
        // becomes the value emitted for this run.
        return@createFlow _result
      } finally {
        // The statement is closed after every run, so one statement per emission is prepared and
        // released.
        _stmt.close()
      }
    }
  }

  /**
   * Sets the hasValidData flag to 0 for one uuid and leaves every other column as it is. When no
   * row has that uuid, nothing changes and no error is raised. It runs in a writable transaction
   * and, because it writes to the table, triggers a new emission from getAllTeasersFlow.
   */
  public override suspend fun markAsInvalid(uuid: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE series_article_teaser SET hasValidData = 0 WHERE uuid = ?"
    // use closes the statement after step, whether step succeeds or throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uuid)
      // A single step executes the UPDATE; it returns no rows, so nothing is read back.
      _stmt.step()
    }
  }

  /**
   * The SQL is assembled before a connection is taken because the number of placeholders depends
   * on the list size. For example, three uuids give "DELETE FROM series_article_teaser WHERE uuid
   * IN (?,?,?)" with bind positions 1, 2 and 3.
   */
  public override suspend fun deleteSeriesArticleTeasersByUuid(uuids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM series_article_teaser WHERE uuid IN (")
    // The size is captured once, and exactly that many parameters are bound in the loop below, so
    // the placeholder count and the number of bound values agree.
    val _inputSize: Int = uuids.size
    // appendPlaceholders writes one question mark per element, separated by commas. An empty list
    // leaves the parentheses empty, which SQLite accepts and matches no rows.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The delete runs in one writable transaction, so all listed rows are removed together or none
    // are.
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Values are bound in list order to match the placeholder positions. A duplicate uuid
        // binds the same value twice and still deletes that row once.
        for (_item: String in uuids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // One step executes the whole DELETE for every listed uuid as a single statement.
        _stmt.step()
      }
    }
  }

  /**
   * Removes every teaser whose seriesUuid matches, in one statement inside a writable transaction.
   * A series with no stored rows is a no-op.
   */
  public override suspend fun deleteSeriesArticleTeasersBySeriesUuid(seriesUuid: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM series_article_teaser WHERE seriesUuid = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // seriesUuid is bound as parameter 1, in the same way the uuid lookups bind their key.
      _stmt.bindText(_argIndex, seriesUuid)
      _stmt.step()
    }
  }

  /**
   * Unlike the other methods this one does not suspend: performBlocking runs the delete on the
   * calling thread and returns only when it has finished, so that thread waits for the database.
   */
  public override fun deleteAllTeasers() {
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM series_article_teaser"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Holds class-level information that Room reads without needing an instance of the DAO.
   */
  public companion object {
    /**
     * Returns an empty list because every column is converted directly in this class to a String,
     * Long or Boolean, so no type converter classes have to be supplied for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
