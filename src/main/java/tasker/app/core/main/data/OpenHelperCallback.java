/*
 * Supplies the schema hooks that Room's RoomOpenHelper calls. createAllTables runs for a new file,
 * dropAllTables when a destructive migration recreates it, onValidateSchema after migrations, and
 * onOpen on every open. dropAllTables, onCreate and onOpen also forward to the RoomDatabase
 * callbacks that AppDb_Impl holds for db. The column lists in createAllTables and onValidateSchema
 * describe the same schema and must change together.
 */
package tasker.app.core.main.data;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.github.cyvidor.tasker.data.AppDb_Impl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Creates, checks and opens the schema of AppDb_Impl. RoomOpenHelper stores the identity hash.
 */
public final class OpenHelperCallback extends RoomOpenHelper.Delegate {
    public final AppDb_Impl db;

    public OpenHelperCallback(AppDb_Impl db, int version) {
        super(version);
        this.db = db;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase database) {
        // Only TaskGroup's id is AUTOINCREMENT; Task ids are plain integer keys. IF NOT EXISTS
        // leaves an existing table untouched.
        database.execSQL("CREATE TABLE IF NOT EXISTS `TaskGroup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `color` TEXT NOT NULL, `position` INTEGER NOT NULL, `notificationEnabled` INTEGER NOT NULL, `isSilenced` INTEGER NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `Task` (`id` INTEGER PRIMARY KEY NOT NULL, `isDone` INTEGER NOT NULL, `title` TEXT NOT NULL, `groupId` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `dateTime` TEXT NOT NULL, `priority` TEXT NOT NULL)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS `TaskGroup`");
        database.execSQL("DROP TABLE IF EXISTS `Task`");
        List<RoomDatabase.Callback> callbacks = AppDb_Impl.getCallbacks(db);
        // When getCallbacks gives null, no callback runs.
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(database);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase database) {
        List<RoomDatabase.Callback> callbacks = AppDb_Impl.getCallbacks(db);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(database);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase database) {
        // The connection is stored and the invalidation tracker set up before any callback's
        // onOpen runs.
        AppDb_Impl.setDatabase(db, database);
        AppDb_Impl.initInvalidationTracker(db, database);
        List<RoomDatabase.Callback> callbacks = AppDb_Impl.getCallbacks(db);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(database);
            }
        }
    }

    /**
     * Valid when both tables hold exactly the columns that createAllTables makes.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
        Set<String> groupColumns = new HashSet<>(Arrays.asList("id", "title", "color", "position",
                "notificationEnabled", "isSilenced"));
        TableInfo groupInfo = TableInfo.read(database, "TaskGroup");
        // Only column names are compared, not types, nullability or keys. A version 1 TaskGroup
        // table without isSilenced fails here, and the message carries the TableInfo that was
        // read.
        if (!groupInfo.columns.keySet().equals(groupColumns)) {
            return new RoomOpenHelper.ValidationResult(false, "TaskGroup: " + groupInfo);
        }
        Set<String> taskColumns = new HashSet<>(Arrays.asList("id", "isDone", "title", "groupId",
                "isFavorite", "dateTime", "priority"));
        TableInfo taskInfo = TableInfo.read(database, "Task");
        if (!taskInfo.columns.keySet().equals(taskColumns)) {
            return new RoomOpenHelper.ValidationResult(false, "Task: " + taskInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
