/*
 * Reacts to a selection change on a SwitchMultiButton. Position 2 enables the groups RecyclerView
 * and makes the adapter's rows clickable; any other position disables both. The fragment supplies
 * both the cached list view and the adapter, so this listener keeps no state beyond the fragment
 * reference.
 */
package app.ui.settings;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.ViewIds;

import com.github.cyvidor.tasker.settings.SwitchableSettingsFragment;

import lib.kingja.switchbutton.SwitchMultiButton;

public final class SwitchableSettingsModeListener implements SwitchMultiButton.OnSwitchListener {
    public final SwitchableSettingsFragment fragment;

    @Override
    public final void onSwitch(int position, String tabText) {
        // The cast assumes the view cached under ViewIds.groupsList is a RecyclerView, and the
        // setEnabled call below needs that view to be present.
        RecyclerView groupsList = (RecyclerView) this.fragment.findCachedView(ViewIds.groupsList);
        // Only the third option enables the group list.
        boolean enabled;
        if (position == 2) {
            enabled = true;
        } else {
            enabled = false;
        }

        groupsList.setEnabled(enabled);
        // The adapter's clickable flag uses the same position test as the enabled flag, so the two
        // settings change together.
        SwitchableSettingsFragment.getAdapter(this.fragment).setClickable(position == 2);
    }

    public SwitchableSettingsModeListener(SwitchableSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
