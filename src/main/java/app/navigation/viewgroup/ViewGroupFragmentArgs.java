/*
 * Reads navigation arguments: fromBundle copies arg_id from the bundle into a map when it is
 * present, and getGroupId returns it or falls back to 0.
 */
package app.navigation.viewgroup;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments read on the group screen: the optional int arg_id of the group to show.
 */
public class ViewGroupFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static ViewGroupFragmentArgs fromBundle(Bundle bundle) {
        ViewGroupFragmentArgs __result = new ViewGroupFragmentArgs();
        // The class loader is set before reading, so the bundle can unmarshal values of app
        // classes.
        bundle.setClassLoader(ViewGroupFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("arg_id")) {
            __result.arguments.put("arg_id", bundle.getInt("arg_id"));
        }
        return __result;
    }

    /** The group's id; 0 when none was passed. */
    public int getGroupId() {
        return arguments.containsKey("arg_id") ? (int) arguments.get("arg_id") : 0;
    }
}
