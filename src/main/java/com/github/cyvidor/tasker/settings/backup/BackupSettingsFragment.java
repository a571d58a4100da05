/*
 * Starts a restore with SyncCoroutine from one of two sources. A progress indicator shows and both
 * source buttons are disabled while it runs. When both sides hold groups, showMergeDialog builds
 * the merged list up front. The user's pick then decides which of three lists SaveListCoroutine
 * writes to AppDb.
 */
package com.github.cyvidor.tasker.settings.backup;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.cyvidor.tasker.R;
import com.github.cyvidor.tasker.data.AppDb;

import app.settings.backup.SaveListCoroutine;
import app.settings.backup.SyncCoroutine;
import app.ui.ids.ViewIds;
import lib.ui.views.ext.ViewExtKt;
import tasker.app.core.main.base.BaseFragment;
import tasker.app.core.main.data.TaskGroup;
import tasker.app.core.main.util.CoroutineUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Restores the groups from the "Google Drive" copy or the "SD Card" file.
 */
public final class BackupSettingsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_backup_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // startSync's return value serves as the result that onClick's action must return.
        ViewExtKt.onClick(findCachedView(ViewIds.googleButton), it -> startSync(true));
        ViewExtKt.onClick(findCachedView(ViewIds.localButton), it -> startSync(false));
        // Starts idle, with the indicator hidden and both buttons enabled.
        hideProgress();
    }

    // Shows the progress indicator while the sync task runs; its branches end with hideProgress.
    public final Object startSync(boolean fromDrive) {
        setProgress(true);
        return CoroutineUtil.launchAsync(new SyncCoroutine(this, fromDrive));
    }

    public final void hideProgress() {
        setProgress(false);
    }

    private void setProgress(boolean running) {
        findCachedView(ViewIds.progress_circular).setVisibility(running ? View.VISIBLE : View.GONE);
        // Both buttons stay disabled while a sync runs, so a second sync cannot start until
        // hideProgress.
        findCachedView(ViewIds.googleButton).setEnabled(!running);
        findCachedView(ViewIds.localButton).setEnabled(!running);
    }

    /**
     * Both sides hold groups: keep the local ones, take the backup's, or merge them, where a local
     * group wins over a backup group with the same id.
     */
    public final void showMergeDialog(List<TaskGroup> local, List<TaskGroup> backup, String source) {
        // Keeps every local group in its order and appends the backup groups whose id is not
        // local. Local ids 1 and 2 with backup ids 2 and 3 give 1, 2, 3, with group 2 taken from
        // local.
        List<TaskGroup> merged = new ArrayList<>(local);
        Set<Integer> localIds = new HashSet<>();
        for (TaskGroup group : local) {
            localIds.add(group.getId());
        }
        for (TaskGroup group : backup) {
            if (!localIds.contains(group.getId())) {
                merged.add(group);
            }
        }
        String[] choices = {getString(R.string.keep_local), getString(R.string.take_backup), getString(R.string.merge)};
        // Choice 0 writes the local list, 1 the backup and 2 the merged list, following the order
        // of choices.
        new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.restore_from, source))
                .setItems(choices, (dialog, which) -> CoroutineUtil.launchAsync(new SaveListCoroutine(
                        AppDb.getDatabase(requireContext()), which == 0 ? local : which == 1 ? backup : merged)))
                .show();
    }

    @Override
    public void clearFindViewByIdCache() {
        clearViews();
    }
}
