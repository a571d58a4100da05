/*
 * Maps each group to a TaskGroup row and its tasks to Task rows keyed by groupId, reading a
 * group's tasks with a second query per group row. Writes go through write, which checks the
 * thread and wraps the body in one Room transaction, and through store, which replaces a group's
 * row and rewrites its whole task list. The LiveData getters hand the plain reads to Room's
 * invalidation tracker, which runs them again whenever either table changes.
 */
package tasker.app.core.main.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Hand-written TaskDao over the two tables that AppDb_Impl tracks. Every value is bound as a
 * parameter, and each write runs in one transaction.
 */
public final class TaskDaoImpl implements TaskDao {
    /**
     * Both tables are watched, so a change to tasks alone also re-runs a group query.
     */
    private static final String[] TABLES = {"TaskGroup", "Task"};

    public final RoomDatabase db;

    public TaskDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public List<TaskGroup> getAll() {
        // Groups sharing a position come back in id order, so the order is fixed; with Home at
        // position 0 and Work at 1 the result is Home, Work.
        return readGroups("SELECT * FROM `TaskGroup` ORDER BY `position`, `id`", new Object[0]);
    }

    @Override
    public LiveData<List<TaskGroup>> getAllGroups() {
        return db.getInvalidationTracker().createLiveData(TABLES, false, this::getAll);
    }

    @Override
    public LiveData<TaskGroup> getGroupById(int id) {
        return db.getInvalidationTracker().createLiveData(TABLES, false, () -> findById(id));
    }

    @Override
    public TaskGroup findById(int id) {
        List<TaskGroup> groups = readGroups("SELECT * FROM `TaskGroup` WHERE `id` = ?", new Object[]{id});
        // Only the first row is used, and no row gives null.
        return groups.isEmpty() ? null : groups.get(0);
    }

    @Override
    public void insert(TaskGroup group) {
        write(() -> store(group));
    }

    @Override
    public void insertAll(List<TaskGroup> groups) {
        // All groups share one transaction, so a failure partway stores none of them.
        write(() -> {
            for (TaskGroup group : groups) {
                store(group);
            }
        });
    }

    @Override
    public void update(TaskGroup group) {
        write(() -> store(group));
    }

    @Override
    public void delete(TaskGroup group) {
        write(() -> {
            SupportSQLiteDatabase database = db.getOpenHelper().getWritableDatabase();
            // Tasks are removed by the group's id, not from its tasks list, so rows that the list
            // no longer holds go too.
            database.execSQL("DELETE FROM `Task` WHERE `groupId` = ?", new Object[]{group.getId()});
            database.execSQL("DELETE FROM `TaskGroup` WHERE `id` = ?", new Object[]{group.getId()});
        });
    }

    @Override
    public void deleteAll() {
        // Room's clearAllTables empties every table of the database, not only these two, and does
        // not go through write.
        db.clearAllTables();
    }

    private void write(Runnable body) {
        // Throws when called on the main thread, unless the database allows main-thread queries,
        // before any transaction starts.
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            body.run();
            // Marked successful only when the body returns; if it throws, endTransaction rolls
            // back every statement of the body.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Replaces the group's row and all its tasks. A group with id 0 gets the id the database
     * chooses, and its tasks are stored under that id.
     */
    private void store(TaskGroup group) {
        SupportSQLiteDatabase database = db.getOpenHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        if (group.getId() != 0) {
            values.put("id", group.getId());
        }
        values.put("title", group.getTitle());
        values.put("color", group.getColor());
        values.put("position", group.getPosition());
        values.put("notificationEnabled", group.getNotificationEnabled());
        values.put("isSilenced", group.isSilenced());
        // CONFLICT_REPLACE drops a row with the same id before inserting, and the returned row id
        // is written back into the caller's group object.
        group.setId((int) database.insert("TaskGroup", SQLiteDatabase.CONFLICT_REPLACE, values));
        // Clearing the group's tasks before inserting the list again makes the stored tasks match
        // the list exactly, removals included.
        database.execSQL("DELETE FROM `Task` WHERE `groupId` = ?", new Object[]{group.getId()});
        for (Task task : group.getTasks()) {
            // The caller's tasks are changed in place to point at the group id, which may have
            // just been assigned.
            task.setGroupId(group.getId());
            ContentValues taskValues = new ContentValues();
            taskValues.put("id", task.getId());
            taskValues.put("isDone", task.isDone());
            taskValues.put("title", task.getTitle());
            taskValues.put("groupId", task.getGroupId());
            taskValues.put("isFavorite", task.isFavorite());
            taskValues.put("dateTime", task.getDateTime());
            taskValues.put("priority", task.getPriority());
            database.insert("Task", SQLiteDatabase.CONFLICT_REPLACE, taskValues);
        }
    }

    private List<TaskGroup> readGroups(String sql, Object[] args) {
        List<TaskGroup> groups = new ArrayList<>();
        try (Cursor cursor = db.query(sql, args)) {
            while (cursor.moveToNext()) {
                // A nested task query runs for each group while this cursor is still open, and
                // try-with-resources closes both cursors even when getColumnIndexOrThrow throws on
                // a missing column.
                TaskGroup group = new TaskGroup(
                        cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("color")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("position")),
                        readTasks(cursor.getInt(cursor.getColumnIndexOrThrow("id"))),
                        cursor.getInt(cursor.getColumnIndexOrThrow("notificationEnabled")) != 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("isSilenced")) != 0);
                groups.add(group);
            }
        }
        return groups;
    }

    private List<Task> readTasks(int groupId) {
        List<Task> tasks = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT * FROM `Task` WHERE `groupId` = ?",
                new Object[]{groupId})) {
            while (cursor.moveToNext()) {
                tasks.add(new Task(
                        cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("isDone")) != 0,
                        cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("groupId")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("isFavorite")) != 0,
                        cursor.getString(cursor.getColumnIndexOrThrow("dateTime")),
                        cursor.getString(cursor.getColumnIndexOrThrow("priority"))));
            }
        }
        return tasks;
    }
}
