/*
 * Rebuilds the three string arguments of the switchable settings fragment from a Bundle and
 * exposes them through getters. fromBundle reads arg_title, arg_key and arg_key_list in that order
 * and throws IllegalArgumentException at the first one that is absent or null. An instance that
 * fromBundle returns therefore holds all three. The names and null rules match what
 * ActionSettingsFragmentToSwitchableSettingsFragment.getArguments writes. equals and hashCode
 * compare the three strings and nothing else.
 */
package app.ui.settings;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SwitchableSettingsFragmentArgs implements NavArgs {
    /**
     * Filled by fromBundle; an instance made with the implicit no-argument constructor has no
     * entries, and every getter on it returns null.
     */
    public final HashMap arguments = new HashMap();

    public static SwitchableSettingsFragmentArgs fromBundle(Bundle bundle) {
        SwitchableSettingsFragmentArgs __result = new SwitchableSettingsFragmentArgs();
        // Sets the Bundle's class loader to this class's loader before any value is read.
        bundle.setClassLoader(SwitchableSettingsFragmentArgs.class.getClassLoader());
        // containsKey separates a missing argument from one stored as null, and each case gets its
        // own message; getString alone returns null for both.
        if (bundle.containsKey("arg_title")) {
            String argTitle;
            argTitle = bundle.getString("arg_title");
            if (argTitle == null) {
                throw new IllegalArgumentException("Argument \"arg_title\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("arg_title", argTitle);
        } else {
            throw new IllegalArgumentException("Required argument \"arg_title\" is missing and does not have an android:defaultValue");
        }
        // Same rules for the key. A failure here discards the title already stored, because the
        // partly filled result is never returned.
        if (bundle.containsKey("arg_key")) {
            String argKey;
            argKey = bundle.getString("arg_key");
            if (argKey == null) {
                throw new IllegalArgumentException("Argument \"arg_key\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("arg_key", argKey);
        } else {
            throw new IllegalArgumentException("Required argument \"arg_key\" is missing and does not have an android:defaultValue");
        }
        // Last required argument; once it passes, the result holds all three entries.
        if (bundle.containsKey("arg_key_list")) {
            String argKeyList;
            argKeyList = bundle.getString("arg_key_list");
            if (argKeyList == null) {
                throw new IllegalArgumentException("Argument \"arg_key_list\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("arg_key_list", argKeyList);
        } else {
            throw new IllegalArgumentException("Required argument \"arg_key_list\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getTitle() {
        // Non-null for instances from fromBundle, and null otherwise.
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
        if (object != null && SwitchableSettingsFragmentArgs.class == object.getClass()) {
            SwitchableSettingsFragmentArgs that = (SwitchableSettingsFragmentArgs) object;
            // There is no action id to compare here; two instances are equal when each key is
            // present on both or on neither and the strings match.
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
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example with title "A", key "B" and key list "C" (hash codes 65, 66, 67): 96, then 3042,
        // then 94369, with no action id term.
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getKey() != null ? getKey().hashCode() : 0);
        result = 31 * result + (getKeyList() != null ? getKeyList().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Reads through the getters, so an entry that was never set prints as null.
        return "SwitchableSettingsFragmentArgs{"
                + "argTitle=" + getTitle()
                + ", argKey=" + getKey()
                + ", argKeyList=" + getKeyList()
                + "}";
    }
}
