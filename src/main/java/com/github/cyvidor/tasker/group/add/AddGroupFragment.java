/*
 * Edits one TaskGroup through the name field, the colour radio buttons and two check boxes. The
 * group field starts as a blank group and is replaced by whatever the inherited viewModel's items
 * deliver; show then copies that group into the views. On save, the view state is copied back onto
 * that same object before it goes to updateGroup and the screen pops. Fields the screen never
 * touches, such as id and position, therefore stay as they were loaded.
 */
package com.github.cyvidor.tasker.group.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.github.cyvidor.tasker.R;

import app.ui.ids.ViewIds;
import tasker.app.core.main.data.TaskGroup;

/**
 * Creates a group, or edits the one given by arg_id: title, colour, reminder and its silence.
 */
public final class AddGroupFragment extends AddFragment {
    /**
     * Starts blank so that save has an object to fill when no group is ever delivered.
     */
    public TaskGroup group = new TaskGroup();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_group, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.getItems().observe(getViewLifecycleOwner(), loaded -> {
            // A null delivery is skipped, which leaves the current group and the views as they
            // are.
            if (loaded != null) {
                group = loaded;
                show(loaded);
            }
        });
    }

    private void show(TaskGroup loaded) {
        ((TextView) findCachedView(ViewIds.nameView)).setText(loaded.getTitle());
        RadioGroup colors = (RadioGroup) findCachedView(ViewIds.colorSwitchContainer);
        for (int i = 0; i < colors.getChildCount(); i++) {
            RadioButton color = (RadioButton) colors.getChildAt(i);
            // A button is checked only when its tag equals the stored colour string, so a colour
            // that no button carries leaves every button unchecked.
            color.setChecked(color.getTag().equals(loaded.getColor()));
        }
        ((CheckBox) findCachedView(ViewIds.notificationButton)).setChecked(loaded.getNotificationEnabled());
        ((CheckBox) findCachedView(R.id.silenceButton)).setChecked(loaded.isSilenced());
    }

    // Saving posts the reminder when it is on.
    @Override
    protected void save(String title) {
        RadioGroup colors = (RadioGroup) findCachedView(ViewIds.colorSwitchContainer);
        group.setTitle(title);
        // The colour saved is the tag of the checked radio button, which is the same value show
        // compares against.
        group.setColor((String) colors.findViewById(colors.getCheckedRadioButtonId()).getTag());
        group.setNotificationEnabled(((CheckBox) findCachedView(ViewIds.notificationButton)).isChecked());
        group.setSilenced(((CheckBox) findCachedView(R.id.silenceButton)).isChecked());
        viewModel.updateGroup(group);
        NavHostFragment.findNavController(this).navigateUp();
    }
}
