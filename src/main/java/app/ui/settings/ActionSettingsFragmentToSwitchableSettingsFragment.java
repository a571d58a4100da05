/*
 * Navigation action from the settings fragment to the switchable settings fragment, carrying three
 * required strings: a title, a key and a key list. The constructor rejects a null for any of them,
 * so a constructed instance starts with all three map entries. getArguments copies them into a
 * Bundle under arg_title, arg_key and arg_key_list. SwitchableSettingsFragmentArgs.fromBundle
 * reads that Bundle back with the same names and the same null rules. Equality and hashing cover
 * the three strings plus the action id.
 */
package app.ui.settings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.github.cyvidor.tasker.R;

import java.util.HashMap;

public class ActionSettingsFragmentToSwitchableSettingsFragment implements NavDirections {
    /**
     * Filled by the constructor with three non-null strings. Because the map is public, the
     * methods below check containsKey rather than assume every key is there.
     */
    public final HashMap arguments = new HashMap();

    public ActionSettingsFragmentToSwitchableSettingsFragment(String argTitle, String argKey, String argKeyList) {
        // Each argument is checked just before it is stored. A null title therefore throws before
        // anything is put, while a null key list throws after title and key are stored, in an
        // object that is then never returned.
        if (argTitle == null) {
            throw new IllegalArgumentException("Argument \"arg_title\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("arg_title", argTitle);
        if (argKey == null) {
            throw new IllegalArgumentException("Argument \"arg_key\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("arg_key", argKey);
        if (argKeyList == null) {
            throw new IllegalArgumentException("Argument \"arg_key_list\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("arg_key_list", argKeyList);
    }

    // Overload used by the directions factory.
    public ActionSettingsFragmentToSwitchableSettingsFragment(String argTitle, String argKey, String argKeyList, SettingsDirectionsMarker marker) {
        // The marker argument is ignored, and SettingsFragmentDirections passes null for it.
        this(argTitle, argKey, argKeyList);
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        // A key missing from the map is left out of the Bundle rather than written as null.
        if (this.arguments.containsKey("arg_title")) {
            String argTitle = (String) this.arguments.get("arg_title");
            __outBundle.putString("arg_title", argTitle);
        }
        if (this.arguments.containsKey("arg_key")) {
            String argKey = (String) this.arguments.get("arg_key");
            __outBundle.putString("arg_key", argKey);
        }
        if (this.arguments.containsKey("arg_key_list")) {
            String argKeyList = (String) this.arguments.get("arg_key_list");
            __outBundle.putString("arg_key_list", argKeyList);
        }
        return __outBundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_settingsFragment_to_switchableSettingsFragment;
    }

    public String getTitle() {
        // Non-null as constructed; returns null only if the entry was taken out of the public map.
        return (String) arguments.get("arg_title");
    }

    public String getKey() {
        return (String) arguments.get("arg_key");
    }

    public String getKeyList() {
        return (String) arguments.get("arg_key_list");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionSettingsFragmentToSwitchableSettingsFragment.class == object.getClass()) {
            ActionSettingsFragmentToSwitchableSettingsFragment that = (ActionSettingsFragmentToSwitchableSettingsFragment) object;
            // Keys are checked in the order title, key, key list, then the action id, each by
            // presence before value; the first mismatch returns false, and a key absent on both
            // sides counts as equal.
            if (arguments.containsKey("arg_title") != that.arguments.containsKey("arg_title")) {
                return false;
            }
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            }
            if (arguments.containsKey("arg_key") != that.arguments.containsKey("arg_key")) {
                return false;
            }
            if (getKey() != null ? !getKey().equals(that.getKey()) : that.getKey() != null) {
                return false;
            }
            if (arguments.containsKey("arg_key_list") != that.arguments.containsKey("arg_key_list")) {
                return false;
            }
            if (getKeyList() != null ? !getKeyList().equals(that.getKeyList()) : that.getKeyList() != null) {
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
        // A null string adds 0. Example with title "A", key "B" and key list "C" (hash codes 65,
        // 66, 67): 31+65 = 96, 96*31+66 = 3042, 3042*31+67 = 94369, then 94369*31 + actionId =
        // 2925439 + actionId.
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getKey() != null ? getKey().hashCode() : 0);
        result = 31 * result + (getKeyList() != null ? getKeyList().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // Reads through the getters, so an entry taken out of the map prints as null.
        return "ActionSettingsFragmentToSwitchableSettingsFragment(actionId=" + getActionId() + "){"
                + "argTitle=" + getTitle()
                + ", argKey=" + getKey()
                + ", argKeyList=" + getKeyList()
                + "}";
    }
}
