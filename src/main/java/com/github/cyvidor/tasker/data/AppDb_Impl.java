/*
 * Concrete Room database behind AppDb. It builds the SQLite open helper, tracks the TaskGroup and
 * Task tables for invalidation, lazily creates one TaskDaoImpl, and wipes both tables on request.
 * The three static helpers expose the base class's open database field, its callback list and its
 * tracker initialisation to code holding an AppDb_Impl.
 */
package com.github.cyvidor.tasker.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import tasker.app.core.main.data.OpenHelperCallback;
import tasker.app.core.main.data.TaskDao;
import tasker.app.core.main.data.TaskDaoImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class AppDb_Impl extends AppDb {
    /**
     * Volatile so the unlocked first read in getTaskDao sees a DAO that another thread set.
     */
    public volatile TaskDao taskDaoInstance;

    public static SupportSQLiteDatabase setDatabase(AppDb_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
        return database;
    }

    public static List getCallbacks(AppDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static void initInvalidationTracker(AppDb_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper becomes the callback of the platform open helper. The name and the helper
        // factory come from the configuration that the builder in AppDb produced.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new OpenHelperCallback(this, 2),
                "41ff099b5f83ad959e02bf34ddee427a", "cb5db6b8ccb8fab6c991742cbc814ba9");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(openHelper);
        SupportSQLiteOpenHelper.Configuration configuration = builder.build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty and only TaskGroup and Task
        // are observed.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
                "TaskGroup", "Task");
    }

    @Override
    public TaskDao getTaskDao() {
        TaskDao dao;
        // Once the DAO is set, the fast path skips the lock. The second check inside synchronized
        // stops two threads from each creating a TaskDaoImpl.
        if (this.taskDaoInstance != null) {
            dao = this.taskDaoInstance;
        } else {
            synchronized(this) {
                if (this.taskDaoInstance == null) {
                    this.taskDaoInstance = new TaskDaoImpl(this);
                }

                dao = this.taskDaoInstance;
            }
        }

        return dao;
    }

    @Override
    public void clearAllTables() {
        // Tasks first, then their groups, in one transaction.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `Task`");
            db.execSQL("DELETE FROM `TaskGroup`");
            setTransactionSuccessful();
        } finally {
            // If either DELETE throws, endTransaction runs without setTransactionSuccessful, so
            // neither deletion is kept.
            endTransaction();
        }
    }
}
