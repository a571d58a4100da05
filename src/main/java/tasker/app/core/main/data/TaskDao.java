/*
 * Declares how task groups are read, watched and written, each group always carrying its own task
 * list. The LiveData getters deliver again after changes while the plain getters read once, and no
 * call writes a single task on its own.
 */
package tasker.app.core.main.data;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Reads and writes task groups together with their tasks.
 */
public interface TaskDao {
    List<TaskGroup> getAll();

    /** Every group in position order, delivered again after each change. */
    LiveData<List<TaskGroup>> getAllGroups();

    /** One group, delivered again after each change; null once it is gone. */
    LiveData<TaskGroup> getGroupById(int id);

    TaskGroup findById(int id);

    /** Stores the group and its tasks, replacing what was stored under its id. */
    void insert(TaskGroup group);

    void insertAll(List<TaskGroup> groups);

    void update(TaskGroup group);

    void delete(TaskGroup group);

    void deleteAll();
}
