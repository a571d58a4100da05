/*
 * A LiveData observer that forwards each non-null group list to the fragment's submitGroups; it
 * holds its fragment for as long as it stays registered.
 */
package app.groups;

import androidx.lifecycle.Observer;

import com.github.cyvidor.tasker.settings.groups.GroupsFragment;

import java.util.List;

import tasker.app.core.main.data.TaskGroup;

/**
 * Hands each new group list to the groups settings screen.
 */
public final class GroupsObserver implements Observer<List<TaskGroup>> {
    public final GroupsFragment fragment;

    @Override
    public void onChanged(List<TaskGroup> list) {
        // Null emissions are skipped, and the screen keeps its current groups.
        if (list != null) {
            fragment.submitGroups(list);
        }
    }

    public GroupsObserver(GroupsFragment fragment) {
        this.fragment = fragment;
    }
}
