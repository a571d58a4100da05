/*
 * Builds the navigation request for the add-group action: setGroupId records the id in a map and
 * returns this for chaining, getArguments copies it into a Bundle under arg_id, and getActionId
 * names the action in the navigation graph.
 */
package app.groups;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.github.cyvidor.tasker.R;

import java.util.HashMap;

/**
 * Navigation action from the groups screen to add-group. arg_id is optional and is sent only
 * after setGroupId.
 */
public class EditGroupDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    public EditGroupDirections setGroupId(int groupId) {
        // A second call replaces the earlier id.
        this.arguments.put("arg_id", groupId);
        return this;
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        // An unset arg_id is omitted from the bundle, not written as a default.
        if (this.arguments.containsKey("arg_id")) {
            __outBundle.putInt("arg_id", (int) this.arguments.get("arg_id"));
        }
        return __outBundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_groupsFragment_to_addGroupFragment;
    }
}
