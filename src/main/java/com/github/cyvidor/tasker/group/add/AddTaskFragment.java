/*
 * Creates either a task in a loaded group or a bare new group, depending on the inherited hasGroup
 * flag. The flag sets the heading and hides the favourite box when there is no group. The observer
 * keeps the latest group from viewModel, null included, and save branches on both the flag and
 * that group.
 */
package com.github.cyvidor.tasker.group.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.github.cyvidor.tasker.R;

import app.ui.ids.ViewIds;
import tasker.app.core.main.data.TaskGroup;

/**
 * Adds a task, favourite or not, to the group given by arg_id; without one, the title becomes a
 * new group.
 */
public final class AddTaskFragment extends AddFragment {
    public TaskGroup group;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_task, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) findCachedView(ViewIds.titleView)).setText(hasGroup ? R.string.new_task : R.string.new_group);
        findCachedView(ViewIds.favButton).setVisibility(hasGroup ? View.VISIBLE : View.GONE);
        viewModel.getItems().observe(getViewLifecycleOwner(), loaded -> group = loaded);
    }

    // A task waits for its group to be loaded.
    @Override
    protected void save(String title) {
        if (!hasGroup) {
            // Only the title is set, so every other field keeps TaskGroup's defaults.
            TaskGroup newGroup = new TaskGroup();
            newGroup.setTitle(title);
            viewModel.updateGroup(newGroup);
        } else if (group != null) {
            viewModel.saveTask(group, title, ((CheckBox) findCachedView(ViewIds.favButton)).isChecked());
        } else {
            // Returns before navigateUp, so the screen stays open with the typed title.
            return;
        }
        NavHostFragment.findNavController(this).navigateUp();
    }
}
