/*
 * LiveData observer that pushes each new list of task groups into the home fragment's adapter,
 * then asks the fragment to update its empty state.
 */
package app.ui.home;

import androidx.lifecycle.Observer;

import tasker.app.core.main.data.TaskGroup;

import com.github.cyvidor.tasker.home.HomeFragment;

import java.util.List;

public final class HomeListObserver<T> implements Observer {
    public final HomeFragment fragment;

    @Override
    public void onChanged(Object t) {
        this.onListChanged((List) t);
    }

    public final void onListChanged(List<TaskGroup> list) {
        // A null emission is ignored and leaves the adapter and the empty state as they were;
        // otherwise the adapter is updated before the empty state.
        if (list != null) {
            HomeFragment.getAdapter(this.fragment).updateGroups(list);
            HomeFragment.updateEmptyState(this.fragment);
        }

    }

    public HomeListObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
