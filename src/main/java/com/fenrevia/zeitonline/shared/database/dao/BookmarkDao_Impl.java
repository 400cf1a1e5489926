/*
 * Moves bookmark teasers, bookmark categories and the many-to-many links between them between
 * Kotlin entities and three SQLite tables. The constructor builds one adapter or shared statement
 * per fixed write; the suspending single-step methods run those statements. One-shot reads acquire
 * a query, read one cursor pass and release it. Flow reads keep their query and re-run it whenever
 * a watched table changes. Multi-step operations hand control to the interface's default bodies,
 * which call back into the single-step methods of this class. The three delete-all methods are the
 * only writes that block instead of suspending.
 */
package com.fenrevia.zeitonline.shared.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenrevia.zeitonline.shared.database.entity.BookmarkCategoryLocal;
import com.fenrevia.zeitonline.shared.database.entity.BookmarkCategoryWithTeasers;
import com.fenrevia.zeitonline.shared.database.entity.BookmarkTeaserCategoryCrossref;
import com.fenrevia.zeitonline.shared.database.entity.BookmarkTeaserLocal;
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of BookmarkDao over the bookmark_teaser, bookmark_category and
 * bookmark_teaser_category_crossref tables, written in the style of PodcastEpisodeDao_Impl. Column
 * lists follow the CREATE TABLE statements in ZeitCacheDatabase_Impl. Every write runs inside its
 * own database transaction; the @Transaction default methods of the interface run through
 * withTransaction.
 */
public final class BookmarkDao_Impl implements BookmarkDao {
    /**
     * Every adapter and shared statement below is bound to this database, and every method opens
     * its queries and transactions on it.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<BookmarkTeaserLocal> __insertionAdapterOfBookmarkTeaserLocal;
    private final EntityInsertionAdapter<BookmarkCategoryLocal> __insertionAdapterOfBookmarkCategoryLocal;
    private final EntityInsertionAdapter<BookmarkTeaserCategoryCrossref> __insertionAdapterOfBookmarkTeaserCategoryCrossref;
    private final EntityDeletionOrUpdateAdapter<BookmarkTeaserLocal> __updateAdapterOfBookmarkTeaserLocal;
    /**
     * A SharedSQLiteStatement compiles its SQL once and hands out that cached statement while it
     * is free. Each caller must release what it acquired so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkAsInvalid;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTeasers;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllCrossrefs;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllCategories;

    /**
     * All statement objects are created here, but none is compiled yet. Compilation happens on
     * first use, so building the DAO does not touch the database.
     */
    public BookmarkDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // OR IGNORE: a uuid that is already stored keeps its row, so placeholders never overwrite
        // loaded teasers.
        this.__insertionAdapterOfBookmarkTeaserLocal = new EntityInsertionAdapter<BookmarkTeaserLocal>(__db) {
            @Override
            protected String createQuery() {
                // The 27 columns are listed in the same order as the bind indexes below: uuid is
                // 1, createdAt 24, isPodcast 25, hasValidData 26 and updatedAt 27. A new column
                // must be added to this list, to the placeholders and to bind at the same
                // position.
                return "INSERT OR IGNORE INTO `bookmark_teaser` (`uuid`,`layout`,`url`,`showZPlusBadge`,`superTitle`,`title`,`text`,`articleInfo`,`audioUuid`,`audioDuration`,`audioUrl`,`audioType`,`audioBarFillColor`,`seriesUrl`,`access`,`adFreeAudioUrl`,`commaSeparatedEntitlements`,`episodeImageUrl`,`episodeImageFillColor`,`seriesImageUrl`,`seriesImageFillColor`,`imageUrl`,`imageFillColor`,`createdAt`,`isPodcast`,`hasValidData`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BookmarkTeaserLocal value) {
                // uuid, and createdAt at index 24, are bound with no null check. The readers below
                // also read both with getString without an isNull test.
                statement.bindString(1, value.getUuid());
                // Each nullable text column follows this pattern: a null property becomes SQL
                // NULL, and the readers turn NULL back into null through cursor.isNull. An empty
                // string stays an empty string.
                if (value.getLayout() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getLayout());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUrl());
                }
                // Booleans are stored as 1 or 0 and read back as getInt != 0, so any nonzero value
                // written elsewhere also reads as true.
                statement.bindLong(4, value.getShowZPlusBadge() ? 1L : 0L);
                if (value.getSuperTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getSuperTitle());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getTitle());
                }
                if (value.getText() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getText());
                }
                if (value.getArticleInfo() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getArticleInfo());
                }
                if (value.getAudioUuid() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getAudioUuid());
                }
                if (value.getAudioDuration() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getAudioDuration());
                }
                if (value.getAudioUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getAudioUrl());
                }
                if (value.getAudioType() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getAudioType());
                }
                if (value.getAudioBarFillColor() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getAudioBarFillColor());
                }
                if (value.getSeriesUrl() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getSeriesUrl());
                }
                if (value.getAccess() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getAccess());
                }
                if (value.getAdFreeAudioUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getAdFreeAudioUrl());
                }
                if (value.getCommaSeparatedEntitlements() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getCommaSeparatedEntitlements());
                }
                if (value.getEpisodeImageUrl() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getEpisodeImageUrl());
                }
                if (value.getEpisodeImageFillColor() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getEpisodeImageFillColor());
                }
                if (value.getSeriesImageUrl() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getSeriesImageUrl());
                }
                if (value.getSeriesImageFillColor() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getSeriesImageFillColor());
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getImageUrl());
                }
                if (value.getImageFillColor() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getImageFillColor());
                }
                statement.bindString(24, value.getCreatedAt());
                statement.bindLong(25, value.isPodcast() ? 1L : 0L);
                statement.bindLong(26, value.getHasValidData() ? 1L : 0L);
                if (value.getUpdatedAt() == null) {
                    statement.bindNull(27);
                } else {
                    // The boxed Long is unboxed only after the null check, so a missing updatedAt
                    // is stored as NULL rather than 0.
                    statement.bindLong(27, value.getUpdatedAt().longValue());
                }
            }
        };
        // OR REPLACE: a category with a stored name replaces that row (new count).
        this.__insertionAdapterOfBookmarkCategoryLocal = new EntityInsertionAdapter<BookmarkCategoryLocal>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `bookmark_category` (`name`,`count`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BookmarkCategoryLocal value) {
                // name is the column whose conflict triggers the replace, so two categories with
                // the same name cannot both be stored.
                statement.bindString(1, value.getName());
                if (value.getCount() == null) {
                    statement.bindNull(2);
                } else {
                    // A null count stays NULL; otherwise the Integer is widened to a long for
                    // binding and read back with getInt.
                    statement.bindLong(2, value.getCount().intValue());
                }
            }
        };
        // The primary key is (teaserUuid, category), so a pair that is already stored is replaced by
        // an equal row.
        this.__insertionAdapterOfBookmarkTeaserCategoryCrossref = new EntityInsertionAdapter<BookmarkTeaserCategoryCrossref>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `bookmark_teaser_category_crossref` (`teaserUuid`,`category`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BookmarkTeaserCategoryCrossref value) {
                statement.bindString(1, value.getTeaserUuid());
                statement.bindString(2, value.getCategory());
            }
        };
        // Full replace of the row found by uuid (the 28th parameter). No row with that uuid means
        // nothing is written.
        this.__updateAdapterOfBookmarkTeaserLocal = new EntityDeletionOrUpdateAdapter<BookmarkTeaserLocal>(__db) {
            @Override
            protected String createQuery() {
                // The SET clause also writes uuid, but indexes 1 and 28 bind the same value, so
                // the key of the matched row never changes. OR ABORT makes a constraint failure
                // throw, and that rolls back the enclosing transaction.
                return "UPDATE OR ABORT `bookmark_teaser` SET `uuid` = ?,`layout` = ?,`url` = ?,`showZPlusBadge` = ?,`superTitle` = ?,`title` = ?,`text` = ?,`articleInfo` = ?,`audioUuid` = ?,`audioDuration` = ?,`audioUrl` = ?,`audioType` = ?,`audioBarFillColor` = ?,`seriesUrl` = ?,`access` = ?,`adFreeAudioUrl` = ?,`commaSeparatedEntitlements` = ?,`episodeImageUrl` = ?,`episodeImageFillColor` = ?,`seriesImageUrl` = ?,`seriesImageFillColor` = ?,`imageUrl` = ?,`imageFillColor` = ?,`createdAt` = ?,`isPodcast` = ?,`hasValidData` = ?,`updatedAt` = ? WHERE `uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BookmarkTeaserLocal value) {
                statement.bindString(1, value.getUuid());
                if (value.getLayout() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getLayout());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUrl());
                }
                statement.bindLong(4, value.getShowZPlusBadge() ? 1L : 0L);
                if (value.getSuperTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getSuperTitle());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getTitle());
                }
                if (value.getText() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getText());
                }
                if (value.getArticleInfo() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getArticleInfo());
                }
                if (value.getAudioUuid() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getAudioUuid());
                }
                if (value.getAudioDuration() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getAudioDuration());
                }
                if (value.getAudioUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getAudioUrl());
                }
                if (value.getAudioType() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getAudioType());
                }
                if (value.getAudioBarFillColor() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getAudioBarFillColor());
                }
                if (value.getSeriesUrl() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getSeriesUrl());
                }
                if (value.getAccess() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getAccess());
                }
                if (value.getAdFreeAudioUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getAdFreeAudioUrl());
                }
                if (value.getCommaSeparatedEntitlements() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getCommaSeparatedEntitlements());
                }
                if (value.getEpisodeImageUrl() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getEpisodeImageUrl());
                }
                if (value.getEpisodeImageFillColor() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getEpisodeImageFillColor());
                }
                if (value.getSeriesImageUrl() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getSeriesImageUrl());
                }
                if (value.getSeriesImageFillColor() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getSeriesImageFillColor());
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getImageUrl());
                }
                if (value.getImageFillColor() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getImageFillColor());
                }
                statement.bindString(24, value.getCreatedAt());
                statement.bindLong(25, value.isPodcast() ? 1L : 0L);
                statement.bindLong(26, value.getHasValidData() ? 1L : 0L);
                if (value.getUpdatedAt() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, value.getUpdatedAt().longValue());
                }
                // The WHERE parameter is the entity's own uuid, so the update can only ever target
                // the row that already has this key.
                statement.bindString(28, value.getUuid());
            }
        };
        // Only the hasValidData flag is cleared; the row stays.
        this.__preparedStmtOfMarkAsInvalid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE bookmark_teaser SET hasValidData = 0 WHERE uuid = ?";
            }
        };
        this.__preparedStmtOfDeleteAllTeasers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // These three DELETEs have no WHERE clause: each empties its table and leaves the
                // table itself in place.
                return "DELETE FROM bookmark_teaser";
            }
        };
        this.__preparedStmtOfDeleteAllCrossrefs = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM bookmark_teaser_category_crossref";
            }
        };
        this.__preparedStmtOfDeleteAllCategories = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM bookmark_category";
            }
        };
    }

    @Override
    public Object insertBookmarkTeasersIgnoringDuplicates(final List<BookmarkTeaserLocal> entities, Continuation<? super Unit> continuation) {
        // With the flag set to true, CoroutinesRoom runs the callable in a write transaction
        // context rather than on the caller's thread, and the caller suspends until it returns.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                BookmarkDao_Impl.this.__db.beginTransaction();
                try {
                    // All entities go through one statement inside this transaction. If one
                    // throws, setTransactionSuccessful is skipped and endTransaction rolls back
                    // the ones already inserted: with three entities where the third fails, none
                    // is stored. Duplicate uuids within one list keep the first, because OR IGNORE
                    // skips the later ones.
                    BookmarkDao_Impl.this.__insertionAdapterOfBookmarkTeaserLocal.insert(entities);
                    BookmarkDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateTeaser(final BookmarkTeaserLocal entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                BookmarkDao_Impl.this.__db.beginTransaction();
                try {
                    // handle returns the number of rows changed, and it is discarded here. An
                    // entity whose uuid has no row changes nothing and raises no error.
                    BookmarkDao_Impl.this.__updateAdapterOfBookmarkTeaserLocal.handle(entity);
                    BookmarkDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object upsertTeaserPartially(final BookmarkTeaserLocal entity, Continuation<? super Unit> continuation) {
        // The read and the update of the default body run in one suspending transaction.
        return RoomDatabaseKt.withTransaction(this.__db,
                transactionContinuation -> BookmarkDao.DefaultImpls.upsertTeaserPartially(this, entity, transactionContinuation),
                continuation);
    }

    @Override
    public Object updateTeasers(final List<BookmarkDto> bookmarks, final boolean skipDeletion, Continuation<? super Unit> continuation) {
        // Inserts, deletions and cross-ref cleanup of the default body commit together.
        return RoomDatabaseKt.withTransaction(this.__db,
                transactionContinuation -> BookmarkDao.DefaultImpls.updateTeasers(this, bookmarks, skipDeletion, transactionContinuation),
                continuation);
    }

    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        // The three deletes of the default body commit together.
        return RoomDatabaseKt.withTransaction(this.__db,
                transactionContinuation -> BookmarkDao.DefaultImpls.clearAll(this, transactionContinuation),
                continuation);
    }

    @Override
    public Object updateCategories(final List<BookmarkCategoryLocal> categories, Continuation<? super Unit> continuation) {
        // withTransaction runs the default body of the interface inside one suspending
        // transaction. Every DAO call that body makes joins that transaction, and an exception
        // from any of them rolls back all of its writes.
        return RoomDatabaseKt.withTransaction(this.__db,
                transactionContinuation -> BookmarkDao.DefaultImpls.updateCategories(this, categories, transactionContinuation),
                continuation);
    }

    @Override
    public Object insertBookmarkCategories(final List<BookmarkCategoryLocal> entities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                BookmarkDao_Impl.this.__db.beginTransaction();
                try {
                    // OR REPLACE keeps the last entry when names repeat: the list [("a", 1), ("a",
                    // 2)] leaves one row "a" with count 2. An empty list writes nothing and still
                    // commits.
                    BookmarkDao_Impl.this.__insertionAdapterOfBookmarkCategoryLocal.insert(entities);
                    BookmarkDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertCrossRefs(final List<BookmarkTeaserCategoryCrossref> refs, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                BookmarkDao_Impl.this.__db.beginTransaction();
                try {
                    // Both columns are bound with no null check, since together they form the key.
                    // Inserting a pair that is already linked leaves the table content unchanged.
                    BookmarkDao_Impl.this.__insertionAdapterOfBookmarkTeaserCategoryCrossref.insert(refs);
                    BookmarkDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<BookmarkCategoryWithTeasers> getCategoryWithTeasersFlow(final String name) {
        // The name is bound once, here. The same bound query is then run again for every emission
        // of the flow, so the flow always looks up this one name.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookmark_category WHERE name = ?", 1);
        query.bindString(1, name);
        // The flow watches all three tables, because the result joins the category with its
        // teasers through the cross-ref table. It emits null while no category has this name.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"bookmark_teaser_category_crossref", "bookmark_teaser", "bookmark_category"}, new Callable<BookmarkCategoryWithTeasers>() {
            @Override
            public BookmarkCategoryWithTeasers call() throws Exception {
                // The category row and its teasers are read in one transaction, so they are consistent.
                BookmarkDao_Impl.this.__db.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(BookmarkDao_Impl.this.__db, query, false, null);
                    try {
                        // Column indexes are looked up by name, not by position, so the column
                        // order of the table does not matter. A missing column throws instead of
                        // returning wrong data.
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                        BookmarkCategoryWithTeasers result = null;
                        // Only the first row is used. Since name is the key that conflicts on
                        // insert, there is at most one.
                        if (cursor.moveToFirst()) {
                            // A NULL count becomes a null Integer rather than 0, so callers can
                            // tell an unknown count from an empty category.
                            final BookmarkCategoryLocal category = new BookmarkCategoryLocal(cursor.getString(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow2)));
                            // The teasers are read on the same thread inside the transaction
                            // already open, so no write can land between reading the category and
                            // reading its links.
                            result = new BookmarkCategoryWithTeasers(category, BookmarkDao_Impl.this.__fetchTeasersOfCategory(category.getName()));
                        }
                        // This is reached both with and without a matching row. Marking the read
                        // transaction successful lets endTransaction commit it instead of rolling
                        // it back.
                        BookmarkDao_Impl.this.__db.setTransactionSuccessful();
                        return result;
                    } finally {
                        // The cursor is closed before the transaction ends, because the inner
                        // finally runs first.
                        cursor.close();
                    }
                } finally {
                    BookmarkDao_Impl.this.__db.endTransaction();
                }
            }

            // The query is reused for every emission of the flow, so it is only released once the callable is collected.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object getAllCategories(Continuation<? super List<BookmarkCategoryLocal>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookmark_category", 0);
        // The read needs no transaction, so the flag is false. The cancellation signal lets a
        // cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<BookmarkCategoryLocal>>() {
            @Override
            public List<BookmarkCategoryLocal> call() throws Exception {
                Cursor cursor = DBUtil.query(BookmarkDao_Impl.this.__db, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    // cursor.getCount sizes the list up front, so adding rows never grows it.
                    List<BookmarkCategoryLocal> list = new ArrayList<>(cursor.getCount());
                    // moveToNext starts before the first row and visits every row once. An empty
                    // table gives an empty list, never null.
                    while (cursor.moveToNext()) {
                        list.add(new BookmarkCategoryLocal(cursor.getString(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow2))));
                    }
                    return list;
                } finally {
                    cursor.close();
                    // This query is used for one call only, so it goes back to the pool right
                    // after its cursor is closed.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<BookmarkCategoryLocal>> getAllCategoriesFlow() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookmark_category", 0);
        // Only bookmark_category is watched. Writes to teasers or links do not make this flow emit
        // again; only category inserts, replacements and deletes do.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"bookmark_category"}, new Callable<List<BookmarkCategoryLocal>>() {
            @Override
            public List<BookmarkCategoryLocal> call() throws Exception {
                Cursor cursor = DBUtil.query(BookmarkDao_Impl.this.__db, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    List<BookmarkCategoryLocal> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new BookmarkCategoryLocal(cursor.getString(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow2))));
                    }
                    return list;
                } finally {
                    // Unlike getAllCategories, the query is not released after a pass, because the
                    // next table change runs it again.
                    cursor.close();
                }
            }

            // The query is reused for every emission of the flow, so it is only released once the callable is collected.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object getAllTeasers(Continuation<? super List<BookmarkTeaserLocal>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookmark_teaser", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<BookmarkTeaserLocal>>() {
            @Override
            public List<BookmarkTeaserLocal> call() throws Exception {
                Cursor cursor = DBUtil.query(BookmarkDao_Impl.this.__db, query, false, null);
                try {
                    // Each of the 27 indexes is looked up by column name once per pass, not once
                    // per row.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "layout");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "showZPlusBadge");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "superTitle");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "articleInfo");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "audioUuid");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "audioDuration");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "audioUrl");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "audioType");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "audioBarFillColor");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesUrl");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "access");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "adFreeAudioUrl");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "commaSeparatedEntitlements");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "episodeImageUrl");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "episodeImageFillColor");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesImageUrl");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesImageFillColor");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "imageFillColor");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "isPodcast");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "hasValidData");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    List<BookmarkTeaserLocal> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The constructor arguments follow the column order of the table. Nullable
                        // text goes through isNull, so NULL becomes null. uuid and createdAt are
                        // read directly. showZPlusBadge, isPodcast and hasValidData become true
                        // for any nonzero value. updatedAt becomes a boxed Long, or null for NULL.
                        list.add(new BookmarkTeaserLocal(cursor.getString(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.getInt(columnIndexOrThrow4) != 0, cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9), cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10), cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11), cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12), cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13), cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14), cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15), cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16), cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17), cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18), cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19), cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20), cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21), cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22), cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23), cursor.getString(columnIndexOrThrow24), cursor.getInt(columnIndexOrThrow25) != 0, cursor.getInt(columnIndexOrThrow26) != 0, cursor.isNull(columnIndexOrThrow27) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow27))));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<BookmarkTeaserLocal>> getAllTeasersFlow() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookmark_teaser", 0);
        // The flow watches bookmark_teaser and re-runs the query after every committed write to it.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"bookmark_teaser"}, new Callable<List<BookmarkTeaserLocal>>() {
            @Override
            public List<BookmarkTeaserLocal> call() throws Exception {
                Cursor cursor = DBUtil.query(BookmarkDao_Impl.this.__db, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "layout");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "showZPlusBadge");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "superTitle");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "articleInfo");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "audioUuid");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "audioDuration");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "audioUrl");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "audioType");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "audioBarFillColor");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesUrl");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "access");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "adFreeAudioUrl");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "commaSeparatedEntitlements");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "episodeImageUrl");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "episodeImageFillColor");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesImageUrl");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesImageFillColor");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "imageFillColor");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "isPodcast");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "hasValidData");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    List<BookmarkTeaserLocal> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Each emission builds a new list from the full table in the same way as
                        // getAllTeasers. Changes that only touch categories or links do not make
                        // this flow emit.
                        list.add(new BookmarkTeaserLocal(cursor.getString(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.getInt(columnIndexOrThrow4) != 0, cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9), cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10), cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11), cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12), cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13), cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14), cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15), cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16), cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17), cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18), cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19), cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20), cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21), cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22), cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23), cursor.getString(columnIndexOrThrow24), cursor.getInt(columnIndexOrThrow25) != 0, cursor.getInt(columnIndexOrThrow26) != 0, cursor.isNull(columnIndexOrThrow27) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow27))));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }

            // The query is reused for every emission of the flow, so it is only released once the callable is collected.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object getTeaserById(final String uuid, Continuation<? super BookmarkTeaserLocal> continuation) {
        // Only the first row is read; with no match the result is null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookmark_teaser WHERE uuid = ?", 1);
        // The uuid is bound before the callable runs, and the query is released after its single
        // pass, so each call acquires its own query.
        query.bindString(1, uuid);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<BookmarkTeaserLocal>() {
            @Override
            public BookmarkTeaserLocal call() throws Exception {
                Cursor cursor = DBUtil.query(BookmarkDao_Impl.this.__db, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "layout");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "showZPlusBadge");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "superTitle");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "articleInfo");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "audioUuid");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "audioDuration");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "audioUrl");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "audioType");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "audioBarFillColor");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesUrl");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "access");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "adFreeAudioUrl");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "commaSeparatedEntitlements");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "episodeImageUrl");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "episodeImageFillColor");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesImageUrl");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesImageFillColor");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "imageFillColor");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "isPodcast");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "hasValidData");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    BookmarkTeaserLocal result = null;
                    if (cursor.moveToFirst()) {
                        // The mapping is the same as for the list reads, applied to one row at
                        // most.
                        result = new BookmarkTeaserLocal(cursor.getString(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.getInt(columnIndexOrThrow4) != 0, cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9), cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10), cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11), cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12), cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13), cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14), cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15), cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16), cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17), cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18), cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19), cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20), cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21), cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22), cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23), cursor.getString(columnIndexOrThrow24), cursor.getInt(columnIndexOrThrow25) != 0, cursor.getInt(columnIndexOrThrow26) != 0, cursor.isNull(columnIndexOrThrow27) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow27)));
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object markAsInvalid(final String uuid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The uuid is bound to the shared statement before the transaction starts, and the
                // statement is released in the outer finally. That way it goes back for reuse even
                // when beginTransaction or the update throws.
                SupportSQLiteStatement statement = BookmarkDao_Impl.this.__preparedStmtOfMarkAsInvalid.acquire();
                statement.bindString(1, uuid);
                try {
                    BookmarkDao_Impl.this.__db.beginTransaction();
                    try {
                        // The number of changed rows is ignored. An unknown uuid changes nothing,
                        // and marking an already invalid row again changes nothing visible.
                        statement.executeUpdateDelete();
                        BookmarkDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        BookmarkDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    BookmarkDao_Impl.this.__preparedStmtOfMarkAsInvalid.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteBookmarkTeasersByUuid(final List<String> uuids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // One placeholder per uuid, each bound as a parameter. An empty list gives "IN ()", which
                // matches no rows.
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("DELETE FROM bookmark_teaser WHERE bookmark_teaser.uuid IN (");
                StringUtil.appendPlaceholders(builder, uuids.size());
                builder.append(")");
                // The SQL text depends on the number of uuids, so the statement is compiled for
                // each call instead of being shared. Three uuids give "IN (?,?,?)", bound at 1, 2
                // and 3.
                SupportSQLiteStatement statement = BookmarkDao_Impl.this.__db.compileStatement(builder.toString());
                // SQLite parameter indexes start at 1, so the first uuid is bound at 1 and the
                // last at uuids.size().
                int index = 1;
                for (String item : uuids) {
                    statement.bindString(index, item);
                    index++;
                }
                // Compiling and binding happen before the transaction starts; only executing the
                // delete runs inside it.
                BookmarkDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    BookmarkDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void deleteAllTeasers() {
        // Blocking, not suspending: call it off the main thread, or from a suspending transaction
        // (clearAll), whose thread already holds the transaction.
        this.__db.assertNotSuspendingTransaction();
        // A shared statement is reused here, because the SQL never changes, unlike the list-based
        // deletes.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllTeasers.acquire();
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAllTeasers.release(statement);
        }
    }

    @Override
    public void deleteAllCrossrefs() {
        // This removes every link between teasers and categories and leaves both of those tables
        // untouched. After the commit, getCategoryWithTeasersFlow emits its category with an empty
        // teaser list.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllCrossrefs.acquire();
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAllCrossrefs.release(statement);
        }
    }

    @Override
    public void deleteAllCategories() {
        // Only bookmark_category is touched by this statement. Both flows that watch this table
        // emit again once it commits.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllCategories.acquire();
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAllCategories.release(statement);
        }
    }

    @Override
    public Object deleteCrossRefsByTeaserUuids(final List<String> uuids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder builder = StringUtil.newStringBuilder();
                // Removes every link of the given teasers, whatever their category. For ["u1"],
                // the links ("u1", "a") and ("u1", "b") both go, and the teaser row u1 itself
                // stays.
                builder.append("DELETE FROM bookmark_teaser_category_crossref WHERE bookmark_teaser_category_crossref.teaserUuid IN (");
                StringUtil.appendPlaceholders(builder, uuids.size());
                builder.append(")");
                SupportSQLiteStatement statement = BookmarkDao_Impl.this.__db.compileStatement(builder.toString());
                int index = 1;
                for (String item : uuids) {
                    statement.bindString(index, item);
                    index++;
                }
                BookmarkDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    BookmarkDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteCategoriesByName(final List<String> names, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder builder = StringUtil.newStringBuilder();
                // For ["a", "b"], the SQL becomes "IN (?,?)" with a bound at 1 and b at 2. Names
                // not stored are simply not matched, and the links of the deleted categories are
                // not removed by this statement.
                builder.append("DELETE FROM bookmark_category WHERE name IN (");
                StringUtil.appendPlaceholders(builder, names.size());
                builder.append(")");
                SupportSQLiteStatement statement = BookmarkDao_Impl.this.__db.compileStatement(builder.toString());
                int index = 1;
                for (String item : names) {
                    statement.bindString(index, item);
                    index++;
                }
                BookmarkDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    BookmarkDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteCrossRefsByCategoryName(final List<String> names, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder builder = StringUtil.newStringBuilder();
                // Matches links on the category column, the counterpart of
                // deleteCrossRefsByTeaserUuids. For ["a"], every link ("x", "a") goes, while the
                // teasers and the category row stay.
                builder.append("DELETE FROM bookmark_teaser_category_crossref WHERE category IN (");
                StringUtil.appendPlaceholders(builder, names.size());
                builder.append(")");
                SupportSQLiteStatement statement = BookmarkDao_Impl.this.__db.compileStatement(builder.toString());
                int index = 1;
                for (String item : names) {
                    statement.bindString(index, item);
                    index++;
                }
                BookmarkDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    BookmarkDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Reads the teasers linked to one category through the cross-ref table, in junction order.
     * Runs inside the caller's transaction.
     */
    private List<BookmarkTeaserLocal> __fetchTeasersOfCategory(final String categoryName) {
        // The INNER JOIN drops links whose teaser row does not exist. If category "a" links u1 and
        // u2 but only u1 is stored, the result holds u1 alone.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `bookmark_teaser`.* FROM `bookmark_teaser_category_crossref` AS _junction INNER JOIN `bookmark_teaser` ON (_junction.`teaserUuid` = `bookmark_teaser`.`uuid`) WHERE _junction.`category` = ?", 1);
        query.bindString(1, categoryName);
        // No transaction is opened and no executor is switched. The query runs on the caller's
        // thread, inside whatever transaction the caller holds.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "layout");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "showZPlusBadge");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "superTitle");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "articleInfo");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "audioUuid");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "audioDuration");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "audioUrl");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "audioType");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "audioBarFillColor");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesUrl");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "access");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "adFreeAudioUrl");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "commaSeparatedEntitlements");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "episodeImageUrl");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "episodeImageFillColor");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesImageUrl");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesImageFillColor");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "imageFillColor");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "isPodcast");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "hasValidData");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // The mapping matches the other teaser reads. A category without links gives an empty
            // list.
            List<BookmarkTeaserLocal> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new BookmarkTeaserLocal(cursor.getString(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.getInt(columnIndexOrThrow4) != 0, cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9), cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10), cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11), cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12), cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13), cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14), cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15), cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16), cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17), cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18), cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19), cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20), cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21), cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22), cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23), cursor.getString(columnIndexOrThrow24), cursor.getInt(columnIndexOrThrow25) != 0, cursor.getInt(columnIndexOrThrow26) != 0, cursor.isNull(columnIndexOrThrow27) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow27))));
            }
            return list;
        } finally {
            cursor.close();
            // The query is used once per call, so it goes back to the pool right after its cursor
            // is closed.
            query.release();
        }
    }

    /**
     * No type converters are needed: every column maps directly to a string or an integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
