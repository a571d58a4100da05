/*
 * Hands out a fresh Preferences for the given context on every call.
 */
package tasker.app.core.main.util

import android.content.Context

class PreferencesFactory {
	fun get(context: Context): Preferences = Preferences(context)
}
