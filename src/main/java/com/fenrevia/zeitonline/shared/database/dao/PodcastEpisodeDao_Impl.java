/*
 * Stores podcast episode teasers in the podcast_episode_teaser table of a Room database, and reads
 * them back. It inserts while skipping conflicting rows, rewrites a whole row matched by uuid,
 * clears a row's hasValidData flag, and deletes by podcast, by a list of uuids or the whole table.
 * Reads return one row, all rows, or a Flow that re-queries when the table changes. The insert and
 * update adapters bind the 28 entity properties at the same parameter positions, and readers map
 * columns back by name into the entity constructor. Suspend methods hand a Callable to
 * CoroutinesRoom.execute, and the write callables wrap their statement in begin, mark-successful
 * and end transaction calls. Two methods run the interface's default logic inside
 * RoomDatabaseKt.withTransaction so its DAO calls commit together.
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

import com.fenrevia.zeitonline.shared.database.entity.PodcastEpisodeTeaserLocal;
import com.fenrevia.zeitonline.ui.bookmark.model.PodcastEpisodeDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements PodcastEpisodeDao against a single RoomDatabase. Every adapter and fixed statement is
 * built once in the constructor and then reused by the methods below.
 */
public final class PodcastEpisodeDao_Impl implements PodcastEpisodeDao {
    /**
     * Database that every statement here is compiled against; its begin/end transaction calls
     * bracket each write below.
     */
    private final RoomDatabase __db;
    /**
     * Used only by insertPodcastFollowTeasersIgnoringDuplicates; its INSERT OR IGNORE leaves an
     * existing conflicting row untouched instead of failing the batch.
     */
    private final EntityInsertionAdapter<PodcastEpisodeTeaserLocal> __insertionAdapterOfPodcastEpisodeTeaserLocal;
    /**
     * Used only by updateTeaser; locates the target row by the entity's uuid and overwrites all 28
     * columns.
     */
    private final EntityDeletionOrUpdateAdapter<PodcastEpisodeTeaserLocal> __updateAdapterOfPodcastEpisodeTeaserLocal;
    /**
     * Shared compiled statements are handed out by acquire and must be given back with release
     * after each use, as the finally blocks below do.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTeasers;
    private final SharedSQLiteStatement __preparedStmtOfDeletePodcastEpisodeTeasersByPodcastUuid;
    private final SharedSQLiteStatement __preparedStmtOfMarkAsInvalid;

    /**
     * Needs the owning RoomDatabase; the statements' SQL is supplied through createQuery and
     * compiled against that database.
     */
    public PodcastEpisodeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPodcastEpisodeTeaserLocal = new EntityInsertionAdapter<PodcastEpisodeTeaserLocal>(__db) {
            @Override
            protected String createQuery() {
                // Column order here fixes the parameter indexes used in bind: uuid is 1,
                // showZPlusBadge is 6, createdAt is 26, hasValidData is 27 and updatedAt is 28.
                // Adding or moving a column means changing this list, the placeholder count and
                // every index in bind together.
                return "INSERT OR IGNORE INTO `podcast_episode_teaser` (`uuid`,`podcastUuid`,`layout`,`type`,`url`,`showZPlusBadge`,`superTitle`,`title`,`text`,`articleInfo`,`audioUuid`,`audioDuration`,`audioUrl`,`audioType`,`audioBarFillColor`,`seriesUrl`,`access`,`adFreeAudioUrl`,`commaSeparatedEntitlements`,`episodeImageUrl`,`episodeImageFillColor`,`seriesImageUrl`,`seriesImageFillColor`,`imageUrl`,`imageFillColor`,`createdAt`,`hasValidData`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PodcastEpisodeTeaserLocal value) {
                // uuid and podcastUuid, like createdAt at index 26, are bound with no null check,
                // so the entity is expected to carry non-null values for them.
                statement.bindString(1, value.getUuid());
                statement.bindString(2, value.getPodcastUuid());
                // Each nullable string is written as SQL NULL rather than an empty string, so the
                // readers' isNull checks turn it back into null and not into "".
                if (value.getLayout() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getLayout());
                }
                if (value.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getType());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUrl());
                }
                // Booleans are stored as integers: true becomes 1 and false becomes 0. The readers
                // treat any non-zero value as true.
                statement.bindLong(6, value.getShowZPlusBadge() ? 1L : 0L);
                if (value.getSuperTitle() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getSuperTitle());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getTitle());
                }
                if (value.getText() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getText());
                }
                if (value.getArticleInfo() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getArticleInfo());
                }
                if (value.getAudioUuid() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getAudioUuid());
                }
                if (value.getAudioDuration() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getAudioDuration());
                }
                if (value.getAudioUrl() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getAudioUrl());
                }
                if (value.getAudioType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getAudioType());
                }
                if (value.getAudioBarFillColor() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getAudioBarFillColor());
                }
                if (value.getSeriesUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getSeriesUrl());
                }
                if (value.getAccess() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getAccess());
                }
                if (value.getAdFreeAudioUrl() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getAdFreeAudioUrl());
                }
                if (value.getCommaSeparatedEntitlements() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getCommaSeparatedEntitlements());
                }
                if (value.getEpisodeImageUrl() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getEpisodeImageUrl());
                }
                if (value.getEpisodeImageFillColor() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getEpisodeImageFillColor());
                }
                if (value.getSeriesImageUrl() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getSeriesImageUrl());
                }
                if (value.getSeriesImageFillColor() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getSeriesImageFillColor());
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getImageUrl());
                }
                if (value.getImageFillColor() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getImageFillColor());
                }
                // createdAt is kept as text, not as a number, unlike updatedAt below.
                statement.bindString(26, value.getCreatedAt());
                statement.bindLong(27, value.getHasValidData() ? 1L : 0L);
                // updatedAt is a nullable Long. It is unboxed with longValue only after the null
                // check, so a missing timestamp is stored as NULL instead of throwing on unboxing.
                if (value.getUpdatedAt() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindLong(28, value.getUpdatedAt().longValue());
                }
            }
        };
        this.__updateAdapterOfPodcastEpisodeTeaserLocal = new EntityDeletionOrUpdateAdapter<PodcastEpisodeTeaserLocal>(__db) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint violation abort this statement with an exception,
                // which rolls back the surrounding transaction in updateTeaser. uuid appears both
                // in SET and in WHERE, so the statement has 29 parameters.
                return "UPDATE OR ABORT `podcast_episode_teaser` SET `uuid` = ?,`podcastUuid` = ?,`layout` = ?,`type` = ?,`url` = ?,`showZPlusBadge` = ?,`superTitle` = ?,`title` = ?,`text` = ?,`articleInfo` = ?,`audioUuid` = ?,`audioDuration` = ?,`audioUrl` = ?,`audioType` = ?,`audioBarFillColor` = ?,`seriesUrl` = ?,`access` = ?,`adFreeAudioUrl` = ?,`commaSeparatedEntitlements` = ?,`episodeImageUrl` = ?,`episodeImageFillColor` = ?,`seriesImageUrl` = ?,`seriesImageFillColor` = ?,`imageUrl` = ?,`imageFillColor` = ?,`createdAt` = ?,`hasValidData` = ?,`updatedAt` = ? WHERE `uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PodcastEpisodeTeaserLocal value) {
                // Parameters 1 to 28 follow the same order and null handling as the insert
                // adapter's bind.
                statement.bindString(1, value.getUuid());
                statement.bindString(2, value.getPodcastUuid());
                if (value.getLayout() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getLayout());
                }
                if (value.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getType());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUrl());
                }
                statement.bindLong(6, value.getShowZPlusBadge() ? 1L : 0L);
                if (value.getSuperTitle() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getSuperTitle());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getTitle());
                }
                if (value.getText() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getText());
                }
                if (value.getArticleInfo() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getArticleInfo());
                }
                if (value.getAudioUuid() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getAudioUuid());
                }
                if (value.getAudioDuration() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getAudioDuration());
                }
                if (value.getAudioUrl() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getAudioUrl());
                }
                if (value.getAudioType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getAudioType());
                }
                if (value.getAudioBarFillColor() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getAudioBarFillColor());
                }
                if (value.getSeriesUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getSeriesUrl());
                }
                if (value.getAccess() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getAccess());
                }
                if (value.getAdFreeAudioUrl() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getAdFreeAudioUrl());
                }
                if (value.getCommaSeparatedEntitlements() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getCommaSeparatedEntitlements());
                }
                if (value.getEpisodeImageUrl() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getEpisodeImageUrl());
                }
                if (value.getEpisodeImageFillColor() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getEpisodeImageFillColor());
                }
                if (value.getSeriesImageUrl() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getSeriesImageUrl());
                }
                if (value.getSeriesImageFillColor() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getSeriesImageFillColor());
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getImageUrl());
                }
                if (value.getImageFillColor() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getImageFillColor());
                }
                statement.bindString(26, value.getCreatedAt());
                statement.bindLong(27, value.getHasValidData() ? 1L : 0L);
                if (value.getUpdatedAt() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindLong(28, value.getUpdatedAt().longValue());
                }
                // Parameter 29 is the WHERE key. It is the same uuid as parameter 1, so the row
                // keeps its key, and an entity whose uuid is not stored changes nothing. No row is
                // inserted in that case.
                statement.bindString(29, value.getUuid());
            }
        };
        // Only clears hasValidData, to 0, for one uuid; all other columns of the row stay as they
        // were. An unknown uuid updates zero rows.
        this.__preparedStmtOfMarkAsInvalid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE podcast_episode_teaser SET hasValidData = 0 WHERE uuid = ?";
            }
        };
        // Removes every teaser whose podcastUuid matches, whatever its uuid.
        this.__preparedStmtOfDeletePodcastEpisodeTeasersByPodcastUuid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM podcast_episode_teaser WHERE podcastUuid = ?";
            }
        };
        // Has no WHERE clause and empties the whole table.
        this.__preparedStmtOfDeleteAllTeasers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM podcast_episode_teaser";
            }
        };
    }

    /**
     * Inserts the whole list inside one transaction, so an exception part way rolls back the rows
     * already inserted by this call. Conflicting rows are skipped by OR IGNORE and do not count as
     * errors. An empty list commits a transaction with no changes. The true flag tells
     * CoroutinesRoom the block runs in a transaction, so it uses Room's transaction executor
     * unless the caller is already inside one.
     */
    @Override
    public Object insertPodcastFollowTeasersIgnoringDuplicates(final List<PodcastEpisodeTeaserLocal> entities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful must come after the work and before endTransaction. If
                // insert throws, it is skipped and endTransaction in the finally rolls the batch
                // back.
                PodcastEpisodeDao_Impl.this.__db.beginTransaction();
                try {
                    PodcastEpisodeDao_Impl.this.__insertionAdapterOfPodcastEpisodeTeaserLocal.insert(entities);
                    PodcastEpisodeDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PodcastEpisodeDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Overwrites the stored row that has the entity's uuid. The count of affected rows returned by
     * handle is discarded, so a missing row is silent rather than an error.
     */
    @Override
    public Object updateTeaser(final PodcastEpisodeTeaserLocal entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                PodcastEpisodeDao_Impl.this.__db.beginTransaction();
                try {
                    // handle binds the entity through the update adapter and executes the compiled
                    // UPDATE once.
                    PodcastEpisodeDao_Impl.this.__updateAdapterOfPodcastEpisodeTeaserLocal.handle(entity);
                    PodcastEpisodeDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PodcastEpisodeDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The work is done by the interface's default body. Passing it the transaction continuation
     * makes every DAO call in that body share one transaction, which withTransaction commits when
     * the body returns or rolls back if it throws.
     */
    @Override
    public Object upsertTeaserPartially(final PodcastEpisodeTeaserLocal entity, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.__db,
                transactionContinuation -> PodcastEpisodeDao.DefaultImpls.upsertTeaserPartially(this, entity, transactionContinuation),
                continuation);
    }

    /**
     * Same withTransaction delegation as upsertTeaserPartially. episodes and skipDeletion reach
     * the interface's default updateTeasers unchanged, and its combined changes become visible
     * together on commit.
     */
    @Override
    public Object updateTeasers(final List<PodcastEpisodeDto> episodes, final boolean skipDeletion, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.__db,
                transactionContinuation -> PodcastEpisodeDao.DefaultImpls.updateTeasers(this, episodes, skipDeletion, transactionContinuation),
                continuation);
    }

    /**
     * Runs the shared statement that sets hasValidData to 0 for one uuid, inside its own
     * transaction.
     */
    @Override
    public Object markAsInvalid(final String uuid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The parameter is bound before the transaction starts. The outer finally returns
                // the statement with release even when the update throws, so later calls can
                // acquire it again.
                SupportSQLiteStatement statement = PodcastEpisodeDao_Impl.this.__preparedStmtOfMarkAsInvalid.acquire();
                statement.bindString(1, uuid);
                try {
                    PodcastEpisodeDao_Impl.this.__db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        PodcastEpisodeDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        PodcastEpisodeDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    PodcastEpisodeDao_Impl.this.__preparedStmtOfMarkAsInvalid.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Deletes by podcastUuid with the same acquire, bind, transaction and release sequence as
     * markAsInvalid. A podcastUuid with no rows deletes nothing.
     */
    @Override
    public Object deletePodcastEpisodeTeasersByPodcastUuid(final String podcastUuid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = PodcastEpisodeDao_Impl.this.__preparedStmtOfDeletePodcastEpisodeTeasersByPodcastUuid.acquire();
                statement.bindString(1, podcastUuid);
                try {
                    PodcastEpisodeDao_Impl.this.__db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        PodcastEpisodeDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        PodcastEpisodeDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    PodcastEpisodeDao_Impl.this.__preparedStmtOfDeletePodcastEpisodeTeasersByPodcastUuid.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Blocking variant with no continuation: it runs on the calling thread.
     * assertNotSuspendingTransaction makes Room throw if this is called from inside a suspending
     * withTransaction block, where a blocking transaction on this thread could not join the
     * suspending one.
     */
    @Override
    public void deleteAllTeasers() {
        this.__db.assertNotSuspendingTransaction();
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

    /**
     * Looks up one teaser by uuid and returns null when none is stored. The pooled query is
     * acquired and bound before execute. false marks it as a read with no transaction, and the
     * cancellation signal lets Room cancel the running query if the coroutine is cancelled.
     */
    @Override
    public Object getTeaserById(final String uuid, Continuation<? super PodcastEpisodeTeaserLocal> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM podcast_episode_teaser WHERE uuid = ?", 1);
        query.bindString(1, uuid);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<PodcastEpisodeTeaserLocal>() {
            @Override
            public PodcastEpisodeTeaserLocal call() throws Exception {
                Cursor cursor = DBUtil.query(PodcastEpisodeDao_Impl.this.__db, query, false, null);
                try {
                    // Indexes are resolved by column name, so the order of columns returned by
                    // SELECT * does not matter. getColumnIndexOrThrow throws if a column is
                    // missing from the table.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "podcastUuid");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "layout");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "showZPlusBadge");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "superTitle");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "articleInfo");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "audioUuid");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "audioDuration");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "audioUrl");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "audioType");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "audioBarFillColor");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesUrl");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "access");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "adFreeAudioUrl");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "commaSeparatedEntitlements");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "episodeImageUrl");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "episodeImageFillColor");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesImageUrl");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesImageFillColor");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "imageFillColor");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "hasValidData");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    // Stays null when the cursor is empty. Only the first row is read; uuid is the
                    // WHERE key, so further rows are not expected.
                    PodcastEpisodeTeaserLocal podcastEpisodeTeaserLocal = null;
                    if (cursor.moveToFirst()) {
                        // Constructor arguments follow the 28-column order of the adapters. uuid,
                        // podcastUuid and createdAt are read without isNull checks, showZPlusBadge
                        // and hasValidData turn 0 into false and anything else into true, and
                        // updatedAt is boxed only when the column is not NULL.
                        podcastEpisodeTeaserLocal = new PodcastEpisodeTeaserLocal(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6) != 0, cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9), cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10), cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11), cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12), cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13), cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14), cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15), cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16), cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17), cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18), cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19), cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20), cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21), cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22), cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23), cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24), cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25), cursor.getString(columnIndexOrThrow26), cursor.getInt(columnIndexOrThrow27) != 0, cursor.isNull(columnIndexOrThrow28) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow28)));
                    }
                    return podcastEpisodeTeaserLocal;
                } finally {
                    // Closing the cursor and returning the query to Room's pool in the finally
                    // means both happen once, whether mapping succeeds or throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Reads every row into a new list. An empty table gives an empty list, never null.
     */
    @Override
    public Object getAllTeasers(Continuation<? super List<PodcastEpisodeTeaserLocal>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM podcast_episode_teaser", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<PodcastEpisodeTeaserLocal>>() {
            @Override
            public List<PodcastEpisodeTeaserLocal> call() throws Exception {
                Cursor cursor = DBUtil.query(PodcastEpisodeDao_Impl.this.__db, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "podcastUuid");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "layout");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "showZPlusBadge");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "superTitle");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "articleInfo");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "audioUuid");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "audioDuration");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "audioUrl");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "audioType");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "audioBarFillColor");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesUrl");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "access");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "adFreeAudioUrl");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "commaSeparatedEntitlements");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "episodeImageUrl");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "episodeImageFillColor");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesImageUrl");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesImageFillColor");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "imageFillColor");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "hasValidData");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    // Presized to the cursor's row count, so a table of 50 rows fills the list
                    // without resizing.
                    List<PodcastEpisodeTeaserLocal> list = new ArrayList<>(cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits every row exactly
                    // once.
                    while (cursor.moveToNext()) {
                        list.add(new PodcastEpisodeTeaserLocal(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6) != 0, cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9), cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10), cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11), cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12), cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13), cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14), cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15), cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16), cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17), cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18), cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19), cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20), cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21), cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22), cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23), cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24), cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25), cursor.getString(columnIndexOrThrow26), cursor.getInt(columnIndexOrThrow27) != 0, cursor.isNull(columnIndexOrThrow28) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow28))));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Not a suspend function: it builds a cold Flow at once. Room re-runs the callable and emits a
     * fresh list when the flow is first collected and again after each change to the observed
     * table.
     */
    @Override
    public Flow<List<PodcastEpisodeTeaserLocal>> getAllTeasersFlow() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM podcast_episode_teaser", 0);
        // Only writes to podcast_episode_teaser invalidate this flow. The false flag means each
        // re-query runs outside a transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"podcast_episode_teaser"}, new Callable<List<PodcastEpisodeTeaserLocal>>() {
            @Override
            public List<PodcastEpisodeTeaserLocal> call() throws Exception {
                // The same bound query object is executed for every emission, so it is not
                // released here.
                Cursor cursor = DBUtil.query(PodcastEpisodeDao_Impl.this.__db, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "podcastUuid");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "layout");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "showZPlusBadge");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "superTitle");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "articleInfo");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "audioUuid");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "audioDuration");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "audioUrl");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "audioType");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "audioBarFillColor");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesUrl");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "access");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "adFreeAudioUrl");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "commaSeparatedEntitlements");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "episodeImageUrl");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "episodeImageFillColor");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesImageUrl");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "seriesImageFillColor");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "imageFillColor");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "hasValidData");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    List<PodcastEpisodeTeaserLocal> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new PodcastEpisodeTeaserLocal(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6) != 0, cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9), cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10), cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11), cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12), cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13), cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14), cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15), cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16), cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17), cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18), cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19), cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20), cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21), cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22), cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23), cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24), cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25), cursor.getString(columnIndexOrThrow26), cursor.getInt(columnIndexOrThrow27) != 0, cursor.isNull(columnIndexOrThrow28) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow28))));
                    }
                    return list;
                } finally {
                    // Only the cursor is closed after each emission; the query stays usable for
                    // the next one.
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

    /**
     * Deletes the rows whose uuid is in the list. The SQL is built on each call because the number
     * of placeholders depends on the list size.
     */
    @Override
    public Object deletePodcastEpisodeTeasersByUuid(final List<String> uuids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("DELETE FROM podcast_episode_teaser WHERE uuid IN (");
                // Appends one comma-separated placeholder per uuid, so three uuids give "uuid IN
                // (?,?,?)".
                StringUtil.appendPlaceholders(builder, uuids.size());
                builder.append(")");
                SupportSQLiteStatement statement = PodcastEpisodeDao_Impl.this.__db.compileStatement(builder.toString());
                // SQLite parameter indexes start at 1, so the first uuid is bound to 1 and the
                // third to 3, matching the placeholders in list order.
                int index = 1;
                for (String uuid : uuids) {
                    statement.bindString(index, uuid);
                    index++;
                }
                // The whole IN delete runs as one statement inside a transaction that commits only
                // if executeUpdateDelete returns.
                PodcastEpisodeDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    PodcastEpisodeDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PodcastEpisodeDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Empty because every column maps to a String, a boolean stored as an integer, or a Long, so
     * no type converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
