/*
 * LiveData observer that passes each non-null list of task groups to the adapter of the switchable
 * settings fragment through submitGroups. A null emission leaves the adapter unchanged.
 */
package app.ui.settings;

import androidx.lifecycle.Observer;

import tasker.app.core.main.data.TaskGroup;

import com.github.cyvidor.tasker.settings.SwitchableSettingsFragment;

import java.util.List;

public final class SwitchableSettingsListObserver<T> implements Observer {
    public final SwitchableSettingsFragment fragment;

    @Override
    public void onChanged(Object t) {
        this.onListChanged((List) t);
    }

    public final void onListChanged(List<TaskGroup> list) {
        if (list != null) {
            SwitchableSettingsFragment.getAdapter(this.fragment).submitGroups(list);
        }

    }

    public SwitchableSettingsListObserver(SwitchableSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
