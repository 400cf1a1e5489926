/*
 * Stores, reads and deletes followed-author teaser rows in the author_follow_teaser table through
 * Room, as the implementation of AuthorFollowDao. Two statement adapters turn a teaser object into
 * bound parameters, one for insert and one for update. Each query looks up column positions by
 * name and then rebuilds teaser objects field by field, mapping SQL NULL to Kotlin null and 0 or
 * non-zero integers to booleans. Writes run as write transactions and reads run read-only, while
 * the Flow query re-runs whenever Room records a change to the table. The two compound operations
 * run the default bodies declared in AuthorFollowDao inside one transaction, so everything they do
 * to the database commits or rolls back as a unit.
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
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.fenrevia.zeitonline.shared.database.entity.AuthorFollowTeaserLocal
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkDto

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Holds the RoomDatabase that owns the connections. Each method hands its work to a Room helper
 * that provides the connection and, for writes, the transaction, so no method here opens or closes
 * a connection itself.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AuthorFollowDao_Impl(
  private val __db: RoomDatabase,
) : AuthorFollowDao {
  /**
   * Insert adapter built once and reused by every insert. Its SQL and its bind order must stay
   * aligned: parameter n in bind fills the nth column in the column list, so adding a column means
   * changing both places.
   */
  private val __insertAdapterOfAuthorFollowTeaserLocal: EntityInsertAdapter<AuthorFollowTeaserLocal> =
      object : EntityInsertAdapter<AuthorFollowTeaserLocal>() {
        // INSERT OR IGNORE skips a row that would break a constraint, such as a duplicate key,
        // without raising an error. The existing row keeps its values, so re-inserting teasers
        // that are already stored never overwrites them.
        protected override fun createQuery(): String =
            "INSERT OR IGNORE INTO `author_follow_teaser` (`uuid`,`layout`,`url`,`showZPlusBadge`,`superTitle`,`title`,`text`,`imageUrl`,`imageFillColor`,`createdAt`,`hasValidData`,`updatedAt`,`followingType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Binds the 13 values in column order. Nullable properties go through bindNull when
        // absent, so SQL NULL is stored rather than the text "null".
        protected override fun bind(statement: SQLiteStatement, entity: AuthorFollowTeaserLocal) {
          statement.bindText(1, entity.uuid)
          val _tmpLayout: String? = entity.layout
          if (_tmpLayout == null) {
            statement.bindNull(2)
          } else {
            statement.bindText(2, _tmpLayout)
          }
          val _tmpUrl: String? = entity.url
          if (_tmpUrl == null) {
            statement.bindNull(3)
          } else {
            statement.bindText(3, _tmpUrl)
          }
          // Booleans are stored as integers, true as 1 and false as 0. The readers below treat any
          // non-zero value as true.
          val _tmp: Int = if (entity.showZPlusBadge) 1 else 0
          statement.bindLong(4, _tmp.toLong())
          val _tmpSuperTitle: String? = entity.superTitle
          if (_tmpSuperTitle == null) {
            statement.bindNull(5)
          } else {
            statement.bindText(5, _tmpSuperTitle)
          }
          val _tmpTitle: String? = entity.title
          if (_tmpTitle == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpTitle)
          }
          val _tmpText: String? = entity.text
          if (_tmpText == null) {
            statement.bindNull(7)
          } else {
            statement.bindText(7, _tmpText)
          }
          val _tmpImageUrl: String? = entity.imageUrl
          if (_tmpImageUrl == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpImageUrl)
          }
          val _tmpImageFillColor: String? = entity.imageFillColor
          if (_tmpImageFillColor == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpImageFillColor)
          }
          // createdAt is bound without a null branch because the property type is a non-null
          // String, the same as uuid in the first parameter.
          statement.bindText(10, entity.createdAt)
          val _tmp_1: Int = if (entity.hasValidData) 1 else 0
          statement.bindLong(11, _tmp_1.toLong())
          // updatedAt is a nullable Long bound as an integer, so a teaser without it is stored
          // with NULL in that column.
          val _tmpUpdatedAt: Long? = entity.updatedAt
          if (_tmpUpdatedAt == null) {
            statement.bindNull(12)
          } else {
            statement.bindLong(12, _tmpUpdatedAt)
          }
          val _tmpFollowingType: String? = entity.followingType
          if (_tmpFollowingType == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpFollowingType)
          }
        }
      }

  /**
   * Update adapter that rewrites a whole row from an entity, keyed by the entity's uuid.
   */
  private val __updateAdapterOfAuthorFollowTeaserLocal: EntityDeleteOrUpdateAdapter<AuthorFollowTeaserLocal>
      = object : EntityDeleteOrUpdateAdapter<AuthorFollowTeaserLocal>() {
    // Every column, uuid included, is set from the entity, and the WHERE parameter is that same
    // uuid, so the matched row keeps its key. OR ABORT means a constraint violation fails the
    // statement, undoes its change and throws.
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `author_follow_teaser` SET `uuid` = ?,`layout` = ?,`url` = ?,`showZPlusBadge` = ?,`superTitle` = ?,`title` = ?,`text` = ?,`imageUrl` = ?,`imageFillColor` = ?,`createdAt` = ?,`hasValidData` = ?,`updatedAt` = ?,`followingType` = ? WHERE `uuid` = ?"

    // Parameters 1 to 13 are bound exactly as in the insert adapter; only the extra 14th parameter
    // differs.
    protected override fun bind(statement: SQLiteStatement, entity: AuthorFollowTeaserLocal) {
      statement.bindText(1, entity.uuid)
      val _tmpLayout: String? = entity.layout
      if (_tmpLayout == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpLayout)
      }
      val _tmpUrl: String? = entity.url
      if (_tmpUrl == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpUrl)
      }
      val _tmp: Int = if (entity.showZPlusBadge) 1 else 0
      statement.bindLong(4, _tmp.toLong())
      val _tmpSuperTitle: String? = entity.superTitle
      if (_tmpSuperTitle == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpSuperTitle)
      }
      val _tmpTitle: String? = entity.title
      if (_tmpTitle == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpTitle)
      }
      val _tmpText: String? = entity.text
      if (_tmpText == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpText)
      }
      val _tmpImageUrl: String? = entity.imageUrl
      if (_tmpImageUrl == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpImageUrl)
      }
      val _tmpImageFillColor: String? = entity.imageFillColor
      if (_tmpImageFillColor == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpImageFillColor)
      }
      statement.bindText(10, entity.createdAt)
      val _tmp_1: Int = if (entity.hasValidData) 1 else 0
      statement.bindLong(11, _tmp_1.toLong())
      val _tmpUpdatedAt: Long? = entity.updatedAt
      if (_tmpUpdatedAt == null) {
        statement.bindNull(12)
      } else {
        statement.bindLong(12, _tmpUpdatedAt)
      }
      val _tmpFollowingType: String? = entity.followingType
      if (_tmpFollowingType == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpFollowingType)
      }
      // Parameter 14 feeds the WHERE clause. If no row has this uuid, nothing is updated and no
      // error is raised.
      statement.bindText(14, entity.uuid)
    }
  }

  /**
   * Inserts the whole list with one prepared statement inside a single write transaction
   * (read-only false, transaction true). An empty list writes nothing, and an exception rolls back
   * any rows this call already inserted.
   */
  override suspend fun insertAuthorFollowTeasersIgnoringDuplicates(entities: List<AuthorFollowTeaserLocal>) {
    return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      __insertAdapterOfAuthorFollowTeaserLocal.insert(_connection, entities)
    }
  }

  /**
   * Writes one entity through the update adapter in a write transaction. The affected-row count
   * that handle returns is discarded, so the caller cannot tell whether a row matched.
   */
  override suspend fun updateTeaser(entity: AuthorFollowTeaserLocal) {
    return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
          __updateAdapterOfAuthorFollowTeaserLocal.handle(_connection, entity)
        }}

  /**
   * Runs the default body of upsertTeaserPartially from AuthorFollowDao inside one suspending
   * transaction. Its reads and writes therefore see one consistent state and roll back together if
   * it throws.
   */
  override suspend fun upsertTeaserPartially(entity: AuthorFollowTeaserLocal): Unit =
      performInTransactionSuspending(__db) {
        super@AuthorFollowDao_Impl.upsertTeaserPartially(entity)
      }

  /**
   * Runs the default updateTeasers body the same way, inside one transaction. follows and
   * skipDeletion are passed on unchanged.
   */
  override suspend fun updateTeasers(follows: List<BookmarkDto>, skipDeletion: Boolean): Unit =
      performInTransactionSuspending(__db) {
        super@AuthorFollowDao_Impl.updateTeasers(follows, skipDeletion)
      }

  /**
   * Looks up one teaser by uuid in read-only mode without a transaction. Returns null when no row
   * matches.
   */
  override suspend fun getTeaserById(uuid: String): AuthorFollowTeaserLocal? {
    val _sql: String = "SELECT * FROM author_follow_teaser WHERE uuid = ?"
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the statement on every path, including an exception while binding
      // or reading.
      try {
        // Binding starts at index 1 because SQLite statement parameters are 1-based.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // Column positions are resolved by name once, before any row is stepped.
        // getColumnIndexOrThrow throws if the result lacks one of these columns, which happens if
        // the table schema and this code diverge.
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfLayout: Int = getColumnIndexOrThrow(_stmt, "layout")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfShowZPlusBadge: Int = getColumnIndexOrThrow(_stmt, "showZPlusBadge")
        val _columnIndexOfSuperTitle: Int = getColumnIndexOrThrow(_stmt, "superTitle")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageFillColor: Int = getColumnIndexOrThrow(_stmt, "imageFillColor")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfHasValidData: Int = getColumnIndexOrThrow(_stmt, "hasValidData")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfFollowingType: Int = getColumnIndexOrThrow(_stmt, "followingType")
        val _result: AuthorFollowTeaserLocal?
        if (_stmt.step()) {
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpLayout: String?
          if (_stmt.isNull(_columnIndexOfLayout)) {
            _tmpLayout = null
          } else {
            _tmpLayout = _stmt.getText(_columnIndexOfLayout)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpShowZPlusBadge: Boolean
          val _tmp: Int
          // The flag is read as a Long and narrowed to Int. A stored 0 maps to false and any
          // non-zero value, such as 1 or 2, maps to true.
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
          // Arguments are passed by position, so their order must match the constructor parameter
          // order of AuthorFollowTeaserLocal.
          _result =
              AuthorFollowTeaserLocal(_tmpUuid,_tmpLayout,_tmpUrl,_tmpShowZPlusBadge,_tmpSuperTitle,_tmpTitle,_tmpText,_tmpImageUrl,_tmpImageFillColor,_tmpCreatedAt,_tmpHasValidData,_tmpUpdatedAt,_tmpFollowingType)
        } else {
          // No row matched the uuid.
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads every teaser in read-only mode. An empty table yields an empty list, never null, and the
   * query has no ORDER BY, so rows arrive in whatever order SQLite returns them.
   */
  override suspend fun getAllTeasers(): List<AuthorFollowTeaserLocal> {
    val _sql: String = "SELECT * FROM author_follow_teaser"
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfLayout: Int = getColumnIndexOrThrow(_stmt, "layout")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfShowZPlusBadge: Int = getColumnIndexOrThrow(_stmt, "showZPlusBadge")
        val _columnIndexOfSuperTitle: Int = getColumnIndexOrThrow(_stmt, "superTitle")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageFillColor: Int = getColumnIndexOrThrow(_stmt, "imageFillColor")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfHasValidData: Int = getColumnIndexOrThrow(_stmt, "hasValidData")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfFollowingType: Int = getColumnIndexOrThrow(_stmt, "followingType")
        val _result: MutableList<AuthorFollowTeaserLocal> = mutableListOf<AuthorFollowTeaserLocal>()
        // Loops until step() returns false. Each pass maps the current row into a new object,
        // using the column positions resolved above.
        while (_stmt.step()) {
          val _item: AuthorFollowTeaserLocal
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpLayout: String?
          if (_stmt.isNull(_columnIndexOfLayout)) {
            _tmpLayout = null
          } else {
            _tmpLayout = _stmt.getText(_columnIndexOfLayout)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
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
              AuthorFollowTeaserLocal(_tmpUuid,_tmpLayout,_tmpUrl,_tmpShowZPlusBadge,_tmpSuperTitle,_tmpTitle,_tmpText,_tmpImageUrl,_tmpImageFillColor,_tmpCreatedAt,_tmpHasValidData,_tmpUpdatedAt,_tmpFollowingType)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a cold Flow: the block runs when the flow is collected and runs again each time Room
   * sees author_follow_teaser change. The false argument means the read is not wrapped in a
   * transaction.
   */
  override fun getAllTeasersFlow(): Flow<List<AuthorFollowTeaserLocal>> {
    val _sql: String = "SELECT * FROM author_follow_teaser"
    // The table array is what links invalidation to this flow. A query that also read another
    // table would need that table listed here to refresh on its changes.
    return createFlow(__db, false, arrayOf("author_follow_teaser")) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfLayout: Int = getColumnIndexOrThrow(_stmt, "layout")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfShowZPlusBadge: Int = getColumnIndexOrThrow(_stmt, "showZPlusBadge")
        val _columnIndexOfSuperTitle: Int = getColumnIndexOrThrow(_stmt, "superTitle")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageFillColor: Int = getColumnIndexOrThrow(_stmt, "imageFillColor")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfHasValidData: Int = getColumnIndexOrThrow(_stmt, "hasValidData")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfFollowingType: Int = getColumnIndexOrThrow(_stmt, "followingType")
        val _result: MutableList<AuthorFollowTeaserLocal> = mutableListOf<AuthorFollowTeaserLocal>()
        while (_stmt.step()) {
          val _item: AuthorFollowTeaserLocal
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpLayout: String?
          if (_stmt.isNull(_columnIndexOfLayout)) {
            _tmpLayout = null
          } else {
            _tmpLayout = _stmt.getText(_columnIndexOfLayout)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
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
              AuthorFollowTeaserLocal(_tmpUuid,_tmpLayout,_tmpUrl,_tmpShowZPlusBadge,_tmpSuperTitle,_tmpTitle,_tmpText,_tmpImageUrl,_tmpImageFillColor,_tmpCreatedAt,_tmpHasValidData,_tmpUpdatedAt,_tmpFollowingType)
          _result.add(_item)
        }
        // The finished list is emitted to collectors as one value per run of the query.
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets hasValidData to 0 for one uuid inside a write transaction and leaves every other column
   * as it was. An unknown uuid changes no rows and raises no error.
   */
  override suspend fun markAsInvalid(uuid: String) {
    val _sql: String = "UPDATE author_follow_teaser SET hasValidData = 0 WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // step() executes the update; its boolean result is not used because an UPDATE returns no
        // rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built on each call because the number of placeholders depends on the list size. For
   * example, three uuids produce "DELETE FROM author_follow_teaser WHERE uuid IN (?,?,?)" and fill
   * parameters 1, 2 and 3 in list order.
   */
  override suspend fun deleteAuthorFollowTeasersByUuid(uuids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM author_follow_teaser WHERE uuid IN (")
    val _inputSize: Int = uuids.size
    // Writes one question mark per uuid, separated by commas. An empty list yields IN (), which
    // SQLite accepts and which matches no row.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding must follow the placeholders in count and order; _argIndex moves forward once
        // per uuid, starting at 1.
        for (_item: String in uuids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This method is not suspending. performBlocking runs the delete on the calling thread and
   * returns only after the write transaction has finished, removing every row in the table.
   */
  override fun deleteAllTeasers() {
    val _sql: String = "DELETE FROM author_follow_teaser"
    return performBlocking(__db, false, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Companion that reports which type converters this DAO needs.
   */
  public companion object {
    /**
     * Returns an empty list because every column maps to a String, a Long or a Boolean stored as 0
     * or 1, none of which needs a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
