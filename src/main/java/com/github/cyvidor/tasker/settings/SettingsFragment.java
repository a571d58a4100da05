/*
 * Runs the main settings screen. onViewCreated binds each button to a listener object built with
 * this fragment, and loadSettings sets the status icons from Preferences. The static methods serve
 * those listeners: they navigate to the per-option and other settings screens, show the theme
 * dialog, open the document pickers for export and import, and reset. Export and import start the
 * picker from the activity. The picked document comes back through onActivityResult, which
 * launches ExportImportCoroutine with the chosen direction.
 */
package com.github.cyvidor.tasker.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.github.cyvidor.tasker.R;

import app.ui.ids.ViewIds;
import app.ui.settings.AboutNavigationListener;
import app.ui.settings.BackToHomeClickListener;
import app.ui.settings.BackupNavigationListener;
import app.ui.settings.BootNotificationToggleListener;
import app.ui.settings.ClearEveryDayToggleListener;
import app.ui.settings.DelayedRestoreCoroutine;
import app.ui.settings.ExportImportCoroutine;
import app.ui.settings.FavoriteFirstToggleListener;
import app.ui.settings.FontSizeNavigationListener;
import app.ui.settings.GroupsNavigationListener;
import app.ui.settings.SettingsCategoryClickListener;
import app.ui.settings.SettingsDialogClickListener;
import app.ui.settings.SettingsExportClickListener;
import app.ui.settings.SettingsFragmentDirections;
import app.ui.settings.SettingsImportClickListener;
import app.ui.settings.SettingsResetClickListener;
import app.ui.settings.UncheckOnNewDayToggleListener;
import kotlin.jvm.functions.Function1;
import lib.ui.views.ext.ViewExtKt;
import tasker.app.core.main.base.BaseFragment;
import tasker.app.core.main.util.CoroutineUtil;
import tasker.app.core.main.util.Preferences;

/**
 * The settings: theme, the four per-group options, and the ways to the other settings screens.
 */
public final class SettingsFragment extends BaseFragment {
    /**
     * Distinct request codes let onActivityResult tell an export answer from an import answer; any
     * other code is ignored there.
     */
    public static final int REQUEST_EXPORT = 41;
    public static final int REQUEST_IMPORT = 42;

    // Opens the per-option screen for the option stored under key, with its groups under idsKey.
    public static boolean toggleOption(SettingsFragment fragment, String title, String key, String idsKey) {
        NavHostFragment.findNavController(fragment).navigate(SettingsFragmentDirections
                .actionToSwitchableSettingsFragment(title, key, idsKey));
        // Always returns true, whatever the navigation did.
        return true;
    }

    // Picks the light or dark theme; the activity is made again so that every screen takes it.
    public static void showDialog(SettingsFragment fragment) {
        // The dialog's index picks from this array, so light must stay at 0 and dark at 1 for
        // which == 1 to mean dark.
        String[] themes = {fragment.getString(R.string.light), fragment.getString(R.string.dark)};
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.theme)
                .setItems(themes, (dialog, which) -> {
                    Preferences.factory.get(fragment.requireContext()).setDarkTheme(which == 1);
                    fragment.requireActivity().recreate();
                })
                .show();
    }

    // Picks one of the other settings screens.
    public static void openCategories(SettingsFragment fragment) {
        // targets and names must stay in the same order, since the tapped index picks from both:
        // index 2 shows the font_size name and opens the font size screen.
        NavDirections[] targets = {SettingsFragmentDirections.actionToGroupsFragment(),
                SettingsFragmentDirections.actionToBackupSettingsFragment(),
                SettingsFragmentDirections.actionToFontSizeSettingsFragment(),
                SettingsFragmentDirections.actionToAboutFragment()};
        String[] names = {fragment.getString(R.string.groups), fragment.getString(R.string.backup),
                fragment.getString(R.string.font_size), fragment.getString(R.string.about)};
        new AlertDialog.Builder(fragment.requireContext())
                .setItems(names, (dialog, which) -> NavHostFragment.findNavController(fragment).navigate(targets[which]))
                .show();
    }

    // Asks for the file to write every group to; MainActivity hands the answer to onActivityResult.
    public static void export(SettingsFragment fragment) {
        // ACTION_CREATE_DOCUMENT lets the user choose where a new JSON file goes, with
        // tasker_groups.json offered as its name.
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType("application/json").putExtra(Intent.EXTRA_TITLE, "tasker_groups.json");
        // Started from the activity rather than the fragment, so the request code reaches the
        // activity's onActivityResult unchanged.
        fragment.requireActivity().startActivityForResult(intent, REQUEST_EXPORT);
    }

    public static void importData(SettingsFragment fragment) {
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE offers only openable documents of type
        // application/json.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType("application/json");
        fragment.requireActivity().startActivityForResult(intent, REQUEST_IMPORT);
    }

    // Puts the settings back to their defaults, then reloads the screen.
    public static void reset(SettingsFragment fragment) {
        Preferences.factory.get(fragment.requireContext()).reset();
        // Launched only after reset returns, so the coroutine finds the defaults already in place.
        CoroutineUtil.launch(new DelayedRestoreCoroutine(fragment));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores a cancelled picker, a missing document URI and any foreign request code.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                && (requestCode == REQUEST_EXPORT || requestCode == REQUEST_IMPORT)) {
            // The boolean gives the coroutine its direction: true for REQUEST_EXPORT, false for
            // REQUEST_IMPORT.
            CoroutineUtil.launchAsync(new ExportImportCoroutine(this, data.getData(), requestCode == REQUEST_EXPORT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind(ViewIds.closeButton, new BackToHomeClickListener(this));
        bind(ViewIds.darkModeButton, new SettingsDialogClickListener(this));
        bind(ViewIds.notificationButton, new BootNotificationToggleListener(this));
        bind(ViewIds.dayButton, new ClearEveryDayToggleListener(this));
        bind(ViewIds.favButton, new FavoriteFirstToggleListener(this));
        bind(ViewIds.uncheckButton, new UncheckOnNewDayToggleListener(this));
        bind(ViewIds.groupButton, new GroupsNavigationListener(this));
        bind(ViewIds.backupButton, new BackupNavigationListener(this));
        bind(ViewIds.fontButton, new FontSizeNavigationListener(this));
        bind(ViewIds.infoButton, new AboutNavigationListener(this));
        bind(ViewIds.moreButton, new SettingsCategoryClickListener(this));
        bind(R.id.exportButton, new SettingsExportClickListener(this));
        bind(R.id.importButton, new SettingsImportClickListener(this));
        bind(R.id.resetButton, new SettingsResetClickListener(this));
        // Runs for every new view, so the icons follow Preferences each time the screen is shown
        // again.
        loadSettings();
    }

    /**
     * Every binding goes through findCachedView, so each button looked up here stays cached until
     * the view is destroyed.
     */
    private void bind(int id, Function1 listener) {
        ViewExtKt.onClick(findCachedView(id), listener);
    }

    // Shows the theme and, for each option, whether it is on for any group.
    public final void loadSettings() {
        Preferences preferences = Preferences.factory.get(requireContext());
        showState(ViewIds.darkModeIcon, preferences.isDarkTheme());
        // Mode 0 is off and any other value counts as on. The values are the tab index that
        // SwitchableSettingsFragment stores, where tab 0 is off.
        showState(ViewIds.notificationIcon, preferences.getMode("boot_notification") != 0);
        showState(ViewIds.dayIcon, preferences.getMode("clear_day") != 0);
        showState(ViewIds.favIcon, preferences.getMode("important_first") != 0);
        showState(ViewIds.uncheckIcon, preferences.getMode("clear_checks") != 0);
    }

    private void showState(int iconId, boolean on) {
        ((ImageView) findCachedView(iconId)).setImageResource(on ? R.drawable.ic_status_check : R.drawable.ic_status_non_check);
    }

    @Override
    public void clearFindViewByIdCache() {
        clearViews();
    }
}
