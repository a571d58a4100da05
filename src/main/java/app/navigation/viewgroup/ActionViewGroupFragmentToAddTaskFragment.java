/*
 * Describes the navigation action from the view-group fragment to the add-task fragment, which
 * carries one optional int argument, arg_id. ViewGroupFragmentDirections creates it with nothing
 * set, and setArgId may then add the value. The navigation library reads getActionId and
 * getArguments when the action runs. The single arguments map backs the Bundle, the getter,
 * equality, hashing and toString, so they all agree on whether arg_id was set.
 */
package app.navigation.viewgroup;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.github.cyvidor.tasker.R;

import java.util.HashMap;

public class ActionViewGroupFragmentToAddTaskFragment implements NavDirections {
    /**
     * Holds arg_id only once setArgId has run; an absent key means the argument is unset.
     */
    public final HashMap arguments = new HashMap();

    public ActionViewGroupFragmentToAddTaskFragment() {
    }

    // Overload used by the directions factory.
    public ActionViewGroupFragmentToAddTaskFragment(ViewGroupDirectionsMarker marker) {
        this();
    }

    public ActionViewGroupFragmentToAddTaskFragment setArgId(int argId) {
        // The int is autoboxed, and a second call overwrites the first value; returning this lets
        // the call chain onto the factory result.
        this.arguments.put("arg_id", argId);
        return this;
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        // An unset argument is left out of the Bundle instead of being written as a default.
        if (this.arguments.containsKey("arg_id")) {
            int argId = (int) this.arguments.get("arg_id");
            __outBundle.putInt("arg_id", argId);
        }
        return __outBundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_viewGroupFragment_to_addTaskFragment;
    }

    public int getArgId() {
        // Calling this before setArgId throws NullPointerException when the null lookup result is
        // unboxed to int.
        return (int) arguments.get("arg_id");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionViewGroupFragmentToAddTaskFragment.class == object.getClass()) {
            ActionViewGroupFragmentToAddTaskFragment that = (ActionViewGroupFragmentToAddTaskFragment) object;
            // Presence is compared first, so an unset argument never equals a set one, and
            // getArgId is reached only when both sides hold the key.
            if (arguments.containsKey("arg_id") != that.arguments.containsKey("arg_id")) {
                return false;
            }
            if (arguments.containsKey("arg_id") && getArgId() != that.getArgId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Unset and a stored 0 both add 0 here, and equals still tells them apart. Example: argId
        // 5 gives (31+5)*31 + actionId = 1116 + actionId.
        result = 31 * result + (arguments.containsKey("arg_id") ? getArgId() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // Shows argId=null when the argument was never set.
        return "ActionViewGroupFragmentToAddTaskFragment(actionId=" + getActionId() + "){"
                + "argId=" + arguments.get("arg_id")
                + "}";
    }
}
