/*
 * Keeps a local copy of podcast follow teasers in one SQLite table through Room, and offers
 * suspending reads and writes, a Flow of the whole table and one blocking delete. Writes use an
 * insertion adapter that leaves existing rows alone, an update adapter that rewrites a whole row
 * chosen by uuid, and two reusable prepared statements for the flag reset and the full delete. The
 * uuid-list delete builds its SQL on each call. Every read builds new entity objects from a
 * cursor, finding each column by name. The two multi-step operations pass their arguments to the
 * interface's default bodies inside one Room transaction opened by withTransaction.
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

import com.fenrevia.zeitonline.shared.database.entity.PodcastFollowTeaserLocal;
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of PodcastFollowDao over the podcast_follow_teaser table, written in the
 * style of PodcastEpisodeDao_Impl. Every write runs inside its own database transaction, so a
 * failed write leaves the table as it was. The insert, update and read code all rely on the same 13
 * columns in the same order as the CREATE TABLE statement in ZeitCacheDatabase_Impl.
 */
public final class PodcastFollowDao_Impl implements PodcastFollowDao {
    /**
     * Shared by every method here: all transactions, compiled statements, queries and flows are
     * opened on this database.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused for every batch insert; its 13 bound positions
     * follow the column order written in its INSERT text.
     */
    private final EntityInsertionAdapter<PodcastFollowTeaserLocal> __insertionAdapterOfPodcastFollowTeaserLocal;
    /**
     * Used only by updateTeaser; it binds 14 positions, the last being the uuid that picks the row
     * to rewrite.
     */
    private final EntityDeletionOrUpdateAdapter<PodcastFollowTeaserLocal> __updateAdapterOfPodcastFollowTeaserLocal;
    /**
     * Kept for reuse between calls: each markAsInvalid acquires it, binds the uuid and gives it
     * back in a finally block so the next call can take it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkAsInvalid;
    /**
     * Takes no parameters, so the same statement can run again and again without binding anything.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTeasers;

    /**
     * Only builds the adapters and statement holders; their SQL comes from the createQuery texts
     * and is compiled when a statement is first used, not here.
     */
    public PodcastFollowDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // OR IGNORE skips rows whose uuid is already stored, so re-inserting placeholders never
        // overwrites a loaded teaser; updateTeaser does that.
        this.__insertionAdapterOfPodcastFollowTeaserLocal = new EntityInsertionAdapter<PodcastFollowTeaserLocal>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `podcast_follow_teaser` (`uuid`,`layout`,`url`,`showZPlusBadge`,`superTitle`,`title`,`text`,`articleInfo`,`imageUrl`,`imageFillColor`,`createdAt`,`hasValidData`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once for each entity; the positions bound here must match the 13 placeholders
            // in the INSERT text above, one for one.
            @Override
            protected void bind(SupportSQLiteStatement statement, PodcastFollowTeaserLocal value) {
                // The uuid is bound with no null check, unlike most columns, so a null is not
                // turned into SQL NULL; createdAt at position 11 is treated the same way.
                statement.bindString(1, value.getUuid());
                // Every nullable text column follows this pattern: a Java null becomes SQL NULL,
                // and anything else is bound as text at its fixed position.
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
                // Booleans are stored as integers: true binds 1 and false binds 0. The readers
                // turn any non-zero value back into true.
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
                if (value.getImageUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getImageUrl());
                }
                if (value.getImageFillColor() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getImageFillColor());
                }
                statement.bindString(11, value.getCreatedAt());
                // hasValidData uses the same 1/0 encoding as showZPlusBadge; markAsInvalid writes
                // 0 straight into this column without going through the entity.
                statement.bindLong(12, value.getHasValidData() ? 1L : 0L);
                // updatedAt is a nullable Long: null binds SQL NULL, and a value such as 42 is
                // unboxed and bound as the integer 42.
                if (value.getUpdatedAt() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getUpdatedAt().longValue());
                }
            }
        };
        // Full replace of the row found by uuid (the 14th parameter). No row with that uuid means
        // nothing is written.
        this.__updateAdapterOfPodcastFollowTeaserLocal = new EntityDeletionOrUpdateAdapter<PodcastFollowTeaserLocal>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `podcast_follow_teaser` SET `uuid` = ?,`layout` = ?,`url` = ?,`showZPlusBadge` = ?,`superTitle` = ?,`title` = ?,`text` = ?,`articleInfo` = ?,`imageUrl` = ?,`imageFillColor` = ?,`createdAt` = ?,`hasValidData` = ?,`updatedAt` = ? WHERE `uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PodcastFollowTeaserLocal value) {
                // Positions 1 to 13 are bound exactly as in the insertion adapter, so a change to
                // how one column is bound has to be made in both places.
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
                if (value.getImageUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getImageUrl());
                }
                if (value.getImageFillColor() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getImageFillColor());
                }
                statement.bindString(11, value.getCreatedAt());
                statement.bindLong(12, value.getHasValidData() ? 1L : 0L);
                if (value.getUpdatedAt() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getUpdatedAt().longValue());
                }
                // The uuid is bound twice, once as the new value and once as the WHERE key, so
                // this update never changes a row's uuid.
                statement.bindString(14, value.getUuid());
            }
        };
        // Only the hasValidData flag is cleared; the row stays.
        this.__preparedStmtOfMarkAsInvalid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A uuid that matches no row changes nothing and raises no error.
                return "UPDATE podcast_follow_teaser SET hasValidData = 0 WHERE uuid = ?";
            }
        };
        // Has no WHERE clause, so running it empties the whole table.
        this.__preparedStmtOfDeleteAllTeasers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM podcast_follow_teaser";
            }
        };
    }

    @Override
    public Object insertPodcastFollowTeasersIgnoringDuplicates(final List<PodcastFollowTeaserLocal> entities, Continuation<? super Unit> continuation) {
        // Passing true runs the callable on Room's transaction dispatcher; the explicit begin and
        // end inside then wrap the whole batch.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                PodcastFollowDao_Impl.this.__db.beginTransaction();
                try {
                    // Every entity in the list is inserted with the same compiled statement; an
                    // empty list inserts nothing, and the transaction still commits.
                    PodcastFollowDao_Impl.this.__insertionAdapterOfPodcastFollowTeaserLocal.insert(entities);
                    // Marking success before endTransaction is what makes the commit happen; if
                    // insert throws, this line is skipped and endTransaction rolls back every row
                    // of the batch.
                    PodcastFollowDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PodcastFollowDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateTeaser(final PodcastFollowTeaserLocal entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                PodcastFollowDao_Impl.this.__db.beginTransaction();
                try {
                    // Rewrites every column of the matching row from the entity, so a field left
                    // null in the entity replaces the stored value with NULL. The count of changed
                    // rows is dropped, so the caller cannot tell whether a row matched.
                    PodcastFollowDao_Impl.this.__updateAdapterOfPodcastFollowTeaserLocal.handle(entity);
                    PodcastFollowDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PodcastFollowDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns a cold Flow: nothing is queried until it is collected, and each collector gets the
     * current list first, then a new list after each committed change to the table.
     */
    @Override
    public Flow<List<PodcastFollowTeaserLocal>> getAllTeasersFlow() {
        // Acquired once per call to this method rather than once per emission, and shared by every
        // re-run of the query below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM podcast_follow_teaser", 0);
        // The flow watches podcast_follow_teaser and re-runs the query after every committed write to it.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"podcast_follow_teaser"}, new Callable<List<PodcastFollowTeaserLocal>>() {
            @Override
            public List<PodcastFollowTeaserLocal> call() throws Exception {
                // The cursor is read directly rather than copied, and no cancellation signal is
                // passed. Each re-run reads the table again and builds new objects.
                Cursor cursor = DBUtil.query(PodcastFollowDao_Impl.this.__db, query, false, null);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter
                    // when reading; a missing column throws before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "layout");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "showZPlusBadge");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "superTitle");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "articleInfo");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "imageFillColor");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "hasValidData");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    // getCount sizes the list up front; an empty table gives an empty list, not
                    // null.
                    List<PodcastFollowTeaserLocal> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Arguments follow the entity constructor order. uuid and createdAt are
                        // read as strings with no null check, the two flag columns become true for
                        // any non-zero integer, and updatedAt becomes null or a boxed Long, so a
                        // stored 42 gives Long 42.
                        list.add(new PodcastFollowTeaserLocal(cursor.getString(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.getInt(columnIndexOrThrow4) != 0, cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9), cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10), cursor.getString(columnIndexOrThrow11), cursor.getInt(columnIndexOrThrow12) != 0, cursor.isNull(columnIndexOrThrow13) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow13))));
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
    public Object getAllTeasers(Continuation<? super List<PodcastFollowTeaserLocal>> continuation) {
        // Acquired for this call alone and released in the finally block below once the single
        // read is done.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM podcast_follow_teaser", 0);
        // The cancellation signal lets a running query be cancelled when the calling coroutine is
        // cancelled; false keeps this read on Room's query dispatcher instead of the transaction
        // one.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<PodcastFollowTeaserLocal>>() {
            @Override
            public List<PodcastFollowTeaserLocal> call() throws Exception {
                Cursor cursor = DBUtil.query(PodcastFollowDao_Impl.this.__db, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "layout");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "showZPlusBadge");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "superTitle");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "articleInfo");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "imageFillColor");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "hasValidData");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    List<PodcastFollowTeaserLocal> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new PodcastFollowTeaserLocal(cursor.getString(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.getInt(columnIndexOrThrow4) != 0, cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9), cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10), cursor.getString(columnIndexOrThrow11), cursor.getInt(columnIndexOrThrow12) != 0, cursor.isNull(columnIndexOrThrow13) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow13))));
                    }
                    return list;
                } finally {
                    cursor.close();
                    // Released right after the cursor closes, because this query runs only once,
                    // unlike the one owned by the flow.
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Reads a single teaser by uuid on Room's query dispatcher, using the same column mapping as
     * the list reads.
     */
    @Override
    public Object getTeaserById(final String uuid, Continuation<? super PodcastFollowTeaserLocal> continuation) {
        // Only the first row is read; with no match the result is null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM podcast_follow_teaser WHERE uuid == ?", 1);
        // Bound before the callable runs, so the query object already holds the uuid when it
        // executes on the dispatcher.
        query.bindString(1, uuid);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<PodcastFollowTeaserLocal>() {
            @Override
            public PodcastFollowTeaserLocal call() throws Exception {
                Cursor cursor = DBUtil.query(PodcastFollowDao_Impl.this.__db, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "layout");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "showZPlusBadge");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "superTitle");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "articleInfo");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "imageFillColor");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "hasValidData");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    PodcastFollowTeaserLocal result = null;
                    if (cursor.moveToFirst()) {
                        result = new PodcastFollowTeaserLocal(cursor.getString(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.getInt(columnIndexOrThrow4) != 0, cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9), cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10), cursor.getString(columnIndexOrThrow11), cursor.getInt(columnIndexOrThrow12) != 0, cursor.isNull(columnIndexOrThrow13) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow13)));
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Leaves every other column as it is, updatedAt included, so the row still shows up in reads,
     * now with hasValidData false.
     */
    @Override
    public Object markAsInvalid(final String uuid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken and bound before the transaction opens, so a failure
                // while binding never leaves a transaction open, and the outer finally still gives
                // the statement back.
                SupportSQLiteStatement statement = PodcastFollowDao_Impl.this.__preparedStmtOfMarkAsInvalid.acquire();
                statement.bindString(1, uuid);
                try {
                    PodcastFollowDao_Impl.this.__db.beginTransaction();
                    try {
                        // The returned count of changed rows is ignored; a uuid with no row ends
                        // in a committed transaction that changed nothing.
                        statement.executeUpdateDelete();
                        PodcastFollowDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        PodcastFollowDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    // Given back whether the update succeeded or threw, so the shared statement is
                    // free for the next caller.
                    PodcastFollowDao_Impl.this.__preparedStmtOfMarkAsInvalid.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * follows and skipDeletion are passed unchanged to the interface's default body, which gets
     * the transaction's continuation, so the suspending DAO calls it makes run inside the
     * transaction that withTransaction opens.
     */
    @Override
    public Object updateTeasers(final List<BookmarkDto> follows, final boolean skipDeletion, Continuation<? super Unit> continuation) {
        // The default body inserts and deletes; withTransaction commits both together or neither.
        return RoomDatabaseKt.withTransaction(this.__db,
                transactionContinuation -> PodcastFollowDao.DefaultImpls.updateTeasers(this, follows, skipDeletion, transactionContinuation),
                continuation);
    }

    /**
     * Builds a new statement sized to the list on each call instead of using a shared one, because
     * the number of placeholders depends on uuids.size().
     */
    @Override
    public Object deletePodcastFollowTeasersByUuid(final List<String> uuids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // One placeholder per uuid, each bound as a parameter. An empty list gives "IN ()", which
                // matches no rows.
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("DELETE FROM podcast_follow_teaser WHERE uuid IN (");
                // Three uuids give IN (?,?,?), and the loop below binds them at positions 1, 2 and
                // 3 in list order.
                StringUtil.appendPlaceholders(builder, uuids.size());
                builder.append(")");
                // A duplicate uuid in the list just binds the same value twice, and the matching
                // row is deleted once.
                SupportSQLiteStatement statement = PodcastFollowDao_Impl.this.__db.compileStatement(builder.toString());
                int index = 1;
                for (String item : uuids) {
                    statement.bindString(index, item);
                    index++;
                }
                PodcastFollowDao_Impl.this.__db.beginTransaction();
                try {
                    // All listed rows are removed by this one statement inside the transaction, so
                    // a failure removes none of them.
                    statement.executeUpdateDelete();
                    PodcastFollowDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PodcastFollowDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The entity is passed unchanged to the interface's default body, which runs on the
     * continuation of the transaction that withTransaction opens.
     */
    @Override
    public Object upsertTeaserPartially(final PodcastFollowTeaserLocal entity, Continuation<? super Unit> continuation) {
        // The read and the update of the default body run in one suspending transaction.
        return RoomDatabaseKt.withTransaction(this.__db,
                transactionContinuation -> PodcastFollowDao.DefaultImpls.upsertTeaserPartially(this, entity, transactionContinuation),
                continuation);
    }

    /**
     * Unlike the other methods it takes no continuation; it returns only once the delete has
     * committed or thrown.
     */
    @Override
    public void deleteAllTeasers() {
        // Blocking, not suspending: call it off the main thread.
        this.__db.assertNotSuspendingTransaction();
        // Acquired before the transaction and given back in the outer finally, so the shared
        // statement is returned even if the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllTeasers.acquire();
        try {
            this.__db.beginTransaction();
            try {
                // Removes every row; once this write commits, any collector of getAllTeasersFlow
                // gets an empty list.
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAllTeasers.release(statement);
        }
    }

    /**
     * No type converters are needed: every column maps directly to a string or an integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        // Collections.emptyList returns a shared empty list that cannot be changed.
        return Collections.emptyList();
    }
}
