/*
 * Edits one option whose mode and group-id set live in Preferences under the two keys from the
 * navigation arguments. The mode is the selected tab of the SwitchMultiButton, and the id set is
 * the adapter's checked ids. Both are read into the views when the view is made. HomeViewModel's
 * group list reaches the adapter through SwitchableSettingsListObserver. Edits are written only in
 * onPause, so any pause stores the current state, not only leaving.
 */
package com.github.cyvidor.tasker.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.cyvidor.tasker.R;

import app.ui.home.HomeViewModel;
import app.ui.ids.ViewIds;
import app.ui.settings.SwitchableSettingsBackHandler;
import app.ui.settings.SwitchableSettingsFragmentArgs;
import app.ui.settings.SwitchableSettingsListObserver;
import app.ui.settings.SwitchableSettingsModeListener;
import app.ui.settings.TaskListAdapter;
import lib.kingja.switchbutton.SwitchMultiButton;
import lib.ui.views.ext.ViewExtKt;
import tasker.app.core.main.base.BaseFragment;
import tasker.app.core.main.util.Preferences;

/**
 * One option's mode (off, every group, the checked groups) and the groups it can be limited to.
 * Leaving the screen stores both.
 */
public final class SwitchableSettingsFragment extends BaseFragment {
    public final TaskListAdapter adapter = new TaskListAdapter();
    public SwitchableSettingsFragmentArgs args;

    public static TaskListAdapter getAdapter(SwitchableSettingsFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, which runs before onViewCreated and onPause, the two places that use
        // the keys.
        args = SwitchableSettingsFragmentArgs.fromBundle(requireArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_switchable_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Preferences preferences = Preferences.factory.get(requireContext());
        ((TextView) findCachedView(ViewIds.titleView)).setText(args.getTitle());
        ViewExtKt.onClick(findCachedView(ViewIds.closeButton), new SwitchableSettingsBackHandler(this));
        RecyclerView groupsList = (RecyclerView) findCachedView(ViewIds.groupsList);
        groupsList.setLayoutManager(new LinearLayoutManager(getContext()));
        groupsList.setAdapter(adapter);
        adapter.setCheckedIds(preferences.getStringSet(args.getKeyList()));
        ((SwitchMultiButton) findCachedView(ViewIds.switchButton))
                .setText(getString(R.string.off), getString(R.string.all_groups), getString(R.string.chosen_groups))
                .setOnSwitchListener(new SwitchableSettingsModeListener(this))
                .setSelectedTab(preferences.getMode(args.getKey()));
        // Scoped to this fragment, so it is a separate HomeViewModel from the one on the home
        // screen.
        ViewModelProviders.of(this).get(HomeViewModel.class).getItems()
                .observe(getViewLifecycleOwner(), new SwitchableSettingsListObserver(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        Preferences preferences = Preferences.factory.get(requireContext());
        // The tab order off, all groups, chosen groups makes the stored mode 0, 1 or 2, the values
        // BootReceiver reads for boot_notification.
        preferences.setMode(args.getKey(), ((SwitchMultiButton) findCachedView(ViewIds.switchButton)).getSelectedTab());
        // The id set is stored even when the mode is off or every group, so it is still there
        // after a later switch back to chosen groups.
        preferences.setStringSet(args.getKeyList(), adapter.getCheckedIds());
    }

    @Override
    public void clearFindViewByIdCache() {
        clearViews();
    }
}
