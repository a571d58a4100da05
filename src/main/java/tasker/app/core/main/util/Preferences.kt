/*
 * Every setter stores through apply, which updates the in-memory values at once and writes the
 * file in the background. Each per-group option pairs a mode key with a key that holds group ids
 * as strings.
 */
package tasker.app.core.main.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings in SharedPreferences. An option's mode is 0 off, 1 every group, 2 only the
 * groups whose ids are stored under the option's ids key.
 */
class Preferences(context: Context) {
	private val prefs: SharedPreferences =
		context.getSharedPreferences("tasker_settings", Context.MODE_PRIVATE)

	var isDarkTheme: Boolean
		get() = prefs.getBoolean("dark_theme", false)
		set(value) = prefs.edit().putBoolean("dark_theme", value).apply()

	/** The day of the last sync, as Constants.timeOf gives it; empty before the first one. */
	var lastSync: String
		get() = prefs.getString("last_sync", "")!!
		set(value) = prefs.edit().putString("last_sync", value).apply()

	var isInitialSetupDone: Boolean
		get() = prefs.getBoolean("initial_setup_done", false)
		set(value) = prefs.edit().putBoolean("initial_setup_done", value).apply()

	/** Text size of task rows, in sp. */
	var textSize: Int
		get() = prefs.getInt("text_size", 16)
		set(value) = prefs.edit().putInt("text_size", value).apply()

	/** The important-first mode. */
	val sortMode: Int
		get() = getMode("important_first")

	/**
	 * A key never set reads as 0, which is off.
	 */
	fun getMode(key: String): Int = prefs.getInt(key, 0)

	fun setMode(key: String, mode: Int) = prefs.edit().putInt(key, mode).apply()

	fun getStringSet(key: String): Set<String> = prefs.getStringSet(key, emptySet())!!

	fun setStringSet(key: String, ids: Set<String>) = prefs.edit().putStringSet(key, ids).apply()

	/** Whether the option under key applies to the group: mode 1, or mode 2 with its id listed. */
	fun appliesTo(key: String, idsKey: String, groupId: Int): Boolean {
		val mode = getMode(key)
		// Ids are compared as whole strings: with mode 2 and the set {"1"}, group 1 applies and
		// group 11 does not.
		return mode == 1 || (mode == 2 && getStringSet(idsKey).contains(groupId.toString()))
	}

	/** Puts the theme, text size and every option back to their defaults. */
	fun reset() = prefs.edit().apply {
		// last_sync and initial_setup_done are not in this list, so they survive a reset.
		listOf("dark_theme", "text_size", "important_first", "important_first_ids", "boot_notification",
			"boot_ids", "clear_day", "clear_day_ids", "clear_checks", "clear_checks_ids").forEach { remove(it) }
	}.apply()

	companion object {
		// JvmField lets Java read Preferences.factory as a plain static field.
		@JvmField
		val factory = PreferencesFactory()
	}
}
