/*
 * Static factories for the five actions that leave the settings fragment. Four of them carry no
 * arguments and are wrapped in ActionOnlyNavDirections holding only an action resource id. The
 * switchable-settings action needs a title, a key and a key list, so it returns its own class.
 */
package app.ui.settings;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.github.cyvidor.tasker.R;

public abstract class SettingsFragmentDirections {
    public static NavDirections actionToFontSizeSettingsFragment() {
        return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_fontSizeSettingsFragment);
    }

    public static NavDirections actionToBackupSettingsFragment() {
        return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_backupSettingsFragment);
    }

    public static NavDirections actionToGroupsFragment() {
        return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_groupsFragment);
    }

    public static ActionSettingsFragmentToSwitchableSettingsFragment actionToSwitchableSettingsFragment(String argTitle, String argKey, String argKeyList) {
        // Throws IllegalArgumentException if any of the three strings is null; the trailing null
        // fills the ignored marker parameter.
        return new ActionSettingsFragmentToSwitchableSettingsFragment(argTitle, argKey, argKeyList, null);
    }

    public static NavDirections actionToAboutFragment() {
        return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_aboutFragment);
    }
}
