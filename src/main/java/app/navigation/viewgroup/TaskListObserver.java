/*
 * A LiveData observer for one group: each non-null emission goes to the fragment's bindTaskGroup,
 * which receives the whole group, tasks included.
 */
package app.navigation.viewgroup;

import androidx.lifecycle.Observer;

import com.github.cyvidor.tasker.group.view.ViewGroupFragment;

import tasker.app.core.main.data.TaskGroup;

/**
 * Shows each stored state of the group on the group screen.
 */
public final class TaskListObserver implements Observer<TaskGroup> {
    public final ViewGroupFragment fragment;

    @Override
    public void onChanged(TaskGroup group) {
        // Null once the group is gone; the screen keeps what it showed.
        if (group != null) {
            fragment.bindTaskGroup(group);
        }
    }

    public TaskListObserver(ViewGroupFragment fragment) {
        this.fragment = fragment;
    }
}
