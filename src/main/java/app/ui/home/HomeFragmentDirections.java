/*
 * Static factories for the three actions that leave the home fragment. The settings action carries
 * no arguments, so it is a plain ActionOnlyNavDirections holding just the action id. The add-task
 * and view-group actions return their own classes, with arg_id unset until the caller sets it.
 */
package app.ui.home;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.github.cyvidor.tasker.R;

public abstract class HomeFragmentDirections {
    public static NavDirections actionToSettingsFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_settingsFragment);
    }

    public static ActionHomeFragmentToAddTaskFragment actionToAddTaskFragment() {
        return new ActionHomeFragmentToAddTaskFragment(null);
    }

    public static ActionHomeFragmentToViewGroupFragment actionToViewGroupFragment() {
        return new ActionHomeFragmentToViewGroupFragment(null);
    }
}
